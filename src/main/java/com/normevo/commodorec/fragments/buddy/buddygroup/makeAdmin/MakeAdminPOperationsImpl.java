/*
 * Sends add-admin, creator-change and leave requests as socket events, and turns socket replies
 * back into callbacks on the view. Each request carries the client's validation code and an action
 * number. Replies arrive on the main thread through the event bus subscription, are parsed, and
 * are matched by that same number: 4009 for adding an admin and 4002 for the creator change.
 */
package com.normevo.commodorec.fragments.buddy.buddygroup.makeAdmin;

import android.content.Context;

import com.google.gson.Gson;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.fragments.buddy.recentchats.ChatsAbstractOpsImpl;
import com.normevo.commodorec.model.chat.GroupResponse;
import com.normevo.commodorec.model.chat.SocketEvents;
import com.normevo.commodorec.model.chat.SocketResponse;
import com.normevo.commodorec.utils.Utilities;
import com.normevo.websockets.WebSocketEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class MakeAdminPOperationsImpl extends ChatsAbstractOpsImpl implements MakeAdminPOperations {

    private final MakeAdminVOps operations;

    /**
     * Holds the id from the latest addAdmin call; a 4009 reply reports element 0, so the member of
     * the most recent request is the one reported.
     */
    ArrayList<Integer> memberIds = new ArrayList<>();
    public MakeAdminPOperationsImpl(Context context, MakeAdminVOps operationsManager) {
        super(context);
        this.context = context;
        this.operations = operationsManager;
    }

    private void handleActions(SocketResponse socketResponse) {
        if (socketResponse != null) {
            try {
                int action = socketResponse.getAction();
                // Replies with any other action number, including 4006 from leaveGroup, end
                // without a callback; an exception thrown by a callback is logged.
                switch (action) {
                    case 4009:
                        operations.adminAdded(memberIds.get(0));
                        break;
                    case 4002:
                        operations.groupCreatorUpdate();
                        break;
                }
            } catch (Exception e) {
                Utilities.log(e);
            }
        }
    }

    @Override
    public void addAdmin(GroupResponse groupResponse, int id) {
        try {
            // A fresh list replaces the old one, so the request and its later reply both refer to
            // this member alone.
            memberIds = new ArrayList<>();
            memberIds.add(id);
            SocketEvents.AddAdmin addNewAdmin = new SocketEvents.AddAdmin(123,
                    Configuration.getInstance().getClient().getValidationCode(),
                    4009, groupResponse.getGroupId(), memberIds);
            sendEvent(addNewAdmin);
        }catch (Exception ex){
            Utilities.log(ex);
        }
    }

    @Override
    public void getInvitations() {

    }

    @Override
    public void leaveGroup(int groupId) {
        try {
            SocketEvents.GroupEvents leaveMessage = new SocketEvents.GroupEvents(
                    123, Configuration.getInstance().getClient().getValidationCode(), 4006, groupId
            );
            sendEvent(leaveMessage);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Only RECEIVED messages are parsed; other message types are ignored, and any exception is
     * printed rather than rethrown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WebSocketEvent webSocketEvent) {
        try {
            if (webSocketEvent != null && webSocketEvent.getMessage() != null) {
                Utilities.log("B&Ds Presenter:  ", String.valueOf(webSocketEvent.getMessageType()));
            }

            if (webSocketEvent.getMessage() != null) {
                switch (webSocketEvent.getMessageType()) {
                    case RECEIVED:
                        SocketResponse socketResponse = Utilities.getParsedSocketResponse(new Gson(), webSocketEvent.getMessage());
                        handleActions(socketResponse);
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void updateGroupCreator(GroupResponse groupResponse, int recipientId) {
        // A null group sends nothing; otherwise the current group name and picture are sent again
        // together with the new creator's recipient id.
        if (groupResponse!=null){
        try {
            SocketEvents.UpdateGroup updateGroup = new SocketEvents.UpdateGroup(123, Configuration.getInstance().getClient().getValidationCode(),
                    4002, groupResponse.getGroupId(), groupResponse.getGroupName(),
                    groupResponse.getGroupPicture(), recipientId);
            sendEvent(updateGroup);
        } catch (Exception e) {
            Utilities.log(e);
        }
        }
    }
}
