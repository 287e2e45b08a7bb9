/*
 * Runs the chat screen's tab bar and its badges. onCreateView finds the tab and badge views;
 * onViewCreated wires the clicks, joins the event bus, asks the socket for the invitation list,
 * then shows or re-marks a tab. Socket replies reach onMessageEvent on the main thread and pass
 * through handleActions to countInvitations, which stores both counts, updates the badges and
 * posts their sum on the bus. The bus is left in onDestroyView, so replies only land while the
 * badge views exist.
 */
package com.normevo.commodorec.fragments.buddy.abstractchat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.normevo.commodorec.R;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.fragments.buddy.buddies.BuddiesFragment;
import com.normevo.commodorec.fragments.buddy.buddies.GroupsFragment;
import com.normevo.commodorec.fragments.buddy.recentchats.RecentChatsFragment;
import com.normevo.commodorec.model.chat.InvitationResponse;
import com.normevo.commodorec.model.chat.SocketEvents;
import com.normevo.commodorec.model.chat.SocketResponse;
import com.normevo.commodorec.utils.NorthstarJSON;
import com.normevo.commodorec.utils.Utilities;
import com.normevo.websockets.WebSocketEvent;
import com.normevo.websockets.utils.Constants;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The chat screen: tabs for the recent chats, the buddies and the groups, each shown as a child
 * screen below them. It keeps the counts of open buddy and group invitations for the badges of
 * the tabs (asking the chat socket for the invitations, 1005, whenever they may have changed) and
 * shows the unread count of the recent chats on their tab.
 */
public class ChatAbstractFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Tab ids for showTab and markTab; showTab treats any other value as recent chats, while
     * markTab would then select no tab.
     */
    private static final int TAB_RECENT_CHATS = 0;
    private static final int TAB_BUDDIES = 1;
    private static final int TAB_GROUPS = 2;

    public LinearLayout imgRecentChats;
    public LinearLayout imgBuddies;
    public LinearLayout imgGroups;
    public AnyTextView txtUnReadCountRecent;
    private AnyTextView txtInvitationsCountBuddies;
    private AnyTextView txtInvitationsCountGroups;
    /**
     * Last results of countInvitations; both stay 0 until the first invitation reply arrives.
     */
    private int buddiesInvitationsCount;
    private int groupsInvitationsCount;
    private final Gson socketGson = new Gson();

    public static BaseFragment newInstance() {
        return new ChatAbstractFragment();
    }

    public int getBuddiesInvitationsCount() {
        return buddiesInvitationsCount;
    }

    public int getGroupsInvitationsCount() {
        return groupsInvitationsCount;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_chat_abstract, container, false);
        imgRecentChats = view.findViewById(R.id.imgRecentChats);
        imgBuddies = view.findViewById(R.id.imgBuddies);
        imgGroups = view.findViewById(R.id.imgGroups);
        txtUnReadCountRecent = view.findViewById(R.id.txtUnReadCountRecent);
        txtInvitationsCountBuddies = view.findViewById(R.id.txtInvitationsCountBuddies);
        txtInvitationsCountGroups = view.findViewById(R.id.txtInvitationsCountGroups);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imgRecentChats.setOnClickListener(this);
        imgBuddies.setOnClickListener(this);
        imgGroups.setOnClickListener(this);
        // The bus is joined before the request goes out so that the later reply has a subscriber
        // to reach.
        registerEventBus();
        requestInvitations();
        // When the view is built again while the child manager still holds a tab screen, a buddies
        // or groups screen is kept and only highlighted. For example, a restored GroupsFragment
        // leads to markTab(TAB_GROUPS) and no new fragment. With nothing shown, or a recent chats
        // screen, a fresh recent chats screen replaces it.
        Fragment shown = getChildFragmentManager().findFragmentById(R.id.frameChatContent);
        if (shown instanceof BuddiesFragment) {
            markTab(TAB_BUDDIES);
        } else if (shown instanceof GroupsFragment) {
            markTab(TAB_GROUPS);
        } else {
            showTab(TAB_RECENT_CHATS);
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with registerEventBus in onViewCreated, so no reply is handled after the badge
        // views are gone.
        unRegisterBus();
        super.onDestroyView();
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        // getString throws when the fragment has no context; the catch only logs, leaving the top
        // bar as it was.
        try {
            customTopBar.setTitle(getString(R.string.txt_chat_title));
            customTopBar.hideRightIcons();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgRecentChats:
                showTab(TAB_RECENT_CHATS);
                break;
            case R.id.imgBuddies:
                showTab(TAB_BUDDIES);
                break;
            case R.id.imgGroups:
                showTab(TAB_GROUPS);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the tab's screen; tapping the tab shown starts its screen again, back at its list.
     */
    private void showTab(int tab) {
        try {
            BaseFragment fragment;
            if (tab == TAB_BUDDIES) {
                fragment = BuddiesFragment.newInstance();
            } else if (tab == TAB_GROUPS) {
                fragment = GroupsFragment.newInstance();
            } else {
                fragment = RecentChatsFragment.newInstance();
            }
            // The tag is the simple class name, for example "BuddiesFragment".
            // commitAllowingStateLoss lets a tap that comes after the state is saved still switch
            // screens instead of throwing.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.frameChatContent, fragment, fragment.getClass().getSimpleName())
                    .commitAllowingStateLoss();
            markTab(tab);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    private void markTab(int tab) {
        imgRecentChats.setSelected(tab == TAB_RECENT_CHATS);
        imgBuddies.setSelected(tab == TAB_BUDDIES);
        imgGroups.setSelected(tab == TAB_GROUPS);
    }

    private void requestInvitations() {
        try {
            // Any failure while building or posting the request is logged and no request is sent;
            // the reply is handled under action 1005 in handleActions.
            SocketEvents.GetChatEvent event = new SocketEvents.GetChatEvent(123, Configuration.getInstance().getClient().getValidationCode(), 1005);
            // This class also receives its own SEND event, but that type falls to the default
            // branch and is ignored.
            EventBus.getDefault().post(new WebSocketEvent(Constants.MESSAGE_TYPES.SEND, socketGson.toJson(event)));
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WebSocketEvent event) {
        try {
            // NOTIFICATION_COUNT events, including the one countInvitations posts, reach the
            // default branch, so posting them causes no loop.
            if (event == null || event.getMessage() == null) {
                return;
            }
            switch (event.getMessageType()) {
                case RECEIVED:
                    handleActions(Utilities.getParsedSocketResponse(socketGson, event.getMessage()));
                    break;
                case CONNECTION_OPENED:
                    // The counts are asked for again each time the socket opens, which covers a
                    // screen that came up before the connection.
                    requestInvitations();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    private void handleActions(SocketResponse socketResponse) {
        if (socketResponse == null) {
            return;
        }
        switch (socketResponse.getAction()) {
            // invitations sent, accepted, rejected or withdrawn: count them again
            case 1001:
            case 1002:
            case 1003:
            case 1004:
            case 1006:
                requestInvitations();
                break;
            case 1005:
                // The cast is unchecked; a result of another type throws, is logged by
                // onMessageEvent, and leaves the old counts in place.
                countInvitations((ArrayList<InvitationResponse>) NorthstarJSON.getJsonEncodedObjectGson(socketResponse.getResponse(), InvitationResponse.class));
                break;
            default:
                break;
        }
    }

    /**
     * Invitations with a group id are group invitations, the others buddy invitations. The child
     * screens read the new counts on the NOTIFICATION_COUNT event.
     */
    private void countInvitations(ArrayList<InvitationResponse> invitations) {
        // Example: group ids 0, 7 and 0 give 2 buddy invitations and 1 group invitation, badges
        // showing 2 and 1, and a posted total of "3". A null list gives zero for both, hides both
        // badges and posts "0". Null entries are skipped, and an id of 0 or below counts as a
        // buddy invitation.
        int buddies = 0;
        int groups = 0;
        if (invitations != null) {
            for (InvitationResponse invitation : invitations) {
                if (invitation == null) {
                    continue;
                }
                if (invitation.getGroupId() > 0) {
                    groups++;
                } else {
                    buddies++;
                }
            }
        }
        buddiesInvitationsCount = buddies;
        groupsInvitationsCount = groups;
        showCount(txtInvitationsCountBuddies, buddies);
        showCount(txtInvitationsCountGroups, groups);
        EventBus.getDefault().post(new WebSocketEvent(Constants.MESSAGE_TYPES.NOTIFICATION_COUNT, Integer.toString(buddies + groups)));
    }

    private void showCount(AnyTextView badge, int count) {
        // A missing badge is skipped; the stored counts are already updated either way.
        if (badge == null) {
            return;
        }
        // A count of zero or below hides the badge rather than showing 0.
        if (count > 0) {
            badge.setVisibility(View.VISIBLE);
            badge.setText(Integer.toString(count));
        } else {
            badge.setVisibility(View.GONE);
        }
    }
}
