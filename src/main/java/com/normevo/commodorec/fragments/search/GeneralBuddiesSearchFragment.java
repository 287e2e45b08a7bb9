/*
 * Member search screen for a dining or tee-time reservation, with Members, Buddies and Guests tabs
 * sharing one result list. onCreate reads the arguments to pick the mode and build the request
 * object. Each tab click sets memberSearchType, asks the presenter to rearrange the tabs, clears
 * the list and calls onRequestSearchQuery. That method routes the query to the presenter, which
 * answers through the view methods here, such as showMembers, showBuddies and the show/hide tab
 * methods. Scrolling to the end of the list loads the next page. The guest tab's picker sets
 * memberTypeId from the tee-time guest types.
 */
package com.normevo.commodorec.fragments.search;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.customviews.nextgenpicker.CallbackNextGenPicker;
import com.normevo.commodorec.customviews.nextgenpicker.NextGenPicker;
import com.normevo.commodorec.dao.dining.model.DiningReservationMemberSearch;
import com.normevo.commodorec.dao.spa.Site;
import com.normevo.commodorec.dao.teetime.ReservationTeeTimeMemberSearch;
import com.normevo.commodorec.dao.teetime.TeeTimeProperties;
import com.normevo.commodorec.fragments.MemberSearchFragment;
import com.normevo.commodorec.fragments.user.buddiesroaster.BuddiesRosterFragment;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

@Instrumented
public class GeneralBuddiesSearchFragment extends MemberSearchFragment implements BuddiesSearchVperations, View.OnClickListener, CallbackNextGenPicker {
    /**
     * Picker type code given to nextGenPicker.setType and matched in showPickerInfo; it is the
     * only type handled, so callbacks for any other type change nothing.
     */
    public static final int PICKER_SLOT_DURATIONS = 1;

    /**
     * Created in initPresenters; every query, tab switch and select-all goes through it, and it
     * reports back through this class's view methods.
     */
    BuddiesSearchPOps presenter;

    /**
     * Filled from the "teetime_reservation" argument in onCreate; stays null in dining mode.
     */
    private ReservationTeeTimeMemberSearch teetimeReservationMemberSearch;
    /**
     * Built up front so onCreate only has to set its site id for dining searches.
     */
    private DiningReservationMemberSearch diningReservationMemberSearch = new DiningReservationMemberSearch("", 20);
    private Site site;
    private NextGenPicker nextGenPicker;
    /**
     * Index of the last guest type picked; while it is 0, showMemberTypes opens the picker without
     * a preset position.
     */
    private int typeIndex;
    private boolean navigationFromBuddy;
    /**
     * When set by goBack(), the next onPause calls onBackPressed.
     */
    private boolean goBack;
    /**
     * Page number captured in onCreate before any paging; the Members tab resets pageNumber to it.
     */
    private int firstPageNumber;


    @Override
    protected void applyFragmentTheme() {
        super.applyFragmentTheme();
    }

    /**
     * Failures are logged rather than thrown, so callers need no guard.
     */
    public void clearMembers() {
        try {
            recyclerAdapter2.clearList();
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void getArgumentsData() {
    }

    public Site getSite() {
        return site;
    }

    /**
     * Back navigation is deferred to onPause rather than done right away.
     */
    public void goBack() {
        setGoBack(true);
    }

    @Override
    public void hideBuddyTab() {
        try {
            relBuddies.setVisibility(View.GONE);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void hideExternalGuestTab() {
        try {
            relGuests.setVisibility(View.GONE);
            linAdditionalGuests.setVisibility(View.GONE);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void hideLoaders() {
        hideLoader();
    }


    @Override
    public void hideMemberTab() {
        try {
            relMembers.setVisibility(View.GONE);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void initPresenters() {
        try {
            presenter = new BuddiesSearchPOpsImpl(getMainActivity(), this, memberManager, selectedMemberIds, teeTimeProperties);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    public boolean isGoBack() {
        return goBack;
    }

    public boolean isNavigationFromBuddy() {
        return navigationFromBuddy;
    }

    @Override
    public void onClickListener(int selectedIndex, String selectedValue, int pickerType) {
        showPickerInfo(selectedIndex, selectedValue, pickerType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firstPageNumber = getPageNumber();
        // The screen starts on member search; onViewCreated shows the Members tab to match.
        memberSearchType = MemberSearchType.MEMBER;
        initPresenters();

        try {
            if (getArguments() != null) {
                // The argument key picks the mode: "dining_ste" gives dining, otherwise
                // "key_tee_time_properties" gives tee time; with neither key, searchType is not
                // set here.
                if (getArguments().containsKey("dining_ste")) {
                    searchType = SearchType.DINNING;
                    String siteString = getArguments().getString("dining_ste");
                    // The site arrives as JSON; its id is copied into the dining request so every
                    // dining query is scoped to that site.
                    setSite(gson.fromJson(siteString, Site.class));
                    diningReservationMemberSearch.setSiteId(getSite().getSiteId());
                } else if (getArguments().containsKey("key_tee_time_properties")) {
                    searchType = SearchType.TEETIME;
                    teetimeReservationMemberSearch = (ReservationTeeTimeMemberSearch) getArguments().getSerializable("teetime_reservation");
                    // The current member's id goes into the tee-time request before any query is
                    // sent.
                    teetimeReservationMemberSearch.setMemberId(getMemberId());

                    String teeTimePropertiesObject = getArguments().getString("key_tee_time_properties");
                    Gson gson = new Gson();
                    // Stored in the inherited field that showMembersTab, showExternalTabForTeeTime
                    // and showPickerInfo read.
                    teeTimeProperties = gson.fromJson(teeTimePropertiesObject, TeeTimeProperties.class);

                    // KEY_FROM is optional; when absent, navigationFromBuddy stays false.
                    if (getArguments().containsKey("KEY_FROM")) {
                        boolean fromBuddy = getArguments().getBoolean("KEY_FROM");
                        setNavigationFromBuddy(fromBuddy);
                    }
                }
            }
        } catch (Exception ex) {
            // A parsing failure is only logged, leaving whatever mode and fields were set before
            // it.
            Utilities.log(ex);
        }
    }

    @Override
    public void onHidePicker(int pickerType) {

    }

    @Override
    public void onPause() {
        super.onPause();
        if (isGoBack()) {
            onBackPressed();
        }
    }

    @Override
    protected void onRequestSearchQuery() {
        // The member tab sends a paged server search for the current mode; the buddy tab filters
        // locally when there is text and otherwise loads the whole list; GUEST has no case, so
        // nothing is requested.
        switch (memberSearchType) {
            case MEMBER:
                switch (searchType) {
                    case DINNING:
                        // Example: dining mode, text "smi", page 2 gives
                        // manageMemberSearch(DINNING, diningReservationMemberSearch, "smi", 2).
                        presenter.manageMemberSearch(searchType, diningReservationMemberSearch, getSearchText(), getPageNumber());
                        break;
                    case TEETIME:
                        presenter.manageMemberSearch(searchType, teetimeReservationMemberSearch, getSearchText(), getPageNumber());
                        break;
                }
                break;
            case BUDDY:
                // Non-empty text goes to the presenter's local buddy search instead of a list
                // request; empty text reloads the list with page 0.
                if (getSearchText() != null && !getSearchText().isEmpty()) {
                    presenter.getLocalBuddySearch(getSearchText());
                } else {
                    // buddy list type: 21 for tee time, 32 for dining
                    switch (searchType) {
                        case TEETIME:
                            presenter.getBuddies(21, getMemberId(), 0);
                            break;
                        case DINNING:
                            presenter.getBuddies(32, getMemberId(), 0);
                            break;
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Buddies are reloaded on every resume, so changes made in the roster screen opened by
        // btnAddBuddy appear on return; member results are not re-requested.
        if (memberSearchType == MemberSearchType.BUDDY) {
            onRequestSearchQuery();
        }
    }

    @Override
    public void onShowPicker(int pickerType) {

    }

    @Override
    public void onValueChangedListener(int selectedIndex, String selectedValue, int pickerType) {
        showPickerInfo(selectedIndex, selectedValue, pickerType);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        linSegments.setVisibility(View.VISIBLE);
        // The picker is built with this fragment as its callback and hosted inside pickerGeneral.
        nextGenPicker = new NextGenPicker(getActivity(), this, pickerGeneral);
        pickerGeneral.addView(nextGenPicker);
        showMembersTab();

    }

    @Override
    public void refreshList() {
        try {
            recyclerAdapter2.notifyDataSetChanged();
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    protected void setEventListeners() {
        super.setEventListeners();
        recyclerView2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false once the list can no longer scroll down, and
                // this runs on each scroll-state change there, so every settle at the end requests
                // another page; in the buddy tab the count still grows but the buddy calls do not
                // use it.
                if (!recyclerView.canScrollVertically(1)) {
                    // The page number is bumped before the request, so the query reads the new
                    // page; switching to the member tab starts again from the first page.
                    pageNumber++;
                    onRequestSearchQuery();
                }
            }
        });
        relBuddies.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Unlike the Members tab, pageNumber is not reset here, since buddy queries
                    // are not paged by it.
                    memberSearchType = MemberSearchType.BUDDY;

                    presenter.manageTabs(memberSearchType, searchType);
                    recyclerAdapter2.clearList();
                    onRequestSearchQuery();
                } catch (Exception ex) {
                    Utilities.log(ex);
                }
            }
        });
        relMembers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    memberSearchType = MemberSearchType.MEMBER;
                    // Reset before the query so member results restart from the first page rather
                    // than the page reached while scrolling.
                    pageNumber = firstPageNumber;
                    presenter.manageTabs(memberSearchType, searchType);
                    recyclerAdapter2.clearList();
                    onRequestSearchQuery();
                } catch (Exception ex) {
                    Utilities.log(ex);
                }
            }
        });
        relGuests.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The guest tab only rearranges the layout and clears the list; it sends no
                    // query.
                    memberSearchType = MemberSearchType.GUEST;
                    presenter.manageTabs(memberSearchType, searchType);
                    recyclerAdapter2.clearList();
                } catch (Exception ex) {
                    Utilities.log(ex);
                }
            }
        });
        btnAddBuddy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the roster with the same list codes the buddy query uses, so the roster
                // edits the list this tab shows; the buddy tab reloads it in onResume.
                switch (searchType) {
                    case DINNING:
                        replaceFragment(BuddiesRosterFragment.newInstance(32, 0));
                        break;
                    case TEETIME:
                        replaceFragment(BuddiesRosterFragment.newInstance(21, 0));
                        break;
                }
            }
        });
        checkBoxSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    // Passes the shared selectedMemberIds so the presenter applies the choice to
                    // the same set it was built with.
                    presenter.selectAll(isChecked, selectedMemberIds);

                } catch (Exception ex) {
                    Utilities.log(ex);
                }
            }
        });
    }

    public void setGoBack(boolean goBack) {
        this.goBack = goBack;
    }

    public void setNavigationFromBuddy(boolean navigationFromBuddy) {
        this.navigationFromBuddy = navigationFromBuddy;
    }

    public void setSite(Site site) {
        this.site = site;
    }


    @Override
    public void showBuddies(ArrayList<Member> members) {
        try {
            // Marks each buddy whose id appears in invitationIds. Example: buddy ids [5, 7, 9] and
            // invitationIds [7] select only 7, and select-all stays unchecked because 1 differs
            // from 3.
            if (invitationIds != null && !invitationIds.isEmpty() && members != null && !members.isEmpty()) {
                for (int i = 0; i < members.size(); i++) {
                    for (int j = 0; j < invitationIds.size(); j++) {
                        if (members.get(i).getMemberId().equals(invitationIds.get(j))) {
                            members.get(i).setSelected(true);
                        }
                    }
                }
                // Only the two counts are compared here, not which ids match.
                if (invitationIds.size() == members.size()) {
                    // setChecked fires the select-all listener when the state changes, so
                    // presenter.selectAll(true, ...) also runs.
                    checkBoxSelectAll.setChecked(true);
                }
            }
            relSearch.setVisibility(View.VISIBLE);
            // Checkboxes are shown in the buddy tab; showMembers turns them off for member
            // results.
            recyclerAdapter2.setMembers(members);
            recyclerAdapter2.notifyDataSetChanged();
            recyclerAdapter2.setShowCheckBox(true);
        } catch (Exception exceptionS) {
            Utilities.log(exceptionS);
        }
    }

    @Override
    public void showBuddyTab() {
        try {
            relAddBuddy.setVisibility(View.VISIBLE);
            viewBuddies.setVisibility(View.VISIBLE);
            viewGuests.setVisibility(View.GONE);
            viewMembersTab.setVisibility(View.GONE);
            recyclerView2.setVisibility(View.VISIBLE);
            linAdditionalGuests.setVisibility(View.GONE);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void showExternalGuestTab() {
        try {
            // The guest layout hides the result list, the search row and the add-buddy row.
            txtViewAddExtGuest.setText("Add Guests");
            btnAddGuest.setVisibility(View.GONE);
            viewGuests.setVisibility(View.VISIBLE);
            viewMembersTab.setVisibility(View.GONE);
            viewBuddies.setVisibility(View.GONE);
            recyclerView2.setVisibility(View.GONE);
            linAdditionalGuests.setVisibility(View.VISIBLE);
            relAddExtGuest.setVisibility(View.GONE);
            relAddBuddy.setVisibility(View.GONE);
            relSearch.setVisibility(View.GONE);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void showExternalTabForTeeTime() {
        try {
            txtGuests.setText("Add Guests");
            txtViewAddExtGuest.setText("Add Guests");
            btnAddGuest.setVisibility(View.GONE);
            viewGuests.setVisibility(View.VISIBLE);
            viewMembersTab.setVisibility(View.GONE);
            viewBuddies.setVisibility(View.GONE);
            recyclerView2.setVisibility(View.GONE);
            linAdditionalGuests.setVisibility(View.VISIBLE);
            relAddExtGuest.setVisibility(View.GONE);
            relAddBuddy.setVisibility(View.GONE);
            relSearch.setVisibility(View.GONE);
            // Every guest-field setting below comes from the tee-time properties; if they are
            // null, those fields keep their current state.
            if (teeTimeProperties != null) {
                if (teeTimeProperties.isShowPlayersEmail()) {
                    edtTextGuestEmail.setVisibility(View.VISIBLE);
                } else {
                    edtTextGuestEmail.setVisibility(View.GONE);
                }
                if (teeTimeProperties.isShowPlayersPhone()) {
                    edtPhoneNo.setVisibility(View.VISIBLE);
                } else {
                    edtPhoneNo.setVisibility(View.GONE);
                }
                // The type picker is offered only when there is more than one guest type; with
                // one, that type is applied through memberTypeId below.
                if (teeTimeProperties.getGuestTypes() != null && teeTimeProperties.getGuestTypes().size() > 1) {

                    txtMemberType.setVisibility(View.VISIBLE);
                    txtMemberType.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.getMemberTypes(teeTimeProperties.getGuestTypes());
                        }
                    });
                } else {
                    txtMemberType.setVisibility(View.GONE);
                }
                // The save-for-future row is shown whenever a guest-type list exists, even an
                // empty one, and its checkbox drives setExternalGuest.
                if (teeTimeProperties.getGuestTypes() == null) {
                    linForFutureUsage.setVisibility(View.GONE);

                } else {
                    linForFutureUsage.setVisibility(View.VISIBLE);
                    imgSaveForFuture.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            setExternalGuest = isChecked;
                        }
                    });
                }

                // When a member or guest is mandatory, or empty rows are TBD or empty, and at
                // least one guest type exists, saving the guest is forced on and locked.
                if ((teeTimeProperties.isMemberOrGuestMandatoryForReservation() || teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == makeEmptyRowsTBD || teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == makeEmptyRowsEmpty) && teeTimeProperties.getGuestTypes() != null && !teeTimeProperties.getGuestTypes().isEmpty()) {
                    linForFutureUsage.setVisibility(View.VISIBLE);
                    imgSaveForFuture.setChecked(true);
                    imgSaveForFuture.setEnabled(false);
                    setExternalGuest = true;
                }
                if (teeTimeProperties.getGuestTypes() != null && !teeTimeProperties.getGuestTypes().isEmpty()) {
                    // The first guest type is the default until the picker changes it.
                    memberTypeId = teeTimeProperties.getGuestTypes().get(0).getId();
                }
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void showLoaders() {
        showLoader();
    }

    @Override
    public void showMemberTypes(String[] memberTypes) {
        // A null or empty array opens no picker.
        if (memberTypes != null && memberTypes.length > 0) {
            nextGenPicker.setType(PICKER_SLOT_DURATIONS);
            // Reopens at the last chosen type.
            if (typeIndex == 0) {
                nextGenPicker.setValues(memberTypes);
            } else {
                nextGenPicker.setValuesWithIndex(memberTypes, typeIndex);
            }
            nextGenPicker.showPicker();
        }
    }

    @Override
    public void showMembers(ArrayList<Member> members) {
        try {
            // Applied before display, using the method's name as the reason: the current member is
            // taken out of their own results.
            removeSelf(members);
            recyclerAdapter2.setMembers(members);
            recyclerAdapter2.notifyDataSetChanged();
            recyclerAdapter2.setShowCheckBox(false);
            relSearch.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            try {
                Utilities.log(e);
            } catch (Exception e1) {
                Utilities.log(e1);
            }
        }
    }

    @Override
    public void showMembersTab() {
        try {
            viewMembersTab.setVisibility(View.VISIBLE);
            viewGuests.setVisibility(View.GONE);
            viewBuddies.setVisibility(View.GONE);
            recyclerView2.setVisibility(View.VISIBLE);
            linAdditionalGuests.setVisibility(View.GONE);
            relAddBuddy.setVisibility(View.GONE);
            relBuddies.setVisibility(View.VISIBLE);
            // In tee-time mode under the mandatory or TBD/empty-row rules, the Guests tab is
            // hidden when there are no guest types; in every other case it is shown.
            if (searchType == SearchType.TEETIME) {
                if (teeTimeProperties.isMemberOrGuestMandatoryForReservation() || teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == makeEmptyRowsTBD || teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline() == makeEmptyRowsEmpty) {
                    if (teeTimeProperties.getGuestTypes() == null) {
                        hideExternalGuestTab();
                    } else {
                        relGuests.setVisibility(View.VISIBLE);

                    }
                } else {

                    relGuests.setVisibility(View.VISIBLE);
                    linForFutureUsage.setVisibility(View.GONE);

                }
            } else {
                relGuests.setVisibility(View.VISIBLE);
                linForFutureUsage.setVisibility(View.GONE);

            }
        } catch (Exception ex) {
            try {
                Utilities.log(ex);
            } catch (Exception exl) {
                Utilities.log(exl);
            }
        }

    }

    @Override
    public void showMessage(String message) {
        showInfoDialog(message);
    }

    /**
     * The picker's selectedIndex indexes straight into getGuestTypes(), the same list passed to
     * presenter.getMemberTypes when the picker was opened.
     */
    public void showPickerInfo(int selectedIndex, String selectedValue, int pickerType) {
        switch (pickerType) {

            case PICKER_SLOT_DURATIONS:
                if (selectedValue != null) {
                    txtMemberType.setText(selectedValue);
                    // Kept so that reopening the picker starts at this choice.
                    typeIndex = selectedIndex;
                    memberTypeId = teeTimeProperties.getGuestTypes().get(selectedIndex).getId();
                }
                break;

        }
    }

    @Override
    public void updateInvitationList(ArrayList<Integer> invitationList) {
        try {
            // A null or empty list leaves invitationIds as it was; otherwise its contents are
            // replaced, and the list is created first if it is null.
            if (invitationList != null && !invitationList.isEmpty()) {
                if (invitationIds != null) {
                    invitationIds.clear();
                } else {
                    invitationIds = new ArrayList<>();
                }
                invitationIds.addAll(invitationList);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }
}
