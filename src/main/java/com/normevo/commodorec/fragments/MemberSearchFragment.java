/*
 * Handles picking people for a booking: arguments read in onCreate seed the picked list,
 * onViewCreated wires the two lists and runs a first search, and typing or the search icon reruns
 * the subclass search from page 1. A tap in the result list either adds a person to
 * selectedMembers, kept in step with selectedMemberIds, or, while check boxes show, toggles a
 * buddy in invitationIds. Guests come from the typed fields or a picked phone contact and join the
 * same picked list with member id 0. Both adapters read the fragment's lists directly, so each
 * change to them is followed by notifyDataSetChanged and a refresh of the count label.
 */
package com.normevo.commodorec.fragments;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.normevo.commodorec.R;
import com.normevo.commodorec.callbacks.OnItemClickCallback;
import com.normevo.commodorec.callbacks.OnReceivedCallBack;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.coredata.MemberBuddy;
import com.normevo.commodorec.customviews.AnyButtonView;
import com.normevo.commodorec.customviews.AnyEditTextView;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.customviews.SwitchPlus;
import com.normevo.commodorec.dao.member.MemberManager;
import com.normevo.commodorec.dao.teetime.TeeTimeProperties;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Base of the screens that pick people for a booking: members found by a search, buddies, and
 * external guests typed in. The people picked so far show in a strip at the top; the tick on the
 * top bar hands them to the screen that opened this one (its target fragment, as an
 * OnReceivedCallBack under the target request code) and goes back. Subclasses run the search in
 * onRequestSearchQuery with getSearchText() and getPageNumber().
 * Arguments read here: "KEY_MEMBER" (JSON list of the people already picked), "no_of_members"
 * (how many may be picked, 0 for no limit) and "invitation_ids" (JSON list of the buddy ids
 * already invited).
 */
public abstract class MemberSearchFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Which kind of person the current tab lists; the field holding it starts on MEMBER.
     */
    public enum MemberSearchType {
        MEMBER, BUDDY, GUEST
    }

    /**
     * Which booking flow the search serves; the searchType field has no default here, so it stays
     * null until something assigns it.
     */
    public enum SearchType {
        DINNING, TEETIME, EVENT
    }

    /**
     * What a tee time course does with rows left empty in a reservation
     * (TeeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline).
     */
    protected static final int makeEmptyRowsTBD = 1;
    protected static final int makeEmptyRowsAdditionalGuest = 2;
    protected static final int makeEmptyRowsEmpty = 3;

    /**
     * Request code the invited buddy ids are handed back under, next to the picked people.
     */
    public static final int REQUEST_INVITATIONS = 6;
    /**
     * Delay after the last keystroke before the search runs.
     */
    private static final long WAIT_TIME_SEARCH = 1000;
    /**
     * Request code of the contact picker started in pickContact; onActivityResult acts only on
     * results that carry it.
     */
    private static final int REQUEST_PICK_CONTACT = 101;

    protected RecyclerView recyclerView1;
    protected RecyclerView recyclerView2;
    protected LinearLayout linNoOfMembers;
    protected AnyEditTextView edtTxtMemberSearch;
    protected ImageView imgSearch;
    protected TextView txtNoOfMembers;
    protected RelativeLayout relAddExtGuest;
    protected ImageView imgContacts;
    protected CheckBox checkBoxAdult;
    protected CheckBox checkBoxChild;
    protected Button btnAddGuest;
    protected AnyEditTextView edtTextGuestName;
    protected AnyEditTextView edtTextGuestEmail;
    protected LinearLayout linAdultChild;
    protected View linSearch;
    protected AnyTextView txtViewAddExtGuest;
    protected LinearLayout linAdditionalGuests;
    protected LinearLayout linRootElement;
    protected AnyTextView txtMembersTab;
    protected View viewMembersTab;
    protected RelativeLayout relMembers;
    protected View dividerCenter;
    protected AnyTextView txtBuddies;
    protected View viewBuddies;
    protected RelativeLayout relBuddies;
    protected LinearLayout linSegments;
    protected AnyTextView txtGuests;
    protected View viewGuests;
    protected RelativeLayout relGuests;
    protected View dividerCenterSecond;
    protected LinearLayout linGuests;
    protected AnyEditTextView edtPhoneNo;
    protected AnyButtonView btnAddGuestNew;
    protected AnyButtonView btnAddBuddy;
    protected CheckBox checkBoxSelectAll;
    protected AnyTextView txtLabel;
    protected RelativeLayout relAddBuddy;
    protected RelativeLayout relSearch;
    protected AnyTextView txtMemberType;
    protected AnyTextView txtImage;
    protected SwitchPlus imgSaveForFuture;
    protected LinearLayout pickerGeneral;
    protected LinearLayout linForFutureUsage;

    protected MemberSearchType memberSearchType = MemberSearchType.MEMBER;
    protected SearchType searchType;
    protected MemberManager memberManager;
    protected TeeTimeProperties teeTimeProperties;
    /**
     * Set in onCreate only when the target fragment implements OnReceivedCallBack; otherwise it
     * stays null and returnSelection hands nothing back.
     */
    protected OnReceivedCallBack onSelectCallback;
    /**
     * The search results shown in recyclerView2, and their adapter.
     */
    protected ArrayList<Member> members = new ArrayList<>();
    protected MembersAdapter recyclerAdapter2;
    /**
     * The people picked so far, shown in recyclerView1, and the member ids among them.
     */
    protected ArrayList<Member> selectedMembers = new ArrayList<>();
    protected ArrayList<Integer> selectedMemberIds = new ArrayList<>();
    protected SelectedMembersAdapter recyclerAdapter1;
    /**
     * Ids of the buddies ticked in the buddy list, to be invited.
     */
    protected ArrayList<Integer> invitationIds = new ArrayList<>();
    /**
     * Whether a guest added now is saved for later bookings, and the guest type it gets.
     */
    protected boolean setExternalGuest;
    protected int memberTypeId;
    /**
     * The page of results the next search asks for; a new search text starts again at 1.
     */
    protected int pageNumber = 1;
    /**
     * Read from "no_of_members"; Bundle.getInt gives 0 when the key is absent, which
     * addSelectedMember treats as no limit.
     */
    private int maxMembers;
    /**
     * Holds the one pending delayed search; removeCallbacksAndMessages(null) cancels it before a
     * new one is posted and when the screen pauses.
     */
    private Handler handlerSearch;
    /**
     * The inflated layout, kept so onCreateView can bind it and return it.
     */
    View view;

    /**
     * Runs the search for the current tab with getSearchText() and getPageNumber().
     */
    protected abstract void onRequestSearchQuery();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A Handler built with no looper argument posts to the thread that creates it, so the
        // delayed search runs on the UI thread, where views may be touched.
        handlerSearch = new Handler();
        memberManager = new MemberManager(getActivity());
        // instanceof is false for a null target, so a screen opened without a target fragment just
        // gets no callback.
        if (getTargetFragment() instanceof OnReceivedCallBack) {
            onSelectCallback = (OnReceivedCallBack) getTargetFragment();
        }
        try {
            if (getArguments() != null) {
                maxMembers = getArguments().getInt("no_of_members");
                String jsonMembers = getArguments().getString("KEY_MEMBER");
                // People already picked are restored in argument order. Only those with a non-zero
                // member id go into selectedMemberIds, so guests (id 0) never block each other as
                // duplicates. Their deleteAble flag is whatever the JSON carried; people added
                // later on this screen always get it set.
                if (jsonMembers != null) {
                    ArrayList<Member> picked = gson.fromJson(jsonMembers, new TypeToken<ArrayList<Member>>() {
                    }.getType());
                    if (picked != null) {
                        for (Member member : picked) {
                            selectedMembers.add(member);
                            if (member.getMemberId() != null && member.getMemberId() != 0) {
                                selectedMemberIds.add(member.getMemberId());
                            }
                        }
                    }
                }
                // get() is used instead of getString(), so a value of another type fails the
                // instanceof check and is skipped; only a JSON string is parsed.
                Object jsonInvitations = getArguments().get("invitation_ids");
                if (jsonInvitations instanceof String) {
                    ArrayList<Integer> ids = gson.fromJson((String) jsonInvitations, new TypeToken<ArrayList<Integer>>() {
                    }.getType());
                    if (ids != null) {
                        invitationIds.addAll(ids);
                    }
                }
            }
        } catch (Exception ex) {
            // A parse failure is only logged. People restored before the failure stay, and
            // maxMembers keeps what was already read, so the screen still opens.
            Utilities.log(ex);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_member_search, container, false);
        // Binding happens here, before onViewCreated reads any of the view fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adapters are built here rather than in onCreate because they need the bound
        // RecyclerViews; addSelectedMember and deleteMember notify them, so neither may run before
        // this point.
        recyclerAdapter1 = new SelectedMembersAdapter();
        recyclerView1.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView1.setAdapter(recyclerAdapter1);
        recyclerAdapter2 = new MembersAdapter();
        // The adapter keeps the members list itself, not a copy. Subclasses fill members and then
        // notify the adapter, and clearList empties members too.
        recyclerAdapter2.setMembers(members);
        recyclerView2.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView2.setAdapter(recyclerAdapter2);
        // Tabs and the guest form start hidden; the relAddExtGuest tap in onClick toggles the
        // guest form.
        linSegments.setVisibility(View.GONE);
        linAdditionalGuests.setVisibility(View.GONE);
        // Shows the count for people restored from the arguments before the user does anything.
        showNumberOfMembers();
        // The first page of the current tab, with no search text.
        try {
            onRequestSearchQuery();
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops a pending debounced search so it cannot fire after the screen has left the
        // foreground.
        handlerSearch.removeCallbacksAndMessages(null);
        hideKeyboard();
    }

    @Override
    protected void applyFragmentTheme() {
        themeManager.applyPrimaryFontColor(txtNoOfMembers);
        themeManager.applyPrimaryFontColor(txtMembersTab);
        themeManager.applyPrimaryFontColor(txtBuddies);
        themeManager.applyPrimaryFontColor(txtGuests);
        themeManager.applyPrimaryFontColor(txtViewAddExtGuest);
        themeManager.applyPrimaryFontColor(txtLabel);
        themeManager.applyBackgroundFontColor(txtMemberType);
        themeManager.applyAccentColor(viewMembersTab);
        themeManager.applyAccentColor(viewBuddies);
        themeManager.applyAccentColor(viewGuests);
        themeManager.applyDividerColor(dividerCenter);
        themeManager.applyDividerColor(dividerCenterSecond);
        themeManager.applyIconsColorFilter(imgSearch, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
        themeManager.applyIconsColorFilter(imgContacts, theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        // The tick added below is the path by which this screen returns its selection.
        customTopBar.hideRightIcons();
        customTopBar.setTitle(getString(R.string.str_member_search_title));
        customTopBar.setRightMenuClickListener(R.drawable.ic_white_tick, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnSelection();
            }
        });
    }

    @Override
    protected void setEventListeners() {
        edtTxtMemberSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit, clearing the field included, restarts the debounce timer rather than
                // searching at once.
                startSearchTimer();
            }
        });
        imgSearch.setOnClickListener(this);
        relAddExtGuest.setOnClickListener(this);
        btnAddGuest.setOnClickListener(this);
        btnAddGuestNew.setOnClickListener(this);
        imgContacts.setOnClickListener(this);
        checkBoxAdult.setOnClickListener(this);
        checkBoxChild.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgSearch:
                // Cancels the pending debounced search, so pressing the icon in the middle of
                // typing runs the query once, at once, from page 1 instead of twice.
                handlerSearch.removeCallbacksAndMessages(null);
                hideKeyboard();
                pageNumber = 1;
                onRequestSearchQuery();
                break;
            case R.id.relAddExtGuest:
                // Each tap flips the guest form between shown and hidden.
                linAdditionalGuests.setVisibility(linAdditionalGuests.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.btnAddGuest:
            case R.id.btnAddGuestNew:
                addGuest();
                break;
            case R.id.imgContacts:
                pickContact();
                break;
            // Adult and child are exclusive: ticking one clears the other.
            case R.id.checkBoxAdult:
                // Whatever the tapped box becomes, the other box gets the opposite. Ticking adult
                // clears child, and unticking adult ticks child, so after either tap exactly one
                // of the two is ticked.
                checkBoxChild.setChecked(!checkBoxAdult.isChecked());
                break;
            case R.id.checkBoxChild:
                checkBoxAdult.setChecked(!checkBoxChild.isChecked());
                break;
            default:
                break;
        }
    }

    /**
     * Runs the search WAIT_TIME_SEARCH after the last change of the search text, from page 1.
     */
    private void startSearchTimer() {
        // Debounce example: edits at 0 ms, 300 ms and 600 ms each cancel the previous post, so one
        // search runs at 1600 ms with the final text.
        handlerSearch.removeCallbacksAndMessages(null);
        handlerSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Page resets to 1 because the text has changed; the subclass reads it through
                    // getPageNumber. Exceptions are logged so a failing search cannot crash the
                    // handler callback.
                    pageNumber = 1;
                    onRequestSearchQuery();
                } catch (Exception ex) {
                    Utilities.log(ex);
                }
            }
        }, WAIT_TIME_SEARCH);
    }

    public String getSearchText() {
        // Returns "" when the search field is not bound, so a search can still be issued with
        // empty text.
        return edtTxtMemberSearch == null ? "" : getText(edtTxtMemberSearch);
    }

    public int getPageNumber() {
        return pageNumber;
    }

    /**
     * Takes the signed-in member out of a result list, so nobody picks themselves.
     */
    public void removeSelf(ArrayList<Member> list) {
        // A null list is left alone. Iterator.remove is used so that removing while walking the
        // list does not throw ConcurrentModificationException. Null entries and entries without an
        // id are kept.
        if (list != null) {
            Iterator<Member> iterator = list.iterator();
            while (iterator.hasNext()) {
                Member member = iterator.next();
                if (member != null && member.getMemberId() != null && member.getMemberId() == getMemberId()) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Adds a person to the picked ones, unless the limit is reached or the member is picked
     * already (guests, with member id 0, are never duplicates).
     */
    protected void addSelectedMember(Member member) {
        if (member == null) {
            return;
        }
        // The limit counts everyone already picked, restored people included. With no_of_members 3
        // and two restored people, one more can be added, and the next try shows the max-reached
        // dialog.
        if (maxMembers > 0 && selectedMembers.size() >= maxMembers) {
            showInfoDialog(getString(R.string.str_member_search_max_reached, maxMembers));
            return;
        }
        Integer memberId = member.getMemberId();
        // getMemberId returns a reference type here (it is null-checked), so contains and add
        // compare by value. Guests and people without an id skip the duplicate check.
        if (memberId != null && memberId != 0) {
            if (selectedMemberIds.contains(memberId)) {
                showToast(getString(R.string.str_member_search_already_added));
                return;
            }
            selectedMemberIds.add(memberId);
        }
        // Anyone picked on this screen can be removed here again, whatever flag the object carried
        // before.
        member.setDeleteAble(true);
        selectedMembers.add(member);
        recyclerAdapter1.notifyDataSetChanged();
        // Scrolls to the new last entry; the list has at least one entry at this point, so the
        // position is never negative.
        recyclerView1.smoothScrollToPosition(selectedMembers.size() - 1);
        // Refreshes the result list too, so the tick image bound in MembersAdapter appears on the
        // member just picked.
        recyclerAdapter2.notifyDataSetChanged();
        showNumberOfMembers();
    }

    /**
     * Removes the picked person at index once the member has confirmed the removal; without the
     * confirmation nothing changes.
     */
    protected void deleteMember(int index, boolean isConfirmed) {
        // An index out of range, such as -1 from a holder no longer bound, is ignored rather than
        // throwing.
        if (!isConfirmed || index < 0 || index >= selectedMembers.size()) {
            return;
        }
        Member member = selectedMembers.remove(index);
        if (member.getMemberId() != null) {
            // The argument is an Integer, so remove(Object) removes by value, not by position. A
            // guest's id 0 was never added, so for guests this changes nothing.
            selectedMemberIds.remove(member.getMemberId());
        }
        recyclerAdapter1.notifyDataSetChanged();
        recyclerAdapter2.notifyDataSetChanged();
        showNumberOfMembers();
    }

    private void showNumberOfMembers() {
        // Hides the count label when nothing is picked instead of showing zero.
        if (selectedMembers.isEmpty()) {
            linNoOfMembers.setVisibility(View.GONE);
        } else {
            linNoOfMembers.setVisibility(View.VISIBLE);
            txtNoOfMembers.setText(getString(R.string.str_member_search_selected, selectedMembers.size()));
        }
    }

    /**
     * Adds the guest typed into the guest fields to the picked people, as a person with member id
     * 0 carrying the chosen guest type and whether to save the guest for later bookings.
     */
    private void addGuest() {
        String name = getText(edtTextGuestName);
        // A name is required; the email is optional and is validated only when something was
        // typed.
        if (name.isEmpty()) {
            showInfoDialog(getString(R.string.str_member_search_enter_guest_name));
            return;
        }
        String email = getText(edtTextGuestEmail);
        if (!email.isEmpty() && !Utilities.isValidEmaill(email)) {
            showInfoDialog(getString(R.string.str_member_search_enter_valid_email));
            return;
        }
        MemberBuddy guest = new MemberBuddy();
        guest.setMemberId(0);
        guest.setIsGuest(1);
        guest.setDisplayName(name);
        // Splits at the first space. "Ann Lee Ray" gives first name "Ann" and last name "Lee Ray".
        // "Ann" gives first name "Ann" and an empty last name. A name starting with a space has
        // index 0, so the whole text becomes the first name.
        int space = name.indexOf(' ');
        if (space > 0) {
            guest.setFirstName(name.substring(0, space));
            guest.setLastName(name.substring(space + 1).trim());
        } else {
            guest.setFirstName(name);
            guest.setLastName("");
        }
        guest.setEmail(email);
        guest.setPhone(getText(edtPhoneNo));
        // memberTypeId and setExternalGuest hold whatever was set before the tap; each new guest
        // gets copies of those values.
        guest.setMemberTypeId(memberTypeId);
        guest.setExternalGuest(setExternalGuest);
        // The guest fields are cleared after this call even when addSelectedMember refuses the
        // guest because the limit is reached.
        addSelectedMember(guest);
        edtTextGuestName.setText("");
        edtTextGuestEmail.setText("");
        edtPhoneNo.setText("");
        hideKeyboard();
    }

    /**
     * Opens the phone's contacts to fill the guest fields from one.
     */
    private void pickContact() {
        try {
            // Picks from phone-number rows, so the returned URI points at one number row, which
            // the projection in onActivityResult reads.
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
            startActivityForResult(intent, REQUEST_PICK_CONTACT);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and results without a URI are ignored.
        if (requestCode == REQUEST_PICK_CONTACT && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            // The projection fixes the column order, so index 0 is the display name and index 1
            // the number. try-with-resources closes the cursor, and a null cursor is allowed
            // there.
            try (Cursor cursor = getActivity().getContentResolver().query(uri, new String[]{
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    // Only name and phone are filled in; the guest is added only when an add
                    // button is tapped afterwards.
                    edtTextGuestName.setText(cursor.getString(0));
                    edtPhoneNo.setText(cursor.getString(1));
                }
            } catch (Exception ex) {
                Utilities.log(ex);
            }
        }
    }

    /**
     * Hands the picked people, and the invited buddy ids when there are any, to the opening
     * screen and goes back.
     */
    private void returnSelection() {
        hideKeyboard();
        if (onSelectCallback != null) {
            // Two calls with different request codes let the receiver tell the two lists apart.
            // The second call is skipped when no buddy is ticked.
            onSelectCallback.onReceived(selectedMembers, getTargetRequestCode());
            if (!invitationIds.isEmpty()) {
                onSelectCallback.onReceived(invitationIds, REQUEST_INVITATIONS);
            }
        }
        // Leaves the screen whether or not a callback was set.
        getMainActivity().onBackPressed();
    }

    /**
     * Ticks or clears a buddy in the buddy list, keeping the invitation ids in step.
     */
    private void toggleInvitation(Member member) {
        // The flag lives on the Member object itself, so the tick survives rebinding and
        // scrolling. The contains check keeps any id from being listed twice in invitationIds.
        member.setSelected(!member.isSelected());
        if (member.isSelected()) {
            if (!invitationIds.contains(member.getMemberId())) {
                invitationIds.add(member.getMemberId());
            }
        } else {
            invitationIds.remove(member.getMemberId());
        }
        recyclerAdapter2.notifyDataSetChanged();
    }

    /**
     * The search results. A tap picks the person; while check boxes show (the buddy list) a tap
     * ticks the buddy for an invitation instead.
     */
    public class MembersAdapter extends RecyclerView.Adapter<MembersAdapter.MemberHolder> {
        private ArrayList<Member> items = new ArrayList<>();
        /**
         * False until set, so by default a tap picks the person rather than ticking an invitation.
         */
        private boolean showCheckBox;

        public void setMembers(ArrayList<Member> members) {
            // Null becomes an empty list, so getItemCount never has to handle null.
            this.items = members != null ? members : new ArrayList<Member>();
        }

        public void clearList() {
            // Clears the list in place, so when the fragment's members list was passed in, that
            // list is emptied too.
            items.clear();
            notifyDataSetChanged();
        }

        public void setShowCheckBox(boolean showCheckBox) {
            this.showCheckBox = showCheckBox;
            notifyDataSetChanged();
        }

        @Override
        public MemberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MemberHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_member_search, parent, false));
        }

        @Override
        public void onBindViewHolder(MemberHolder holder, int position) {
            final Member member = items.get(position);
            // Falls back to the full name when there is no display name; the member number line is
            // hidden when it is empty.
            holder.txtName.setText(member.getDisplayName() != null ? member.getDisplayName() : member.getFullName());
            if (Utilities.notNullOrEmpty(member.getMemberNumber())) {
                holder.txtDescription.setVisibility(View.VISIBLE);
                holder.txtDescription.setText(member.getMemberNumber());
            } else {
                holder.txtDescription.setVisibility(View.GONE);
            }
            themeManager.applyPrimaryFontColor(holder.txtName);
            themeManager.applyBackgroundFontColor(holder.txtDescription);
            // In check-box mode the box mirrors the buddy's invitation flag; otherwise a tick
            // image marks members whose id is already picked.
            if (showCheckBox) {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.checkBox.setChecked(member.isSelected());
                holder.imgCheck.setVisibility(View.GONE);
            } else {
                holder.checkBox.setVisibility(View.GONE);
                holder.imgCheck.setVisibility(member.getMemberId() != null && selectedMemberIds.contains(member.getMemberId()) ? View.VISIBLE : View.GONE);
            }
            // One listener serves both the row and the box, so a tap on the box also goes through
            // toggleInvitation. The box's own checked state is then reset from member.isSelected
            // when the row is rebound.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (showCheckBox) {
                        toggleInvitation(member);
                    } else {
                        addSelectedMember(member);
                    }
                }
            };
            holder.itemView.setOnClickListener(listener);
            holder.checkBox.setOnClickListener(listener);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class MemberHolder extends RecyclerView.ViewHolder {
            final TextView txtName;
            final TextView txtDescription;
            final CheckBox checkBox;
            final ImageView imgCheck;

            MemberHolder(View itemView) {
                super(itemView);
                txtName = itemView.findViewById(R.id.txtName);
                txtDescription = itemView.findViewById(R.id.txtDescription);
                checkBox = itemView.findViewById(R.id.checkBox);
                imgCheck = itemView.findViewById(R.id.imgCheck);
            }
        }
    }

    /**
     * The picked people; each one the opening screen lets go of has a delete icon, which asks
     * before removing.
     */
    public class SelectedMembersAdapter extends RecyclerView.Adapter<SelectedMembersAdapter.SelectedHolder> {

        @Override
        public SelectedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SelectedHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_selected_member, parent, false));
        }

        @Override
        public void onBindViewHolder(SelectedHolder holder, int position) {
            // Reads selectedMembers directly, so each change to that list must be followed by
            // notifyDataSetChanged on this adapter.
            Member member = selectedMembers.get(position);
            holder.txtName.setText(member.getDisplayName() != null ? member.getDisplayName() : member.getFullName());
            themeManager.applyPrimaryFontColor(holder.txtName);
            // Only entries flagged deleteAble get the icon; people restored from the arguments
            // keep the flag they arrived with.
            if (member.isDeleteAble()) {
                holder.imgDelete.setVisibility(View.VISIBLE);
                holder.imgDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the icon is tapped, before the dialog opens;
                        // deleteMember checks it against the list size only when Yes is pressed.
                        final int index = holder.getAdapterPosition();
                        showInfoDialog("", getString(R.string.str_member_search_confirm_remove), "Yes", "No", new OnItemClickCallback() {
                            @Override
                            public void onItemClicked(Object object) {
                                // Yes passes the confirmation on to deleteMember; the No callback
                                // does nothing, so the list stays as it was.
                                deleteMember(index, true);
                            }
                        }, new OnItemClickCallback() {
                            @Override
                            public void onItemClicked(Object object) {
                            }
                        });
                    }
                });
            } else {
                holder.imgDelete.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return selectedMembers.size();
        }

        class SelectedHolder extends RecyclerView.ViewHolder {
            final TextView txtName;
            final ImageView imgDelete;

            SelectedHolder(View itemView) {
                super(itemView);
                txtName = itemView.findViewById(R.id.txtName);
                imgDelete = itemView.findViewById(R.id.imgDelete);
            }
        }
    }
}
