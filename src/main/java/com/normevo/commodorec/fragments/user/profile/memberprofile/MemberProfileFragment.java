package com.normevo.commodorec.fragments.user.profile.memberprofile;

import android.Manifest;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.normevo.commodorec.R;
import com.normevo.commodorec.adapters.CustomAutoCompleteAdapter;
import com.normevo.commodorec.callbacks.OnClickListenerWithData;
import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.callbacks.OnItemClickCallback;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.coredata.MemberDetails;
import com.normevo.commodorec.customviews.AnyEditTextView;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.customviews.nextgenpicker.CallbackNextGenPicker;
import com.normevo.commodorec.customviews.nextgenpicker.NextGenPickerDefault;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.dao.Constants;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.lookup.LookUpManager;
import com.normevo.commodorec.dao.lookup.MaritalStatus;
import com.normevo.commodorec.dao.member.MemberManager;
import com.normevo.commodorec.dao.member.model.MemberRequest;
import com.normevo.commodorec.dao.teetime.ResourceTeeTime;
import com.normevo.commodorec.dao.teetime.TeeTimeResources;
import com.normevo.commodorec.fragments.SideMenuFragment;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.fragments.user.committeemvp.CommitteeView;
import com.normevo.commodorec.fragments.user.profile.ProfileAbstractFragment;
import com.normevo.commodorec.model.Employer;
import com.normevo.commodorec.model.ImageInfo;
import com.normevo.commodorec.model.MemberPart;
import com.normevo.commodorec.model.MemberProfileProperties;
import com.normevo.commodorec.model.Occupation;
import com.normevo.commodorec.utils.AddTextChangeListener;
import com.normevo.commodorec.utils.ImageHelper;
import com.normevo.commodorec.utils.PermissionUtil;
import com.normevo.commodorec.utils.UIHelper;
import com.normevo.commodorec.utils.Utilities;

import gun0912.tedimagepicker.builder.TedImagePicker;
import gun0912.tedimagepicker.builder.type.MediaType;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Acts as the view side of ProfilePImpl through ProfileVOperations and receives
 * NextGenPickerDefault events through CallbackNextGenPicker; its OnTouchListener role only hides
 * the soft keyboard when the screen is touched.
 */
public class MemberProfileFragment extends BaseFragment implements ProfileVOperations, View.OnClickListener, CallbackNextGenPicker, View.OnTouchListener {
    private static final String TAG = MemberProfileFragment.class.getSimpleName();
    /**
     * Edit-mode inputs. Each edt field shares a row with a read-only txt field; showMember hides
     * the edt fields, and showEditProfile swaps them in and attaches watchers that copy the typed
     * text into member.
     */
    @BindView(R.id.edtGhnNo)
    AnyEditTextView edtGhnNo;
    @BindView(R.id.edtDescription)
    AnyEditTextView edtDescription;
    @BindView(R.id.edtEmailAddress)
    AnyEditTextView edtEmailAddress;
    @BindView(R.id.edtEmailAddressSecondary)
    AnyEditTextView edtEmailAddressSecondary;
    @BindView(R.id.edtBusinessNo)
    AnyEditTextView edtBusinessNo;
    @BindView(R.id.edtCellPhone)
    AnyEditTextView edtCellPhone;
    @BindView(R.id.edtHomePhoneNo)
    AnyEditTextView edtHomePhoneNo;
    @BindView(R.id.edtFaxPhoneNo)
    AnyEditTextView edtFaxPhoneNo;
    @BindView(R.id.edtBusinessNoExtension)
    AnyEditTextView edtBusinessNoExtension;
    /**
     * Container that onViewCreated empties and then fills with the single NextGenPickerDefault
     * instance.
     */
    @BindView(R.id.pickerGeneral)
    LinearLayout pickerGeneral;
    @BindView(R.id.viewDateOfBirth)
    View viewDateOfBirth;
    /**
     * Root view inflated in onCreateView; setEventListeners attaches the touch listener to it.
     */
    View view;
    private Unbinder mUnbinder;
    /**
     * Created in onCreate, handed to the presenter, and also used directly by updateUserImage for
     * the picture upload.
     */
    private MemberManager memberManager;
    /**
     * Built in initPresenters; every member fetch, profile update and add-employer or
     * add-occupation request goes through it.
     */
    private ProfilePImpl presenter;
    /**
     * Read and written only through its getter and setter; the default 0 matches none of the
     * PICKER_ codes below.
     */
    private int selectedPicker = 0;
    /**
     * Codes passed to nextGenPicker.setType and returned as pickerCode in the picker callbacks,
     * where switch statements route each code to its handle* method and field.
     * PICKER_DATE_OF_BIRTH has no case in those switches, so picker events carrying it are
     * ignored.
     */
    private final int PICKER_EMPLOYER = 1;
    private final int PICKER_PREFIX = 2;
    private final int PICKER_SUFFIX = 3;
    private final int PICKER_DATE_OF_BIRTH = 4;
    private final int PICKER_OCCUPATION = 5;
    private final int PICKER_GENDER = 6;
    private final int PICKER_MARITAL_STATUS = 7;
    private final int PICKER_RESOURCE = 8;
    /**
     * Position of the current choice in the matching lookup list. The handle* methods recompute
     * these by a case-insensitive name search, so they follow the order in which the presenter
     * delivered the list; loadEmployers also sets the employer index from the member's employer
     * id.
     */
    private int selectedEmployerIndex = 0;
    private int selectedPrefixIndex = 0;
    private int selectedSuffixIndex = 0;
    private int selectedOccupationIndex = 0;
    private int selectedMaritalIndex = 0;
    private int selectedGenderIndex = 0;
    /**
     * Created in onCreate and passed to the presenter, which uses it for the lookup lists.
     */
    private LookUpManager lookUpManager;
    /**
     * Lookup lists delivered by the presenter's load* callbacks. showEditProfile builds a dropdown
     * only for the lists that are non-null when it runs, so these must arrive before the edit form
     * is shown.
     */
    private ArrayList<Employer> employers;
    private ArrayList<MemberPart> prefixes;
    private ArrayList<MemberPart> suffixes;
    /**
     * Unlike the other lists, this one starts as an empty list. The null check in showEditProfile
     * therefore passes even before loadOccupations runs, and an empty dropdown is attached.
     */
    private ArrayList<Occupation> occupations = new ArrayList();
    private ArrayList<MemberPart> genders;
    private ArrayList<MaritalStatus> maritalStatuses;
    /**
     * Parsed from the arguments. Each isShowX flag decides whether a row is visible, and
     * isEditProfile, isEditProfileImage and isEditDependents decide what may be changed.
     */
    private MemberProfileProperties profileProperties;
    /**
     * member is the live object on screen: edit-mode watchers and handle* methods change it in
     * place, and the save handler sends it as it is. memberCopy is only stored and returned
     * through its accessors.
     */
    private MemberDetails member, memberCopy;
    /**
     * True while the edit form is showing. It picks the tick or the pencil in setCustomTopBar and
     * gates the employer, occupation and resource watchers. Those fields are shared with view mode
     * and keep their watchers after the screen switches back.
     */
    private boolean editProfileEnabled;
    /**
     * Set by disableEditProfile and cleared by enableEditProfile; while it is true,
     * setCustomTopBar hides the right icons so no edit can start.
     */
    private boolean disableEdit = false;
    /**
     * Makes getArgumentsData parse the arguments only once. A recreated view then keeps the
     * in-memory member, which edits may have changed, instead of reloading the JSON from the
     * arguments.
     */
    private boolean argumentsRead = false;
    /**
     * strMemberCopy holds the member's JSON as it stood when showEditProfile finished; the save
     * handler compares the member against it to choose between update and reload.
     * lastEmployerValue is only read and written through its accessors.
     */
    private String strMemberCopy, lastEmployerValue = "";
    /**
     * Tee time resource names keyed by id, filled by onResourcesLoaded. LinkedHashMap keeps the
     * server's order, and the resource picker, its click handler and handleResource rely on that
     * same iteration order when they turn positions into entries.
     */
    private LinkedHashMap<Integer, String> playerResourcesMap = new LinkedHashMap<Integer, String>();
    private ArrayAdapter<String> adapter;
    /**
     * Text in the employer field while editing, kept up to date by the employer watcher; the save
     * handler uses it to detect that the user erased the employer.
     */
    private String employerName = "";
    private CommitteeView committeeView;
    /**
     * itemSelectedFlag becomes true when the employer dropdown reports onItemSelected, and it
     * makes the save handler skip its erased-employer check. fromRoster comes from the arguments
     * and switches on roster viewing: no edit icon, the read-only picture viewer, and a birth date
     * without the year unless isShowYearDOB is set. tabbedProfile is set by enableEditProfile, and
     * the edit icon appears only when it is true.
     */
    private boolean itemSelectedFlag = false, fromRoster, tabbedProfile = false;
    @BindView(R.id.linScrollParent)
    RelativeLayout linScrollParent;
    @BindView(R.id.scrollPersonal)
    ScrollView scrollPersonal;
    @BindView(R.id.txtDateOfBirth)
    AnyTextView txtDateOfBirth;
    @BindView(R.id.linDateOfBirthDetail)
    LinearLayout linDateOfBirthDetail;
    @BindView(R.id.linOccupation)
    LinearLayout linOccupation;
    @BindView(R.id.linOccupationDetail)
    LinearLayout linOccupationDetail;
    @BindView(R.id.linGender)
    LinearLayout linGender;
    @BindView(R.id.linGenderDetail)
    LinearLayout linGenderDetail;
    @BindView(R.id.linMemberType)
    LinearLayout linMemberType;
    @BindView(R.id.linMemberTypeDetail)
    LinearLayout linMemberTypeDetail;
    @BindView(R.id.txtEmployerName)
    AutoCompleteTextView txtEmployerName;
    @BindView(R.id.txtGender)
    AutoCompleteTextView txtGender;
    @BindView(R.id.txtHomePhoneNo)
    AnyTextView txtHomePhoneNo;
    @BindView(R.id.txtFaxPhoneNo)
    AnyTextView txtFaxPhoneNo;
    @BindView(R.id.linEmailAddress)
    LinearLayout linEmailAddress;
    @BindView(R.id.linEmailAddressDetail)
    LinearLayout linEmailAddressDetail;
    @BindView(R.id.linEmailAddressSecondary)
    LinearLayout linEmailAddressSecondary;
    @BindView(R.id.linEmailAddressDetailSecondary)
    LinearLayout linEmailAddressDetailSecondary;
    @BindView(R.id.linDescription)
    LinearLayout linDescription;
    @BindView(R.id.linDescriptionDetail)
    LinearLayout linDescriptionDetail;
    @BindView(R.id.linCellPhoneNo)
    LinearLayout linCellPhoneNo;
    @BindView(R.id.linCellPhoneNoDetail)
    LinearLayout linCellPhoneNoDetail;
    @BindView(R.id.linBussinessPhoneNo)
    LinearLayout linBussinessPhoneNo;
    @BindView(R.id.linBussinessPhoneNoDetail)
    LinearLayout linBussinessPhoneNoDetail;
    @BindView(R.id.linBussinessPhoneNoExtension)
    LinearLayout linBussinessPhoneNoExtension;
    @BindView(R.id.linBussinessPhoneNoDetailExtension)
    LinearLayout linBussinessPhoneNoDetailExtension;
    @BindView(R.id.linGhnNo)
    LinearLayout linGhnNo;
    @BindView(R.id.linGhnNoDetail)
    LinearLayout linGhnNoDetail;
    @BindView(R.id.linDateOfBirth)
    LinearLayout linDateOfBirth;
    @BindView(R.id.linDateSince)
    LinearLayout linDateSince;
    @BindView(R.id.linDateSinceDetail)
    LinearLayout linDateSinceDetail;
    @BindView(R.id.linTopH1)
    LinearLayout linTopH1;
    @BindView(R.id.linRoot)
    LinearLayout linRoot;
    @BindView(R.id.linProfile)
    LinearLayout linProfile;
    @BindView(R.id.linResourceDetails)
    LinearLayout linResourceDetails;
    @BindView(R.id.linHomePhoneNo)
    LinearLayout linHomePhoneNo;
    @BindView(R.id.linHomePhoneNoDetail)
    LinearLayout linHomePhoneNoDetail;
    @BindView(R.id.linFaxPhoneNo)
    LinearLayout linFaxPhoneNo;
    @BindView(R.id.linFaxPhoneNoDetail)
    LinearLayout linFaxPhoneNoDetail;
    @BindView(R.id.linEmployerName)
    LinearLayout linEmployerName;
    @BindView(R.id.linEmployerNameDetail)
    LinearLayout linEmployerNameDetail;
    @BindView(R.id.linPrefix)
    LinearLayout linPrefix;
    @BindView(R.id.linPrefixDetail)
    LinearLayout linPrefixDetail;
    @BindView(R.id.linSuffix)
    LinearLayout linSuffix;
    @BindView(R.id.linSuffixDetail)
    LinearLayout linSuffixDetail;
    @BindView(R.id.linMemberStatus)
    LinearLayout linMemberStatus;
    @BindView(R.id.linMemberStatusDetail)
    LinearLayout linMemberStatusDetail;
    @BindView(R.id.linMaritalStatus)
    LinearLayout linMaritalStatus;
    @BindView(R.id.linMaritalStatusDetail)
    LinearLayout linMaritalStatusDetail;
    @BindView(R.id.linTextFields)
    LinearLayout linTextFields;
    @BindView(R.id.relRight)
    RelativeLayout relRight;
    @BindView(R.id.relPicture)
    RelativeLayout relPicture;
    @BindView(R.id.profilePicture)
    RoundedImageView profilePicture;
    @BindView(R.id.prgImage)
    ProgressBar prgImage;
    @BindView(R.id.linCustomResource)
    LinearLayout linCustomResource;
    @BindView(R.id.txtLblSuffix)
    AnyTextView txtLblSuffix;
    @BindView(R.id.imglinMemberStatus)
    ImageView imglinMemberStatus;
    @BindView(R.id.imglinMemberType)
    ImageView imglinMemberType;
    @BindView(R.id.imglinDateOfBirth)
    ImageView imglinDateOfBirth;
    @BindView(R.id.imgRemoveEmployer)
    ImageView imgRemoveEmployer;
    @BindView(R.id.imgRemoveOccupation)
    ImageView imgRemoveOccupation;
    @BindView(R.id.imglinDateSince)
    ImageView imglinDateSince;
    @BindView(R.id.imglinOccupation)
    ImageView imglinOccupation;
    @BindView(R.id.imglinGender)
    ImageView imglinGender;
    @BindView(R.id.imglinMaritalStatus)
    ImageView imglinMaritalStatus;
    @BindView(R.id.imglinPrefix)
    ImageView imglinPrefix;
    @BindView(R.id.imglinSuffix)
    ImageView imglinSuffix;
    @BindView(R.id.txtMemberId)
    AnyTextView txtMemberId;
    @BindView(R.id.txtMemberInfo)
    AnyTextView txtMemberInfo;
    @BindView(R.id.txtUserName)
    AnyTextView txtUserName;
    @BindView(R.id.txtBusinessNoExtension)
    AnyTextView txtBusinessNoExtension;
    @BindView(R.id.txtTypeName)
    AnyTextView txtTypeName;
    @BindView(R.id.txtLblMeritalStatus)
    AnyTextView txtLblMeritalStatus;
    @BindView(R.id.txtLblBusiness)
    AnyTextView txtLblBusiness;
    @BindView(R.id.txtLblBusinessExtension)
    AnyTextView txtLblBusinessExtension;
    @BindView(R.id.txtSuffix)
    AutoCompleteTextView txtSuffix;
    @BindView(R.id.txtPrefix)
    AutoCompleteTextView txtPrefix;
    @BindView(R.id.txtSinceDate)
    AnyTextView txtSinceDate;
    @BindView(R.id.txtLblEmployerName)
    AnyTextView txtLblEmployerName;
    @BindView(R.id.txtOccupation)
    AutoCompleteTextView txtOccupation;
    @BindView(R.id.txtLblOccupation)
    AnyTextView txtLblOccupation;
    @BindView(R.id.txtLblMemberStatus)
    AnyTextView txtLblMemberStatus;
    @BindView(R.id.txtMemberStatus)
    AnyTextView txtMemberStatus;
    @BindView(R.id.txtLblFaxPhone)
    AnyTextView txtLblFaxPhone;
    @BindView(R.id.txtLblGender)
    AnyTextView txtLblGender;
    @BindView(R.id.txtGhnNo)
    AnyTextView txtGhnNo;
    @BindView(R.id.txtLblHomePhone)
    AnyTextView txtLblHomePhone;
    @BindView(R.id.txtLblGhn)
    AnyTextView txtLblGhn;
    @BindView(R.id.txtLblCellPhone)
    AnyTextView txtLblCellPhone;
    @BindView(R.id.txtCellPhone)
    AnyTextView txtCellPhone;
    @BindView(R.id.txtLblEmailAddressSecondary)
    AnyTextView txtLblEmailAddressSecondary;
    @BindView(R.id.txtEmailAddressSecondary)
    AnyTextView txtEmailAddressSecondary;
    @BindView(R.id.txtLblEmailAddress)
    AnyTextView txtLblEmailAddress;
    @BindView(R.id.txtEmailAddress)
    AnyTextView txtEmailAddress;
    @BindView(R.id.txtDescription)
    AnyTextView txtDescription;
    @BindView(R.id.txtLblDescription)
    AnyTextView txtLblDescription;
    @BindView(R.id.txtLblDateOfBirth)
    AnyTextView txtLblDateOfBirth;
    @BindView(R.id.txtLblMemberType)
    AnyTextView txtLblMemberType;
    @BindView(R.id.txtMemberType)
    AnyTextView txtMemberType;
    @BindView(R.id.txtLblSinceDate)
    AnyTextView txtLblSinceDate;
    @BindView(R.id.txtMeritalStatus)
    AnyTextView txtMeritalStatus;
    @BindView(R.id.txtResource)
    AnyTextView txtResource;
    @BindView(R.id.txtLblResource)
    AnyTextView txtLblResource;
    @BindView(R.id.viewPrefix)
    View viewPrefix;
    @BindView(R.id.viewSuffix)
    View viewSuffix;
    @BindView(R.id.viewMemberType)
    View viewMemberType;
    @BindView(R.id.viewMemberStatus)
    View viewMemberStatus;
    @BindView(R.id.viewMemberSince)
    View viewMemberSince;
    @BindView(R.id.viewMartitalStatus)
    View viewMartitalStatus;
    @BindView(R.id.viewOccupation)
    View viewOccupation;
    @BindView(R.id.viewFaxPhone)
    View viewFaxPhone;
    @BindView(R.id.viewGender)
    View viewGender;
    @BindView(R.id.viewParentDivider)
    View viewParentDivider;
    @BindView(R.id.viewGhnNo)
    View viewGhnNo;
    @BindView(R.id.viewHomePhoneNo)
    View viewHomePhoneNo;
    @BindView(R.id.viewBusineesNo)
    View viewBusineesNo;
    @BindView(R.id.viewBusineesNoExtension)
    View viewBusineesNoExtension;
    @BindView(R.id.txtBusinessNo)
    AnyTextView txtBusinessNo;
    @BindView(R.id.viewCellPhoneNo)
    View viewCellPhoneNo;
    @BindView(R.id.viewEmailAddressSecondary)
    View viewEmailAddressSecondary;
    @BindView(R.id.viewEmailAddress)
    View viewEmailAddress;
    @BindView(R.id.viewDescription)
    View viewDescription;
    @BindView(R.id.viewEmployerName)
    View viewEmployerName;
    @BindView(R.id.imgHomePhone)
    ImageView imgHomePhone;
    @BindView(R.id.imgFaxPhoneNo)
    ImageView imgFaxPhoneNo;
    @BindView(R.id.imgBusinessNoExtension)
    ImageView imgBusinessNoExtension;
    @BindView(R.id.imgCellNo)
    ImageView imgCellNo;
    @BindView(R.id.imgBusinessNo)
    ImageView imgBusinessNo;
    @BindView(R.id.imgEmployerName)
    ImageView imgEmployerName;
    @BindView(R.id.imgEdit)
    ImageView imgEdit;
    @BindView(R.id.imgResource)
    ImageView imgResource;
    @BindView(R.id.imgGhnNo)
    ImageView imgGhnNo;
    @BindView(R.id.imgAddNewEmployer)
    ImageView imgAddNewEmployer;
    @BindView(R.id.imgAddNewOccupation)
    ImageView imgAddNewOccupation;
    @BindView(R.id.txtLblPrefix)
    AnyTextView txtLblPrefix;
    /**
     * One picker instance shared by the marital status and resource pickers; setType is called
     * before each showPicker so the callbacks carry the right code.
     */
    private NextGenPickerDefault nextGenPicker;
    /**
     * Only stored and returned through its accessors.
     */
    private int hashWithoutEdit;
    /**
     * Date of birth dialog, created anew on each tap of txtDateOfBirth in edit mode.
     */
    private Utilities.DatePickerFragment dialog;

    private ArrayList<String> playerResourcesKeys;
    /**
     * These names match cases in getResourceID and getResourceKey.
     */
    public final String RESOURCE_NONE = "None";
    public final String RESOURCE_CART = "Cart";
    public final String RESOURCE_C_W = "C/W";
    public final String RESOURCE_PULL_CART = "Pull Cart";
    public final String RESOURCE_WALK = "Walk";
    /**
     * underlineDrawable is loaded in applyFragmentTheme and tinted per field as an underline
     * background; the arrow and calendar drawables are tinted with the font background color there
     * too.
     */
    private Drawable underlineDrawable;
    private Drawable employerUnderlineDrawable;
    private Drawable drawableCalendar, drawableUpArrow, drawableDownArrow, drawableResource, drawableFaxMachine;

    // Maps a tee time resource name to its resource id.
    private Integer getResourceID(String input) {
        // A switch on a String calls hashCode on it, so a null name throws NullPointerException;
        // showMember checks for null before calling. Matching is exact and case-sensitive: "Pull
        // Cart" gives 3, while "None", "cart" and any unknown name all give 0.
        switch (input) {
            case "C/W":
                return 2;
            case "Cart":
                return 1;
            case "Walk":
                return 4;
            case "Forecaddie":
                return 6;
            case "Additional Resource":
                return 7;
            case "Pull Cart":
                return 3;
            case "None":
                return 0;
            default:
                return 0;
        }
    }

    // Maps a tee time resource id back to its resource name.
    private String getResourceKey(Integer id) {
        // The Integer is unboxed for the switch, so a null id throws NullPointerException. Id 0,
        // id 5 and any other id not listed give the lowercase text "none".
        switch (id) {
            case 2:
                return "C/W";
            case 1:
                return "Cart";
            case 4:
                return "Walk";
            case 3:
                return "Pull Cart";
            case 6:
                return "Forecaddie";
            case 7:
                return "Additional Resource";
            default:
                return "none";
        }
    }

    /**
     * Returns the live member, not a copy, so the presenter and the save handler see every change
     * made by the watchers and the handle* methods.
     */
    @Override
    public MemberDetails getMember() {
        return member;
    }

    public MemberDetails getMemberCopy() {
        return memberCopy;
    }

    public String getEmployerName() {
        return employerName;
    }

    public void setEmployerName(String employerName) {
        this.employerName = employerName;
    }

    public ArrayList<MemberPart> getPrefixes() {
        return prefixes;
    }

    public ArrayList<MemberPart> getSuffixes() {
        return suffixes;
    }

    /**
     * Used by showNewOccupationAdded; it replaces the list without rebuilding any dropdown
     * adapter.
     */
    public void setOccupations(ArrayList<Occupation> occupations) {
        this.occupations = occupations;
    }

    public ArrayList<Occupation> getOccupations() {
        return occupations;
    }

    public ArrayList<MemberPart> getGenders() {
        return genders;
    }

    public void setGenders(ArrayList<MemberPart> genders) {
        this.genders = genders;
    }

    public int getSelectedPrefixIndex() {
        return selectedPrefixIndex;
    }

    public int getSelectedSuffixIndex() {
        return selectedSuffixIndex;
    }

    public int getSelectedEmployerIndex() {
        return selectedEmployerIndex;
    }

    public void setSelectedEmployerIndex(int selectedEmployerIndex) {
        this.selectedEmployerIndex = selectedEmployerIndex;
    }

    public void setSelectedPrefixIndex(int selectedPrefixIndex) {
        this.selectedPrefixIndex = selectedPrefixIndex;
    }

    public void setSelectedSuffixIndex(int selectedSuffixIndex) {
        this.selectedSuffixIndex = selectedSuffixIndex;
    }

    public int getSelectedOccupationIndex() {
        return selectedOccupationIndex;
    }

    public void setSelectedOccupationIndex(int selectedOccupationIndex) {
        this.selectedOccupationIndex = selectedOccupationIndex;
    }

    public int getSelectedMaritalIndex() {
        return selectedMaritalIndex;
    }

    public void setSelectedMaritalIndex(int selectedMaritalIndex) {
        this.selectedMaritalIndex = selectedMaritalIndex;
    }

    public int getSelectedGenderIndex() {
        return selectedGenderIndex;
    }

    public void setSelectedGenderIndex(int selectedGenderIndex) {
        this.selectedGenderIndex = selectedGenderIndex;
    }

    public ArrayList<MaritalStatus> getMaritalStatuses() {
        return maritalStatuses;
    }

    public void setMaritalStatuses(ArrayList<MaritalStatus> maritalStatuses) {
        this.maritalStatuses = maritalStatuses;
    }

    public int getSelectedPicker() {
        return selectedPicker;
    }

    public void setSelectedPicker(int selectedPicker) {
        this.selectedPicker = selectedPicker;
    }

    public void setMember(MemberDetails member) {
        this.member = member;
    }

    public void setMemberCopy(MemberDetails memberCopy) {
        this.memberCopy = memberCopy;
    }

    public void setPrefixes(ArrayList<MemberPart> prefixes) {
        this.prefixes = prefixes;
    }

    public void setSuffixes(ArrayList<MemberPart> suffixes) {
        this.suffixes = suffixes;
    }

    /**
     * Replaces the employer list only; unlike loadEmployers, it does not recompute the selected
     * employer index.
     */
    public void setEmployers(ArrayList<Employer> employers) {
        this.employers = employers;
    }

    public ArrayList<Employer> getEmployers() {
        return employers;
    }

    public String getLastEmployerValue() {
        return lastEmployerValue;
    }

    public void setLastEmployerValue(String lastEmployerValue) {
        this.lastEmployerValue = lastEmployerValue;
    }

    public ProfilePImpl getPresenter() {
        return presenter;
    }

    public void setPresenter(ProfilePImpl presenter) {
        this.presenter = presenter;
    }

    public MemberProfileProperties getProfileProperties() {
        return profileProperties;
    }

    public void setProfileProperties(MemberProfileProperties profileProperties) {
        this.profileProperties = profileProperties;
    }

    /**
     * Every touch on the root view, the scroll view or its parent runs onTouch, which hides the
     * soft keyboard and lets the touch continue. If a view is null, the exception is logged and
     * the listeners after it are not attached.
     */
    @Override
    protected void setEventListeners() {
        try {
            view.setOnTouchListener(this);
            scrollPersonal.setOnTouchListener(this);
            linScrollParent.setOnTouchListener(this);
        } catch (Exception exe) {
            Utilities.log(exe);
        }
    }

    /**
     * Reads three argument keys: the profile flags and the member as JSON strings, both parsed
     * with gson, and the roster flag. A missing roster key reads as false, and a missing JSON
     * string leaves the matching field null.
     */
    @Override
    public void getArgumentsData() {

        try {
            if (getArguments() != null && !argumentsRead) {
                String strProp = getArguments().getString("key_member_profile_propertie");
                profileProperties = gson.fromJson(strProp, MemberProfileProperties.class);
                String strMember = getArguments().getString("KEY_MEMBER");
                member = gson.fromJson(strMember, MemberDetails.class);
                fromRoster = getArguments().getBoolean("KEY_FROM_ROASTER");
                // After the first read, a second call skips parsing and the previously parsed values
                // stay in place.
                argumentsRead = true;
            }
        } catch (Exception exe) {
            Utilities.log(exe);
        }
    }

    /**
     * Stores the list and, when the member has a positive employer id, records the position of the
     * first employer with that id. Example: ids [10, 25, 40] and member employer id 25 give index
     * 1. With no match, a null id, or an id of 0 or less, the previous index stays. There is no
     * try block here, so a null member or a null list throws to the caller.
     */
    @Override
    public void loadEmployers(ArrayList<Employer> employers) {
        this.employers = employers;
        if (getMember().getEmployerId() != null && getMember().getEmployerId() > 0) {
            int i = 0;
            for (Employer employer : employers) {
                if (employer.getEmployerId() == getMember().getEmployerId()) {
                    setSelectedEmployerIndex(i);
                    break;
                }
                ++i;
            }
        }
    }

    /**
     * Stores the prefix list that showEditProfile turns into the prefix dropdown and that
     * handlePrefixType uses to turn a chosen name into an id.
     */
    @Override
    public void loadPrefixes(ArrayList<MemberPart> prefixes) {
        this.prefixes = prefixes;
    }

    /**
     * Stores the suffix list used the same way by the suffix dropdown and handleSuffixType.
     */
    @Override
    public void loadSuffixes(ArrayList<MemberPart> suffixes) {
        this.suffixes = suffixes;
    }

    /**
     * Replaces the occupation list, including the empty list set at construction, before any
     * dropdown is built from it.
     */
    @Override
    public void loadOccupations(ArrayList<Occupation> occupations) {
        this.occupations = occupations;
    }

    /**
     * Stores the gender list that feeds the gender dropdown and the index search in
     * handleGenderType.
     */
    @Override
    public void loadGenders(ArrayList<MemberPart> genders) {
        this.genders = genders;
    }

    /**
     * Stores the marital status list read by the edit form, the marital picker and
     * handleMaritalStatusType.
     */
    @Override
    public void loadMaritalStatus(ArrayList<MaritalStatus> maritalStatuses) {
        this.maritalStatuses = maritalStatuses;
    }

    @Override
    public void hideLoaders() {
        hideLoader();
    }

    @Override
    public void showLoaders() {
        showLoader();
    }

    @Override
    public void showMessage(String msg) {
        showInfoDialog(msg);
    }

    /**
     * Takes the refreshed occupation list and applies its first entry through
     * handleOccupationType, which looks the name up again, shows it and stores its id on the
     * member. The dropdown adapter is not rebuilt here. An empty list makes get(0) throw after the
     * list has already been replaced and before any selection is made.
     */
    @Override
    public void showNewOccupationAdded(ArrayList<Occupation> occupations) {
        setOccupations(occupations);
        setSelectedOccupationIndex(0);
        handleOccupationType(getSelectedOccupationIndex(), getOccupations().get(0).getName(), PICKER_OCCUPATION);
    }

    /**
     * Same flow for employers: the first entry of the new list goes through handleEmployerType,
     * which sets the field text and the member's employer id and name. An empty list throws from
     * get(0) after the list is stored.
     */
    @Override
    public void showNewEmployerAdded(ArrayList<Employer> employers) {
        this.employers = employers;
        setSelectedEmployerIndex(0);
        handleEmployerType(getSelectedEmployerIndex(), employers.get(0).getName(), PICKER_EMPLOYER);
    }

    /**
     * Copies only the default tee time resource into the member held by the Configuration
     * singleton; every other field of memberTemp is ignored here. A failure, such as a missing
     * global member, is logged.
     */
    @Override
    public void updateMember(MemberDetails memberTemp) {
        try {
            Configuration.getInstance().getMember().setDefaultTeeTimeResource(memberTemp.getDefaultTeeTimeResource());
        } catch (Exception exe) {
            Utilities.log(exe);
        }
    }

    /**
     * Requests member info by the encrypted id when it is non-null and non-empty, otherwise by the
     * plain member id, then requests the tee time resources by the plain id. If member is null,
     * the exception is caught and neither request goes out.
     */
    @Override
    public void loadMemberInfo() {
        try {
            if (getMember().getEncryptedMemberId() != null && !getMember().getEncryptedMemberId().isEmpty()) {
                presenter.getMemberInfo(getMember().getEncryptedMemberId());
            } else {
                presenter.getMemberInfo(getMember().getMemberId());
            }
            presenter.getSupportedResources(member.getMemberId());
        } catch (Exception exe) {
            Utilities.log(exe);
        }
    }

    /**
     * Puts the screen into read-only mode for mem. It resets edit state and the top bar, restores
     * the dividers, hides every edit input and picker arrow, and disables the dropdown fields. It
     * then fills each row whose profileProperties flag is on and hides the row and its divider
     * otherwise. It also restores the picture click that opens the viewer. Any exception is
     * logged, and the rows after it are left as they were.
     */
    @Override
    public void showMember(MemberDetails mem, MemberProfileProperties profileProp) {
        try {
            // Cleared before setCustomTopBar so the top bar gets the pencil; from here on, the
            // gated employer, occupation and resource watchers stop acting.
            editProfileEnabled = false;
            setCustomTopBar(getCustomTopBar());
            // Brings back the dividers that showEditProfile hides; rows switched off below hide
            // their divider again.
            viewDescription.setVisibility(View.VISIBLE);
            viewBusineesNo.setVisibility(View.VISIBLE);
            viewCellPhoneNo.setVisibility(View.VISIBLE);
            viewDateOfBirth.setVisibility(View.VISIBLE);
            viewEmailAddress.setVisibility(View.VISIBLE);
            viewGender.setVisibility(View.VISIBLE);
            viewHomePhoneNo.setVisibility(View.VISIBLE);
            viewOccupation.setVisibility(View.VISIBLE);
            viewFaxPhone.setVisibility(View.VISIBLE);
            viewEmployerName.setVisibility(View.VISIBLE);
            viewPrefix.setVisibility(View.VISIBLE);
            viewSuffix.setVisibility(View.VISIBLE);
            viewMemberStatus.setVisibility(View.VISIBLE);
            viewMemberType.setVisibility(View.VISIBLE);
            viewParentDivider.setVisibility(View.VISIBLE);
            viewGender.setVisibility(View.VISIBLE);
            viewGhnNo.setVisibility(View.VISIBLE);
            viewMemberSince.setVisibility(View.VISIBLE);
            // The edit inputs are hidden; in this mode the txt views in the same rows carry the
            // values.
            edtDescription.setVisibility(View.GONE);
            edtDescription.setVisibility(View.GONE);
            edtEmailAddress.setVisibility(View.GONE);
            edtEmailAddressSecondary.setVisibility(View.GONE);
            edtBusinessNo.setVisibility(View.GONE);
            edtCellPhone.setVisibility(View.GONE);
            edtHomePhoneNo.setVisibility(View.GONE);
            edtFaxPhoneNo.setVisibility(View.GONE);
            edtBusinessNoExtension.setVisibility(View.GONE);
            edtGhnNo.setVisibility(View.GONE);
            imgRemoveOccupation.setVisibility(View.GONE);
            imgRemoveEmployer.setVisibility(View.GONE);
            imgEdit.setVisibility(View.GONE);
            imgAddNewEmployer.setVisibility(View.GONE);
            imgAddNewOccupation.setVisibility(View.GONE);
            // Removes the arrow and calendar icons that edit mode places on the right of these
            // fields.
            removeRightDrawableIcon(txtEmployerName);
            removeRightDrawableIcon(txtPrefix);
            removeRightDrawableIcon(txtSuffix);
            removeRightDrawableIcon(txtDateOfBirth);
            removeRightDrawableIcon(txtOccupation);
            removeRightDrawableIcon(txtGender);
            removeRightDrawableIcon(txtMeritalStatus);
            txtDescription.setBackgroundColor(Color.TRANSPARENT);
            themeManager.setEditFieldBackgroundColor(txtDescription, theme.getPalette().getAccentColor().getColorCode());
            txtEmailAddress.setBackgroundColor(Color.TRANSPARENT);
            txtEmailAddressSecondary.setBackgroundColor(Color.TRANSPARENT);
            txtBusinessNo.setBackgroundColor(Color.TRANSPARENT);
            txtBusinessNoExtension.setBackgroundColor(Color.TRANSPARENT);
            txtCellPhone.setBackgroundColor(Color.TRANSPARENT);
            txtHomePhoneNo.setBackgroundColor(Color.TRANSPARENT);
            txtFaxPhoneNo.setBackgroundColor(Color.TRANSPARENT);
            txtMemberStatus.setBackgroundColor(Color.TRANSPARENT);
            txtDateOfBirth.setBackgroundColor(Color.TRANSPARENT);
            // Disabled so the AutoCompleteTextViews neither accept typing nor open dropdowns in
            // view mode; showEditProfile re-enables the ones it edits.
            txtOccupation.setEnabled(false);
            txtEmployerName.setEnabled(false);
            txtPrefix.setEnabled(false);
            txtSuffix.setEnabled(false);
            txtGender.setEnabled(false);
            txtMeritalStatus.setEnabled(false);
            txtResource.setEnabled(false);
            // The employer underline is tinted with the background color, so it blends into the
            // background in view mode.
            txtEmployerName.setBackground(themeManager.getColoredDrawable(underlineDrawable, theme.getPalette().getBackgroundColor().getColorCode()));
            // The title set by setCustomTopBar above was computed from the member held before this
            // call; from this line on, getMember() returns mem.
            member = mem;
            // Both branches do the same work. With pictures enabled and Picasso available, an
            // existing picture is loaded without cache and its container shown; with pictures
            // disabled, the placeholder is loaded and the container hidden. With pictures enabled
            // but no picture, the container's visibility is left unchanged.
            if (!fromRoster) {
                if (profileProperties.isShowPicture() && picasso != null) {
                    if (member.getPictureImage() != null) {
                        relPicture.setVisibility(View.VISIBLE);
                        Utilities.displayImageWithoutCache(getMainActivity(), getMember().getPictureImage().getImageInfo(), profilePicture, R.drawable.image_placeholder);
                    }
                } else if (picasso != null) {
                    picasso.load(R.drawable.image_placeholder).into(profilePicture);
                    relPicture.setVisibility(View.GONE);
                }
            } else {
                if (profileProperties.isShowPicture() && picasso != null) {
                    if (member.getPictureImage() != null) {
                        relPicture.setVisibility(View.VISIBLE);
                        Utilities.displayImageWithoutCache(getMainActivity(), getMember().getPictureImage().getImageInfo(), profilePicture, R.drawable.image_placeholder);
                    }
                } else if (picasso != null) {
                    picasso.load(R.drawable.image_placeholder).into(profilePicture);
                    relPicture.setVisibility(View.GONE);
                }
            }

            // Builds the display name from the online name, with the optional prefix and suffix
            // each joined by one space: prefix "Dr.", online name "Alex" and suffix "Jr." give
            // "Dr. Alex Jr.".
            if (profileProperties.isShowName()) {
                String name = member.getOnlineName();
                if (profileProperties.isShowPrefixWithName()) {
                    name = member.getPrefixName() + " " + name;
                }
                if (profileProperties.isShowSuffixWithName()) {
                    name = name + " " + member.getSuffixName();
                }
                txtUserName.setText(name);
                themeManager.applyH2TextStyle(txtUserName);
                themeManager.applyBackgroundFontColor(txtUserName);
            } else {
                txtUserName.setVisibility(View.GONE);
            }
            if (fromRoster && profileProperties.isShowSinceDate()) {
                // The rows below all follow this pattern: the watcher is attached before setText,
                // so the floating label already matches the initial text, shown when the text is
                // non-empty and hidden when it is empty. Each call attaches another watcher to the
                // same view, and earlier ones stay attached.
                txtSinceDate.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object val) {
                        Editable s = (Editable) val;
                        if (s.length() > 0) {
                            showLabel(txtLblSinceDate);
                        } else {
                            hideLabel(txtLblSinceDate);
                        }
                    }
                }));
                // The separate since-date row is hidden, but its text is still filled. The date is
                // converted from "MM/dd/yyyy", so "03/15/2012" becomes "Mar 15, 2012".
                linDateSince.setVisibility(View.GONE);
                txtSinceDate.setText(Utilities.getFormattedDate(member.getMemberSinceDate(), "MM/dd/yyyy", "MMM dd, yyyy"));
            }
            if (profileProperties.isShowSinceDate()) {
                // Only the year is kept: "03/15/2012" gives "Member Since 2012".
                txtMemberInfo.setText("Member Since " + UIHelper.getFormattedDate(member.getMemberSinceDate(), "MM/dd/yyyy", "yyyy"));
            } else {
                txtMemberInfo.setVisibility(View.GONE);
            }
            if (profileProperties.isShowMemberNumber()) {
                txtMemberId.setText("Member No. " + member.getMemberNumber());
            } else {
                txtMemberId.setVisibility(View.GONE);
            }
            if (profileProperties.isShowMemberType()) {
                txtTypeName.setText("Member Type: " + member.getMemberTypeName());
            } else {
                txtTypeName.setVisibility(View.GONE);
            }
            if (profileProperties.isShowMemberDescription()) {
                txtDescription.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object val) {
                        Editable s = (Editable) val;
                        if (s.length() > 0) {
                            showLabel(txtLblDescription);
                        } else {
                            hideLabel(txtLblDescription);
                        }
                    }
                }));
                txtDescription.setVisibility(View.VISIBLE);
                txtDescription.setText(member.getMemberDescription());
            } else {
                linDescription.setVisibility(View.GONE);
                viewDescription.setVisibility(View.GONE);
            }
            if (profileProperties.isShowBusinessPhone()) {
                // A null business phone clears the text; otherwise the number is shown, and
                // tapping it dials the trimmed number. The click handler reads getMember() at tap
                // time, so it dials the current member's number and does nothing if that number is
                // null or empty.
                if (member.getBusinessPhone() != null) {
                    txtBusinessNo.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object val) {
                            Editable s = (Editable) val;
                            if (s.length() > 0) {
                                showLabel(txtLblBusiness);
                            } else {
                                hideLabel(txtLblBusiness);
                            }
                        }
                    }));
                    String number = member.getBusinessPhone();
                    txtBusinessNo.setVisibility(View.VISIBLE);
                    txtBusinessNo.setText(Utilities.getSpannableString(number));
                    txtBusinessNo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!(getMember().getBusinessPhone() == null || getMember().getBusinessPhone().isEmpty())) {
                                dialPhone(getMember().getBusinessPhone().trim());
                            }
                        }
                    });
                } else {
                    txtBusinessNo.setText("");
                }
                Utilities.applyMarquee(txtBusinessNo);
                // An extension of 0 clears the extension text, and only a positive value is
                // written: 204 shows as "204".
                if (member.getBusinessPhoneExt() != 0) {
                    txtBusinessNoExtension.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object val) {
                            Editable s = (Editable) val;
                            if (s.length() > 0) {
                                showLabel(txtLblBusinessExtension);
                            } else {
                                hideLabel(txtLblBusinessExtension);
                            }
                        }
                    }));
                    int number = member.getBusinessPhoneExt();
                    if (number > 0) {
                        txtBusinessNoExtension.setVisibility(View.VISIBLE);
                        txtBusinessNoExtension.setText(Integer.toString(number));
                    }
                } else {
                    txtBusinessNoExtension.setText("");
                }
            } else {
                linBussinessPhoneNo.setVisibility(View.GONE);
                viewBusineesNo.setVisibility(View.GONE);
                linBussinessPhoneNoExtension.setVisibility(View.GONE);
                viewBusineesNoExtension.setVisibility(View.GONE);
            }
            if (profileProperties.isShowCellPhone()) {
                // A non-empty cell phone label from the saved settings replaces the default label
                // and the hints of both the read-only and the edit field.
                if (prefHelper.getSettingsConfiguration() != null && prefHelper.getSettingsConfiguration().getCellPhoneLabel() != null && !prefHelper.getSettingsConfiguration().getCellPhoneLabel().isEmpty()) {
                    txtLblCellPhone.setText(prefHelper.getSettingsConfiguration().getCellPhoneLabel());
                    edtCellPhone.setHint(prefHelper.getSettingsConfiguration().getCellPhoneLabel());
                    txtCellPhone.setHint(prefHelper.getSettingsConfiguration().getCellPhoneLabel());
                }
                if (member.getCellPhone() != null) {
                    txtCellPhone.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object val) {
                            Editable s = (Editable) val;
                            if (s.length() > 0) {
                                showLabel(txtLblCellPhone);
                            } else {
                                hideLabel(txtLblCellPhone);
                            }
                        }
                    }));
                    String number = member.getCellPhone();
                    txtCellPhone.setVisibility(View.VISIBLE);
                    txtCellPhone.setText(Utilities.getSpannableString(number));
                    txtCellPhone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!(getMember().getCellPhone() == null || getMember().getCellPhone().isEmpty())) {
                                dialPhone(getMember().getCellPhone().trim());
                            }
                        }
                    });
                } else {
                    // With no cell phone, both the edit field and the read-only field are cleared.
                    edtCellPhone.setText("");
                    txtCellPhone.setText(Utilities.getSpannableString(""));
                }
                Utilities.applyMarquee(txtCellPhone);
            } else {
                linCellPhoneNo.setVisibility(View.GONE);
                viewCellPhoneNo.setVisibility(View.GONE);
            }

            if (profileProperties.isShowHomePhone()) {
                // Home phone follows the business phone pattern: null clears the text, and
                // otherwise tapping dials the current member's trimmed number.
                if (member.getHomePhone() != null) {
                    txtHomePhoneNo.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object val) {
                            Editable s = (Editable) val;
                            if (s.length() > 0) {
                                showLabel(txtLblHomePhone);
                            } else {
                                hideLabel(txtLblHomePhone);
                            }
                        }
                    }));
                    String number = member.getHomePhone();
                    txtHomePhoneNo.setVisibility(View.VISIBLE);
                    txtHomePhoneNo.setText(Utilities.getSpannableString(number));
                    txtHomePhoneNo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!(getMember().getHomePhone() == null || getMember().getHomePhone().isEmpty())) {
                                dialPhone(getMember().getHomePhone().trim());
                            }
                        }
                    });
                } else {
                    txtHomePhoneNo.setText("");
                }
                Utilities.applyMarquee(txtHomePhoneNo);
            } else {
                linHomePhoneNo.setVisibility(View.GONE);
                viewHomePhoneNo.setVisibility(View.GONE);
            }
            // The fax value goes to getSpannableString as it is, and the row has no tap action.
            if (profileProperties.isShowFax()) {
                txtFaxPhoneNo.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object val) {
                        Editable s = (Editable) val;
                        if (s.length() > 0) {
                            showLabel(txtLblFaxPhone);
                        } else {
                            hideLabel(txtLblFaxPhone);
                        }
                    }
                }));
                txtFaxPhoneNo.setVisibility(View.VISIBLE);
                txtFaxPhoneNo.setText(Utilities.getSpannableString(member.getFaxPhone()));
                Utilities.applyMarquee(txtFaxPhoneNo);

            } else {
                linFaxPhoneNo.setVisibility(View.GONE);
                viewFaxPhone.setVisibility(View.GONE);
            }
            // Employer, prefix and suffix show the member's names as plain text; these fields stay
            // disabled until showEditProfile enables them.
            if (profileProperties.isShowEmployer()) {

                txtEmployerName.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object val) {
                        Editable s = (Editable) val;
                        if (s.length() > 0) {
                            showLabel(txtLblEmployerName);
                        } else {
                            hideLabel(txtLblEmployerName);
                        }
                    }
                }));
                txtEmployerName.setVisibility(View.VISIBLE);
                txtEmployerName.setText(member.getEmployerName());
                Utilities.applyMarquee(txtEmployerName);
            } else {
                linEmployerName.setVisibility(View.GONE);
                viewEmployerName.setVisibility(View.GONE);
            }
            if (profileProperties.isShowPrefix()) {
                txtPrefix.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object val) {
                        Editable s = (Editable) val;
                        if (s.length() > 0) {
                            showLabel(txtLblPrefix);
                        } else {
                            hideLabel(txtLblPrefix);
                        }
                    }
                }));
                txtPrefix.setVisibility(View.VISIBLE);
                txtPrefix.setText(member.getPrefixName());
                Utilities.applyMarquee(txtPrefix);
            } else {
                linPrefix.setVisibility(View.GONE);
                viewPrefix.setVisibility(View.GONE);
            }
            if (profileProperties.isShowSuffix()) {
                txtSuffix.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object val) {
                        Editable s = (Editable) val;
                        if (s.length() > 0) {
                            showLabel(txtLblSuffix);
                        } else {
                            hideLabel(txtLblSuffix);
                        }
                    }
                }));
                txtSuffix.setVisibility(View.VISIBLE);
                txtSuffix.setText(member.getSuffixName());
                Utilities.applyMarquee(txtSuffix);
            } else {
                linSuffix.setVisibility(View.GONE);
                viewSuffix.setVisibility(View.GONE);
            }

            if (profileProperties.isShowDateOfBirth()) {
                txtDateOfBirth.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object val) {
                        Editable s = (Editable) val;
                        if (s.length() > 0) {
                            showLabel(txtLblDateOfBirth);
                        } else {
                            hideLabel(txtLblDateOfBirth);
                        }
                    }
                }));
                txtDateOfBirth.setVisibility(View.VISIBLE);
                // Roster views without isShowYearDOB drop the year: "03/15/1980" shows as "Mar
                // 15", and otherwise as "Mar 15, 1980".
                if (fromRoster && !profileProperties.isShowYearDOB()) {
                    txtDateOfBirth.setText(Utilities.getFormattedDate(member.getDateOfBirth(), "MM/dd/yyyy", "MMM dd"));
                } else {
                    txtDateOfBirth.setText(Utilities.getFormattedDate(member.getDateOfBirth(), "MM/dd/yyyy", "MMM dd, yyyy"));
                }
            } else {
                linDateOfBirth.setVisibility(View.GONE);
                viewDateOfBirth.setVisibility(View.GONE);
            }
            // Occupation shows the stored name only; in this mode the dropdown is disabled.
            if (profileProperties.isShowOccupation()) {
                txtOccupation.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object val) {
                        Editable s = (Editable) val;
                        if (s.length() > 0) {
                            showLabel(txtLblOccupation);
                        } else {
                            hideLabel(txtLblOccupation);
                        }
                    }
                }));
                txtOccupation.setVisibility(View.VISIBLE);
                txtOccupation.setText(member.getOccupationName());
            } else {
                linOccupation.setVisibility(View.GONE);
                viewOccupation.setVisibility(View.GONE);
            }

            if (profileProperties.isShowMemberType()) {
                txtMemberType.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object val) {
                        Editable s = (Editable) val;
                        if (s.length() > 0) {
                            showLabel(txtLblMemberType);
                        } else {
                            hideLabel(txtLblMemberType);
                        }
                    }
                }));
                // The member type text and its row stay hidden in both branches; the type is
                // visible only through the header line txtTypeName set earlier.
                txtMemberType.setVisibility(View.GONE);
                linMemberType.setVisibility(View.GONE);
                txtMemberType.setText(member.getMemberTypeName());
            } else {
                linMemberType.setVisibility(View.GONE);
                viewMemberType.setVisibility(View.GONE);
            }

            if (profileProperties.isShowMemberStatus()) {
                txtMemberStatus.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object val) {
                        Editable s = (Editable) val;
                        if (s.length() > 0) {
                            showLabel(txtLblMemberStatus);
                        } else {
                            hideLabel(txtLblMemberStatus);
                        }
                    }
                }));
                txtMemberStatus.setVisibility(View.VISIBLE);
                txtMemberStatus.setText(member.getMemberStatus());
                Utilities.applyMarquee(txtMemberStatus);
            } else {
                linMemberStatus.setVisibility(View.GONE);
                viewMemberStatus.setVisibility(View.GONE);
            }

            // The email row is tappable and hands the shown address to the device's email app.
            if (profileProperties.isShowEmail()) {
                txtEmailAddress.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object val) {
                        Editable s = (Editable) val;
                        if (s.length() > 0) {
                            showLabel(txtLblEmailAddress);
                        } else {
                            hideLabel(txtLblEmailAddress);
                        }
                    }
                }));
                txtEmailAddress.setVisibility(View.VISIBLE);
                txtEmailAddress.setText(Utilities.getSpannableString(member.getEmail()));
                txtEmailAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the text currently shown in the field, not the member's stored
                        // value.
                        openEmailApp(getText(txtEmailAddress));
                    }
                });
            } else {
                linEmailAddress.setVisibility(View.GONE);
                viewEmailAddress.setVisibility(View.GONE);
            }
            if (profileProperties.isShowSecondaryEmail()) {
                txtEmailAddressSecondary.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object val) {
                        Editable s = (Editable) val;
                        if (s.length() > 0) {
                            showLabel(txtLblEmailAddressSecondary);
                        } else {
                            hideLabel(txtLblEmailAddressSecondary);
                        }
                    }
                }));
                txtEmailAddressSecondary.setVisibility(View.VISIBLE);
                txtEmailAddressSecondary.setText(Utilities.getSpannableString(member.getSecondaryEmail()));
                txtEmailAddressSecondary.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openEmailApp(getText(txtEmailAddressSecondary));
                    }
                });
            } else {
                linEmailAddressSecondary.setVisibility(View.GONE);
                viewEmailAddressSecondary.setVisibility(View.GONE);
            }

            // Gender shows the stored text as it is; the list's spelling is not applied here.
            if (profileProperties.isShowGender()) {
                txtGender.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object val) {
                        Editable s = (Editable) val;
                        if (s.length() > 0) {
                            showLabel(txtLblGender);
                        } else {
                            hideLabel(txtLblGender);
                        }
                    }
                }));
                txtGender.setVisibility(View.VISIBLE);
                txtGender.setText(member.getGender());
            } else {
                linGender.setVisibility(View.GONE);
                viewGender.setVisibility(View.GONE);
            }
            if (profileProperties.isShowMaritalStatus()) {
                txtMeritalStatus.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object val) {
                        Editable s = (Editable) val;
                        if (s.length() > 0) {
                            showLabel(txtLblMeritalStatus);
                        } else {
                            hideLabel(txtLblMeritalStatus);
                        }
                    }
                }));
                txtMeritalStatus.setText(member.getMaritalStatus());
            } else {
                linMaritalStatus.setVisibility(View.GONE);
            }
            // Tapping the picture opens the viewer. showEditProfile may replace this listener with
            // the image picker, and the next showMember call restores this one.
            profilePicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadProfilePicture();
                }
            });
            // A null GHIN number clears the text. The row is not tappable, unlike the phone rows.
            if (profileProperties.isShowGhinNumber()) {
                if (member.getGhinNumber() != null) {
                    txtGhnNo.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object val) {
                            Editable s = (Editable) val;
                            if (s.length() > 0) {
                                showLabel(txtLblGhn);
                            } else {
                                hideLabel(txtLblGhn);
                            }
                        }
                    }));
                    String number = member.getGhinNumber();
                    txtGhnNo.setVisibility(View.VISIBLE);
                    txtGhnNo.setText(number);
                } else {
                    txtGhnNo.setText("");
                }
                Utilities.applyMarquee(txtGhnNo);
            } else {
                linGhnNo.setVisibility(View.GONE);
                viewGhnNo.setVisibility(View.GONE);
            }

            if (profileProperties.isShowTeeTimeResource()) {
                // The stored resource name becomes an id through getResourceID, and the map's own
                // name for that id is shown. Example: default "Cart" gives id 1, and a map entry 1
                // → "Cart" puts that entry's text in the field. If the resources have not arrived
                // or no key matches, the field and its label keep their previous visibility.
                if (member.getDefaultTeeTimeResource() != null) {
                    int id = getResourceID(getMember().getDefaultTeeTimeResource());
                    for (Map.Entry<Integer, String> entry : playerResourcesMap.entrySet()) {
                        if (entry.getKey().equals(id)) {
                            txtResource.setVisibility(View.VISIBLE);
                            txtResource.setText(entry.getValue());
                            break;
                        }
                    }
                }
                if (txtResource.getVisibility() == View.VISIBLE) {
                    txtLblResource.setVisibility(View.VISIBLE);
                }
                // Clears any arrow drawable that edit mode left on the resource field.
                Utilities.setViewDrawablesLTRB(getMainActivity(), txtResource, null, null, null, null);
            } else {
                linCustomResource.setVisibility(View.GONE);
            }
        } catch (Exception exe) {
            Utilities.log(exe);
        }
    }

    /**
     * Builds an ImageInfo from the member's picture info when pictures are enabled and a picture
     * exists, otherwise from a fixed drawable URI. It titles the image with the online name and
     * opens it. Own-profile views with isEditProfileImage open the editable viewer for this member
     * id; roster views and all other cases call showImageView with false.
     */
    private void loadProfilePicture() {

        ImageInfo imageInfo = new ImageInfo();
        String information;
        if (profileProperties.isShowPicture() && member.getPictureImage() != null) {
            information = member.getPictureImage().getImageInfo();
        } else {
            information = "drawable://2131231144";
        }
        imageInfo.setImageUrl(information);
        imageInfo.setTitle(getMember().getOnlineName());
        imageInfo.setImageDescription("");
        if (!fromRoster && profileProperties.isEditProfileImage()) {
            getMainActivity().showImageViewEdit(imageInfo, member.getMemberId());
        } else {
            getMainActivity().showImageView(imageInfo, false);
        }
    }

    /**
     * Turns the screen into the edit form for mem. It sets edit state, reloads the picture, and
     * wires the picture and the pencil badge to the image picker when image editing is allowed.
     * Only when isEditProfile is on does it swap each visible row to its edit input, with a
     * watcher that writes changes back into member. The last step snapshots member as JSON for the
     * save handler; an exception skips the remaining rows and the snapshot.
     */
    @Override
    public void showEditProfile(MemberDetails mem, MemberProfileProperties profileProp) {
        try {
            // Set before setCustomTopBar so the top bar shows the tick that saves, and so the
            // gated watchers on the shared dropdown fields start acting.
            editProfileEnabled = true;
            setCustomTopBar(getCustomTopBar());
            member = mem;
            if (!fromRoster) {
                if (profileProperties.isShowPicture() && picasso != null) {
                    if (member.getPictureImage() != null) {
                        Utilities.displayImageWithoutCache(getMainActivity(), member.getPictureImage().getImageInfo(), profilePicture, R.drawable.image_placeholder);
                    }
                } else if (picasso != null) {
                    picasso.load(R.drawable.image_placeholder).into(profilePicture);
                }
            } else {
                if (profileProperties.isShowPicture() && picasso != null) {
                    if (member.getPictureImage() != null) {
                        Utilities.displayImageWithoutCache(getMainActivity(), member.getPictureImage().getImageInfo(), profilePicture, R.drawable.image_placeholder);
                    }
                } else if (picasso != null) {
                    picasso.load(R.drawable.image_placeholder).into(profilePicture);
                }
            }
            // The picture and the pencil badge start the image picker only when the camera
            // permission is already granted; otherwise the permission settings prompt for the
            // camera appears. Without image editing, the viewer click set by showMember stays in
            // place.
            if (profileProperties.isEditProfileImage() && profileProperties.isShowPicture()) {
                imgEdit.setVisibility(View.VISIBLE);
                profilePicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (PermissionUtil.hasPermission(getActivity(), Manifest.permission.CAMERA)) {
                            pickImage();
                        } else {
                            getPermissionSettings(Constants.LABEL_CAMERA);
                        }
                    }
                });
                imgEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (PermissionUtil.hasPermission(getActivity(), Manifest.permission.CAMERA)) {
                            pickImage();
                        } else {
                            getPermissionSettings(Constants.LABEL_CAMERA);
                        }
                    }
                });

            }
            if (profileProperties.isShowSinceDate()) {
                txtMemberInfo.setText("Member Since " + UIHelper.getFormattedDate(member.getMemberSinceDate(), "MM/dd/yyyy", "yyyy"));
            } else {
                txtMemberInfo.setVisibility(View.GONE);
            }
            if (profileProperties.isShowMemberType()) {
                txtTypeName.setText("Member Type: " + member.getMemberTypeName());
            } else {
                txtTypeName.setVisibility(View.GONE);
            }
            // Everything below is skipped when field editing is not allowed; the header and
            // picture above are still updated, and the rows stay as they were.
            if (profileProperties.isEditProfile()) {
                viewDescription.setVisibility(View.GONE);
                viewBusineesNo.setVisibility(View.GONE);
                viewBusineesNoExtension.setVisibility(View.GONE);
                viewCellPhoneNo.setVisibility(View.GONE);
                viewDateOfBirth.setVisibility(View.GONE);
                viewEmailAddress.setVisibility(View.GONE);
                viewGender.setVisibility(View.GONE);
                viewHomePhoneNo.setVisibility(View.GONE);
                viewOccupation.setVisibility(View.GONE);
                viewFaxPhone.setVisibility(View.GONE);
                viewEmployerName.setVisibility(View.GONE);
                viewPrefix.setVisibility(View.GONE);
                viewSuffix.setVisibility(View.GONE);
                viewMemberStatus.setVisibility(View.GONE);
                viewMemberType.setVisibility(View.GONE);
                viewGender.setVisibility(View.GONE);
                viewGhnNo.setVisibility(View.GONE);
                viewMemberSince.setVisibility(View.GONE);
                viewMartitalStatus.setVisibility(View.GONE);

                // Edit inputs and dropdown fields get the divider color as their edit background.
                themeManager.setEditFieldBackgroundColor(edtDescription, theme.getPalette().getDividerColor().getColorCode());
                themeManager.setEditFieldBackgroundColor(edtEmailAddress, theme.getPalette().getDividerColor().getColorCode());
                themeManager.setEditFieldBackgroundColor(edtBusinessNo, theme.getPalette().getDividerColor().getColorCode());
                themeManager.setEditFieldBackgroundColor(edtBusinessNoExtension, theme.getPalette().getDividerColor().getColorCode());
                themeManager.setEditFieldBackgroundColor(edtGhnNo, theme.getPalette().getDividerColor().getColorCode());
                themeManager.setEditFieldBackgroundColor(edtCellPhone, theme.getPalette().getDividerColor().getColorCode());
                themeManager.setEditFieldBackgroundColor(edtHomePhoneNo, theme.getPalette().getDividerColor().getColorCode());
                themeManager.setEditFieldBackgroundColor(edtFaxPhoneNo, theme.getPalette().getDividerColor().getColorCode());
                themeManager.setEditFieldBackgroundColor(txtOccupation, theme.getPalette().getDividerColor().getColorCode());
                themeManager.setEditFieldBackgroundColor(txtEmployerName, theme.getPalette().getDividerColor().getColorCode());
                themeManager.setEditFieldBackgroundColor(txtPrefix, theme.getPalette().getDividerColor().getColorCode());
                themeManager.setEditFieldBackgroundColor(txtSuffix, theme.getPalette().getDividerColor().getColorCode());
                themeManager.setEditFieldBackgroundColor(txtGender, theme.getPalette().getDividerColor().getColorCode());
                themeManager.setEditFieldBackgroundColor(txtResource, theme.getPalette().getDividerColor().getColorCode());

                txtMemberStatus.setBackground(themeManager.getColoredDrawable(underlineDrawable, theme.getPalette().getDividerColor().getColorCode()));
                txtDateOfBirth.setBackground(themeManager.getColoredDrawable(underlineDrawable, theme.getPalette().getDividerColor().getColorCode()));

                // In edit mode the name line shows only the online name, without prefix or suffix.
                if (profileProperties.isShowName()) {
                    txtUserName.setText(member.getOnlineName());
                } else {
                    txtUserName.setVisibility(View.GONE);
                }
                if (fromRoster && profileProperties.isShowSinceDate()) {
                    linDateSince.setVisibility(View.GONE);
                    txtSinceDate.setText(Utilities.getFormattedDate(member.getMemberSinceDate(), "MM/dd/yyyy", "MMM dd, yyyy"));
                }

                // The description watcher stores typed text on the member and stores null once the
                // field is empty. Because the watcher is attached before setText, the initial fill
                // passes through it before the snapshot is taken.
                if (profileProperties.isShowMemberDescription()) {
                    edtDescription.setVisibility(View.VISIBLE);
                    txtDescription.setVisibility(View.GONE);
                    edtDescription.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object val) {
                            Editable s = (Editable) val;
                            if (s.length() > 0) {
                                showLabel(txtLblDescription);
                                member.setMemberDescription(val.toString());
                            } else {
                                member.setMemberDescription(null);
                                hideLabel(txtLblDescription);
                            }
                        }
                    }));
                    edtDescription.setText(member.getMemberDescription());
                } else {
                    linDescription.setVisibility(View.GONE);
                    viewEmailAddress.setVisibility(View.GONE);
                }

                if (profileProperties.isShowEmail()) {
                    txtEmailAddress.setVisibility(View.GONE);
                    edtEmailAddress.setVisibility(View.VISIBLE);
                    // Typing sets the email and the primary email together; clearing the field
                    // sets both to null.
                    edtEmailAddress.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object val) {
                            Editable s = (Editable) val;
                            if (s.length() > 0) {
                                showLabel(txtLblEmailAddress);
                                member.setEmail(val.toString());
                                member.setPrimaryEmail(val.toString());
                            } else {
                                hideLabel(txtLblEmailAddress);
                                member.setEmail(null);
                                member.setPrimaryEmail(null);
                            }
                        }
                    }));
                    edtEmailAddress.setText(member.getEmail());
                } else {
                    linEmailAddress.setVisibility(View.GONE);
                    viewEmailAddress.setVisibility(View.GONE);
                }
                if (profileProperties.isShowSecondaryEmail()) {
                    txtEmailAddressSecondary.setVisibility(View.GONE);
                    edtEmailAddressSecondary.setVisibility(View.VISIBLE);
                    edtEmailAddressSecondary.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object val) {
                            Editable s = (Editable) val;
                            if (s.length() > 0) {
                                showLabel(txtLblEmailAddressSecondary);
                                member.setSecondaryEmail(val.toString());
                            } else {
                                hideLabel(txtLblEmailAddressSecondary);
                                member.setSecondaryEmail(null);
                            }
                        }
                    }));
                    // setText runs only for a non-empty stored value, so during the initial fill
                    // the watcher is not called for an empty secondary email.
                    if (member.getSecondaryEmail() != null && !member.getSecondaryEmail().isEmpty()) {
                        edtEmailAddressSecondary.setText(member.getSecondaryEmail());
                    }
                } else {
                    linEmailAddressSecondary.setVisibility(View.GONE);
                    viewEmailAddressSecondary.setVisibility(View.GONE);
                }

                if (profileProperties.isShowBusinessPhone()) {

                    String number = "";
                    if (member.getBusinessPhone() != null && !member.getBusinessPhone().isEmpty()) {
                        // Only letters and digits are kept for editing: "(555) 123-4567" becomes
                        // "5551234567". The initial setText passes the stripped form through the
                        // watcher, so the member already holds it when the snapshot is taken, and
                        // saving without changes compares equal.
                        number = member.getBusinessPhone().replaceAll("[^a-zA-Z0-9]", "");
                    }
                    txtBusinessNo.setVisibility(View.GONE);
                    edtBusinessNo.setVisibility(View.VISIBLE);
                    edtBusinessNo.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object val) {
                            Editable s = (Editable) val;
                            if (s.length() > 0) {
                                showLabel(txtLblBusiness);
                                member.setBusinessPhone(val.toString());
                            } else {
                                hideLabel(txtLblBusiness);
                                member.setBusinessPhone(null);
                            }
                        }
                    }));
                    edtBusinessNo.setText(number);
                    txtBusinessNoExtension.setVisibility(View.GONE);
                    edtBusinessNoExtension.setVisibility(View.VISIBLE);
                    edtBusinessNoExtension.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object val) {
                            Editable s = (Editable) val;
                            if (s.length() > 0) {
                                showLabel(txtLblBusinessExtension);
                                // Integer.parseInt raises NumberFormatException inside the watcher
                                // for text that is not a whole number within int range, such as
                                // "99999999999"; clearing the field stores 0.
                                member.setBusinessPhoneExt(Integer.parseInt(val.toString()));
                            } else {
                                hideLabel(txtLblBusinessExtension);
                                member.setBusinessPhoneExt(0);
                            }
                        }
                    }));
                    // The extension field starts empty when the stored extension is zero or
                    // negative.
                    if (member.getBusinessPhoneExt() > 0) {
                        edtBusinessNoExtension.setText(Integer.toString(member.getBusinessPhoneExt()));
                    } else {
                        edtBusinessNoExtension.setText("");
                    }
                } else {
                    linBussinessPhoneNo.setVisibility(View.GONE);
                    viewBusineesNo.setVisibility(View.GONE);
                    linBussinessPhoneNoExtension.setVisibility(View.GONE);
                    viewBusineesNoExtension.setVisibility(View.GONE);
                }
                if (profileProperties.isShowCellPhone()) {
                    if (prefHelper.getSettingsConfiguration() != null && prefHelper.getSettingsConfiguration().getCellPhoneLabel() != null && !prefHelper.getSettingsConfiguration().getCellPhoneLabel().isEmpty()) {
                        txtLblCellPhone.setText(prefHelper.getSettingsConfiguration().getCellPhoneLabel());
                    }
                    String number = "";
                    if (member.getCellPhone() != null && !member.getCellPhone().isEmpty()) {
                        // Same stripping as the business phone: "555.987.6543" becomes
                        // "5559876543".
                        number = member.getCellPhone().replaceAll("[^a-zA-Z0-9]", "");
                    }
                    txtCellPhone.setVisibility(View.GONE);
                    edtCellPhone.setVisibility(View.VISIBLE);
                    edtCellPhone.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object val) {
                            Editable s = (Editable) val;
                            if (s.length() > 0) {
                                showLabel(txtLblCellPhone);
                                member.setCellPhone(val.toString());
                            } else {
                                hideLabel(txtLblCellPhone);
                                member.setCellPhone(null);
                            }
                        }
                    }));
                    edtCellPhone.setText(number);
                } else {
                    linCellPhoneNo.setVisibility(View.GONE);
                    viewCellPhoneNo.setVisibility(View.GONE);
                }
                if (profileProperties.isShowHomePhone()) {
                    String number = "";
                    if (member.getHomePhone() != null && !member.getHomePhone().isEmpty()) {
                        number = member.getHomePhone().replaceAll("[^a-zA-Z0-9]", "");
                    }
                    txtHomePhoneNo.setVisibility(View.GONE);
                    edtHomePhoneNo.setVisibility(View.VISIBLE);
                    edtHomePhoneNo.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object val) {
                            Editable s = (Editable) val;
                            if (s.length() > 0) {
                                showLabel(txtLblHomePhone);
                                member.setHomePhone(val.toString());
                            } else {
                                hideLabel(txtLblHomePhone);
                                member.setHomePhone(null);
                            }
                        }
                    }));
                    edtHomePhoneNo.setText(number);
                } else {
                    linHomePhoneNo.setVisibility(View.GONE);
                    viewHomePhoneNo.setVisibility(View.GONE);
                }
                if (profileProperties.isShowFax()) {
                    txtFaxPhoneNo.setVisibility(View.GONE);
                    edtFaxPhoneNo.setVisibility(View.VISIBLE);
                    edtFaxPhoneNo.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object val) {
                            Editable s = (Editable) val;
                            if (s.length() > 0) {
                                showLabel(txtLblFaxPhone);
                                member.setFaxPhone(val.toString());
                            } else {
                                hideLabel(txtLblFaxPhone);
                                member.setFaxPhone(null);
                            }
                        }
                    }));
                    // Fax is not stripped; its value goes through getSpannableString into the edit
                    // field.
                    edtFaxPhoneNo.setText(Utilities.getSpannableString(member.getFaxPhone()));
                } else {
                    linFaxPhoneNo.setVisibility(View.GONE);
                    viewFaxPhone.setVisibility(View.GONE);
                }
                if (profileProperties.isShowEmployer()) {
                    // While editing, the employer text is tracked in employerName. The member's
                    // employer id and name change only when a dropdown entry reaches
                    // handleEmployerType, or when the save handler finds the field erased.
                    txtEmployerName.setEnabled(true);
                    txtEmployerName.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object val) {
                            if (editProfileEnabled) {
                                Editable s = (Editable) val;
                                if (s.length() > 0) {
                                    setEmployerName(val.toString());
                                    showLabel(txtLblEmployerName);
                                } else {
                                    setEmployerName("");
                                    hideLabel(txtLblEmployerName);
                                }
                            }
                        }
                    }));
                    txtEmployerName.setText(member.getEmployerName());

                    if (getEmployers() != null) {
                        ArrayList<String> employersName = new ArrayList<>();
                        for (int i = 0; i < getEmployers().size(); i++) {
                            employersName.add(getEmployers().get(i).getName());
                        }
                        // The dropdown lists employer names in list order and opens after three
                        // typed characters. The listeners pass the adapter's item at the given
                        // position, and handleEmployerType resolves that name against the full
                        // list (first case-insensitive match), so a filtered dropdown does not
                        // shift the chosen id.
                        CustomAutoCompleteAdapter adapter = new CustomAutoCompleteAdapter(getActivity(), employersName, true);
                        txtEmployerName.setThreshold(3);
                        txtEmployerName.setAdapter(adapter);
                        txtEmployerName.setDropDownBackgroundDrawable(new ColorDrawable(Color.parseColor(theme.getPalette().getSecondaryColor().getColorCode())));
                        txtEmployerName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                                // Only this callback sets itemSelectedFlag; a tap handled by
                                // onItemClick below does not set it.
                                itemSelectedFlag = true;
                                handleEmployerType(position, (String) txtEmployerName.getAdapter().getItem(position), PICKER_EMPLOYER);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                                // When the dropdown reports no selection, the field is cleared;
                                // while editing, this also empties employerName through the
                                // employer watcher.
                                txtEmployerName.setText("");

                            }
                        });
                        txtEmployerName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                handleEmployerType(position, (String) txtEmployerName.getAdapter().getItem(position), PICKER_EMPLOYER);
                            }
                        });
                    }
                } else {
                    linEmployerName.setVisibility(View.GONE);
                    viewEmployerName.setVisibility(View.GONE);
                }
                if (profileProperties.isShowPrefix()) {
                    txtPrefix.setEnabled(true);
                    // The prefix watcher only toggles the label, so text typed without picking
                    // from the dropdown leaves the member's prefix id and name unchanged.
                    txtPrefix.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object val) {
                            Editable s = (Editable) val;
                            if (s.length() > 0) {
                                showLabel(txtLblPrefix);
                            } else {
                                hideLabel(txtLblPrefix);
                            }
                        }
                    }));
                    txtPrefix.setText(member.getPrefixName());
                    if (getPrefixes() != null) {
                        ArrayList<String> prefixes = new ArrayList<>();
                        for (int i = 0; i < getPrefixes().size(); i++) {
                            prefixes.add(getPrefixes().get(i).getName());
                        }
                        CustomAutoCompleteAdapter adapter = new CustomAutoCompleteAdapter(getActivity(), prefixes, false);
                        // Prefix, suffix and gender dropdowns open from the first typed character,
                        // while employer and occupation need three.
                        txtPrefix.setThreshold(1);
                        txtPrefix.setAdapter(adapter);
                        txtPrefix.setDropDownBackgroundDrawable(new ColorDrawable(Color.parseColor(theme.getPalette().getBackgroundColor().getColorCode())));
                        txtPrefix.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                                handlePrefixType(position, (String) txtPrefix.getAdapter().getItem(position), PICKER_PREFIX);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                                txtPrefix.setText("");
                            }
                        });
                        txtPrefix.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                handlePrefixType(position, (String) txtPrefix.getAdapter().getItem(position), PICKER_PREFIX);
                            }
                        });
                    }
                } else {
                    linPrefix.setVisibility(View.GONE);
                    viewPrefix.setVisibility(View.GONE);
                }
                if (profileProperties.isShowSuffix()) {
                    txtSuffix.setEnabled(true);
                    txtSuffix.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object val) {
                            Editable s = (Editable) val;
                            if (s.length() > 0) {
                                showLabel(txtLblSuffix);
                            } else {
                                hideLabel(txtLblSuffix);
                            }
                        }
                    }));
                    txtSuffix.setText(member.getSuffixName());
                    if (getSuffixes() != null) {
                        ArrayList<String> suffixes = new ArrayList<>();
                        for (int i = 0; i < getSuffixes().size(); i++) {
                            suffixes.add(getSuffixes().get(i).getName());
                        }
                        CustomAutoCompleteAdapter adapter = new CustomAutoCompleteAdapter(getActivity(), suffixes, false);
                        txtSuffix.setThreshold(1);
                        txtSuffix.setAdapter(adapter);
                        txtSuffix.setDropDownBackgroundDrawable(new ColorDrawable(Color.parseColor(theme.getPalette().getBackgroundColor().getColorCode())));
                        txtSuffix.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                                handleSuffixType(position, (String) txtSuffix.getAdapter().getItem(position), PICKER_SUFFIX);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                                txtSuffix.setText("");
                            }
                        });
                        txtSuffix.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                handleSuffixType(position, (String) txtSuffix.getAdapter().getItem(position), PICKER_SUFFIX);
                            }
                        });
                    }
                } else {
                    linSuffix.setVisibility(View.GONE);
                    viewSuffix.setVisibility(View.GONE);
                }

                // Birth date is edited through a date dialog rather than by typing; roster views
                // without the year get no click listener and stay read-only.
                if (profileProperties.isShowDateOfBirth()) {
                    txtDateOfBirth.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object val) {
                            Editable s = (Editable) val;
                            if (s.length() > 0) {
                                showLabel(txtLblDateOfBirth);
                            } else {
                                hideLabel(txtLblDateOfBirth);
                            }
                        }
                    }));
                    if (fromRoster && !profileProperties.isShowYearDOB()) {
                        txtDateOfBirth.setText(Utilities.getFormattedDate(member.getDateOfBirth(), "MM/dd/yyyy", "MMM dd"));
                    } else {
                        txtDateOfBirth.setText(Utilities.getFormattedDate(member.getDateOfBirth(), "MM/dd/yyyy", "MMM dd, yyyy"));
                        txtDateOfBirth.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The dialog starts at the stored date when there is one. A picked
                                // date is shown as "MMM dd, yyyy" and stored as "MM/dd/yyyy", so
                                // "Mar 15, 1980" appears on screen and "03/15/1980" goes on the
                                // member; a null result changes nothing.
                                if (!(member.getDateOfBirth() == null || member.getDateOfBirth().isEmpty())) {
                                    dialog = Utilities.DatePickerFragment.newInstance(member.getDateOfBirth());
                                } else {
                                    dialog = new Utilities.DatePickerFragment();
                                }
                                dialog.setCallback(new OnItemClickCallback() {
                                    @Override
                                    public void onItemClicked(Object data) {
                                        if (data != null) {
                                            Date dt = (Date) data;
                                            txtDateOfBirth.setText(Utilities.getFormattedDate(dt, "MMM dd, yyyy"));
                                            member.setDateOfBirth(Utilities.getFormattedDate(dt, "MM/dd/yyyy"));
                                        }
                                    }
                                });
                                dialog.show(getMainActivity().getSupportFragmentManager(), "datePicker");
                            }
                        });
                    }
                    setViewDrawablesLTRB(txtDateOfBirth, null, null, drawableCalendar, null);
                } else {
                    linDateOfBirth.setVisibility(View.GONE);
                    viewDateOfBirth.setVisibility(View.GONE);
                }
                if (profileProperties.isShowOccupation()) {

                    txtOccupation.setEnabled(true);
                    txtOccupation.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object val) {
                            if (editProfileEnabled) {
                                Editable s = (Editable) val;
                                if (s.length() > 0) {
                                    showLabel(txtLblOccupation);
                                } else {
                                    hideLabel(txtLblOccupation);
                                }
                            }
                        }
                    }));
                    txtOccupation.setText(member.getOccupationName());
                    if (getOccupations() != null) {
                        ArrayList<String> occupations = new ArrayList<>();
                        for (int i = 0; i < getOccupations().size(); i++) {
                            occupations.add(getOccupations().get(i).getName());
                        }
                        CustomAutoCompleteAdapter adapter = new CustomAutoCompleteAdapter(getActivity(), occupations, true);
                        // The occupation watcher only toggles the label while editing; the
                        // member's occupation changes only through handleOccupationType.
                        txtOccupation.setThreshold(3);
                        txtOccupation.setAdapter(adapter);
                        txtOccupation.setDropDownBackgroundDrawable(new ColorDrawable(Color.parseColor(theme.getPalette().getBackgroundColor().getColorCode())));
                        txtOccupation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                                handleOccupationType(position, (String) txtOccupation.getAdapter().getItem(position), PICKER_OCCUPATION);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                                txtOccupation.setText("");
                            }
                        });
                        txtOccupation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                handleOccupationType(position, (String) txtOccupation.getAdapter().getItem(position), PICKER_OCCUPATION);
                            }
                        });
                    }
                } else {
                    linOccupation.setVisibility(View.GONE);
                    viewOccupation.setVisibility(View.GONE);
                }
                if (profileProperties.isShowMemberStatus()) {
                    txtMemberStatus.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object val) {
                            Editable s = (Editable) val;
                            if (s.length() > 0) {
                                showLabel(txtLblMemberStatus);
                            } else {
                                hideLabel(txtLblMemberStatus);
                            }
                        }
                    }));
                    // Member status stays read-only text in edit mode; it has no edit input or
                    // dropdown.
                    txtMemberStatus.setText(member.getMemberStatus());
                    Utilities.applyMarquee(txtMemberStatus);
                } else {
                    linMemberStatus.setVisibility(View.GONE);
                    viewMemberStatus.setVisibility(View.GONE);
                }
                if (profileProperties.isShowGender()) {
                    txtGender.setEnabled(true);
                    txtGender.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object val) {
                            Editable s = (Editable) val;
                            if (s.length() > 0) {
                                showLabel(txtLblGender);
                            } else {
                                hideLabel(txtLblGender);
                            }
                        }
                    }));
                    // The member's gender changes only when a dropdown entry reaches
                    // handleGenderType; typed text alone only toggles the label.
                    txtGender.setText(member.getGender());
                    if (getGenders() != null) {
                        ArrayList<String> genders = new ArrayList<>();
                        for (int i = 0; i < getGenders().size(); i++) {
                            genders.add(getGenders().get(i).getName());
                        }
                        CustomAutoCompleteAdapter adapter = new CustomAutoCompleteAdapter(getActivity(), genders, false);
                        txtGender.setThreshold(1);
                        txtGender.setAdapter(adapter);
                        txtGender.setDropDownBackgroundDrawable(new ColorDrawable(Color.parseColor(theme.getPalette().getBackgroundColor().getColorCode())));
                        txtGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                                handleGenderType(position, (String) txtGender.getAdapter().getItem(position), PICKER_EMPLOYER);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                                txtGender.setText("");

                            }
                        });
                        txtGender.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                handleGenderType(position, (String) txtGender.getAdapter().getItem(position), PICKER_OCCUPATION);
                            }
                        });
                    }
                } else {
                    linGender.setVisibility(View.GONE);
                    viewGender.setVisibility(View.GONE);
                }
                if (profileProperties.isShowMaritalStatus()) {
                    txtMeritalStatus.setEnabled(true);
                    // Marital status is chosen through the wheel picker on tap, not by typing; the
                    // down arrow marks the field as a picker.
                    showDownArrow(txtMeritalStatus);
                    txtMeritalStatus.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object val) {
                            Editable s = (Editable) val;
                            if (s.length() > 0) {
                                showLabel(txtLblMeritalStatus);
                            } else {
                                hideLabel(txtLblMeritalStatus);
                            }
                        }
                    }));
                    txtMeritalStatus.setText(member.getMaritalStatus());
                    if (getMaritalStatuses() != null) {
                        // Replaces the shown text with the list's own spelling of a
                        // case-insensitive match, so a stored "married" shows as "Married".
                        for (MaritalStatus status : getMaritalStatuses()) {
                            if (status.getName().equalsIgnoreCase(getMember().getMaritalStatus())) {
                                txtMeritalStatus.setVisibility(View.VISIBLE);
                                txtMeritalStatus.setText(status.getName());
                                break;
                            }
                        }
                        txtMeritalStatus.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the picker at the position of the current text: with
                                // [Single, Married, Divorced] and the text "married", the index is
                                // 1; an empty field or a match at position 0 opens at 0.
                                if (!getText(txtMeritalStatus).equalsIgnoreCase("")) {
                                    String txtValue = getText(txtMeritalStatus);
                                    int index = 0;
                                    for (MaritalStatus entry : getMaritalStatuses()) {
                                        if (txtValue.equalsIgnoreCase(entry.getName())) {
                                            break;
                                        }
                                        index++;
                                    }
                                    if (index > 0) {
                                        loadMaritalStatusPicker(index);
                                    } else {
                                        loadMaritalStatusPicker(0);
                                    }
                                } else {
                                    loadMaritalStatusPicker(0);
                                }
                            }
                        });
                    }
                } else {
                    linMaritalStatus.setVisibility(View.GONE);
                }
                if (profileProperties.isShowMemberNumber()) {
                    txtMemberId.setText("Member No. " + member.getMemberNumber());
                } else {
                    txtMemberId.setVisibility(View.GONE);
                }
                if (profileProperties.isShowOccupation()) {
                    txtOccupation.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object val) {
                            if (editProfileEnabled) {
                                Editable s = (Editable) val;
                                if (s.length() > 0) {
                                    showLabel(txtLblOccupation);
                                } else {
                                    hideLabel(txtLblOccupation);
                                }
                            }
                        }
                    }));
                    txtOccupation.setText(member.getOccupationName());
                } else {
                    linOccupation.setVisibility(View.GONE);
                    viewOccupation.setVisibility(View.GONE);
                }
                if (profileProperties.isShowGhinNumber()) {
                    String number = "";
                    if (member.getGhinNumber() != null && !member.getGhinNumber().isEmpty()) {
                        // The GHIN number is stripped to letters and digits, then written back
                        // through the watcher the same way as the phones.
                        number = member.getGhinNumber().replaceAll("[^a-zA-Z0-9]", "");
                    }
                    txtGhnNo.setVisibility(View.GONE);
                    edtGhnNo.setVisibility(View.VISIBLE);
                    edtGhnNo.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object val) {
                            Editable s = (Editable) val;
                            if (s.length() > 0) {
                                showLabel(txtLblGhn);
                                member.setGhinNumber(val.toString());
                            } else {
                                hideLabel(txtLblGhn);
                                member.setGhinNumber(null);
                            }
                        }
                    }));
                    edtGhnNo.setText(number);
                } else {
                    linGhnNo.setVisibility(View.GONE);
                    viewGhnNo.setVisibility(View.GONE);
                }
                if (profileProperties.isShowTeeTimeResource()) {
                    txtResource.setEnabled(true);
                    showDownArrow(txtResource);
                    txtResource.addTextChangedListener(new AddTextChangeListener(new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object val) {
                            if (editProfileEnabled) {
                                Editable s = (Editable) val;
                                if (s.length() > 0) {
                                    showLabel(txtLblResource);
                                } else {
                                    hideLabel(txtLblResource);
                                }
                            }
                        }
                    }));
                    if (member.getDefaultTeeTimeResource() != null) {
                        for (Map.Entry<Integer, String> entry : playerResourcesMap.entrySet()) {
                            if (entry.getKey().equals(getMember().getDefaultTeeTimeResource())) {
                                txtResource.setVisibility(View.VISIBLE);
                                txtResource.setText(entry.getValue());
                                break;
                            }
                        }
                    }
                    txtResource.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Counts positions in the map's iteration order to find the shown
                            // name: {0: None, 1: Cart, 2: C/W} with "C/W" shown gives 2, and the
                            // picker opens there. An empty field opens at 0.
                            if (!getText(txtResource).equalsIgnoreCase("")) {
                                String txtValue = getText(txtResource);
                                int index = 0;
                                for (Map.Entry<Integer, String> entry : playerResourcesMap.entrySet()) {
                                    if (txtValue.equalsIgnoreCase(entry.getValue())) {
                                        break;
                                    }
                                    index++;
                                }
                                if (index > 0) {
                                    loadResourcePicker(index);
                                } else {
                                    loadResourcePicker(0);
                                }
                            } else {
                                loadResourcePicker(0);
                            }
                        }
                    });
                } else {
                    linCustomResource.setVisibility(View.GONE);
                }
            }
            // The snapshot is taken after every initial setText, so values the watchers normalise,
            // such as stripped phones, are already in it, and an untouched form compares equal on
            // save. It is taken even when isEditProfile is off.
            strMemberCopy = gson.toJson(member);
        } catch (Exception exe) {
            Utilities.log(exe);
        }
    }

    /**
     * Only hides the soft keyboard; the wheel picker is left as it is.
     */
    private void hidePickers() {
        try {
            Utilities.hideKeyboard(getActivity());
        } catch (Exception exe) {
            Utilities.log(exe);
        }
    }

    private void hideLabel(TextView view) {
        view.setVisibility(View.GONE);
    }

    private void showLabel(TextView view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Passes null for all four sides to setViewDrawablesLTRB, clearing any arrow or calendar icon
     * on the view.
     */
    private void removeRightDrawableIcon(TextView view) {
        setViewDrawablesLTRB(view, null, null, null, null);
    }

    /**
     * Routes a picker confirmation to the handle* method for its code; PICKER_DATE_OF_BIRTH and
     * unknown codes do nothing.
     */
    @Override
    public void onClickListener(int selectedIndex, String selectedValue, int pickerCode) {
        switch (pickerCode) {
            case PICKER_EMPLOYER:
                handleEmployerType(selectedIndex, selectedValue, pickerCode);
                break;
            case PICKER_PREFIX:
                handlePrefixType(selectedIndex, selectedValue, pickerCode);
                break;
            case PICKER_SUFFIX:
                handleSuffixType(selectedIndex, selectedValue, pickerCode);
                break;
            case PICKER_OCCUPATION:
                handleOccupationType(selectedIndex, selectedValue, pickerCode);
                break;
            case PICKER_GENDER:
                handleGenderType(selectedIndex, selectedValue, pickerCode);
                break;
            case PICKER_MARITAL_STATUS:
                handleMaritalStatusType(selectedIndex, selectedValue, pickerCode);
                break;
            case PICKER_RESOURCE:
                handleResource(selectedIndex, selectedValue, pickerCode);
                break;
        }
    }

    /**
     * Dispatches exactly like onClickListener, so a value change on the wheel already writes to
     * the field and the member before any confirmation.
     */
    @Override
    public void onValueChangedListener(int selectedIndex, String selectedValue, int pickerCode) {
        switch (pickerCode) {
            case PICKER_EMPLOYER:
                handleEmployerType(selectedIndex, selectedValue, pickerCode);
                break;
            case PICKER_PREFIX:
                handlePrefixType(selectedIndex, selectedValue, pickerCode);
                break;
            case PICKER_SUFFIX:
                handleSuffixType(selectedIndex, selectedValue, pickerCode);
                break;
            case PICKER_OCCUPATION:
                handleOccupationType(selectedIndex, selectedValue, pickerCode);
                break;
            case PICKER_GENDER:
                handleGenderType(selectedIndex, selectedValue, pickerCode);
                break;
            case PICKER_MARITAL_STATUS:
                handleMaritalStatusType(selectedIndex, selectedValue, pickerCode);
                break;
            case PICKER_RESOURCE:
                handleResource(selectedIndex, selectedValue, pickerCode);
                break;
        }
    }

    /**
     * Finds the map entry whose name equals the chosen value exactly, shows that name, and stores
     * the canonical name for its id on the member. Example: entry 3 → "Pull Cart" stores "Pull
     * Cart", while id 0, id 5 or any other unlisted id stores "none". A value with no matching
     * entry changes nothing.
     */
    private void handleResource(int selectedIndex, String selectedValue, int pickerCode) {
        try {
            for (Map.Entry<Integer, String> entry : playerResourcesMap.entrySet()) {
                if (entry.getValue().equals(selectedValue)) {
                    txtResource.setText(entry.getValue());
                    getMember().setDefaultTeeTimeResource(getResourceKey(entry.getKey()));
                    break;
                }
            }
        } catch (Exception exe) {
            Utilities.log(exe);
        }
    }

    /**
     * Stores the chosen name itself as the marital status, along with the index of its first
     * case-insensitive match. A null list throws inside the loop and is only logged, leaving the
     * field and the member unchanged.
     */
    private void handleMaritalStatusType(int selectedIndex, String selectedValue, int pickerCode) {
        try {
            int index = 0;
            for (MaritalStatus entry : getMaritalStatuses()) {
                if (entry.getName().equalsIgnoreCase(selectedValue)) {
                    break;
                }
                index++;
            }
            setSelectedMaritalIndex(index);
            txtMeritalStatus.setText(selectedValue);
            getMember().setMaritalStatus(selectedValue);
        } catch (Exception exe) {
            Utilities.log(exe);
        }
    }

    /**
     * Same lookup for gender, storing the name as the member's gender; any failure, such as a null
     * list, sets the gender to null.
     */
    private void handleGenderType(int selectedIndex, String selectedValue, int pickerCode) {
        try {
            int index = 0;
            for (MemberPart entry : getGenders()) {
                if (entry.getName().equalsIgnoreCase(selectedValue)) {
                    break;
                }
                index++;
            }
            setSelectedGenderIndex(index);
            txtGender.setText(selectedValue);
            getMember().setGender(selectedValue);
        } catch (Exception exe) {
            Utilities.log(exe);
            getMember().setGender(null);
        }
    }

    /**
     * Handles three cases. The ADD_NEW sentinel opens the add dialog and clears the field and the
     * member's occupation. A value with a non-empty list is looked up by case-insensitive name,
     * and its id becomes the member's occupation as a string. A null value or an empty list clears
     * everything. A value not in the list leaves the index at the list size, so get(index) throws
     * and the catch clears the member's occupation while the field already shows the value.
     */
    private void handleOccupationType(int selectedIndex, String selectedValue, int pickerCode) {
        try {
            if (selectedValue != null && selectedValue.equalsIgnoreCase(Constants.ADD_NEW)) {
                showAddNewOccupationDialog();
                setSelectedOccupationIndex(0);
                txtOccupation.setText("");
                getMember().setOccupation(null);
                getMember().setOccupationName(null);
            } else if (selectedValue != null && getOccupations() != null && !getOccupations().isEmpty()) {
                int index = 0;
                for (Occupation entry : getOccupations()) {
                    if (entry.getName().equalsIgnoreCase(selectedValue)) {
                        break;
                    }
                    index++;
                }
                setSelectedOccupationIndex(index);
                txtOccupation.setText(selectedValue);
                getMember().setOccupation(Integer.toString(getOccupations().get(index).getId()));
                getMember().setOccupationName(selectedValue);
            } else {
                setSelectedOccupationIndex(0);
                txtOccupation.setText(null);
                getMember().setOccupation(null);
                getMember().setOccupationName(null);
            }
        } catch (Exception exe) {
            Utilities.log(exe);
            getMember().setOccupation(null);
            getMember().setOccupationName(null);
        }
    }

    /**
     * Resolves the suffix id by case-insensitive name and stores it as a string together with the
     * name. A name not in the list makes get(size) throw; the catch then nulls the suffix id and
     * name while the field keeps the value.
     */
    private void handleSuffixType(int selectedIndex, String selectedValue, int pickerCode) {
        try {
            int index = 0;
            for (MemberPart entry : getSuffixes()) {
                if (entry.getName().equalsIgnoreCase(selectedValue)) {
                    break;
                }
                index++;
            }
            Utilities.log(TAG, selectedValue);
            setSelectedSuffixIndex(index);
            txtSuffix.setText(selectedValue);
            getMember().setSuffix(Integer.toString(getSuffixes().get(index).getId()));
            getMember().setSuffixName(selectedValue);
        } catch (Exception exe) {
            Utilities.log(exe);
            getMember().setSuffix(null);
            getMember().setSuffixName(null);
        }
    }

    /**
     * Same as handleSuffixType, for prefixes, including the null id and name after a failed
     * lookup.
     */
    private void handlePrefixType(int selectedIndex, String selectedValue, int pickerCode) {
        try {
            int index = 0;
            for (MemberPart entry : getPrefixes()) {
                if (entry.getName().equalsIgnoreCase(selectedValue)) {
                    break;
                }
                index++;
            }
            setSelectedPrefixIndex(index);
            txtPrefix.setText(selectedValue);
            getMember().setPrefix(Integer.toString(getPrefixes().get(index).getId()));
            getMember().setPrefixName(selectedValue);
        } catch (Exception exe) {
            Utilities.log(exe);
            getMember().setPrefix(null);
            getMember().setPrefixName(null);
        }
    }

    /**
     * Handles three cases, as for occupations. ADD_NEW opens the add-employer dialog and resets
     * the member to id 0 with no name. A found name sets its employer id and name. A null value or
     * a null list also resets to id 0. A name not in a non-null list throws from get(size), and
     * the catch sets the id to null rather than 0.
     */
    private void handleEmployerType(int selectedIndex, String selectedValue, int pickerCode) {
        try {
            if (selectedValue != null && selectedValue.equalsIgnoreCase(Constants.ADD_NEW)) {
                showAddNewEmployerDialog("");
                setSelectedEmployerIndex(0);
                txtEmployerName.setText("");
                getMember().setEmployerId(0);
                getMember().setEmployerName(null);
            } else if (selectedValue != null && getEmployers() != null) {
                int index = 0;
                for (Employer entry : getEmployers()) {
                    if (entry.getName().equalsIgnoreCase(selectedValue)) {
                        break;
                    }
                    index++;
                }
                setSelectedEmployerIndex(index);
                txtEmployerName.setText(selectedValue);
                getMember().setEmployerId(getEmployers().get(index).getEmployerId());
                getMember().setEmployerName(selectedValue);
            } else {
                setSelectedEmployerIndex(0);
                txtEmployerName.setText("");
                getMember().setEmployerId(0);
                getMember().setEmployerName(null);
            }
        } catch (Exception exe) {
            Utilities.log(exe);
            getMember().setEmployerId(null);
            getMember().setEmployerName(null);
        }
    }

    /**
     * Asks for a name in a dialog with Cancel and Add; on Add, the presenter receives a new
     * Occupation built with id 0 and the typed name. Cancel and the close cross do nothing.
     */
    private void showAddNewOccupationDialog() {
        getMainActivity().showWarningWithEditText("Add Occupation", "Please add your occupation", "Occupation"
                , "Cancel", "Add", new OnClickListenerWithData() {
                    @Override
                    public void onCrossClicked() {
                    }

                    @Override
                    public void onOkayPressed(Object name) {
                        presenter.addNewOccupation(new Occupation(0, (String) name));
                    }

                    @Override
                    public void onCancelledPressed() {
                    }
                });
    }

    /**
     * Same dialog for employers; the new Employer carries the configured client's company id and
     * the typed name.
     */
    private void showAddNewEmployerDialog(String name) {
        getMainActivity().showWarningWithEditText("Add Employer", "Please add your employer", "Employer Name",
                "Cancel", "Add", new OnClickListenerWithData() {
                    @Override
                    public void onCrossClicked() {
                    }

                    @Override
                    public void onOkayPressed(Object name) {
                        presenter.addNewEmployer(new Employer(Configuration.getInstance().getClient().getCompanyId(), (String) name));
                    }

                    @Override
                    public void onCancelledPressed() {
                    }
                });
    }

    /**
     * The managers are created here, before onViewCreated, because initPresenters passes them into
     * the presenter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        memberManager = new MemberManager(getActivity());
        lookUpManager = new LookUpManager(getActivity());

    }

    /**
     * Loads and tints drawables and applies typography, underlines and divider colors. Arrow and
     * calendar icons use the font background color. Dropdown fields get an underline in the
     * divider color, except the employer field, whose underline is fully transparent ("#00000000")
     * until showMember or showEditProfile retints it. Labels and hints use the disabled font
     * color.
     */
    @Override
    protected void applyFragmentTheme() {
        underlineDrawable = getDrawable(R.drawable.ic_under_line_field);
        employerUnderlineDrawable = getDrawable(R.drawable.ic_under_line_field);
        setViewDrawablesLTRB(txtDateOfBirth, null, null, drawableCalendar, null);
        drawableUpArrow = themeManager.getColoredDrawable(getDrawable(R.drawable.ic_up_arrow), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        drawableDownArrow = themeManager.getColoredDrawable(getDrawable(R.drawable.ic_down_arrow), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        drawableCalendar = themeManager.getColoredDrawable(getDrawable(R.drawable.glance_icon_calendar), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        themeManager.applyIconsColorFilter(imgAddNewEmployer, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        themeManager.applyIconsColorFilter(imgAddNewOccupation, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        themeManager.applyIconsColorFilter(imgRemoveEmployer, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        themeManager.applyIconsColorFilter(imgRemoveOccupation, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        Drawable editProfile = getDrawable(R.drawable.ic_profile_address);
        themeManager.getColoredDrawable(editProfile, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        Drawable busiNess = getDrawable(R.drawable.ic_business_phone);
        themeManager.getColoredDrawable(busiNess, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

        Drawable cellPhone = getDrawable(R.drawable.ic_mobile_phone);
        themeManager.getColoredDrawable(cellPhone, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        Drawable dob = getDrawable(R.drawable.ic_date_of_birth);
        themeManager.getColoredDrawable(dob, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        Drawable email = getDrawable(R.drawable.ic_email);
        themeManager.getColoredDrawable(email, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        Drawable gender = getDrawable(R.drawable.ic_gender);
        themeManager.getColoredDrawable(gender, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        Drawable homePhone = getDrawable(R.drawable.ic_home_phone);
        themeManager.getColoredDrawable(homePhone, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        Drawable maritalStatus = getDrawable(R.drawable.ic_martial_status);
        themeManager.getColoredDrawable(maritalStatus, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        Drawable occupation = getDrawable(R.drawable.ic_profile_occupation);
        themeManager.getColoredDrawable(occupation, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        Drawable faxPhone = getDrawable(R.drawable.ic_profile_phone);
        themeManager.getColoredDrawable(faxPhone, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        Drawable suffix = getDrawable(R.drawable.ic_profile_title);
        themeManager.getColoredDrawable(suffix, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        Drawable resource = getDrawable(R.drawable.ic_profile_address);
        themeManager.getColoredDrawable(resource, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        Drawable title = getDrawable(R.drawable.ic_profile_title);
        themeManager.getColoredDrawable(title, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        Drawable faxMachine = getDrawable(R.drawable.ic_profile_phone);
        themeManager.getColoredDrawable(faxMachine, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        drawableResource = getDrawable(R.drawable.ic_cart_small);
        themeManager.getColoredDrawable(drawableResource, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        Drawable fax = getDrawable(R.drawable.ic_fax_phone);
        themeManager.getColoredDrawable(fax, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

        Drawable prefix = getDrawable(R.drawable.ic_prefix_new);
        themeManager.getColoredDrawable(prefix, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        Drawable edit = getDrawable(R.drawable.ic_extension);
        themeManager.getColoredDrawable(edit, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        Drawable picker = getDrawable(R.drawable.ic_description);
        themeManager.getColoredDrawable(picker, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        Drawable card = getDrawable(R.drawable.ic_ghin_number);
        themeManager.getColoredDrawable(card, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        Drawable addEmployer = getDrawable(R.drawable.ic_employer);
        themeManager.getColoredDrawable(addEmployer, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

        Drawable addOccupation = getDrawable(R.drawable.ic_description);
        themeManager.getColoredDrawable(addOccupation, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        Drawable removeEmployer = getDrawable(R.drawable.ic_employer);
        themeManager.getColoredDrawable(removeEmployer, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        Drawable deleteDisable = getDrawable(R.drawable.ic_prefix_new);
        themeManager.getColoredDrawable(deleteDisable, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        Drawable description = getDrawable(R.drawable.ic_description);
        themeManager.getColoredDrawable(description, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        Drawable employer = getDrawable(R.drawable.ic_employer);
        themeManager.getColoredDrawable(employer, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        Drawable prefixNew = getDrawable(R.drawable.ic_prefix_new);
        themeManager.getColoredDrawable(prefixNew, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());


        themeManager.applyB1TextStyle(txtOccupation);
        themeManager.applyHintColor(txtOccupation);
        themeManager.applyB1TextStyle(txtEmployerName);
        themeManager.applyHintColor(txtEmployerName);
        themeManager.applyB1TextStyle(txtSuffix);
        themeManager.applyHintColor(txtSuffix);
        themeManager.applyB1TextStyle(txtPrefix);
        themeManager.applyHintColor(txtPrefix);
        themeManager.applyB1TextStyle(txtGender);
        themeManager.applyHintColor(txtGender);
        themeManager.applyB1TextStyle(txtMeritalStatus);
        themeManager.applyHintColor(txtMeritalStatus);
        themeManager.applyB1TextStyle(txtResource);
        themeManager.applyHintColor(txtResource);

        // Transparent ARGB value, so the employer field starts with no visible underline.
        txtEmployerName.setBackground(themeManager.getColoredDrawable(employerUnderlineDrawable, "#00000000"));
        txtPrefix.setBackground(themeManager.getColoredDrawable(underlineDrawable, theme.getPalette().getDividerColor().getColorCode()));
        txtSuffix.setBackground(themeManager.getColoredDrawable(underlineDrawable, theme.getPalette().getDividerColor().getColorCode()));
        txtDateOfBirth.setBackground(themeManager.getColoredDrawable(underlineDrawable, theme.getPalette().getDividerColor().getColorCode()));
        txtGender.setBackground(themeManager.getColoredDrawable(underlineDrawable, theme.getPalette().getDividerColor().getColorCode()));
        txtMeritalStatus.setBackground(themeManager.getColoredDrawable(underlineDrawable, theme.getPalette().getDividerColor().getColorCode()));
        txtOccupation.setBackground(themeManager.getColoredDrawable(underlineDrawable, theme.getPalette().getDividerColor().getColorCode()));
        txtResource.setBackground(themeManager.getColoredDrawable(underlineDrawable, theme.getPalette().getDividerColor().getColorCode()));
        themeManager.applyDividerColor(viewDescription);
        themeManager.applyDividerColor(viewBusineesNo);
        themeManager.applyDividerColor(viewCellPhoneNo);
        themeManager.applyDividerColor(viewDateOfBirth);
        themeManager.applyDividerColor(viewEmailAddress);
        themeManager.applyDividerColor(viewEmailAddressSecondary);
        themeManager.applyDividerColor(viewGender);
        themeManager.applyDividerColor(viewHomePhoneNo);
        themeManager.applyDividerColor(viewOccupation);
        themeManager.applyDividerColor(viewFaxPhone);
        themeManager.applyDividerColor(viewEmployerName);
        themeManager.applyDividerColor(viewPrefix);
        themeManager.applyDividerColor(viewSuffix);
        themeManager.applyDividerColor(viewMemberStatus);
        themeManager.applyDividerColor(viewMemberType);
        themeManager.applyDividerColor(viewParentDivider);
        themeManager.applyDividerColor(viewMemberSince);
        themeManager.applyDividerColor(viewMartitalStatus);
        themeManager.applyDividerColor(viewGhnNo);

        themeManager.applyCustomFontColor(txtLblDescription, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyHintColor(txtDescription, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyCustomFontColor(txtLblEmailAddress, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyCustomFontColor(txtLblEmailAddressSecondary, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyHintColor(txtEmailAddress, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyHintColor(txtEmailAddressSecondary, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyCustomFontColor(txtLblBusiness, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyCustomFontColor(txtLblBusinessExtension, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyHintColor(txtBusinessNo, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyHintColor(txtBusinessNoExtension, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyCustomFontColor(txtLblCellPhone, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyHintColor(txtCellPhone, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyCustomFontColor(txtLblHomePhone, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyHintColor(txtHomePhoneNo, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyCustomFontColor(txtLblFaxPhone, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyHintColor(txtFaxPhoneNo, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyCustomFontColor(txtLblEmployerName, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyHintColor(txtEmployerName, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyCustomFontColor(txtLblPrefix, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyHintColor(txtPrefix, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyCustomFontColor(txtLblSuffix, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyHintColor(txtSuffix, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyCustomFontColor(txtLblOccupation, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyHintColor(txtOccupation, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyCustomFontColor(txtLblMemberType, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyHintColor(txtMemberType, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyCustomFontColor(txtLblDateOfBirth, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyHintColor(txtDateOfBirth, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyCustomFontColor(txtLblGender, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyHintColor(txtGender, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyCustomFontColor(txtLblSinceDate, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyHintColor(txtSinceDate, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyCustomFontColor(txtLblMemberStatus, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyHintColor(txtMemberStatus, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyCustomFontColor(txtLblMeritalStatus, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyHintColor(txtMeritalStatus, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyHintColor(txtResource, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyCustomFontColor(txtLblGhn, theme.getTypography().getFontColor().getFontDisableColor());
        themeManager.applyHintColor(txtGhnNo, theme.getTypography().getFontColor().getFontDisableColor());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout and binds every @BindView field; no bound field can be used before
        // this runs.
        view = inflater.inflate(R.layout.fragment_member_profile, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Needs profileProperties, so getArgumentsData must run first, as onViewCreated ensures; it
     * then starts loading the member right away.
     */
    @Override
    public void initPresenters() {
        try {
            presenter = new ProfilePImpl(getActivity(), this, memberManager, lookUpManager, profileProperties);
            loadMemberInfo();
        } catch (Exception exe) {
            Utilities.log(exe);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the arguments are read first, the picker is placed next, and the
        // presenter is created last with the parsed profileProperties.
        getArgumentsData();
        nextGenPicker = new NextGenPickerDefault(getActivity(), this, pickerGeneral);
        // The container is emptied first, so repeated view creation leaves only one picker in it.
        if (pickerGeneral != null) {
            pickerGeneral.removeAllViews();
            pickerGeneral.addView(nextGenPicker);
        }
        initPresenters();
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Re-allows editing in two cases. Inside a parent, tabbedProfile is read from the
     * ProfileAbstractFragment parent, and editing returns only when that parent is tabbed and is
     * the current top fragment named by SideMenuFragment. With no parent, isEditDependents alone
     * re-enables editing and marks the profile as tabbed. Otherwise disableEdit keeps its value,
     * and a parent of another type fails the cast and is logged.
     */
    @Override
    public void enableEditProfile() {
        try {
            if (getParentFragment() != null) {
                tabbedProfile = ((ProfileAbstractFragment) getParentFragment()).isTabbedProfile();
                if (SideMenuFragment.currentTopFragment != null && SideMenuFragment.currentTopFragment.equalsIgnoreCase(ProfileAbstractFragment.class.getSimpleName()) && tabbedProfile) {
                    disableEdit = false;
                    setCustomTopBar(getCustomTopBar());
                }
            } else if (profileProperties.isEditDependents()) {
                tabbedProfile = true;
                disableEdit = false;
                setCustomTopBar(getCustomTopBar());
            }
        } catch (Exception exe) {
            Utilities.log(exe);
        }
    }

    /**
     * Sets disableEdit and redraws the bar, which hides its right icons.
     */
    @Override
    public void disableEditProfile() {
        try {
            disableEdit = true;
            setCustomTopBar(getCustomTopBar());
        } catch (Exception exe) {
            Utilities.log(exe);
        }
    }

    /**
     * Titles the bar "Member Profile" when the shown member's id differs from getMemberId(), and
     * "My Profile" otherwise. The right icon is hidden when editing is disabled, the flags are
     * missing or forbid both profile and image editing, the view comes from a roster, or the
     * profile is not tabbed. Otherwise view mode gets a pencil that asks the presenter for the
     * edit form, and edit mode gets a tick that saves.
     */
    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        if (customTopBar != null) {
            try {
                customTopBar.setTitle(getMember() != null && getMember().getMemberId() != getMemberId() ? "Member Profile" : "My Profile");
                if (disableEdit || profileProperties == null || !(profileProperties.isEditProfile() || profileProperties.isEditProfileImage()) || fromRoster || !tabbedProfile) {
                    getCustomTopBar().hideRightIcons();
                } else {
                    if (!editProfileEnabled) {
                        getCustomTopBar().setRightMenuClickListener(R.drawable.ic_edit_black_24dp, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                presenter.getEditProfile(member, profileProperties);
                            }
                        });
                    } else {
                        getCustomTopBar().setRightMenuClickListener(R.drawable.ic_white_tick, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // When no dropdown pick happened, an erased employer field clears
                                // the employer before the comparison: a member with employer
                                // "Alpha" and an emptied field gets name "" and id 0. A new name
                                // typed but not picked leaves the member's employer as it was.
                                if (getProfileProperties().isShowEmployer() && !itemSelectedFlag) {
                                    if (member.getEmployerName() != null && !member.getEmployerName().equals(getEmployerName()) && getEmployerName().isEmpty()) {
                                        member.setEmployerName(getEmployerName());
                                        member.setEmployerId(0);
                                    }
                                }
                                if (strMemberCopy != null) {
                                    String memberCopy = strMemberCopy;
                                    // Compares the current member's JSON with the snapshot,
                                    // ignoring case, so a change only in letter case counts as no
                                    // change. A difference sends the member to the presenter and
                                    // clears the edit flag without redrawing the bar. No
                                    // difference, or no snapshot, reloads the member by encrypted
                                    // id when that is non-null, and by member id otherwise.
                                    if (!memberCopy.equalsIgnoreCase(gson.toJson(getMember()))) {
                                        MemberDetails memberUp = getMember();
                                        presenter.updateMemberProfile(memberUp);

                                        setEditProfileEnabled(false);
                                    } else {
                                        if (getMember().getEncryptedMemberId() != null) {
                                            presenter.getMemberInfo(getMember().getEncryptedMemberId());
                                        } else {
                                            presenter.getMemberInfo(getMember().getMemberId());
                                        }
                                    }
                                } else {
                                    if (getMember().getEncryptedMemberId() != null) {
                                        presenter.getMemberInfo(getMember().getEncryptedMemberId());
                                    } else {
                                        presenter.getMemberInfo(getMember().getMemberId());
                                    }
                                }
                            }
                        });
                    }
                }
            } catch (Exception exe) {
                Utilities.log(exe);
            }
        }
    }

    public boolean isEditProfileEnabled() {
        return editProfileEnabled;
    }

    public void setEditProfileEnabled(boolean editProfileEnabled) {
        this.editProfileEnabled = editProfileEnabled;
    }

    public int getHashWithoutEdit() {
        return hashWithoutEdit;
    }

    public void setHashWithoutEdit(int hashWithoutEdit) {
        this.hashWithoutEdit = hashWithoutEdit;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Hides the keyboard, then calls presenter.onDestroy when a presenter was created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePickers();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    /**
     * Creates the fragment without arguments. The profile flags, member JSON and roster key read
     * by getArgumentsData must be set through setArguments before the view is created; otherwise
     * those fields stay null and false.
     */
    public static BaseFragment newInstance() {
        return new MemberProfileFragment();
    }

    /**
     * Opens a single-image picker. ImageHelper processes the chosen URI on an AsyncTask started
     * through the New Relic instrumentation wrapper, and its callback stores the encoded stream
     * through setPictureImageBase64DataURI and uploads the member with updateUserImage.
     */
    private void pickImage() {
        TedImagePicker.with(getMainActivity())
                .mediaType(MediaType.IMAGE)
                .start(uri -> { AsyncTaskInstrumentation.execute(new ImageHelper(getMainActivity(), uri, 2, (bitmap, encodedStream, path, contentUri) -> {
                    member.setPictureImageBase64DataURI(encodedStream);
                    updateUserImage(member);
                })); });

    }

    /**
     * Uploads the member's picture through MemberManager, with a loader shown until the response
     * arrives. On a valid response with pictures shown and a picture present, it redraws the
     * picture, leaves edit mode and redraws the top bar; it then shows the server's message. An
     * invalid response only hides the loader.
     */
    private void updateUserImage(final Member user) {
        try {
            showLoader();
            memberManager.updateMemberImage(new MemberRequest(user), new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    hideLoader();
                    if (response.isValid()) {
                        if (profileProperties != null && profileProperties.isShowPicture()) {
                            if (profileProperties.isShowPicture() && picasso != null) {
                                if (getMember().getPictureImage() != null) {
                                    Utilities.displayImageWithoutCache(getMainActivity(), getMember().getPictureImage().getImageInfo(), profilePicture, R.drawable.image_placeholder);
                                    setEditProfileEnabled(false);
                                    setCustomTopBar(getCustomTopBar());
                                }
                            } else if (picasso != null) {
                                picasso.load(R.drawable.image_placeholder).into(profilePicture);
                            }
                        }
                        showInfoDialog(response.getResponseMessage());
                    }
                }
            });
        } catch (Exception exe) {
            Utilities.log(exe);
        }
    }

    /**
     * Puts the down arrow back on the field whose picker closed. Unknown codes and the date of
     * birth code return early, so showDownArrow never receives null.
     */
    @Override
    public void onHidePicker(int pickerCode) {
        TextView txtView = null;
        switch (pickerCode) {
            case PICKER_EMPLOYER:
                txtView = txtEmployerName;
                break;
            case PICKER_PREFIX:
                txtView = txtPrefix;
                break;
            case PICKER_SUFFIX:
                txtView = txtSuffix;
                break;
            case PICKER_MARITAL_STATUS:
                txtView = txtMeritalStatus;
                break;
            case PICKER_GENDER:
                txtView = txtGender;
                break;
            case PICKER_OCCUPATION:
                txtView = txtOccupation;
                break;
            case PICKER_RESOURCE:
                txtView = txtResource;
                break;
            default:
                return;
        }
        showDownArrow(txtView);
    }

    /**
     * Hides the keyboard, then shows the up arrow on the field that owns the picker; unknown codes
     * return before any arrow changes.
     */
    @Override
    public void onShowPicker(int pickerCode) {
        try {
            Utilities.hideKeyboard(getActivity());
            TextView txtView = null;
            switch (pickerCode) {
                case PICKER_EMPLOYER:
                    txtView = txtEmployerName;
                    break;
                case PICKER_PREFIX:
                    txtView = txtPrefix;
                    break;
                case PICKER_SUFFIX:
                    txtView = txtSuffix;
                    break;
                case PICKER_OCCUPATION:
                    txtView = txtOccupation;
                    break;
                case PICKER_GENDER:
                    txtView = txtGender;
                    break;
                case PICKER_MARITAL_STATUS:
                    txtView = txtMeritalStatus;
                    break;
                case PICKER_RESOURCE:
                    txtView = txtResource;
                    break;
                default:
                    return;
            }
            showUpArrow(txtView);
        } catch (Exception exe) {
            Utilities.log(exe);
        }
    }

    @Override
    public void loadResourcePicker(int selectedIndex) {
        // Lists the resource names in map iteration order, the same order the click handler
        // counted to get selectedIndex; with an empty map nothing opens. The scroll is posted to
        // the UI thread so it runs after showPicker returns, bringing the bottom of the form into
        // view.
        try {
            if (playerResourcesMap != null) {
                String[] data = new String[playerResourcesMap.size()];
                int i = 0;

                for (Map.Entry<Integer, String> entry : playerResourcesMap.entrySet()) {
                    data[i] = entry.getValue();
                    ++i;
                }
                if (data.length > 0) {
                    nextGenPicker.setType(PICKER_RESOURCE);
                    nextGenPicker.setValuesWithIndex(data, selectedIndex);
                    showUpArrow(txtResource);
                    nextGenPicker.showPicker();
                    scrollPersonal.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollPersonal.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                }
            }
        } catch (Exception exe) {
            Utilities.log(exe);
        }
    }

    /**
     * Fills the wheel with marital status names in list order, opens it at selectedIndex, and
     * scrolls the form to the bottom the same way as the resource picker.
     */
    @Override
    public void loadMaritalStatusPicker(int selectedIndex) {
        try {
            String[] data = new String[getMaritalStatuses().size()];
            int i = 0;
            for (MaritalStatus model : getMaritalStatuses()) {
                data[i] = model.getName();
                i++;
            }
            if (getMaritalStatuses() != null && getMaritalStatuses().size() > 0) {
                nextGenPicker.setType(PICKER_MARITAL_STATUS);
                nextGenPicker.setValuesWithIndex(data, selectedIndex);
                showUpArrow(txtMeritalStatus);
                nextGenPicker.showPicker();
                scrollPersonal.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollPersonal.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
            }
        } catch (Exception exe) {
            Utilities.log(exe);
        }
    }

    /**
     * Returning false leaves the touch unconsumed, so scrolling and clicks still work after the
     * keyboard is hidden.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        hidePickers();
        return false;
    }

    /**
     * Shows the whole scrollable content container; hideAllViews below hides it.
     */
    @Override
    public void showViews() {
        try {
            linScrollParent.setVisibility(View.VISIBLE);
        } catch (Exception exe) {
            Utilities.log(exe);
        }
    }

    @Override
    public void hideAllViews() {
        try {
            linScrollParent.setVisibility(View.GONE);
        } catch (Exception exe) {
            Utilities.log(exe);
        }
    }

    /**
     * Replaces the map contents with the delivered resources, keyed by id, in their given order. A
     * null or empty resource list keeps the previous entries. With a repeated id, the later name
     * wins while the entry keeps its first position, as LinkedHashMap does on re-insertion.
     */
    @Override
    public void onResourcesLoaded(TeeTimeResources resources) {
        try {
            if (resources != null) {
                if (!Utilities.isObjectNullOrEmpty(resources.getTeeTimeResources())) {
                    playerResourcesMap.clear();
                    for (ResourceTeeTime resource : resources.getTeeTimeResources()) {
                        playerResourcesMap.put(resource.getId(), resource.getResourceName());
                    }
                }
            }
        } catch (Exception exe) {
            Utilities.log(exe);
        }
    }

    /**
     * Redraws the top bar on return only when the profile container is the current top fragment,
     * so the title and icons match the current mode.
     */
    @Override
    public void onResume() {
        super.onResume();
        Utilities.log("Member New screen", "On Resume called");
        if (SideMenuFragment.currentTopFragment != null && SideMenuFragment.currentTopFragment.equalsIgnoreCase(ProfileAbstractFragment.class.getSimpleName())) {
            setCustomTopBar(getCustomTopBar());
        }
    }
}
