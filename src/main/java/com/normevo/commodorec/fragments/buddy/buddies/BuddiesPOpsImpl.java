/*
 * Drives the buddies screen, which has tabs for buddies, blocked buddies, groups and two kinds of
 * invitation. Each user action records the current tab in `selection`, asks the view to mark it,
 * and posts a request to the socket layer as a SEND `WebSocketEvent` on the default EventBus.
 * Replies come back through `onMessageEvent` once `registerEventBus` has run. `handleBuddyActions`
 * dispatches them by action code: it either fills one of the cached lists and pushes it to the
 * view, or re-requests whatever `selection` currently names. `search` filters those cached lists
 * locally and never changes them, so clearing the search text shows the last reply again.
 */
package com.normevo.commodorec.fragments.buddy.buddies;

import android.content.Context;

import com.normevo.commodorec.dao.ChatConstants;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.fragments.buddy.recentchats.ChatsAbstractOpsImpl;
import com.normevo.commodorec.model.chat.BuddyResponse;
import com.normevo.commodorec.model.chat.GroupResponse;
import com.normevo.commodorec.model.chat.InvitationResponse;
import com.normevo.commodorec.model.chat.RecentMessage;
import com.normevo.commodorec.model.chat.SocketEvents;
import com.normevo.commodorec.model.chat.SocketResponse;
import com.normevo.commodorec.model.member.ChatConfigurations;
import com.normevo.commodorec.utils.NorthstarJSON;
import com.normevo.commodorec.utils.Utilities;
import com.normevo.websockets.WebSocketEvent;
import com.normevo.websockets.utils.Constants;

import com.iceteck.silicompressorr.SiliCompressor;
import com.kbeanie.imagechooser.api.ChosenImage;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BuddiesPOpsImpl extends ChatsAbstractOpsImpl implements BuddiesPOps, GroupsPOps {

    private Context context;
    private BuddiesVOps buddiesVOps;
    /**
     * Holds the non-blocked buddies on the BUDDY tab and the blocked ones on the BLOCKED tab,
     * because both tabs are filled from the same 2001 reply; it is cleared and refilled on every
     * such reply.
     */
    private ArrayList<BuddyResponse> buddies;
    private int memberId;
    private final ChatConfigurations chatConfigurations;
    /**
     * Null until a `get*` request method, `accept` or `reject` runs; every reply handler reads it
     * to decide which tab a shared reply belongs to.
     */
    private ChatConstants.BUDDY_OPTION selection;
    private ArrayList<BuddyResponse> blockedBuddies;
    /**
     * Replaced wholesale on each 1005 reply, after filtering to the entries the current tab keeps.
     */
    private ArrayList<InvitationResponse> invitationResponses;
    /**
     * Replaced on each 4007 reply; `deleteGroup` hands the view an index into this list.
     */
    private ArrayList<GroupResponse> groupResponses;
    private String extension;
    /**
     * Kept across `getFile` calls, so a call that does not produce a new file returns the previous
     * one, or null the first time.
     */
    private File file;
    private String filePath;

    /**
     * The lists start empty rather than null, so `search` and `deleteGroup` can iterate before any
     * reply has arrived.
     */
    public BuddiesPOpsImpl(Context context, BuddiesVOps BuddiesVOps, ChatConfigurations chatConfigurations, int memberId) {
        super(context);
        buddies = new ArrayList<>();
        blockedBuddies = new ArrayList<>();
        invitationResponses = new ArrayList<>();
        groupResponses = new ArrayList<>();
        setContext(context);
        setBuddiesVOps(BuddiesVOps);
        this.chatConfigurations = chatConfigurations;
        setMemberId(memberId);
    }

    /**
     * A null response is ignored, and any exception is logged rather than thrown, so one bad reply
     * does not stop later events from being handled.
     */
    private void handleBuddyActions(SocketResponse socketResponse) {
        try {
            if (socketResponse != null) {
                switch (socketResponse.getAction()) {
                    // These replies only refresh the invitation data. They choose the direct or
                    // the group request by tab and leave `selection` and the view's tab marking
                    // untouched.
                    case 1001:
                    case 1002:
                    case 1003:
                    case 1004:
                    case 1006:
                        switch (selection) {
                            case INVITATIONS:
                            case BUDDY:
                            case BLOCKED:
                                getInvitationsWithoutSelection();
                                break;
                            case GROUPS:
                            case GROUP_INVITATIONS:
                                getGroupInvitationsWithoutMark();
                                break;
                            default:
                                break;
                        }
                        break;
                    case 2001:
                        // Clearing first keeps the list a mirror of this reply alone, whichever
                        // tab it ends up in.
                        buddies.clear();
                        ArrayList<BuddyResponse> responses = (ArrayList<BuddyResponse>) NorthstarJSON.getJsonEncodedObjectGson(socketResponse.getResponse(), BuddyResponse.class);
                        switch (selection) {
                            case INVITATIONS:
                                break;
                            case GROUP_INVITATIONS:
                                break;
                            case BUDDY:
                                // Example: the reply holds A (not blocked) and B (blocked), so on
                                // BUDDY the result is `buddies` = [A], and the blocked panel is
                                // shown because B exists.
                                boolean hasBlocked = false;
                                if (responses != null) {
                                    for (BuddyResponse buddy : responses) {
                                        if (!buddy.isYouBlockedBuddy()) {
                                            buddies.add(buddy);
                                        } else if (buddy.isYouBlockedBuddy()) {
                                            hasBlocked = true;
                                        }
                                    }
                                    buddiesVOps.showBuddies(buddies);
                                    if (hasBlocked) {
                                        buddiesVOps.showBlockedPanel();
                                    } else {
                                        buddiesVOps.hideBlocked();
                                    }
                                }
                                break;
                            case BLOCKED:
                                if (responses != null) {
                                    for (BuddyResponse response : responses) {
                                        if (response.isYouBlockedBuddy()) {
                                            buddies.add(response);
                                        }
                                    }
                                    // `getBuddies` switches `selection` to BUDDY, so the next 2001
                                    // reply takes the BUDDY branch instead of looping here.
                                    if (buddies != null && !buddies.isEmpty()) {
                                        buddiesVOps.showBlocked(buddies);
                                    } else {
                                        // nobody is blocked any more, fall back to the buddy list
                                        getBuddies();
                                    }
                                }
                                break;
                            case GROUPS:
                                break;
                            default:
                                break;
                        }
                        break;
                    case 1007:
                    case 2002:
                    case 2003:
                    case 2004:
                    case 2006:
                    case 5001:
                    case 5002:
                    case 5003:
                    case 5006:
                        // reload the list that is currently shown
                        switch (selection) {
                            // Each `get*` call below also re-marks its tab through `showMarked`
                            // and resets `selection` to that tab.
                            case BUDDY:
                                getBuddies();
                                break;
                            case BLOCKED:
                                getBlocked();
                                break;
                            case GROUPS:
                                getGroups();
                                break;
                            default:
                                break;
                        }
                        break;
                    case 4007:
                        try {
                            // Clearing empties the old list object, and `getGroupResponses` may
                            // have handed that object out, before the reference is swapped for the
                            // parsed one.
                            groupResponses.clear();
                            ArrayList<GroupResponse> groups = (ArrayList<GroupResponse>) NorthstarJSON.getJsonEncodedObjectGson(socketResponse.getResponse(), GroupResponse.class);
                            groupResponses = groups;
                            if (groupResponses != null && !groupResponses.isEmpty()) {
                                buddiesVOps.showGroups(groupResponses);
                            } else {
                                // A null or empty reply becomes a fresh empty list, so the view
                                // always receives a non-null list and later searches find nothing
                                // rather than failing.
                                groupResponses = new ArrayList<>();
                                buddiesVOps.showGroups(groupResponses);
                            }
                        } catch (Exception ex) {
                            Utilities.log(ex);
                        }
                        break;
                    case 1005: {
                        try {
                            // Same clear-then-replace pattern as the group reply above.
                            invitationResponses.clear();
                            ArrayList<InvitationResponse> iRsponse = (ArrayList<InvitationResponse>) NorthstarJSON.getJsonEncodedObjectGson(socketResponse.getResponse(), InvitationResponse.class);
                            invitationResponses = iRsponse;
                            if (invitationResponses != null && !invitationResponses.isEmpty()) {
                                Iterator<InvitationResponse> iterator = invitationResponses.iterator();
                                while (iterator.hasNext()) {
                                    boolean removed = false;
                                    InvitationResponse invitationResponse = iterator.next();
                                    // buddy tabs keep only direct invitations, the other tabs only group invitations
                                    if (this.selection == ChatConstants.BUDDY_OPTION.INVITATIONS
                                            || this.selection == ChatConstants.BUDDY_OPTION.BUDDY
                                            || this.selection == ChatConstants.BUDDY_OPTION.BLOCKED) {
                                        // Entries with a positive group id are group invitations.
                                        // A null entry is never removed, because both checks
                                        // require a non-null entry.
                                        if (invitationResponse != null && invitationResponse.getGroupId() > 0) {
                                            removed = true;
                                        }
                                    } else {
                                        if (invitationResponse != null && invitationResponse.getGroupId() == 0) {
                                            removed = true;
                                        }
                                    }
                                    if (removed) {
                                        iterator.remove();
                                    }
                                }
                                // Only the two invitation tabs show the list itself; every other
                                // tab only gets a count badge. Example: on BUDDY with entries
                                // having group ids 0 and 7, the second is removed and the count 1
                                // is shown.
                                if(this.selection == ChatConstants.BUDDY_OPTION.INVITATIONS || this.selection == ChatConstants.BUDDY_OPTION.GROUP_INVITATIONS) {
                                    buddiesVOps.showInvitations(invitationResponses);
                                } else {
                                    buddiesVOps.showInvitationsCount(invitationResponses.size());
                                }
                            } else {
                                invitationResponses = new ArrayList<>();
                                if(this.selection == ChatConstants.BUDDY_OPTION.INVITATIONS || this.selection == ChatConstants.BUDDY_OPTION.GROUP_INVITATIONS) {
                                    buddiesVOps.showInvitations(invitationResponses);
                                } else {
                                    buddiesVOps.showInvitationsCount(invitationResponses.size());
                                }
                            }
                        } catch (Exception ex) {
                            Utilities.log(ex);
                        }
                        break;
                    }
                    // Reloading through `getGroups` also moves `selection` to GROUPS, whichever
                    // tab was showing.
                    case 4001:
                    case 4002:
                    case 4003:
                    case 4005:
                    case 4006:
                    case 4008:
                        getGroups();
                        break;
                    default:
                        break;
                }

            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * `selection` is set before sending so that, when a reply with code 1002 returns, the refresh
     * branch for codes 1001–1006 picks direct or group invitations for the tab the caller named. A
     * null invitation sends nothing.
     */
    @Override
    public void accept(InvitationResponse invitationResponse, ChatConstants.BUDDY_OPTION option) {
        if (invitationResponse != null) {
            try {
                this.selection = option;
                SocketEvents.InvitationEvent event = new SocketEvents.InvitationEvent(123, Configuration.getInstance().getClient().getValidationCode(), 1002, invitationResponse.getInvitationId());
                EventBus.getDefault().post(new WebSocketEvent(Constants.MESSAGE_TYPES.SEND, getJson(event)));
            } catch (Exception ex) {
                Utilities.log(ex);
            }
        }
    }

    /**
     * After the inherited block request, only the BUDDY and BLOCKED tabs are reloaded; the other
     * tabs keep what they show.
     */
    @Override
    public void block(RecentMessage message) {
        super.block(message);
        switch (selection) {
            case INVITATIONS:
                break;
            case GROUP_INVITATIONS:
                break;
            case BUDDY:
                getBuddies();
                break;
            case BLOCKED:
                getBlocked();
                break;
            case GROUPS:
                break;
            default:
                break;
        }
    }

    @Override
    public void changeGroupName(final GroupResponse groupResponse, String name, String description) {
        if (groupResponse != null) {
            try {
                sendEvent(new SocketEvents.UpdateGroup(123, Configuration.getInstance().getClient().getValidationCode(), 4002, groupResponse.getGroupId(), name, description, groupResponse.getCreatedBy()));
                buddiesVOps.hideAllPickers();
            } catch (Exception ex) {
                Utilities.log(ex);
            }
        }
    }

    @Override
    public void configureInvitations() {
        try {
            if (chatConfigurations != null && !chatConfigurations.isInvitationsEnabled()) {
                buddiesVOps.hideInvitations();
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void deleteGroup(final RecentMessage recentMessage) {
        try {
            super.deleteGroup(recentMessage);
            buddiesVOps.hideAllPickers();
            if (groupResponses != null && !groupResponses.isEmpty() && recentMessage.getGroup() != null) {
                for (int i = 0; i < groupResponses.size(); i++) {
                    if (groupResponses.get(i).getGroupId() == recentMessage.getGroup().getGroupId()) {
                        buddiesVOps.deleteGroup(i);
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void getBlocked() {
        try {
            selection = ChatConstants.BUDDY_OPTION.BLOCKED;
            buddiesVOps.showMarked(selection);
            SocketEvents.GetChatEvent event = new SocketEvents.GetChatEvent(123, Configuration.getInstance().getClient().getValidationCode(), 2001);
            EventBus.getDefault().post(new WebSocketEvent(Constants.MESSAGE_TYPES.SEND, gson.toJson(event)));
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    public ArrayList<BuddyResponse> getBlockedBuddies() {
        return blockedBuddies;
    }

    @Override
    public void getBuddies() {
        try {
            selection = ChatConstants.BUDDY_OPTION.BUDDY;
            buddiesVOps.showMarked(selection);
            SocketEvents.GetChatEvent event = new SocketEvents.GetChatEvent(123, Configuration.getInstance().getClient().getValidationCode(), 2001);
            EventBus.getDefault().post(new WebSocketEvent(Constants.MESSAGE_TYPES.SEND, gson.toJson(event)));
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    public BuddiesVOps getBuddiesVOps() {
        return buddiesVOps;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public File getFile(Object object) {
        try {
            if (object != null && object instanceof ChosenImage) {
                ChosenImage attachment = (ChosenImage) object;
                File file1 = new File(attachment.getFilePathOriginal());
                filePath = SiliCompressor.with(context).compress(attachment.getFilePathOriginal(), file1.getParentFile(), false);
                extension = attachment.getExtension();
                file = Utilities.getFile(filePath, extension, 1);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
        return file;
    }

    @Override
    public void getGroupInvitations() {
        try {
            selection = ChatConstants.BUDDY_OPTION.GROUP_INVITATIONS;
            buddiesVOps.showMarked(selection);
            SocketEvents.GetChatEvent event = new SocketEvents.GetChatEvent(123, Configuration.getInstance().getClient().getValidationCode(), 1005);
            EventBus.getDefault().post(new WebSocketEvent(Constants.MESSAGE_TYPES.SEND, gson.toJson(event)));
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void getGroupInvitationsWithoutMark() {
        try {
            SocketEvents.GetChatEvent event = new SocketEvents.GetChatEvent(123, Configuration.getInstance().getClient().getValidationCode(), 1005);
            EventBus.getDefault().post(new WebSocketEvent(Constants.MESSAGE_TYPES.SEND, gson.toJson(event)));
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    public ArrayList<GroupResponse> getGroupResponses() {
        return groupResponses;
    }

    @Override
    public void getGroups() {
        try {
            selection = ChatConstants.BUDDY_OPTION.GROUPS;
            buddiesVOps.showMarked(selection);
            SocketEvents.GetChatEvent event = new SocketEvents.GetChatEvent(123, Configuration.getInstance().getClient().getValidationCode(), 4007);
            EventBus.getDefault().post(new WebSocketEvent(Constants.MESSAGE_TYPES.SEND, getJson(event)));
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void getInvitations() {
        try {
            selection = ChatConstants.BUDDY_OPTION.INVITATIONS;
            buddiesVOps.showMarked(selection);
            SocketEvents.GetChatEvent event = new SocketEvents.GetChatEvent(123, Configuration.getInstance().getClient().getValidationCode(), 1005);
            sendEvent(event);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void getInvitationsWithoutSelection() {
        try {
            SocketEvents.GetChatEvent event = new SocketEvents.GetChatEvent(123, Configuration.getInstance().getClient().getValidationCode(), 1005);
            sendEvent(event);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    public int getMemberId() {
        return memberId;
    }

    @Override
    public void leaveGroup(RecentMessage recentMessage) {
        super.leaveGroup(recentMessage);
        getGroups();
    }

    @Override
    public void managePicker(Object object) {
        try {
            if (object instanceof GroupResponse) {
                buddiesVOps.showGroupPicker((GroupResponse) object);
            } else if (object instanceof BuddyResponse) {
                buddiesVOps.showFriendPicker((BuddyResponse) object);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WebSocketEvent event) {
        if (event != null && event.getMessage() != null) {
            switch (event.getMessageType()) {
                case NOTIFICATION_COUNT:
                    try {
                        buddiesVOps.showInvitationsCountForBuddies();
                    } catch (Exception ex) {
                        Utilities.log(ex);
                    }
                    break;
                case RECEIVED:
                    handleBuddyActions(Utilities.getParsedSocketResponse(gson, event.getMessage()));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void registerEventBus() {
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void reject(InvitationResponse invitationResponse, ChatConstants.BUDDY_OPTION option) {
        if (invitationResponse != null) {
            try {
                this.selection = option;
                SocketEvents.InvitationEvent event = new SocketEvents.InvitationEvent(123, Configuration.getInstance().getClient().getValidationCode(), 1003, invitationResponse.getInvitationId());
                EventBus.getDefault().post(new WebSocketEvent(Constants.MESSAGE_TYPES.SEND, getJson(event)));
            } catch (Exception ex) {
                Utilities.log(ex);
            }
        }
    }

    @Override
    public void search(String text) {
        if (text != null) {
            try {
                if (text.isEmpty()) {
                    switch (this.selection) {
                        case INVITATIONS:
                            buddiesVOps.showInvitations(invitationResponses);
                            break;
                        case GROUP_INVITATIONS:
                            buddiesVOps.showInvitations(invitationResponses);
                            break;
                        case BUDDY:
                            buddiesVOps.showBuddies(buddies);
                            break;
                        case BLOCKED:
                            buddiesVOps.showBlocked(buddies);
                            break;
                        case GROUPS:
                            buddiesVOps.showGroups(groupResponses);
                            break;
                    }
                } else {
                    if (selection == ChatConstants.BUDDY_OPTION.INVITATIONS || selection == ChatConstants.BUDDY_OPTION.GROUP_INVITATIONS) {
                        if (invitationResponses != null && !invitationResponses.isEmpty()) {
                            ArrayList<InvitationResponse> result = new ArrayList<>();
                            for (InvitationResponse receiver : invitationResponses) {
                                if (receiver.getSenderName().toLowerCase().contains(text.toLowerCase())) {
                                    result.add(receiver);
                                }
                            }
                            buddiesVOps.showInvitations(result);
                        }
                    } else if (selection == ChatConstants.BUDDY_OPTION.GROUPS) {
                        if (groupResponses != null && !groupResponses.isEmpty()) {
                            ArrayList<GroupResponse> result = new ArrayList<>();
                            for (GroupResponse g : groupResponses) {
                                if (g.getGroupName().toLowerCase().contains(text.toLowerCase())) {
                                    result.add(g);
                                }
                            }
                            buddiesVOps.showGroups(result);
                        }
                    } else {
                        // On BLOCKED this filters the blocked entries, because `buddies` holds
                        // those while that tab is selected.
                        if (buddies != null && !buddies.isEmpty()) {
                            ArrayList<BuddyResponse> result = new ArrayList<>();
                            for (BuddyResponse receiver : buddies) {
                                if (receiver != null && receiver.getName().toLowerCase().contains(text.toLowerCase())) {
                                    result.add(receiver);
                                }
                            }
                            switch (selection) {
                                case BUDDY:
                                    buddiesVOps.showBuddies(result);
                                    break;
                                case BLOCKED:
                                    buddiesVOps.showBlocked(result);
                                    break;
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                Utilities.log(ex);
            }
        }
    }

    public void setBlockedBuddies(ArrayList<BuddyResponse> blockedBuddies) {
        this.blockedBuddies = blockedBuddies;
    }

    public void setBuddiesVOps(BuddiesVOps BuddiesVOps) {
        this.buddiesVOps = BuddiesVOps;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Replacing this list changes what `search` filters and which index `deleteGroup` reports.
     */
    public void setGroupResponses(ArrayList<GroupResponse> groupResponses) {
        this.groupResponses = groupResponses;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    @Override
    public void unBlock(RecentMessage chatWrapper) {
        super.unBlock(chatWrapper);
        switch (selection) {
            case INVITATIONS:
                break;
            case GROUP_INVITATIONS:
                break;
            case BUDDY:
                getBuddies();
                break;
            case BLOCKED:
                getBlocked();
                break;
            case GROUPS:
                break;
            default:
                break;
        }
    }


}
