/*
 * Lets the user pick one group member, either to promote to admin or to take over the group
 * creator role, chosen by a flag fixed when the fragment is created. onCreate parses the group
 * from the arguments, dropping existing admins in admin mode. onViewCreated builds the member list
 * and then the presenter, and a click on a member asks for confirmation before the presenter sends
 * the request. The presenter reports back through adminAdded or groupCreatorUpdate, which shrink
 * the list or leave the group and go back. The parsed GroupHolder is state shared by the adapter,
 * the click handlers and these callbacks.
 */
package com.normevo.commodorec.fragments.buddy.buddygroup.makeAdmin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.R;
import com.normevo.commodorec.adapters.BuddiesListAdapter;
import com.normevo.commodorec.callbacks.OnItemClickCallback;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.model.chat.GroupHolder;
import com.normevo.commodorec.model.chat.GroupRecipient;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Instrumented
public class MakeAdminFragment extends BaseFragment implements MakeAdminVOps, View.OnClickListener {

    @BindView(R.id.recyclerGroupMembers)
    RecyclerView recyclerGroupMembers;

    private MakeAdminPOperationsImpl presenter;
    private BuddiesListAdapter buddiesAdapter;
    private GroupHolder buddyGroup;
    /**
     * Chooses between the creator and the admin flow, and so decides the adapter mode, the dialog
     * text, the request sent and the top bar title.
     */
    private boolean makingGroupCreator;

    /**
     * Needs buddyGroup to be parsed already in onCreate. The adapter is handed the participant
     * list itself, the creator id, the current member id and this fragment as its click listener.
     * Any failure, such as a missing group, is logged and leaves the list without an adapter.
     */
    private void initViews() {
        try {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            recyclerGroupMembers.setLayoutManager(mLayoutManager);
            buddiesAdapter = new BuddiesListAdapter(getActivity(), buddyGroup.getParticipants(), this, buddyGroup.getGroupResponse().getCreatedBy(), getMemberId(),isMakingGroupCreator());
            buddiesAdapter.setMakeAdmin(true);
            recyclerGroupMembers.setAdapter(buddiesAdapter);
            recyclerGroupMembers.setHasFixedSize(true);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * The group travels as JSON under "KEY_GROUP" and is left out when null. The creator flag is
     * set on the instance and also kept in the arguments, so it survives if the system recreates
     * the fragment.
     */
    public static BaseFragment newInstance(GroupHolder param1,boolean makingGroupCreator) {
        MakeAdminFragment fragment = new MakeAdminFragment();
        Bundle args = new Bundle();
        if (param1 != null) {
            args.putString("KEY_GROUP", GsonInstrumentation.toJson(new Gson(), param1));
        }
        args.putBoolean("KEY_MAKING_GROUP_CREATOR", makingGroupCreator);
        fragment.setArguments(args);
        fragment.setMakingGroupCreator(makingGroupCreator);
        return fragment;
    }

    @Override
    public void adminAdded(Integer recipientId) {
        try {
            // The newly promoted member is taken out of the shown list, since admin mode lists
            // only non-admins; only the first matching id is removed before the list is redrawn.
            Iterator<GroupRecipient> iterator = buddyGroup.getParticipants().iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getRecipientId()==recipientId) {
                    iterator.remove();
                    break;
                }
            }
            buddiesAdapter.notifyDataSetChanged();
            showInfoDialog("Admin made successfully!");
        }catch (Exception ex){
            Utilities.log(ex);
        }
    }

    @Override
    protected void applyFragmentTheme() {

    }

    @Override
    public void getArgumentsData() {
        try {
            if (getArguments() != null) {
                // The current field value serves as the default, so a flag set by newInstance
                // still applies when the arguments lack the key.
                setMakingGroupCreator(getArguments().getBoolean("KEY_MAKING_GROUP_CREATOR", makingGroupCreator));
                String jsonInput = getArguments().getString("KEY_GROUP");
                // Malformed JSON throws JsonSyntaxException, which is caught below and logged, and
                // buddyGroup keeps its earlier value.
                setBuddyGroup(gson.fromJson(jsonInput, GroupHolder.class));
                // admins are excluded unless the group creator is being chosen
                if(!makingGroupCreator && getBuddyGroup() != null) {
                    // Admins are gathered first and removed afterwards, because removing inside
                    // the for-each loop would throw ConcurrentModificationException; for example
                    // [A (admin), B, C] becomes [B, C].
                    List<GroupRecipient> list = new ArrayList<>();
                    for (GroupRecipient recipient: getBuddyGroup().getParticipants()) {
                        if(recipient.isAdmin()) {
                            list.add(recipient);
                        }
                    }
                    getBuddyGroup().getParticipants().removeAll(list);
                }
            }
        } catch (JsonSyntaxException e) {
            Utilities.log(e);
        }
    }

    public GroupHolder getBuddyGroup() {
        return buddyGroup;
    }

    @Override
    public void groupCreatorUpdate() {
        showInfoDialog("Group creator updated successfully!", new OnItemClickCallback() {
            @Override
            public void onItemClicked(Object object) {
                // Once the user dismisses the success dialog, a leave request for this group is
                // sent first, and then two back presses follow.
                presenter.leaveGroup(buddyGroup.getGroupResponse().getGroupId());
                onBackPressed();
                onBackPressed();
            }
        });
    }

    @Override
    public void hideLoaders() {

    }

    @Override
    public void initPresenters() {
        try {
            // Created after the list is set up; clicks reach the presenter only through the
            // confirmation callbacks, which run later.
            presenter = new MakeAdminPOperationsImpl(getActivity(), this);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    public boolean isMakingGroupCreator() {
        return makingGroupCreator;
    }

    @Override
    public void onClick(View view) {
        try {
            String title;
            if(isMakingGroupCreator()) {
                // The clicked row's tag carries the GroupRecipient. The request is sent only when
                // Yes is pressed and the group is present; the other two callbacks do nothing.
                GroupRecipient memberToBeGroupCreator = (GroupRecipient) view.getTag();
                title = "Are you sure you want to make " + memberToBeGroupCreator.getRecipientName() + " as Creator for this group?";
                showInfoDialog("Alert!", title, "Yes", "No", new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object object) {
                        if (getBuddyGroup() != null) {
                            presenter.updateGroupCreator(getBuddyGroup().getGroupResponse(), memberToBeGroupCreator.getRecipientId());
                        }
                    }
                }, new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object object) {
                    }
                }, new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object object) {
                    }
                });
            } else {
                GroupRecipient memberToMakeAdmin = (GroupRecipient) view.getTag();
                title = "Are you sure you want to make " + memberToMakeAdmin.getRecipientName() + " as Admin for this group? ";
                showInfoDialog("Alert!", title, "Yes", "No", new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object object) {
                        if (getBuddyGroup() != null) {
                            presenter.addAdmin(getBuddyGroup().getGroupResponse(), memberToMakeAdmin.getRecipientId());
                        }
                    }
                }, new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object object) {
                    }
                }, new OnItemClickCallback() {
                    @Override
                    public void onItemClicked(Object object) {
                    }
                });
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parsing here, before the view exists, has buddyGroup and the flag ready by the time
        // onViewCreated builds the adapter.
        getArgumentsData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_make_admin, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is null if its creation failed, so the bus is released only when a
        // presenter exists.
        if (presenter != null) {
            presenter.unRegisterBus();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The top bar is set again on every resume, so its title always matches the current mode.
        setCustomTopBar(getCustomTopBar());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initPresenters();
    }

    public void setBuddyGroup(GroupHolder buddyGroup) {
        this.buddyGroup = buddyGroup;
    }

    @Override
    public void setCustomTopBar(CustomTopBar topBar) {
        super.setCustomTopBar(topBar);
        topBar.hideRightIcons();
        topBar.setTitle(isMakingGroupCreator() ? "Make Group Creator" : "Make Group Admin");
    }

    @Override
    protected void setEventListeners() {

    }

    public void setMakingGroupCreator(boolean makingGroupCreator) {
        this.makingGroupCreator = makingGroupCreator;
    }

    @Override
    public void showLoaders() {

    }

    @Override
    public void showMessage(String message) {
    }
}
