/*
 * Presenter for the share screen. getGroupsFriends sends the buddy and group requests through the
 * superclass, and the replies come back as WebSocketEvents delivered on the main thread.
 * handleBuddyActions stores each parsed list and sets that list's loaded flag. Once both flags are
 * set, checkForCompletion builds one list with section headers and hands it to the view.
 * manageItem keeps listOfids in step with the rows the user ticks, and share sends one message per
 * entry in that map.
 */
package com.normevo.commodorec.fragments.buddy.share;

import android.content.Context;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.fragments.buddy.recentchats.ChatsAbstractOpsImpl;
import com.normevo.commodorec.model.chat.BuddyResponse;
import com.normevo.commodorec.model.chat.GroupResponse;
import com.normevo.commodorec.model.chat.HeadResponse;
import com.normevo.commodorec.model.chat.SocketEvents;
import com.normevo.commodorec.model.chat.SocketResponse;
import com.normevo.commodorec.model.chat.SocketResponseObj;
import com.normevo.commodorec.model.event.EventChat;
import com.normevo.commodorec.utils.NorthstarJSON;
import com.normevo.commodorec.utils.Utilities;
import com.normevo.websockets.WebSocketEvent;
import com.normevo.websockets.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Instrumented
public class SharePOpsImpl extends ChatsAbstractOpsImpl implements SharePOps {

    private final ShareVOps vOps;
    private ArrayList<BuddyResponse> buddiesList;
    private ArrayList<GroupResponse> groupsList;
    /**
     * Neither flag is ever reset here. After both are true, every later 2001 or 4007 reply
     * rebuilds and re-sends the whole list.
     */
    private boolean friendsLoaded;
    private boolean groupsLoaded;
    /**
     * Reused on every rebuild, cleared and refilled each time; the view copies its contents into
     * its own list.
     */
    private ArrayList<SocketResponseObj> list = new ArrayList<>();
    /**
     * Maps a member or group id to true for a group and false for a buddy. Because it is a
     * HashMap, share visits the entries in hash order, not in the order they were ticked.
     */
    private HashMap<Integer, Boolean> listOfids = new HashMap<>();

    public SharePOpsImpl(Context context, ShareVOps vOps) {
        super(context);
        this.vOps = vOps;
    }

    private HeadResponse addHeader(String title) {
        try {
            return new HeadResponse(title);
        } catch (Exception e) {
            Utilities.log(e);
        }
        return null;
    }

    /**
     * Does nothing until both replies have arrived. Example: buddies [A, B] and groups [G] give
     * [Friends, A, B, Groups, G]; with no buddies the result is [Groups, G]; with neither list,
     * the view receives an empty list.
     */
    private void checkForCompletion() {
        try {
            if (isFriendsLoaded() && isGroupsLoaded()) {
                list.clear();
                if (getBuddiesList() != null && !getBuddiesList().isEmpty()) {
                    HeadResponse headResponse = addHeader("Friends");
                    if (headResponse != null) {
                        list.add(0, headResponse);
                    }
                    list.addAll(getBuddiesList());
                }
                if (getGroupsList() != null && !getGroupsList().isEmpty()) {
                    HeadResponse headResponse = addHeader("Groups");
                    if (headResponse != null) {
                        if (list.size() == 0) {
                            list.add(0, headResponse);
                        } else {
                            list.add(headResponse);
                        }
                    }
                    list.addAll(getGroupsList());
                }
                vOps.showGroupsList(list);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * A null response is ignored, and any other action returns before the completion check. The
     * loaded flag is set even when parsing fails, so a bad reply just leaves that list as it was,
     * null at first, and its section is omitted.
     */
    private void handleBuddyActions(SocketResponse socketResponse) {
        if (socketResponse != null) {
            try {
                switch (socketResponse.getAction()) {

                    // buddies list response
                    case 2001:
                        try {
                            // The raw ArrayList cast assumes the parser returns a list of the
                            // requested type.
                            setBuddiesList((ArrayList) NorthstarJSON.getJsonEncodedObjectGson(
                                    socketResponse.getResponse(), BuddyResponse.class));
                        } catch (Exception e) {
                            Utilities.log(e);
                        }
                        setFriendsLoaded(true);
                        break;
                    // groups list response
                    case 4007:
                        try {
                            setGroupsList((ArrayList) NorthstarJSON.getJsonEncodedObjectGson(
                                    socketResponse.getResponse(), GroupResponse.class));
                        } catch (Exception e) {
                            Utilities.log(e);
                        }
                        setGroupsLoaded(true);
                        break;
                    default:
                        return;
                }
                checkForCompletion();
            } catch (Exception e) {
                Utilities.log(e);
            }

        }
    }

    @Override
    public void getBuddies() {
        super.getBuddies();
    }

    public ArrayList<BuddyResponse> getBuddiesList() {
        return buddiesList;
    }

    @Override
    public void getGroups() {
        super.getGroups();
    }

    /**
     * The two requests go out back to back and their replies can arrive in either order, which is
     * why completion waits on both flags instead of either reply.
     */
    @Override
    public void getGroupsFriends() {
        getBuddies();
        getGroups();
    }

    public ArrayList<GroupResponse> getGroupsList() {
        return groupsList;
    }

    @Override
    public void getInvitations() {

    }

    public boolean isFriendsLoaded() {
        return friendsLoaded;
    }

    public boolean isGroupsLoaded() {
        return groupsLoaded;
    }

    /**
     * The map is updated from the selection state before the toggle. An unselected item is added
     * and a selected one removed, then the flag flips. Example: tapping buddy 7 twice does put(7,
     * false) and then remove(7). Objects of other types, such as headers, change nothing but are
     * still passed to vOps.update.
     */
    @Override
    public void manageItem(SocketResponseObj responseObj) {
        try {
            if (responseObj instanceof BuddyResponse) {
                BuddyResponse buddyResponse = (BuddyResponse) responseObj;
                if (!buddyResponse.isSelected()) {
                    listOfids.put(buddyResponse.getMemberId(), false);
                } else {
                    listOfids.remove(buddyResponse.getMemberId());
                }
                buddyResponse.setSelected(!buddyResponse.isSelected());
            } else if (responseObj instanceof GroupResponse) {
                GroupResponse groupResponse = (GroupResponse) responseObj;
                if (!groupResponse.isSelected()) {
                    listOfids.put(groupResponse.getGroupId(), true);
                } else {
                    listOfids.remove(groupResponse.getGroupId());
                }
                groupResponse.setSelected(!groupResponse.isSelected());
            }
            vOps.update(responseObj);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WebSocketEvent event) {
        // Only RECEIVED messages are parsed; other message types and events without a message are
        // ignored.
        if (event != null && event.getMessage() != null) {
            switch (event.getMessageType()) {
                case RECEIVED:
                    handleBuddyActions(Utilities.getParsedSocketResponse(gson, event.getMessage()));
                    break;
                default:
                    break;
            }
        }
    }

    public void setBuddiesList(ArrayList<BuddyResponse> buddiesList) {
        this.buddiesList = buddiesList;
    }

    public void setFriendsLoaded(boolean friendsLoaded) {
        this.friendsLoaded = friendsLoaded;
    }

    public void setGroupsList(ArrayList<GroupResponse> groupsList) {
        this.groupsList = groupsList;
    }

    public void setGroupsLoaded(boolean groupsLoaded) {
        this.groupsLoaded = groupsLoaded;
    }

    /**
     * Each map entry becomes one send with action 3001, carrying the reservation as JSON, the
     * target id, messageType and the isGroup flag. An UPDATE_FEED event is posted on EventBus
     * after every send. The confirmation is chosen by feed id: a non-zero id uses showMessage (one
     * back press) and zero uses showMessageWithBackPressed. With an empty map nothing is sent, but
     * the confirmation still appears.
     */
    @Override
    public void share(EventChat reservation, int messageType) {
        try {

            for (Map.Entry<Integer, Boolean> entry : listOfids.entrySet()) {
                Utilities.logSystem(entry.getKey() + " = " + entry.getValue());
                boolean isGroup = entry.getValue();
                int id = entry.getKey();
                // 3001: send new message request
                SocketEvents.SendMessage sendMessage = new SocketEvents.SendMessage(123,
                        Configuration.getInstance().getClient().getValidationCode(), 3001, gson.toJson(reservation), id, messageType, isGroup);
                sendEvent(sendMessage);
                EventBus.getDefault().post(new WebSocketEvent(Constants.MESSAGE_TYPES.UPDATE_FEED, gson.toJson(reservation)));
            }
            if (reservation.getFeedId() != 0) {
                vOps.showMessage("The Feed has been shared with selected Buddies/Groups.");
            } else {
                vOps.showMessageWithBackPressed("The reservation has been shared with selected Buddies/Group.");
            }
        } catch (Exception e) {
            try {
                Utilities.log(e);
            } catch (Exception e1) {
                Utilities.log(e1);
            }
        }
    }
}
