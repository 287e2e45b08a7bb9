/*
 * Shows the members linked to a profile inside a parent ProfileAbstractFragment, and lets the user
 * email, call, open or delete them. onCreate copies the member, manager, roster flag, bill-to id
 * and profile properties from the parent. onViewCreated then builds the list adapter and asks
 * DependantsPImpl to load data, which comes back through showDependants, removeMember and
 * showMessage. Row controls reach onClick with their Member in the view tag, and a delete passes
 * through a confirmation dialog before the presenter is called. While registered, a local
 * broadcast re-applies the top bar.
 */
package com.normevo.commodorec.fragments.user.profile.dependants;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.R;
import com.normevo.commodorec.adapters.abstracts.ArrayListAdapter;
import com.normevo.commodorec.callbacks.OnItemClickCallback;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.customviews.ScrollListenerListView;
import com.normevo.commodorec.dao.member.MemberManager;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.fragments.user.profile.ProfileAbstractFragment;
import com.normevo.commodorec.fragments.user.profile.memberprofile.MemberProfileFragment;
import com.normevo.commodorec.model.MemberProfileProperties;
import com.normevo.commodorec.utils.Utilities;
import com.normevo.commodorec.viewbinders.MyProfileFamilyBinder;

import java.util.ArrayList;

@Instrumented
public class DependantsFragment extends BaseFragment implements DependantsVOperations, View.OnTouchListener, View.OnClickListener {

    public static final String KEY_MEMBER = "member";
    @BindView(R.id.linRoot)
    LinearLayout linRoot;
    @BindView(R.id.listMembers)
    ScrollListenerListView listMembers;
    View view;
    private boolean fromRoster;
    private boolean editMode;
    /**
     * Created empty in onViewCreated and filled by showDependants; it must exist before the
     * presenter's callbacks arrive.
     */
    private ArrayListAdapter<Member> adapterDependants;
    /**
     * Holds the last list passed to showDependants; removeMember changes the adapter but not this
     * list.
     */
    private ArrayList<Member> members;
    private Member member;
    MemberManager memberManager;
    DependantsPImpl presenter;
    /**
     * Same properties object the parent holds; this is what gets serialized when a row opens
     * MemberProfileFragment.
     */
    MemberProfileProperties profileProperties;
    /**
     * Separate copy given to the row binder, with editDependents forced to false.
     */
    MemberProfileProperties profilePropertiesLocal;
    /**
     * Member id loaded instead of the dependants list when the parent's selected tab is 6.
     */
    private int billToMember;


    /**
     * On each matching local broadcast, re-applies the current top bar, which hides its right
     * icons again; failures are logged.
     */
    private BroadcastReceiver refreshBroadCastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                setCustomTopBar(getCustomTopBar());
            } catch (Exception ex) {
                Utilities.log(ex);
            }
        }
    };

    public static BaseFragment newInstance() {
        return new DependantsFragment();
    }

    public boolean isFromRoster() {
        return fromRoster;
    }

    public void setFromRoster(boolean fromRoster) {
        this.fromRoster = fromRoster;
    }

    /**
     * Registered on the activity's LocalBroadcastManager from onViewCreated and removed in
     * onPause; exceptions here are dropped without logging.
     */
    private void registerBroadCastReceiver() {
        try {
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver((refreshBroadCastReceiver),
                    new IntentFilter("com.nsplus.refresh"));

        } catch (Exception ex) {

        }
    }

    /**
     * A null member only shows an error dialog; "Yes" sends the captured member to the presenter,
     * and "No" does nothing.
     */
    private void showWarningForDeletion(final Member member) {

        try {
            if (member != null) {
                showInfoDialog("Alert!", "Are you sure to delete?", "Yes", "No", new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object object) {
                        presenter.deleteDependant(member);
                    }
                }, new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object object) {

                    }
                });

            } else {
                showInfoDialog("Something went wrong");
            }
        } catch (Exception ex) {
            Utilities.log(ex);
            showInfoDialog("Something went wrong");
        }
    }

    private void unRegisterBroadCastReceiver() {
        try {
            if (refreshBroadCastReceiver != null) {
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshBroadCastReceiver);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }

    }

    /**
     * Runs the base setup first, then hides the right icons, so topBar must not be null.
     */
    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.hideRightIcons();
    }

    @Override
    protected void applyFragmentTheme() {

    }

    @Override
    public void getArgumentsData() {

    }

    @Override
    public void initPresenters() {
        try {
            // The parent must be a ProfileAbstractFragment; a failed cast or a null member throws
            // here and is only logged, so nothing loads.
            presenter = new DependantsPImpl(getActivity(), this, ((ProfileAbstractFragment) getParentFragment()).memberManager);
            // Tab 6 shows only the bill-to member instead of the dependants list
            if (((ProfileAbstractFragment) getParentFragment()).getSelectedTab() == 6) {
                // Loads one member, which the presenter shows as a one-row list.
                presenter.getMember(billToMember);
            } else {
                // The roster flag selects which list type the presenter asks the manager for.
                presenter.getMemberDependants(member.getMemberId(), isFromRoster());
            }

        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    protected void setEventListeners() {

        // Hides the keyboard on touches to the root view; onTouch returns false, so the touch is
        // not consumed.
        view.setOnTouchListener(this);
        listMembers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        // A ListView keeps one item click listener, so this one replaces the listener set just
        // above.
        listMembers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Debounce: clicks that arrive too soon after the last accepted one are ignored,
                // and only accepted clicks update the stored time.
                if (clickedAgain()) {
                    return;
                }
                setmLastClickTime(getSystemClockTime());
                // Roster rows do not open a profile.
                if (!fromRoster) {
                    final Member member = adapterDependants.getItem(position);
                    MemberProfileFragment fragment = new MemberProfileFragment();
                    Bundle bundle = new Bundle();
                    // Member and properties travel as JSON strings; KEY_FROM_ROASTER is false here
                    // because this branch runs only when fromRoster is false.
                    bundle.putString("KEY_MEMBER", gson.toJson(member));
                    bundle.putBoolean("KEY_FROM_ROASTER", fromRoster);
                    bundle.putString("key_member_profile_propertie", gson.toJson(profileProperties));
                    fragment.setArguments(bundle);
                    replaceFragment(fragment);
                }
            }
        });
    }

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    public ArrayList<Member> getMembers() {
        return members;
    }

    public void setMembers(ArrayList<Member> members) {
        this.members = members;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads everything from the parent, which must be a ProfileAbstractFragment; a failed cast
        // here is not caught.
        this.memberManager = ((ProfileAbstractFragment) getParentFragment()).memberManager;
        this.profileProperties = ((ProfileAbstractFragment) getParentFragment()).getProperties();
        // Round-tripping through JSON gives an independent copy, so a parent with editDependents
        // true still reads true after the next line.
        this.profilePropertiesLocal = gson.fromJson(gson.toJson(profileProperties), MemberProfileProperties.class);
        this.profilePropertiesLocal.setEditDependents(false);
        member = ((ProfileAbstractFragment) getParentFragment()).getMember();
        fromRoster = ((ProfileAbstractFragment) getParentFragment()).isFromRoaster();
        billToMember = ((ProfileAbstractFragment) getParentFragment()).getBillToMemberId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container, then binds linRoot and listMembers into
        // this fragment's fields.
        view = inflater.inflate(R.layout.fragment_dependants, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Pairs with the registration in onViewCreated.
            unRegisterBroadCastReceiver();
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        try {
            Utilities.hideKeyboard(getActivity());
        } catch (Exception e) {
            Utilities.log(e);
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binder gets this fragment as its click listener, so row controls end up in onClick,
        // and it gets the copy with editing turned off.
        adapterDependants = new ArrayListAdapter<>(getActivity(), new ArrayList<Member>(), new MyProfileFamilyBinder(getActivity(), this, true, profilePropertiesLocal));
        listMembers.setAdapter(adapterDependants);
        // Must follow setAdapter, because the presenter's callbacks write into adapterDependants.
        initPresenters();
        registerBroadCastReceiver();
    }


    @Override
    public void showDependants(ArrayList<Member> results) {
        try {
            // Keeps the results in members and passes them to the adapter; exceptions are logged.
            this.members = results;
            adapterDependants.addAll(results);
            adapterDependants.notifyDataSetChanged();

        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }


    @Override
    public void removeMember(Member member) {
        try {
            // Called only after the delete succeeds on the server; exceptions are dropped
            // silently.
            adapterDependants.removeItem(member);
            adapterDependants.notifyDataSetChanged();

        } catch (Exception ex) {

        }
    }

    @Override
    public void showLoaders() {

    }

    @Override
    public void hideLoaders() {

    }

    @Override
    public void showMessage(String message) {
        // Null messages are skipped, so no dialog is shown for them.
        if (message != null) {
            showInfoDialog(message);
        }
    }

    @Override
    public void hideDependants() {

    }


    @Override
    public void onClick(View view) {
        // Each case expects the row's Member as the clicked view's tag.
        switch (view.getId()) {
            case R.id.txtFamilyMemberEmail:
                Member member = (Member) view.getTag();
                if (member != null) {
                    openEmailApp(member.getEmail());
                }
                break;

            case R.id.txtPhone:
                Member member1 = (Member) view.getTag();
                // Null or empty numbers are skipped. trim removes only outer spaces, so "  555
                // 0100 " is dialed as "555 0100".
                if (member1.getHomePhone() != null && !member1.getHomePhone().isEmpty()) {
                    String phone = member1.getHomePhone();
                    phone = phone.trim();
                    dialPhone(phone);
                }
                break;
            case R.id.txtCellPhone:
                Member member2 = (Member) view.getTag();
                if (member2.getCellPhone() != null && !member2.getCellPhone().isEmpty()) {
                    String cellPhoneNo = member2.getCellPhone();
                    dialPhone(cellPhoneNo.trim());
                }
                break;
            case R.id.imgDeleteDependant:
                showWarningForDeletion((Member) view.getTag());
                break;
        }
    }
}
