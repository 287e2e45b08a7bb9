/*
 * Shows a member's profile as a strip of up to six tabs (personal, dependants, addresses,
 * committees, education, associates), each of which swaps a child fragment into frameChildContent.
 * onCreate builds the member and lookup managers and picks the member, either from JSON in the
 * arguments or from the global Configuration. onCreateView binds the views, and onViewCreated then
 * builds a ProfilePresenterImpl that fetches the profile properties and drives the screen through
 * the ProfileBaseViewOperations callbacks. Tab clicks go to the presenter's handleTabClick, and
 * showTabClick maps a tab id to its manage method. That method sets the description text and the
 * child fragment. The member, properties, selectedTab and tabbedProfile state is shared by these
 * callbacks, so onCreate must finish before the presenter is built.
 */
package com.normevo.commodorec.fragments.user.profile;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.R;
import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.coredata.MemberDetails;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.customviews.nextgenpicker.NextGenPicker;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.lookup.LookUpManager;
import com.normevo.commodorec.dao.member.MemberManager;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.fragments.user.profile.address.AddressesFragment;
import com.normevo.commodorec.fragments.user.profile.dependants.DependantsFragment;
import com.normevo.commodorec.fragments.user.profile.memberprofile.MemberProfileFragment;
import com.normevo.commodorec.model.MemberProfileProperties;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

/**
 * Acts as the passive view for ProfilePresenterImpl: it shows, hides, selects and unselects tab
 * rows on request, and hosts the chosen tab's child fragment.
 */
@Instrumented
public class ProfileAbstractFragment extends BaseFragment implements ProfileBaseViewOperations, View.OnClickListener {

    /**
     * Header container, hidden by initViews right after binding and toggled later by hideAllViews
     * and showMainView.
     */
    @BindView(R.id.linH1Bg)
    LinearLayout linH1Bg;

    @BindView(R.id.viewScroll)
    ImageView viewScroll;
    View view;
    private ProfilePresenterImpl presenter;

    /**
     * Tab ids 1 to 6 are passed to presenter.handleTabClick, dispatched in showTabClick, and
     * stored in selectedTab by the select methods.
     */
    public static final int TAB_PROFILE = 1;
    public static final int TAB_DEPENDANTS = 2;
    public static final int TAB_ADDRESSES = 3;
    public static final int TAB_COMMITEE = 4;
    public static final int TAB_EDUCATION = 5;
    public static final int TAB_ASSOCIATES = 6;

    @BindView(R.id.relPersonalTab)
    RelativeLayout relPersonalTab;

    @BindView(R.id.relDependantsTab)
    RelativeLayout relDependantsTab;

    @BindView(R.id.relAddresses)
    RelativeLayout relAddresses;

    @BindView(R.id.relCommittees)
    RelativeLayout relCommittees;

    @BindView(R.id.relEducation)
    RelativeLayout relEducation;

    @BindView(R.id.relAssociates)
    RelativeLayout relAssociates;

    @BindView(R.id.frame_child_content)
    FrameLayout frameChildContent;

    @BindView(R.id.txtTabDescription)
    AnyTextView txtTabDescription;

    @BindView(R.id.txtPersonal)
    AnyTextView txtPersonal;

    @BindView(R.id.txtDependants)
    AnyTextView txtDependants;

    @BindView(R.id.txtAddress)
    AnyTextView txtAddress;

    @BindView(R.id.txtCommettees)
    AnyTextView txtCommettees;

    @BindView(R.id.txtEducation)
    AnyTextView txtEducation;

    @BindView(R.id.txtAssociates)
    AnyTextView txtAssociates;

    /**
     * Accent-coloured underline indicators, one per tab, made visible by the matching select
     * method and hidden by its unSelect method.
     */
    @BindView(R.id.viewPerosonalTab)
    View viewPerosonalTab;

    @BindView(R.id.viewDependantsTab)
    View viewDependantsTab;

    @BindView(R.id.viewAddressTab)
    View viewAddressTab;

    @BindView(R.id.viewCommittees)
    View viewCommittees;

    @BindView(R.id.viewEducations)
    View viewEducations;

    @BindView(R.id.viewAssociates)
    View viewAssociates;

    /**
     * Divider views that take the theme divider colour in applyFragmentTheme.
     */
    @BindView(R.id.viewDividerCommittees)
    View viewDividerCommittees;

    @BindView(R.id.viewDividerEducation)
    View viewDividerEducation;

    @BindView(R.id.viewDividerAssociates)
    View viewDividerAssocaites;

    @BindView(R.id.viewTab)
    View viewTab;

    @BindView(R.id.viewProfile)
    View viewProfile;

    @BindView(R.id.imgProfile)
    ImageView imgProfile;

    @BindView(R.id.imgDependants)
    ImageView imgDependants;

    @BindView(R.id.imgAddress)
    ImageView imgAddress;

    @BindView(R.id.imgCommittees)
    ImageView imgCommittees;

    @BindView(R.id.imgAssociates)
    ImageView imgAssociates;

    @BindView(R.id.imgEducation)
    ImageView imgEducation;

    /**
     * Set once in getArgumentsData during onCreate, then read by initPresenters for the member id
     * and serialised into the personal tab's arguments.
     */
    private MemberDetails member;
    /**
     * Stays 0 until a select method runs, and after that holds one of the TAB_ constants.
     */
    private int selectedTab;
    /**
     * True only when the arguments carry KEY_FROM_ROASTER set to true, which makes initPresenters
     * use the roster variant of the properties fetch.
     */
    private boolean fromRoaster;
    /**
     * Null until loadMemberProperties is called, so every label lookup first checks it for null.
     */
    private MemberProfileProperties properties;

    /**
     * Exposed through a getter and setter, but not read anywhere else in this class.
     */
    public NextGenPicker nextGenPicker;
    /**
     * Both managers are created in onCreate, so they already exist when onViewCreated passes them
     * to the presenter.
     */
    public MemberManager memberManager;
    public LookUpManager lookUpManager;

    @BindView(R.id.pickerGeneral)
    public LinearLayout pickerGeneral;

    /**
     * Set to true when the personal or dependants tab is shown, and to false for the other four
     * tabs.
     */
    private boolean tabbedProfile = false;
    /**
     * Stays 0 unless the roster arguments are present, because Bundle.getInt returns 0 for a
     * missing KEY_BILL_TO_MEMBER_ID.
     */
    private int billToMemberId = 0;



    public int getBillToMemberId() {
        return billToMemberId;
    }

    public void setBillToMemberId(int billToMemberId) {
        this.billToMemberId = billToMemberId;
    }

    /**
     * Keeps the header hidden until the presenter calls showMainView.
     */
    private void initViews() {
        linH1Bg.setVisibility(View.GONE);
    }

    /**
     * Creates the fragment with no arguments, so getArgumentsData falls back to the member held by
     * Configuration.
     */
    public static BaseFragment newInstance() {
        return new ProfileAbstractFragment();
    }

    /**
     * Applies theme colours: the secondary colour to the header and description, the secondary
     * font colour to the six tab labels, the divider colour to the separators, and the accent
     * colour to the six tab indicators.
     */
    @Override
    protected void applyFragmentTheme() {
        Drawable drawable = themeManager.getColoredDrawable(getDrawable(R.drawable.ic_up_arrow), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        drawable = themeManager.getColoredDrawable(getDrawable(R.drawable.ic_down_arrow), theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        drawable = getDrawable(R.drawable.ic_personal);
        drawable = themeManager.getColoredDrawable(drawable, theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
        drawable = getDrawable(R.drawable.ic_family);
        drawable = themeManager.getColoredDrawable(drawable, theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
        drawable = getDrawable(R.drawable.ic_addresses);
        drawable = themeManager.getColoredDrawable(drawable, theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
        drawable = getDrawable(R.drawable.ic_commetee);
        drawable = themeManager.getColoredDrawable(drawable, theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
        drawable = getDrawable(R.drawable.ic_education);
        drawable = themeManager.getColoredDrawable(drawable, theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());
        drawable=getDrawable(R.drawable.ic_family);
        drawable = themeManager.getColoredDrawable(drawable, theme.getTypography().getFontColor().getFontSecondaryColor().getColorCode());

        themeManager.applySecondaryColor(linH1Bg);
        // The tab labels are grouped so that applyGroupSecondaryFontColor can colour all six in
        // one call.
        ArrayList<Object> objects = new ArrayList<>();
        objects.add(txtPersonal);
        objects.add(txtDependants);
        objects.add(txtAddress);
        objects.add(txtEducation);
        objects.add(txtCommettees);
        objects.add(txtAssociates);
        themeManager.applyGroupSecondaryFontColor(objects);
        themeManager.applyDividerColor(viewTab);
        themeManager.applyDividerColor(viewProfile);
        themeManager.applyDividerColor(viewDividerCommittees);
        themeManager.applyDividerColor(viewDividerEducation);
        themeManager.applyDividerColor(viewDividerAssocaites);
        themeManager.applyAccentColor(viewPerosonalTab);
        themeManager.applyAccentColor(viewDependantsTab);
        themeManager.applyAccentColor(viewAddressTab);
        themeManager.applyAccentColor(viewCommittees);
        themeManager.applyAccentColor(viewEducations);
        themeManager.applyAccentColor(viewAssociates);
        themeManager.applySecondaryFontColor(txtTabDescription);
        themeManager.applySecondaryColor(txtTabDescription);
    }

    /**
     * The source is chosen by whether the KEY_FROM_ROASTER key is present, not by its value. For
     * example, arguments holding KEY_FROM_ROASTER=false still read the member from the KEY_MEMBER
     * JSON, while fromRoaster stays false.
     */
    @Override
    public void getArgumentsData() {
        Member member = null;
        if (getArguments() != null && getArguments().containsKey("KEY_FROM_ROASTER") ) {
            fromRoaster = getArguments().getBoolean("KEY_FROM_ROASTER");
            String memberDetailss = getArguments().getString("KEY_MEMBER");
            int billToId= getArguments().getInt("KEY_BILL_TO_MEMBER_ID");
            billToMemberId=billToId;
            member = gson.fromJson(memberDetailss,Member.class);
        } else {
            // Reached when there are no arguments at all or the key is missing; billToMemberId
            // then keeps its default of 0.
            member = Configuration.getInstance().getMember();
        }
        // Whichever source was used, the Member is converted to MemberDetails before it is stored.
        setMember(Utilities.converMemberToMemberDetails(member));
    }

    @Override
    protected void setEventListeners() {

    }

    @Override
    public MemberDetails getMember() {
        return member;
    }

    public void setMember(MemberDetails member) {
        this.member = member;
    }


    /**
     * The catch logs any failure instead of throwing, for example a null linH1Bg when this is
     * called before ButterKnife has bound the views.
     */
    @Override
    public void hideAllViews(){
        try{
            linH1Bg.setVisibility(View.GONE);
        }catch (Exception e){
            Utilities.log(e);
        }

    }

    @Override
    public void showMainView(){
        try{
            linH1Bg.setVisibility(View.VISIBLE);
        }catch (Exception e){
            Utilities.log(e);
        }
    }


    public int getSelectedTab() {
        return selectedTab;
    }

    public void setSelectedTab(int selectedTab) {
        this.selectedTab = selectedTab;
    }

    public boolean isFromRoaster() {
        return fromRoaster;
    }

    public void setFromRoaster(boolean fromRoaster) {
        this.fromRoaster = fromRoaster;
    }

    public MemberProfileProperties getProperties() {
        return properties;
    }

    public void setProperties(MemberProfileProperties properties) {
        this.properties = properties;
    }


     /**
      * Called from onViewCreated. It relies on getArgumentsData having already set a member,
      * because it reads getMember().getMemberId() straight away.
      */
     @Override
    public void initPresenters() {
        presenter = new ProfilePresenterImpl(getActivity(), this,memberManager,lookUpManager);
        if (!isFromRoaster()) {
            presenter.getMemberProfileProperties(getMember().getMemberId());
        } else {
            presenter.getMemberProfilePropertiesRoster(getMember().getMemberId());
        }
    }

    /**
     * Hides the top bar's right icon and sets the title only when the activity supplies a non-null
     * one; otherwise the title set by the base class stays.
     */
    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        customTopBar.hideRightIcon();
        if(getMainActivity().getTitleText()!=null) {
            customTopBar.setTitle(getMainActivity().getTitleText());
        }
    }

    public boolean isTabbedProfile() {
        return tabbedProfile;
    }

    public void setTabbedProfile(boolean tabbedProfile) {
        this.tabbedProfile = tabbedProfile;
    }

    /**
     * Only stores the properties. Labels already drawn by a show method are not refreshed, so
     * custom labels appear only in later show or manage calls.
     */
    @Override
    public void loadMemberProperties(MemberProfileProperties properties) {
        setProperties(properties);
    }

    @Override
    public void showMessage(String message) {
        showInfoDialog(message);
    }

    /**
     * Marks the personal tab as current and shows its underline. Any failure is logged rather than
     * thrown.
     */
    @Override
    public void selectProfile() {
        try {
            setSelectedTab(TAB_PROFILE);
            viewPerosonalTab.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void unSelectProfile() {
        viewPerosonalTab.setVisibility(View.GONE);
    }


    /**
     * When value is true, the icon replaces the text label; when it is false, the current label is
     * left as it is. The click listener is attached in both cases.
     */
    @Override
    public void showProfile(boolean value) {
        try {
            if (value) {
                imgProfile.setVisibility(View.VISIBLE);
                txtPersonal.setVisibility(View.GONE);
            }

            relPersonalTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.handleTabClick(TAB_PROFILE);
                }
            });
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void hideProfile() {
        relPersonalTab.setVisibility(View.GONE);
    }


    /**
     * A non-empty custom dependant label from the properties replaces both the tab text and the
     * description. Unlike showAssociates, there is no fallback string when the label is missing.
     */
    @Override
    public void showDependants(boolean value) {
        try {
            if (getProperties() != null && getProperties().getDependentLabel() != null && !getProperties().getDependentLabel().isEmpty()) {
                txtDependants.setText(getProperties().getDependentLabel());
                txtTabDescription.setText(getProperties().getDependentLabel());
            }
            // When value is true, the dependants icon is shown in place of the text label.
            if (value) {
                imgDependants.setVisibility(View.VISIBLE);
                txtDependants.setVisibility(View.GONE);
            }

            relDependantsTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.handleTabClick(TAB_DEPENDANTS);
                }
            });
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Records TAB_DEPENDANTS as the current tab and shows its underline, without clearing the
     * other tabs' underlines.
     */
    @Override
    public void selectDependants() {
        setSelectedTab(TAB_DEPENDANTS);
        viewDependantsTab.setVisibility(View.VISIBLE);
    }

    @Override
    public void unSelectDependants() {
        viewDependantsTab.setVisibility(View.GONE);
    }

    /**
     * The null check lets this run safely when the tab row was never bound.
     */
    @Override
    public void hideDependants() {
        if (relDependantsTab != null) {
            relDependantsTab.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up the addresses tab, then starts a fetch of address types whose result can hide the
     * tab again.
     */
    @Override
    public void showAddresses(boolean value) {
        try {
            if (value) {
                imgAddress.setVisibility(View.VISIBLE);
                txtAddress.setVisibility(View.GONE);
                txtTabDescription.setText(getString(R.string.txt_address));
            }
            relAddresses.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.handleTabClick(TAB_ADDRESSES);
                }
            });
            // the addresses tab is only shown when address types exist
            memberManager.getAddressTypes(new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    // For example, a null or empty list in the response calls hideAddresses, so
                    // the tab disappears even after it has been shown here.
                    ArrayList addressTypes = (ArrayList) response.getResponse();
                    if (addressTypes == null || addressTypes.isEmpty()) {
                        hideAddresses();
                    }
                }
            });

        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Records TAB_ADDRESSES as the current tab and shows its underline.
     */
    @Override
    public void selectAddresses() {
        setSelectedTab(TAB_ADDRESSES);
        viewAddressTab.setVisibility(View.VISIBLE);
    }


    @Override
    public void unSelectAddresses() {
        viewAddressTab.setVisibility(View.GONE);
    }

    /**
     * Guarded with a null check because it can also run from the address-type fetch callback.
     */
    @Override
    public void hideAddresses() {
        if (relAddresses != null) {
            relAddresses.setVisibility(View.GONE);
        }
    }

    /**
     * When value is true, the committees icon is shown in place of the text label and the
     * description switches to the committee string.
     */
    @Override
    public void showCommittees(boolean value) {
        try {
            if (value) {
                imgCommittees.setVisibility(View.VISIBLE);
                txtCommettees.setVisibility(View.GONE);
                txtTabDescription.setText(getString(R.string.txt_commettee));
            }
            relCommittees.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.handleTabClick(TAB_COMMITEE);
                }
            });
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void selectCommittee() {
        setSelectedTab(TAB_COMMITEE);
        viewCommittees.setVisibility(View.VISIBLE);
    }

    @Override
    public void unSelectCommittee() {
        viewCommittees.setVisibility(View.GONE);
    }

    /**
     * Hides the committees row together with the education divider; any failure is logged.
     */
    @Override
    public void hideCommittees() {
        try {
            relCommittees.setVisibility(View.GONE);
            viewDividerEducation.setVisibility(View.GONE);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * When value is true, the education icon is shown in place of the text label and the
     * description switches to the education string.
     */
    @Override
    public void showEducation(boolean value) {
        try {
            if (value) {
                imgEducation.setVisibility(View.VISIBLE);
                txtEducation.setVisibility(View.GONE);
                txtTabDescription.setText(getString(R.string.str_education));
            }
            relEducation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.handleTabClick(TAB_EDUCATION);
                }
            });
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void selectEduction() {
        setSelectedTab(TAB_EDUCATION);
        viewEducations.setVisibility(View.VISIBLE);
    }

    @Override
    public void unSelectEducation() {
        viewEducations.setVisibility(View.GONE);
    }

    /**
     * Hides the education row and its divider; any failure is logged.
     */
    @Override
    public void hideEducation() {
        try {
            relEducation.setVisibility(View.GONE);
            viewDividerEducation.setVisibility(View.GONE);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * A non-empty custom associate label is used for both the tab text and the description;
     * otherwise both fall back to the default associates string.
     */
    @Override
    public void showAssociates(boolean value) {
        try {
            if(getProperties()!=null && getProperties().getAssociateLabel()!=null && !getProperties().getAssociateLabel().isEmpty()) {
                txtTabDescription.setText(getProperties().getAssociateLabel());
                txtAssociates.setText(getProperties().getAssociateLabel());
            }else{
                txtTabDescription.setText(getString(R.string.str_associates));
                txtAssociates.setText(getString(R.string.str_associates));
            }

            if (value) {
                imgAssociates.setVisibility(View.VISIBLE);
                txtAssociates.setVisibility(View.GONE);
            }
            relAssociates.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.handleTabClick(TAB_ASSOCIATES);
                }
            });
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void selectAssociates() {
        setSelectedTab(TAB_ASSOCIATES);
        viewAssociates.setVisibility(View.VISIBLE);
    }

    @Override
    public void unSelectAssociates() {
        viewAssociates.setVisibility(View.GONE);
    }

    /**
     * Hides the associates row together with the education divider; any failure is logged.
     */
    @Override
    public void hideAssociates() {
        try {
            relAssociates.setVisibility(View.GONE);
            viewDividerEducation.setVisibility(View.GONE);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * An id outside 1 to 6 matches no case, so the call does nothing.
     */
    @Override
    public void showTabClick(int tabId) {

        switch (tabId) {
            case TAB_PROFILE:
                manageProfile();
                break;
            case TAB_DEPENDANTS:
                manageDependants();
                break;
            case TAB_ADDRESSES:
                manageAddresses();
                break;
            case TAB_COMMITEE:
                manageCommittee();
                break;
            case TAB_EDUCATION:
                manageEducation();
                break;
            case TAB_ASSOCIATES:
                manageAssociates();
        }
    }

    /**
     * Passes the member JSON, the fromRoaster flag and the properties JSON to
     * MemberProfileFragment. If properties is still null, Gson serialises it as the string "null".
     */
    @Override
    public void manageProfile() {
        try {
            txtTabDescription.setText(getString(R.string.txt_personal));
            Fragment fragment = new MemberProfileFragment();
            Bundle bundle = new Bundle();
            bundle.putString("KEY_MEMBER", gson.toJson(member));
            bundle.putBoolean("KEY_FROM_ROASTER",fromRoaster);
            bundle.putString("key_member_profile_propertie",gson.toJson(properties));
            fragment.setArguments(bundle);
            // The child fragment replaces whatever is in frameChildContent, so only one tab's
            // content is shown at a time.
            replaceFragment(fragment, frameChildContent.getId(), false);
            setTabbedProfile(true);

        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * Uses the same label rule as showDependants but falls back to the default dependants string,
     * then shows a new DependantsFragment.
     */
    @Override
    public void manageDependants() {
        if (getProperties() != null && getProperties().getDependentLabel() != null && !getProperties().getDependentLabel().isEmpty()) {
            txtTabDescription.setText(getProperties().getDependentLabel());
        } else {
            txtTabDescription.setText(getString(R.string.txt_dependants));
        }
        replaceFragment(DependantsFragment.newInstance(), frameChildContent.getId(), false);
        setTabbedProfile(true);
    }

    /**
     * Sets the fixed address description, replaces the content with a new AddressesFragment and
     * clears tabbedProfile.
     */
    @Override
    public void manageAddresses() {
        txtTabDescription.setText(getString(R.string.txt_address));
        replaceFragment(AddressesFragment.newInstance(), frameChildContent.getId(), false);
        setTabbedProfile(false);

    }

    /**
     * Sets the fixed committee description, replaces the content with a new CommitteeFragment and
     * clears tabbedProfile.
     */
    @Override
    public void manageCommittee() {
        txtTabDescription.setText(getString(R.string.txt_commettee));
        replaceFragment(CommitteeFragment.newInstance(), frameChildContent.getId(), false);
        setTabbedProfile(false);
    }

    /**
     * Sets the fixed education description, replaces the content with a new EducationFragment and
     * clears tabbedProfile.
     */
    @Override
    public void manageEducation() {
        txtTabDescription.setText(getString(R.string.str_education));
        replaceFragment(EducationFragment.newInstance(), frameChildContent.getId(), false);
        setTabbedProfile(false);
    }

    /**
     * Uses the same label choice as showAssociates for the description, then replaces the content
     * area and clears tabbedProfile.
     */
    @Override
    public void manageAssociates() {
        if(getProperties()!=null && getProperties().getAssociateLabel()!=null && !getProperties().getAssociateLabel().isEmpty()) {
            txtTabDescription.setText(getProperties().getAssociateLabel());
        }else{
            txtTabDescription.setText(getString(R.string.str_associates));
        }

        replaceFragment(DependantsFragment.newInstance(), frameChildContent.getId(), false);
        setTabbedProfile(false);
    }


    @Override
    public void showTabDescription() {
        txtTabDescription.setVisibility(View.VISIBLE);
    }

    /**
     * Any failure is logged, so this can be called before the views are bound without throwing.
     */
    @Override
    public void hideTabDescription() {
        try {
            txtTabDescription.setVisibility(View.GONE);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Sends a local broadcast with action com.nsplus.refresh; only receivers registered with
     * LocalBroadcastManager in this process get it. Any exception is logged.
     */
    public void sendRefreshBroadCast() {
        try {
            Intent localIntent = new Intent("com.nsplus.refresh");
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(localIntent);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Each time the fragment resumes, the top bar is configured again and a refresh broadcast is
     * sent.
     */
    @Override
    public void onResume() {
        super.onResume();
        setCustomTopBar(getCustomTopBar());
        sendRefreshBroadCast();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_profile_base, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * The presenter is built after binding so its callbacks can touch the views, and initViews
     * then hides the header.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPresenters();
        initViews();
    }

    /**
     * The managers are created before getArgumentsData and before onViewCreated, because
     * initPresenters hands them to the presenter along with the member chosen here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        memberManager = new MemberManager(getActivity());
         lookUpManager = new LookUpManager(getActivity());
        getArgumentsData();
    }

    /**
     * Forwards the presenter's loader request to the base fragment's showLoader.
     */
    @Override
    public void showLoaders() {
        showLoader();
    }

    /**
     * Forwards the presenter's request to the base fragment's hideLoader.
     */
    @Override
    public void hideLoaders() {
        hideLoader();
    }

    public void setNextGenPicker(NextGenPicker nextGenPicker) {
        this.nextGenPicker = nextGenPicker;
    }

    public NextGenPicker getNextGenPicker() {
        return nextGenPicker;
    }
}
