/*
 * Drives the recent chats screen: it sends chat requests over the socket, keeps the last chat list
 * it received, filters that list by name for search and opens or closes the action pickers for one
 * chat. Replies come back as WebSocketEvent posts on the default EventBus and reach onMessageEvent
 * only while this object is registered there. Received messages are parsed and sorted by action
 * code in handleRecentChatCases: a reply with code 3004, the same code getRecentChats sends,
 * replaces the stored list and updates the view and unread total. Several other codes just ask for
 * the list again. Chat actions such as delete, mute or block hand off to ChatsAbstractOpsImpl and
 * then hide the pickers.
 */
package com.normevo.commodorec.fragments.buddy.recentchats;

import android.content.Context;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.model.chat.GroupResponse;
import com.normevo.commodorec.model.chat.RecentMessage;
import com.normevo.commodorec.model.chat.SocketEvents;
import com.normevo.commodorec.model.chat.SocketResponse;
import com.normevo.commodorec.utils.NorthstarJSON;
import com.normevo.commodorec.utils.Utilities;
import com.normevo.websockets.WebSocketEvent;
import com.normevo.websockets.utils.Constants;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Instrumented
public class RecentChatsPOpsImpl extends ChatsAbstractOpsImpl implements RecentChatPOps {

    /**
     * View callbacks; every result of this class reaches the screen through it.
     */
    private RecentChatVOps recentChatVOps;
    Gson gson = new Gson();
    /**
     * Last parsed chat list; handleRecentChatCases replaces it and search filters it.
     */
    private ArrayList<RecentMessage> recentMessages = new ArrayList<>();
    private Context context;
    /**
     * One flag shared by the group and friend pickers, flipped by each managePicker call.
     */
    private boolean showingPicker=false;

    public RecentChatsPOpsImpl(Context context, RecentChatVOps recentChatVOps){
        super(context);
        this.context=context;
        this.recentChatVOps=recentChatVOps;
    }


    @Override
    public void getRecentChats() {
        try {
            // Any exception from building or sending the request is only logged, so callers get no
            // sign that it failed.
            SocketEvents.GetChatEvent socket = new SocketEvents.GetChatEvent(123,Configuration.getInstance().getClient().getValidationCode(), 3004);
            sendEvent(socket);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void getInvitations() {
        try {
            SocketEvents.GetChatEvent socket = new SocketEvents.GetChatEvent(123,Configuration.getInstance().getClient().getValidationCode(), 1005);
            // Unlike getRecentChats, this skips sendEvent and posts a SEND event carrying the Gson
            // JSON of the request straight to the EventBus.
            EventBus.getDefault().post(new WebSocketEvent(Constants.MESSAGE_TYPES.SEND, gson.toJson(socket)));
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void manageRecentChats() {
    }


    private void registerEventBus() {
        try {
            // EventBus throws if the same subscriber registers twice, so registration happens only
            // when it is missing.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }catch (Exception e){
            Utilities.log(e);
        }
    }

    @Override
    public void unRegisterEventBus() {

    }

    /**
     * A null key does nothing, and an empty key shows the whole stored list. Any other key keeps
     * the chats whose buddy name, or else group name, contains the key with case ignored. For
     * example, the key "AL" matches a group named "Team Alpha", because "team alpha" contains
     * "al".
     */
    @Override
    public void search(String key) {
        try {
            if (key!=null){
                ArrayList<RecentMessage> items;
                if (key.isEmpty()){
                    // The stored list object itself is passed on here, not a copy.
                    items=recentMessages;
                }else if (recentMessages!=null && !recentMessages.isEmpty()){
                    items=new ArrayList<>();
                    for (RecentMessage recentMessage: recentMessages){
                        if (recentMessage!=null){
                            String searchName=null;
                            // A buddy name wins; the group name is used only when the buddy or its
                            // name is missing, and chats with neither are skipped.
                            if (recentMessage.getBuddy()!=null && recentMessage.getBuddy().getName()!=null){
                                searchName=recentMessage.getBuddy().getName();
                            }else {
                                if (recentMessage.getGroup()!=null && recentMessage.getGroup().getGroupName()!=null){
                                    searchName=recentMessage.getGroup().getGroupName();
                                }
                            }
                            if (searchName!=null && searchName.toLowerCase().contains(key.toLowerCase())){
                                items.add(recentMessage);
                            }
                        }
                    }
                }else {
                    // With no stored chats and a non-empty key, the view is left unchanged.
                    return;
                }
                recentChatVOps.showRecentChats(items);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void deleteChat(RecentMessage recentMessage) {
        try {
            // If the parent call throws, hideAllPickers is skipped and the pickers stay open.
            super.deleteChat(recentMessage);
            recentChatVOps.hideAllPickers();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void deleteGroup(RecentMessage recentMessage) {
        // Unlike the other actions, this and leaveGroup have no try block, so exceptions from the
        // parent reach the caller.
        super.deleteGroup(recentMessage);
        recentChatVOps.hideAllPickers();
    }

    @Override
    public void leaveGroup(RecentMessage recentMessage) {
        super.leaveGroup(recentMessage);
        recentChatVOps.hideAllPickers();
    }

    @Override
    public void changeGroupName(GroupResponse groupResponse,String newName,String newDesc) {
        try {
            if (groupResponse!=null){
                // The group id and creator come from the existing response, and only the name and
                // description are new; a null response sends nothing and leaves the pickers open.
                SocketEvents.UpdateGroup socket = new SocketEvents.UpdateGroup(123,Configuration.getInstance().getClient().getValidationCode(), 4002, groupResponse.getGroupId(), newName,newDesc,groupResponse.getCreatedBy());
                sendEvent(socket);
                recentChatVOps.hideAllPickers();
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void mute(RecentMessage recentMessage) {
        try {
            super.mute(recentMessage);
            recentChatVOps.hideAllPickers();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void unBlock(RecentMessage recentMessage) {
        try {
            super.unBlock(recentMessage);
            recentChatVOps.hideAllPickers();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Only closes the pickers; the message argument is not used.
     */
    @Override
    public void cancel(RecentMessage recentMessage) {
        try {
            recentChatVOps.hideAllPickers();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void unFriend(RecentMessage recentMessage) {
        try {
            super.unFriend(recentMessage);
            recentChatVOps.hideAllPickers();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void block(RecentMessage recentMessage) {
        try {
            super.block(recentMessage);
            recentChatVOps.hideAllPickers();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void getContactInfo(RecentMessage recentMessage) {
    }

    /**
     * Picks the group or friend picker from the message's group flag, then hides it if the shared
     * flag says a picker is showing, or shows it otherwise. Example: with the flag false, a group
     * message shows the group picker and sets the flag to true; a later friend message then calls
     * hideFriendPicker and sets the flag back to false.
     */
    @Override
    public void managePicker(RecentMessage recentMessage) {
        try {
            if (recentMessage.getMessage().isGroupMsg()){
                if (isShowingPicker()){
                    recentChatVOps.hideGroupPicker();
                }else {
                    recentChatVOps.showGroupPicker(recentMessage);
                }
            }else {
                if (isShowingPicker()){
                    recentChatVOps.hideFriendPicker();
                }else {
                    recentChatVOps.showFriendPicker(recentMessage);
                }
            }
            // This flip runs only when nothing above threw; a message without an inner message
            // throws, is logged, and leaves the flag as it was.
            setShowingPicker(!isShowingPicker());
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    public boolean isShowingPicker() {
        return showingPicker;
    }

    public void setShowingPicker(boolean showingPicker) {
        this.showingPicker = showingPicker;
    }


    /**
     * ThreadMode.MAIN delivers this on the Android main thread, so the view callbacks below run
     * there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WebSocketEvent event) {
        if (event !=null && event.getMessage()!=null){
            switch (event.getMessageType()) {
                case RECEIVED:
                    // Parsing may yield null, which handleRecentChatCases ignores.
                    SocketResponse response= Utilities.getParsedSocketResponse(gson,event.getMessage());
                    handleRecentChatCases(response);
                    break;
                case REFRESH_SCREEN:
                    getRecentChats();
                    break;
                default:
                    break;
            }
        }else {
            // A null event or message hides the list rather than keeping stale rows.
            recentChatVOps.hideRecentChats();
        }
    }

    /**
     * Sorts a parsed reply by its action code; a null response and unknown codes are ignored, and
     * exceptions are logged.
     */
    private void handleRecentChatCases(SocketResponse socketResponse) {
        if (socketResponse!=null){
            try {
                switch (socketResponse.getAction()){
                    // actions that change the recent chat list: request it again
                    case 2002:
                    case 2003:
                    case 2004:
                    case 3003:
                    case 3006:
                    case 5001:
                    case 5002:
                    case 5003:
                        getRecentChats();
                        break;
                    case 3004:
                        if (recentMessages!=null){
                            // This empties the previous list object in place, which also empties
                            // any reference kept from an earlier showRecentChats or search call.
                            recentMessages.clear();
                        }
                        // The cast expects the helper to return an ArrayList; any other list type
                        // throws ClassCastException, which is logged below.
                        recentMessages=(ArrayList<RecentMessage>) NorthstarJSON.getJsonEncodedObjectGson(socketResponse.getResponse(), RecentMessage.class);
                        // A null or empty result skips showRecentChats, so the view keeps whatever
                        // it last showed.
                        if (recentMessages!=null && !recentMessages.isEmpty()){
                            recentChatVOps.showRecentChats(recentMessages);
                        }
                        checkForUnReadMessage(recentMessages);
                        break;
                    case 1004:
                        getInvitations();
                        break;
                    case 5004:
                        // Typing replies go straight to the view without changing the stored list.
                        recentChatVOps.showTyping(socketResponse);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                Utilities.log(e);
            }
        }
    }



    /**
     * Adds up only positive unread counts, so counts of 2, 0 and 5 show 7. A null or empty list
     * makes no call, leaving the last shown count in place.
     */
    private void checkForUnReadMessage(ArrayList<RecentMessage> recentMessages) {
        try {
            if (recentMessages!=null && !recentMessages.isEmpty()){
                int count=0;
                for (RecentMessage message: recentMessages){
                    if (message.getUnreadMsgCount()>0){
                        count=count+message.getUnreadMsgCount();
                    }
                }
                recentChatVOps.showRecentCountImage(count);
            }
        }catch (Exception e){
            Utilities.log(e);
        }
    }

    private void handleTyping(SocketResponse response){

    }
}
