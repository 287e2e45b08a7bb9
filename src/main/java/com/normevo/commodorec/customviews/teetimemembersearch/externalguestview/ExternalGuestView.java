/*
 * A LinearLayout form for entering a guest: name, email, phone, guest type and a save-for-future
 * switch. It passes the finished MemberBuddy to the member search holder through
 * callBack.onReceived with code 4. Construction inflates the layout, binds the views, then sets
 * visibility, defaults and listeners from TeeTimeProperties; after that the add/update button
 * drives the flow. In add mode validateMember looks for a guest with the same name before
 * addPlayerFromContact fills the object. In update mode manageMemberForUpdate edits memberBuddy1
 * in place, and updateMember may save it to the server first. The methods share memberBuddy1,
 * memberTypeId, typeIndex, setExternalGuest and memberEditing, and setEditableValues puts the view
 * into update mode.
 */
package com.normevo.commodorec.customviews.teetimemembersearch.externalguestview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.adapters.newteesheet.TeeSheetNewTheme;
import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.callbacks.OnItemClickCallback;
import com.normevo.commodorec.callbacks.OnReceivedCallBack;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.coredata.MemberBuddy;
import com.normevo.commodorec.customviews.SwitchPlus;
import com.normevo.commodorec.customviews.nextgenpicker.CallbackNextGenPicker;
import com.normevo.commodorec.customviews.nextgenpicker.NextGenPicker;
import com.normevo.commodorec.customviews.teetimemembersearch.MSearchVOps;
import com.normevo.commodorec.dao.ColorsConstants;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.teetime.ReservationTeeTimeMemberSearchMultiReservation;
import com.normevo.commodorec.dao.teetime.TeeTimeManager;
import com.normevo.commodorec.dao.teetime.TeeTimeProperties;
import com.normevo.commodorec.fragments.teetime.multireservationteetime.TeeTimeVOps;
import com.normevo.commodorec.model.chat.BuddyTags;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

/**
 * The view is its own NextGenPicker callback, so the picker's selections come back through
 * onClickListener and onValueChangedListener. It is also the touch listener of the inflated
 * layout.
 */
public class ExternalGuestView extends LinearLayout implements GuestVOperations, View.OnClickListener, CallbackNextGenPicker, View.OnTouchListener {

    /**
     * Type tag given to the picker in showMemberTypes and checked in showPickerInfo, so only
     * selections from the guest-type picker change memberTypeId.
     */
    private static final int PICKER_MEMBER_TYPES = 1;

    RelativeLayout linRootElement;
    TextView txtLabel;
    ImageView imgContacts;
    TextView txtMemberType;
    EditText edtTextGuestName, edtTextGuestEmail;
    EditText edtPhoneNo;
    LinearLayout pickerGeneral;
    SwitchPlus imgSaveForFuture;
    Button btnAddGuestNew;
    LinearLayout linAdultChild, linAdditionalGuests, linForFutureUsage;
    private NextGenPicker nextGenPicker;
    private String phoneNumber;
    /**
     * typeIndex is the position of the chosen type in getGuestTypes() and is used to preselect the
     * picker. memberTypeId is that type's id, and 0 means no type is chosen. resetFields and an
     * unchecked switch set it to 0, and addPlayerFromContact rejects 0 when the type is required.
     */
    private int typeIndex, memberTypeId;
    private Context appContext;
    private TeeTimeVOps reservationVOps;
    private TeeTimeProperties teeTimeProperties;
    private ReservationTeeTimeMemberSearchMultiReservation reservation;
    private MSearchVOps mSearchVOps;
    private int memberId;
    private int type;
    private TeeSheetNewTheme theme;
    private OnReceivedCallBack callBack;
    private TextView txtBack;
    /**
     * Follows the save-for-future switch through its change listener and is forced to true in the
     * mandatory branches. addPlayerFromContact copies it into the member's external-guest flag.
     */
    protected boolean setExternalGuest;
    /**
     * Codes compared with getMakeEmptyRowsTBDorAdditionalGuestOnline(). The values 2 and 3 are
     * handled like the mandatory member-or-guest setting, and 1 takes a separate branch in
     * applyProperties.
     */
    protected int makeEmptyRowsAdditionalGuest = 1;
    protected int makeEmptyRowsTBD = 2;
    protected int makeEmptyRowsEmpty = 3;

    /**
     * Set to true at the start of addPlayerFromContact. It is set back to false at the end of that
     * method and after an existing guest is used from the duplicate dialog.
     */
    private boolean addFromBotton;
    /**
     * True from setEditableValues until resetEditPlayer. For a guest that already has a server id,
     * it stops addPlayerFromContact from marking the guest as external.
     */
    private boolean memberEditing;
    /**
     * The button text also acts as the mode. The click handler compares it with BTN_TEXT_ADD, and
     * any other text runs the update path.
     */
    private String BTN_TEXT_UPDATE = "Update Guest";
    private String BTN_TEXT_ADD = "Add Guest";
    /**
     * The guest object being built or edited. setEditableValues sets it to the member being
     * edited, and validateMember sets it to a matched duplicate. getMember creates it when it is
     * null. The "Add another" choice is the only shown place that sets it back to null.
     */
    MemberBuddy memberBuddy1 = null;


    /**
     * At this point teeTimeProperties is still null, so applyProperties only shows the
     * additional-guests row and skips the rest of its setup. initAttrs has an empty body.
     */
    public ExternalGuestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAppContext(context);
        initMemberSearch(context);
        if (attrs != null) {
            initAttrs(context, attrs);
        }

    }

    public ExternalGuestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAppContext(context);
        initMemberSearch(context);
        if (attrs != null) {
            initAttrs(context, attrs);
        }

    }

    /**
     * Programmatic constructor that receives every collaborator the add and update flows call.
     */
    public ExternalGuestView(Context context, TeeTimeVOps operations, MSearchVOps membersReservationVOps, int memberId, int type, TeeSheetNewTheme theme, TeeTimeProperties teeTimeProperties, OnReceivedCallBack callBack, ReservationTeeTimeMemberSearchMultiReservation reservation) {
        super(context);
        setAppContext(context);
        setReservationVOps(operations);
        this.memberId = memberId;
        this.type = type;
        this.theme = theme;
        this.teeTimeProperties = teeTimeProperties;
        this.callBack = callBack;
        this.reservation = reservation;
        this.mSearchVOps = membersReservationVOps;
        // Runs last because initViews and applyProperties read teeTimeProperties, and the
        // listeners they attach capture it. Calling it before the fields are assigned would
        // configure the form as if there were no properties.
        initMemberSearch(context);
    }

    /**
     * Fills the shared member from the form and hands it to the search holder. An invalid email or
     * a missing required type ends the method early and keeps the form as typed. Otherwise the
     * form is cleared, the switch is reset according to the properties, the callback fires, edit
     * mode ends and the default type is restored.
     */
    private void addPlayerFromContact() {
        try {
            addFromBotton = true;
            // This reuses memberBuddy1 when it is already set, for example when it was loaded for
            // editing, so the fields below overwrite that object instead of a new one.
            MemberBuddy member = getMember();
            String name = edtTextGuestName.getText().toString();
            String onLineName = getStructuredName(name);

            // Comma form is "Last,First": "Smith,John" gives first name "John" and last name
            // "Smith". split does not trim, so "Smith, John" gives first name " John". "Smith,"
            // splits to ["Smith"], which gives an empty first name and the last name "Smith,".
            if (name.contains(",")) {
                String names[] = name.split(",");
                if (names.length <= 1) {
                    String fName = "";
                    String lName = edtTextGuestName.getText().toString();
                    member.setFirstName(fName);
                    member.setLastName(lName);
                } else {
                    member.setFirstName(names[1]);
                    member.setLastName(names[0]);
                }
            } else {
                // Space form is "First Last": "John Smith" gives John and Smith, and a single word
                // like "John" becomes the last name with an empty first name. replace removes
                // every occurrence of the first word plus a space, so "Ann Ann Lee" gives last
                // name "Lee".
                String names[] = name.split(" ");
                if (names.length <= 1) {
                    String fName = "";
                    String lName = edtTextGuestName.getText().toString();
                    member.setFirstName(fName);
                    member.setLastName(lName);
                } else {
                    member.setFirstName(names[0]);
                    member.setLastName(name.replace(names[0] + " ", ""));
                }
            }

            // Email is optional. A non-empty but invalid address returns before the form is reset.
            // The names already written into the shared member object stay there.
            if (!edtTextGuestEmail.getText().toString().equalsIgnoreCase("")) {
                boolean checkEmail = Utilities.isValidEmaill(edtTextGuestEmail.getText().toString());
                if (checkEmail) {
                    member.setEmail(edtTextGuestEmail.getText().toString());
                } else {
                    getReservationVOps().showMessage("Please enter valid email address");
                    return;
                }
            }

            // phoneNumber is a field, not a local, and it is cleared to "" after a successful
            // pass. An empty phone box therefore leaves the member's phone as it was.
            if (!edtPhoneNo.getText().toString().equalsIgnoreCase("")) {
                phoneNumber = edtPhoneNo.getText().toString();
            }
            member.setOnlineName(onLineName);
            member.setDisplayName(onLineName);

            if (phoneNumber != null && !phoneNumber.isEmpty()) {
                member.setPhone(phoneNumber);
            }
            member.setGender("Adult");
            member.setIsGuest(1);

            // When the guest already has a server id, the external flag is set only outside edit
            // mode. New guests take the switch value directly.
            if (memberBuddy1 != null && memberBuddy1.getMemberId() != null && memberBuddy1.getMemberId() > 0) {
                member.setExternalGuest(setExternalGuest && !memberEditing);
            } else {
                member.setExternalGuest(setExternalGuest);
            }
            member.setMemberTypeId(memberTypeId);

            // A type is required only when there is more than one guest type and the switch is on.
            // The check runs before resetFields so the user's entries survive the message.
            if (teeTimeProperties.getGuestTypes() != null && teeTimeProperties.getGuestTypes().size() > 1 && (memberTypeId == 0) && imgSaveForFuture.isChecked()) {
                getReservationVOps().showMessage("Please add member type");
                return;
            }
            // After this the form is empty and memberTypeId is 0, so the values now live only in
            // the member object.
            resetFields();
            phoneNumber = "";
            txtMemberType.setText("");
            boolean restoreGuestType = false;
            // In the mandatory or code 2/3 configuration with guest types, the switch is forced
            // on, hidden and locked for the next entry. restoreGuestType defers resetting the
            // default type until after the callback.
            if (teeTimeProperties != null) {

                if (teeTimeProperties.isMemberOrGuestMandatoryForReservation() || teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == makeEmptyRowsTBD ||
                        teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == makeEmptyRowsEmpty) {
                    if (teeTimeProperties.getGuestTypes() != null && !teeTimeProperties.getGuestTypes().isEmpty()) {

                        linForFutureUsage.setVisibility(GONE);
                        imgSaveForFuture.setChecked(true);
                        imgSaveForFuture.setClickable(false);
                        setExternalGuest = true;
                        restoreGuestType = true;
                    }
                }
            } else {
                imgSaveForFuture.setChecked(false);
            }

            getReservationVOps().hideKeyBoard();
            member.setHostId(1);

            try {
                // The holder gets the member with addNewMember false and is sent with code 4, the
                // same code validateMember uses when an existing guest is chosen.
                mSearchVOps.getMemberSearchHolder().setSearchedMember(member);
                if (callBack != null) {
                    mSearchVOps.getMemberSearchHolder().setAddNewMember(false);
                    callBack.onReceived(mSearchVOps.getMemberSearchHolder(), 4);
                    // resetEditPlayer calls resetFields, which sets memberTypeId back to 0. The
                    // default type must therefore be restored after this call, at the
                    // restoreGuestType step below, or it would be lost.
                    resetEditPlayer();
                }

            } catch (Exception e) {
                Utilities.log(e);
            }

            if (restoreGuestType) {
                setDefaultGuestType();
            }
            addFromBotton = false;
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    private void applyTheme() {
        BaseApplication.themeManager.applyIconsColorFilter(imgContacts, "#000000");
    }

    /**
     * Must run after the layout is inflated. It creates the picker with this view as its callback
     * and pickerGeneral as its host, and sets the down arrow that onShowPicker and onHidePicker
     * swap. A failure is only logged, which leaves later views unbound.
     */
    private void bindViews() {
        try {
            linRootElement = (RelativeLayout) findViewById(R.id.linRootElement);
            txtBack = (TextView) findViewById(R.id.txtBack);
            linAdultChild = (LinearLayout) findViewById(R.id.linAdultChild);
            linAdditionalGuests = (LinearLayout) findViewById(R.id.linAdditionalGuests);
            linForFutureUsage = (LinearLayout) findViewById(R.id.linForFutureUsage);
            pickerGeneral = (LinearLayout) findViewById(R.id.pickerGeneral);
            edtTextGuestName = (EditText) findViewById(R.id.edtTextGuestName);
            edtTextGuestEmail = (EditText) findViewById(R.id.edtTextGuestEmail);
            edtPhoneNo = (EditText) findViewById(R.id.edtPhoneNo);
            txtMemberType = (TextView) findViewById(R.id.txtMemberType);
            txtLabel = (TextView) findViewById(R.id.txtLabel);
            imgContacts = (ImageView) findViewById(R.id.imgContacts);
            imgSaveForFuture = (SwitchPlus) findViewById(R.id.imgSaveForFuture);
            btnAddGuestNew = (Button) findViewById(R.id.btnAddGuestNew);
            nextGenPicker = new NextGenPicker(appContext, this, pickerGeneral);
            pickerGeneral.addView(nextGenPicker);
            Utilities.setViewDrawablesLTRB(getAppContext(), txtMemberType, null, null, BaseApplication.themeManager.getColoredDrawable(Utilities.getDrawableForViews(getAppContext(), R.drawable.ic_down_arrow_white), ColorsConstants.TEE_SHEET_TOP_BAR_COLOR), null);
            applyTheme();
            setEventListeners();

        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Reads getAddGuestPreference(), where 2 and 3 select the registered-guest and one-time-guest
     * options. With both, the switch is shown and stays free unless a member or guest is
     * mandatory. With only 3, the switch is turned off and hidden, and the type and phone fields
     * are hidden. With neither, nothing changes. With only 2, or both under the mandatory setting,
     * the switch is shown, checked, locked and dimmed to half opacity.
     */
    private void configureRegisteredOrOneTimeGuestView() {

        if (this.teeTimeProperties != null && this.teeTimeProperties.getAddGuestPreference() != null) {
            ArrayList<Integer> registeredGuestOption = this.teeTimeProperties.getAddGuestPreference();

            if (registeredGuestOption != null) {
                boolean addRegisteredGuestFlag = registeredGuestOption.contains(2);
                boolean addOneTimeUserFlag = registeredGuestOption.contains(3);

                if (addRegisteredGuestFlag && addOneTimeUserFlag) {
                    linForFutureUsage.setVisibility(VISIBLE);
                    // The enforced default name is filled in and locked only while the switch is
                    // off. A guest who is saved for future use keeps an editable name.
                    if (this.teeTimeProperties.isEnforceAdditionalGuestDefaultName() && !this.teeTimeProperties.getAdditionalGuestDefaultName().isEmpty()) {
                        if (!imgSaveForFuture.isChecked()) {
                            edtTextGuestName.setText(this.teeTimeProperties.getAdditionalGuestDefaultName());
                            edtTextGuestName.setEnabled(false);
                        } else {
                            edtTextGuestName.setEnabled(true);
                        }
                    } else {
                        edtTextGuestName.setEnabled(true);
                    }

                    if (!this.teeTimeProperties.isMemberOrGuestMandatoryForReservation()) {
                        return;
                    }
                } else if (!addRegisteredGuestFlag) {
                    if (addOneTimeUserFlag) {
                        imgSaveForFuture.setChecked(false);
                        linForFutureUsage.setVisibility(GONE);
                        if (this.teeTimeProperties.isEnforceAdditionalGuestDefaultName() && !this.teeTimeProperties.getAdditionalGuestDefaultName().isEmpty()) {
                            if (!imgSaveForFuture.isChecked()) {
                                edtTextGuestName.setText(this.teeTimeProperties.getAdditionalGuestDefaultName());
                                edtTextGuestName.setEnabled(false);
                            } else {
                                edtTextGuestName.setEnabled(true);
                            }
                        } else {
                            edtTextGuestName.setEnabled(true);
                        }
                        txtMemberType.setVisibility(GONE);
                        edtPhoneNo.setVisibility(GONE);
                    }
                    return;
                }

                linForFutureUsage.setVisibility(VISIBLE);
                imgSaveForFuture.setChecked(true);
                imgSaveForFuture.setClickable(false);
                imgSaveForFuture.setAlpha(0.5f);
            }
        }
    }

    /**
     * Creates the object lazily and then keeps returning the same instance, so successive adds
     * write into memberBuddy1 until something sets it to null.
     */
    private MemberBuddy getMember() {
        if (memberBuddy1 != null) {
            return memberBuddy1;
        } else {
            memberBuddy1 = new MemberBuddy();
            return memberBuddy1;
        }
    }

    /**
     * Turns "Last,First" into "First,Last" for the online and display name. For example,
     * "Smith,John" becomes "John,Smith". A name with no comma, or one like "Smith," that splits
     * into a single part, comes back unchanged.
     */
    private String getStructuredName(String name) {
        try {
            if (name.contains(",")) {
                StringBuilder onLineName = new StringBuilder();
                String[] separatedName = name.split(",");
                if (separatedName != null && separatedName.length > 1) {
                    name = onLineName.append(separatedName[1]).append(",").append(separatedName[0]).toString();
                }
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
        return name;
    }


    private void initAttrs(Context context, AttributeSet attrs) {

    }

    /**
     * The layout is attached to this view. Touches on it hide the keyboard. Views must be bound
     * before initViews and applyProperties use them, and initPresenters has an empty body.
     */
    private void initMemberSearch(Context context) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_member_search, this, true);
        view.setOnTouchListener(this);

        bindViews();
        initViews();
        applyProperties(teeTimeProperties);

        initPresenters();

    }

    /**
     * Any text field that gains focus closes the guest-type picker. The properties decide whether
     * the email and phone fields are shown. When teeTimeProperties is null, the exception is
     * caught and logged, and both fields keep their layout visibility.
     */
    private void initViews() {
        try {

            edtTextGuestName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        hidePicker();
                    }
                }
            });
            edtTextGuestEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        hidePicker();
                    }
                }
            });
            edtPhoneNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        hidePicker();
                    }
                }
            });


            if (teeTimeProperties.isShowPlayersEmail()) {
                edtTextGuestEmail.setVisibility(VISIBLE);
            } else {
                edtTextGuestEmail.setVisibility(GONE);
            }

            if (teeTimeProperties.isShowPlayersPhone()) {
                edtPhoneNo.setVisibility(VISIBLE);
            } else {
                edtPhoneNo.setVisibility(GONE);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * Writes the form back into memberBuddy1 in place and does nothing if it is null. The name
     * rules match addPlayerFromContact, except for the space branch. An invalid email shows a
     * message and stops before the phone is copied.
     */
    private void manageMemberForUpdate() {
        try {
            Member member = memberBuddy1;
            if (member != null) {
                String name = edtTextGuestName.getText().toString();
                getStructuredName(name);

                if (name.contains(",")) {
                    String names[] = name.split(",");
                    if (names.length <= 1) {
                        String fName = "";
                        String lName = edtTextGuestName.getText().toString();
                        member.setFirstName(fName);
                        member.setLastName(lName);
                    } else {
                        member.setFirstName(names[1]);
                        member.setLastName(names[0]);
                    }
                } else if (!name.contains(" ")) {
                    String fName = "";
                    String lName = edtTextGuestName.getText().toString();
                    member.setFirstName(fName);
                    member.setLastName(lName);
                } else {
                    // The name is trimmed before it is split. The first word is the first name and
                    // the rest is the last name, so for edits "Mary Ann Smith" gives last name "Ann Smith".
                    String names[] = name.trim().split(" ");
                    if (names.length <= 1) {
                        String fName = "";
                        String lName = edtTextGuestName.getText().toString();
                        member.setFirstName(fName);
                        member.setLastName(lName);
                    } else {
                        member.setFirstName(names[0]);
                        member.setLastName(name.trim().substring(names[0].length()).trim());
                    }
                }

                if (!edtTextGuestEmail.getText().toString().equalsIgnoreCase("")) {
                    boolean checkEmail = Utilities.isValidEmaill(edtTextGuestEmail.getText().toString());
                    if (checkEmail) {
                        member.setEmail(edtTextGuestEmail.getText().toString());
                    } else {
                        getReservationVOps().showMessage("Please enter valid email address");
                        return;
                    }
                }

                if (!edtPhoneNo.getText().toString().equalsIgnoreCase("")) {
                    phoneNumber = edtPhoneNo.getText().toString();
                }
                if (phoneNumber != null && !phoneNumber.isEmpty()) {
                    member.setPhone(phoneNumber);
                }
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Clears the three text boxes, the type label and memberTypeId. typeIndex, the switch and
     * memberBuddy1 are left as they are. Clearing the name fires the text watcher, which disables
     * the add button.
     */
    private void resetFields() {
        try {
            edtTextGuestName.setText("");
            edtTextGuestEmail.setText("");
            edtPhoneNo.setText("");
            memberTypeId = 0;
            txtMemberType.setText("");
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * With no default id it picks the first guest type. Otherwise it scans for the default id.
     * With types [A(5), B(7)] and default 7, this gives typeIndex 1 and memberTypeId 7. The loop
     * does not break, so the last match wins, and no match leaves the previous values. An empty
     * list with default 0 throws, and the exception is caught and logged.
     */
    private void setDefaultGuestType() {
        try {
            int memberTypeIndex = 0;
            if (teeTimeProperties.getDefaultGuestTypeId() == 0) {
                typeIndex = 0;
                memberTypeId = teeTimeProperties.getGuestTypes().get(0).getId();
                txtMemberType.setText(teeTimeProperties.getGuestTypes().get(0).getName());
            } else {
                for (BuddyTags memberType : teeTimeProperties.getGuestTypes()) {
                    if (memberType.getId() == teeTimeProperties.getDefaultGuestTypeId()) {
                        typeIndex = memberTypeIndex;
                        memberTypeId = memberType.getId();
                        txtMemberType.setText(memberType.getName());
                    }
                    memberTypeIndex++;
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    private void setEventListeners() {
        try {
            // The back label returns to the guest search menu through mSearchVOps.
            txtBack.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSearchVOps.showGuestSearchMenu();
                }
            });

            imgContacts.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });


        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Guests with a server id are first saved through TeeTimeManager.updateExternalGuest, with the
     * loader shown until the reply. Guests without an id go straight to addPlayerFromContact. An
     * invalid response only hides the loader.
     */
    private void updateMember(final MemberBuddy buddy) {
        try {
            if (buddy.getMemberId() != null && buddy.getMemberId() > 0) {
                BaseApplication.dockActivity.showLoader();
                TeeTimeManager memberManager = new TeeTimeManager(appContext);
                memberManager.updateExternalGuest(buddy, new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        BaseApplication.dockActivity.hideLoader();
                        if (response.isValid()) {
                            // Only a true result counts as success. A false result shows the
                            // response message as an error.
                            if ((boolean) response.getResponse()) {
                                addPlayerFromContact();
                            } else {
                                mSearchVOps.showMessage(response.getResponseMessage());
                            }
                        }
                    }
                });
            } else {
                addPlayerFromContact();
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Returns false when the entered name matches, ignoring case, the display name or name of any
     * external guest. The first match is stored in memberBuddy1 and a dialog is shown. The caller
     * then skips its own add, and the dialog's choice either sends the existing guest or builds a
     * new one. An exception during the check returns the flag as it stood.
     */
    private boolean validateMember() {
        boolean isNameUnique = true;
        try {
            ArrayList<MemberBuddy> externalGuests = mSearchVOps.getExternalGuests();
            if (externalGuests != null && !externalGuests.isEmpty()) {
                for (MemberBuddy member : externalGuests) {
                    if ((member.getDisplayName() != null && !edtTextGuestName.getText().toString().isEmpty() && edtTextGuestName.getText().toString().equalsIgnoreCase(member.getDisplayName())) || (member.getName() != null && member.getName().toLowerCase().equalsIgnoreCase(edtTextGuestName.getText().toString().toLowerCase()))) {
                        isNameUnique = false;
                        memberBuddy1 = member;
                        break;
                    }
                }
                if (!isNameUnique) {
                    String name = memberBuddy1.getDisplayName();
                    BaseApplication.dockActivity.showDialog("Guest " + name + "is already in your guest list.\nWould you like to add another ?", "Use existing", "Add another", new OnItemClickCallback() {
                        @Override
                        public void onItemClicked(Object position) {
                            // true: use the existing guest, false: add a new one
                            boolean addExternal = (boolean) position;
                            if (addExternal) {
                                if (memberBuddy1 != null) {
                                    getReservationVOps().hideKeyBoard();
                                    try {
                                        mSearchVOps.getMemberSearchHolder().setSearchedMember(memberBuddy1);
                                        if (callBack != null) {
                                            callBack.onReceived(mSearchVOps.getMemberSearchHolder(), 4);
                                            resetEditPlayer();
                                        }

                                    } catch (Exception e) {
                                        Utilities.log(e);
                                    }
                                    addFromBotton = false;
                                }
                            }else {
                                // When another guest is added, memberBuddy1 is cleared so that
                                // addPlayerFromContact builds a new object instead of changing
                                // the matched guest.
                                memberBuddy1 = null;
                                addPlayerFromContact();
                            }
                        }

                    });
                }
            }
            return isNameUnique;
        } catch (Exception ex) {
            Utilities.log(ex);
        }
        return isNameUnique;
    }


    /**
     * Re-applies the stored properties after leaving edit mode and clearing the form. It does
     * nothing when no properties are set.
     */
    @Override
    public void applyProperties() {
        try {
            if (teeTimeProperties != null) {
                linForFutureUsage.setVisibility(VISIBLE);
                txtMemberType.setEnabled(true);
                resetEditPlayer();
                resetFields();
                applyProperties(teeTimeProperties);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * The parameter shadows the field, and every listener registered here captures the parameter.
     * The type selector appears only with more than one guest type, but a single type can still
     * become the default. configureRegisteredOrOneTimeGuestView runs after the other settings, so
     * its visibility and switch rules take precedence.
     */
    @Override
    public void applyProperties(final TeeTimeProperties teeTimeProperties) {
        try {
            linAdditionalGuests.setVisibility(VISIBLE);
            if (teeTimeProperties != null) {

                if (teeTimeProperties.getGuestTypes() != null && teeTimeProperties.getGuestTypes().size() > 1) {
                    txtMemberType.setVisibility(VISIBLE);
                    txtMemberType.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getMemberTypes(teeTimeProperties.getGuestTypes());
                            // Opening the type list also turns the switch on, so a chosen type is
                            // always paired with a checked switch.
                            imgSaveForFuture.setChecked(true);
                        }
                    });
                    linForFutureUsage.setVisibility(View.VISIBLE);
                } else {
                    txtMemberType.setVisibility(View.GONE);
                }
                if (teeTimeProperties.isMemberOrGuestMandatoryForReservation() || teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == makeEmptyRowsTBD ||
                        teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == makeEmptyRowsEmpty) {

                    if (teeTimeProperties.getGuestTypes() != null && !teeTimeProperties.getGuestTypes().isEmpty()) {
                        setDefaultGuestType();
                        linForFutureUsage.setVisibility(VISIBLE);
                        imgSaveForFuture.setChecked(true);
                        imgSaveForFuture.setClickable(true);

                        setExternalGuest = true;

                    } else {
                        linForFutureUsage.setVisibility(GONE);
                    }

                } else if (teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == makeEmptyRowsAdditionalGuest) {

                    if (teeTimeProperties.getGuestTypes() != null && !teeTimeProperties.getGuestTypes().isEmpty()) {

                        if (imgSaveForFuture.isChecked()) {
                            setDefaultGuestType();
                        }
                        linForFutureUsage.setVisibility(View.VISIBLE);

                    } else {
                        linForFutureUsage.setVisibility(GONE);
                    }
                }

                imgSaveForFuture.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // typeIndex goes back to 0, so the picker reopens at the first entry.
                        // Checking the switch selects the first type and clears and unlocks the
                        // name. Unchecking it clears the type and may fill in and lock the
                        // enforced default name.
                        setExternalGuest = isChecked;
                        typeIndex = 0;
                        if (isChecked) {
                            if (teeTimeProperties.getGuestTypes() != null && !teeTimeProperties.getGuestTypes().isEmpty()) {
                                memberTypeId = teeTimeProperties.getGuestTypes().get(0).getId();
                                txtMemberType.setText(teeTimeProperties.getGuestTypes().get(0).getName());
                            }
                            edtTextGuestName.setText("");
                            edtTextGuestName.setClickable(true);
                            edtTextGuestName.setEnabled(true);
                        } else {
                            if (teeTimeProperties.isEnforceAdditionalGuestDefaultName() && !teeTimeProperties.getAdditionalGuestDefaultName().isEmpty()) {
                                if (!imgSaveForFuture.isChecked()) {
                                    edtTextGuestName.setText(teeTimeProperties.getAdditionalGuestDefaultName());
                                    edtTextGuestName.setClickable(false);
                                    edtTextGuestName.setEnabled(false);
                                } else {
                                    edtTextGuestName.setClickable(true);
                                }
                            } else {
                                edtTextGuestName.setClickable(true);
                            }
                            memberTypeId = 0;
                            txtMemberType.setText("");
                        }
                    }
                });
                // Runs after the listener is attached. On a repeated call, setChecked(true) above
                // can fire that listener, which picks the first type, so the default type is
                // applied again here.
                if (teeTimeProperties.getGuestTypes() != null && !teeTimeProperties.getGuestTypes().isEmpty() && imgSaveForFuture.isChecked()) {
                    setDefaultGuestType();
                }

                configureRegisteredOrOneTimeGuestView();

                edtTextGuestName.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // The add/update button is enabled only while the name box has text.
                        if (editable.toString().length() > 0) {
                            btnAddGuestNew.setEnabled(true);
                        } else {
                            btnAddGuestNew.setEnabled(false);
                        }
                    }
                });

                btnAddGuestNew.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Add mode runs the duplicate check, and addPlayerFromContact runs here
                        // only for a unique name. Update mode edits memberBuddy1 in place and then
                        // saves it.
                        if (btnAddGuestNew.getText().equals(BTN_TEXT_ADD)) {
                            boolean isUnique = validateMember();
                            if (isUnique) {
                                addPlayerFromContact();
                            }
                        } else {
                            manageMemberForUpdate();
                            updateMember(memberBuddy1);
                        }

                    }
                });
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    public Context getAppContext() {
        return appContext;
    }

    @Override
    public void getArgumentsData() {

    }

    /**
     * Builds the names in list order, so a picker index maps directly back to getGuestTypes() in
     * showPickerInfo. A null or empty list passes null, and showMemberTypes then does nothing.
     */
    public void getMemberTypes(ArrayList<BuddyTags> memberTypes) {
        try {
            if (memberTypes != null && !memberTypes.isEmpty()) {
                String[] memberTypesArray = new String[memberTypes.size()];
                for (int ind = 0; ind < memberTypes.size(); ind++) {
                    memberTypesArray[ind] = memberTypes.get(ind).getName();
                }
                showMemberTypes(memberTypesArray);
            } else {
                showMemberTypes(null);
            }

        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    public TeeTimeVOps getReservationVOps() {
        return reservationVOps;
    }

    @Override
    public void hideLoaders() {
        getReservationVOps().hideLoaders();
    }

    public void hidePicker() {
        try {
            nextGenPicker.hidePicker();
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void initPresenters() {

    }

    public boolean isMemberEditing() {
        return memberEditing;
    }

    @Override
    public void onClick(View v) {
        try {
            v.getId();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Both picker callbacks call showPickerInfo, so a tap or a scroll selects the type in the same
     * way.
     */
    @Override
    public void onClickListener(int position, String value, int callbackType) {
        showPickerInfo(position, value, callbackType);
    }

    /**
     * Swaps the type label's arrow between up and down as the picker opens and closes, in the same
     * tint set in bindViews.
     */
    @Override
    public void onHidePicker(int type) {
        Utilities.setViewDrawablesLTRB(getAppContext(), txtMemberType, null, null, BaseApplication.themeManager.getColoredDrawable(Utilities.getDrawableForViews(getAppContext(), R.drawable.ic_down_arrow_white), ColorsConstants.TEE_SHEET_TOP_BAR_COLOR), null);
    }

    @Override
    public void onShowPicker(int type) {
        Utilities.setViewDrawablesLTRB(getAppContext(), txtMemberType, null, null, BaseApplication.themeManager.getColoredDrawable(Utilities.getDrawableForViews(getAppContext(), R.drawable.ic_up_arrow_white), ColorsConstants.TEE_SHEET_TOP_BAR_COLOR), null);
    }

    /**
     * Returns false so the touch is not consumed and child views still get it.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            getReservationVOps().hideKeyBoard();
        } catch (Exception e) {
            Utilities.log(e);
        }
        return false;
    }

    @Override
    public void onValueChangedListener(int position, String value, int callbackType) {
        showPickerInfo(position, value, callbackType);
    }

    /**
     * Returns to add mode and clears the form. memberBuddy1 is kept.
     */
    public void resetEditPlayer() {
        try {
            btnAddGuestNew.setText(BTN_TEXT_ADD);
            memberEditing = false;
            resetFields();
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    public void setAppContext(Context appContext) {
        this.appContext = appContext;
    }

    /**
     * Puts the view into update mode with the member from mSearchVOps. That object becomes
     * memberBuddy1 and is later changed in place. Only non-empty name, phone and email values are
     * copied, so empty ones leave the boxes as they were. A type id of 0 or an unknown id leaves
     * the type unset.
     */
    public void setEditableValues() {
        try {
            MemberBuddy editableMember = mSearchVOps.getEditableMember();
            if (editableMember != null) {
                memberEditing = true;
                memberBuddy1 = editableMember;
                if (editableMember.getDisplayName() != null && !editableMember.getDisplayName().isEmpty()) {
                    edtTextGuestName.setText(editableMember.getDisplayName());
                }

                if (editableMember.getPhone() != null && !editableMember.getPhone().isEmpty()) {
                    edtPhoneNo.setText(editableMember.getPhone());
                }
                if (editableMember.getEmail() != null && !editableMember.getEmail().isEmpty()) {
                    edtTextGuestEmail.setText(editableMember.getEmail());
                }
                int memberTypeIndex = 0;
                if (editableMember.getMemberTypeId() != 0 && (teeTimeProperties.getGuestTypes() != null && !teeTimeProperties.getGuestTypes().isEmpty())) {

                    for (BuddyTags memberType : teeTimeProperties.getGuestTypes()) {
                        if (memberType.getId() == editableMember.getMemberTypeId()) {
                            // Runs before the type fields are assigned. Anything its switch
                            // changes do to the type is then overwritten by the matched type. For
                            // example, id 7 in [A(5), B(7)] gives typeIndex 1.
                            configureRegisteredOrOneTimeGuestView();
                            typeIndex = memberTypeIndex;
                            memberTypeId = teeTimeProperties.getGuestTypes().get(memberTypeIndex).getId();
                            txtMemberType.setText(memberType.getName());
                            setExternalGuest = true;
                            break;
                        }
                        memberTypeIndex++;
                    }
                }

                btnAddGuestNew.setText(BTN_TEXT_UPDATE);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    public void setMemberEditing(boolean memberEditing) {
        this.memberEditing = memberEditing;
    }

    public void setReservationVOps(TeeTimeVOps operations) {
        this.reservationVOps = operations;
    }

    /**
     * Prefills the name from the search text. A null or empty value leaves the current name.
     */
    public void setSearchedValue(String value) {
        try {
            if (value != null && !value.isEmpty()) {
                edtTextGuestName.setText(value);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * Shows or hides the back label that returns to the guest search menu.
     */
    public void showBacktoListing(boolean show) {
        try {
            if (show) {
                txtBack.setVisibility(VISIBLE);
            } else {
                txtBack.setVisibility(GONE);
            }

        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }


    @Override
    public void showLoaders() {
        getReservationVOps().showLoaders();
    }

    /**
     * Preselects the current type unless typeIndex is 0. The keyboard is hidden and all text boxes
     * lose focus, because a box that gains focus closes the picker through the focus listeners set
     * in initViews.
     */
    @Override
    public void showMemberTypes(String[] memberTypes) {
        try {
            if (memberTypes != null && memberTypes.length > 0) {
                nextGenPicker.setType(PICKER_MEMBER_TYPES);
                if (typeIndex == 0) {
                    nextGenPicker.setValues(memberTypes);
                } else {
                    nextGenPicker.setValuesWithIndex(memberTypes, typeIndex);
                }
                nextGenPicker.showPicker();
                getReservationVOps().hideKeyBoard();
                edtTextGuestName.clearFocus();
                edtPhoneNo.clearFocus();
                edtTextGuestEmail.clearFocus();
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void showMessage(String message) {
        try {
            getReservationVOps().showMessage(message);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Acts only on the guest-type picker with a non-null value. The switch is checked first, which
     * can run its listener and set the first type. The lines below then overwrite that with the
     * picked one, so picking index 1 of [A(5), B(7)] gives memberTypeId 7.
     */
    public void showPickerInfo(int index, String value, int type) {
        if (type == PICKER_MEMBER_TYPES && value != null) {
            imgSaveForFuture.setChecked(true);
            txtMemberType.setText(value);
            typeIndex = index;
            memberTypeId = teeTimeProperties.getGuestTypes().get(index).getId();
        }
    }


}
