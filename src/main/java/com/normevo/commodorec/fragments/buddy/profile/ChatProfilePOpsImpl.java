/*
 * Drives a chat profile screen that shows either a one-to-one buddy or a group, telling the view
 * what to show or hide. handleProfile is the entry point: for a group it keeps the GroupResponse,
 * sets up the view and sends a 4004 socket request; for a buddy it loads roster settings, then
 * member details, and separately friend info with tags and common groups. Replies come back
 * through onMessageEvent and are routed by action code in handleBuddyActions. That routing reads
 * state stored by earlier calls: groupResponse from handleProfile, groupRecipientId from the
 * three-argument removeGroupMember, and memberIds from removeAdmin. Outgoing events carry the
 * client's validation code and go through the inherited sendEvent, and most methods catch and log
 * exceptions instead of throwing.
 */
package com.normevo.commodorec.fragments.buddy.profile;

import android.content.Context;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.callbacks.OnReceivedCallBack;
import com.normevo.commodorec.coredata.MemberDetails;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.dao.Constants;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.member.MemberManager;
import com.normevo.commodorec.fragments.buddy.recentchats.ChatsAbstractOpsImpl;
import com.normevo.commodorec.model.MemberProfileProperties;
import com.normevo.commodorec.model.chat.BuddyInfo;
import com.normevo.commodorec.model.chat.BuddyResponse;
import com.normevo.commodorec.model.chat.BuddyTags;
import com.normevo.commodorec.model.chat.GroupRecipient;
import com.normevo.commodorec.model.chat.GroupResponse;
import com.normevo.commodorec.model.chat.RecentMessage;
import com.normevo.commodorec.model.chat.SocketEvents;
import com.normevo.commodorec.model.chat.SocketResponse;
import com.normevo.commodorec.model.member.ChatConfigurations;
import com.normevo.commodorec.utils.NorthstarJSON;
import com.normevo.commodorec.utils.Utilities;
import com.normevo.websockets.WebSocketEvent;

import com.iceteck.silicompressorr.SiliCompressor;
import com.kbeanie.imagechooser.api.ChosenImage;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class ChatProfilePOpsImpl extends ChatsAbstractOpsImpl implements ChatProfilePOps {
    /**
     * May be null; handleProfile then always hides the admin-group check.
     */
    ChatConfigurations chatConfigurations;

    /**
     * Set by handleProfile from its argument; getInfo shows tags and common groups only while this
     * is false.
     */
    private boolean isGroup;
    BuddyResponse buddyResponse;
    GroupResponse groupResponse;
    private final ChatProfileVOps vOps;
    private MemberDetails memberDetails;
    private File file;
    private String filePath;
    private String extension;
    /**
     * Written by the three-argument removeGroupMember so the 4005 reply can find the removed
     * participant's row.
     */
    private int groupRecipientId;
    private ArrayList<GroupRecipient> groupRecipients;
    private BuddyInfo buddyInfo;
    private MemberProfileProperties memberRoasterProperties;
    private final MemberManager memberManager;
    private final int memberId;
    /**
     * Starts empty and is replaced by removeAdmin with a one-element list; the 4010 reply reads
     * element 0, so a 4010 arriving before any removeAdmin call throws and is logged.
     */
    private ArrayList<Integer> memberIds = new ArrayList<>();


    public ChatProfilePOpsImpl(Context context, ChatProfileVOps vOps, int memberId, ChatConfigurations chatConfigurations) {
        super(context);
        this.vOps = vOps;
        this.memberManager = new MemberManager(context);
        this.memberId = memberId;
        this.chatConfigurations = chatConfigurations;
    }

    /**
     * Linear search for the first recipient whose id equals the group's createdBy; returns an
     * empty string when none matches. Needs groupRecipients and groupResponse to be set.
     */
    private String getGroupCreatorName() {
        for (GroupRecipient recipient : groupRecipients) {
            if (recipient.getRecipientId() == groupResponse.getCreatedBy()) {
                return recipient.getRecipientName();
            }
        }
        return "";
    }

    /**
     * Requires buddyResponse to be set, as handleProfile does first. It builds its own
     * MemberManager instead of using the field. An invalid response only hides the loaders.
     */
    private void getInfo() {
        try {

            vOps.showLoaders();
            MemberManager memberManager = new MemberManager(context);
            memberManager.getFriendInfo(buddyResponse.getBuddyId(), new OnFetchData() {

                @Override
                public void receivedData(Response response) {
                    vOps.hideLoaders();
                    if (response.isValid()) {
                        setBuddyInfo((BuddyInfo) response.getResponse());
                        if (getBuddyInfo() != null && !isGroup()) {
                            vOps.showTagsInfo(getBuddyInfo().getBuddyTags());
                            vOps.showFriendGroups(getBuddyInfo().getCommonGroups());
                        }
                    }
                }
            });
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Null responses and unknown action codes do nothing; any exception in a branch is logged, not
     * thrown.
     */
    private void handleBuddyActions(SocketResponse actionResponse) {

        if (actionResponse == null) {
            return;
        }
        try {
            // Socket action codes: 4004 group participants, 4002 group details update,
            // 4005 participant removed, 2007 buddy tag update, 4010 admin removed
            switch (actionResponse.getAction()) {
                case 4004:
                    // An empty or unparsable participant list hides the group section and leaves
                    // the stored list unchanged.
                    ArrayList<GroupRecipient> groupRecipients = (ArrayList<GroupRecipient>) NorthstarJSON.getJsonEncodedObjectGson(actionResponse.getResponse(), GroupRecipient.class);
                    if (groupRecipients == null || groupRecipients.isEmpty()) {
                        vOps.hideGroupsInfo();
                    } else {
                        this.groupRecipients = groupRecipients;
                        vOps.showGroupParticipants(groupRecipients);
                        boolean isAdmin = false;
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("Created by: ");
                        // Stops at the first entry for the current member; it counts as admin only
                        // if that entry's isAdmin is true.
                        for (int i = 0; i < this.groupRecipients.size(); i++) {
                            if (memberId == this.groupRecipients.get(i).getRecipientId()
                                    && this.groupRecipients.get(i).isAdmin()) {
                                isAdmin = true;
                                break;
                            }
                        }
                        // With createdBy 7, memberId 7 and admin, the label reads "Created by:
                        // You" and both delete and admin controls show. An admin who is not the
                        // creator gets the same controls with the creator's name. A non-admin gets
                        // only the label, so with no stored groupResponse the controls never
                        // appear.
                        if (groupResponse != null && groupResponse.getCreatedBy() == memberId && isAdmin) {
                            stringBuilder.append("You");
                            vOps.showDeleteGroup();
                            vOps.showAdminControl();
                        } else {
                            if (groupResponse != null && isAdmin) {
                                vOps.showAdminControl();
                                vOps.showDeleteGroup();
                            }
                            stringBuilder.append(getGroupCreatorName());
                        }
                        vOps.showGroupCreatedBy(stringBuilder.toString());
                    }
                    break;
                case 4002:
                    // Only the name and picture are copied into the stored groupResponse, which
                    // must already be set. Re-running handleProfile refreshes the view and sends a
                    // new 4004 request for participants.
                    GroupResponse response = (GroupResponse) NorthstarJSON.getJsonEncodedObjectGson(actionResponse.getResponse(), GroupResponse.class);
                    groupResponse.setGroupName(response.getGroupName());
                    groupResponse.setGroupPicture(response.getGroupPicture());
                    handleProfile(groupResponse, true);
                    break;
                case 4005:
                    // Each participant whose id matches the stored groupRecipientId makes the view
                    // update at that index; the stored list itself is not changed here.
                    if (this.groupRecipients != null && !this.groupRecipients.isEmpty()) {
                        for (int i = 0; i < this.groupRecipients.size(); i++) {
                            if (groupRecipientId == this.groupRecipients.get(i).getGroupRecipientId()) {
                                vOps.updateMembers(i);
                            }
                        }
                    }
                    break;
                case 2007:
                    vOps.updateChange();
                    break;
                case 4010:
                    // Reports the member from the latest removeAdmin call.
                    vOps.removedAdmin(memberIds.get(0));
                    break;
            }

        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void block(RecentMessage data) {
        super.block(data);
    }

    @Override
    public void changeGroupName(GroupResponse groupResponse, String name, String picture) {
        if (groupResponse == null)
            return;
        try {
            String code = Configuration.getInstance().getClient().getValidationCode();
            SocketEvents.UpdateGroup updateGroup = new SocketEvents.UpdateGroup(123, code, 4002, groupResponse.getGroupId(), name, picture, groupResponse.getCreatedBy());
            sendEvent(updateGroup);
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    @Override
    public void deleteGroup(RecentMessage data) {
        super.deleteGroup(data);
    }

    public BuddyInfo getBuddyInfo() {
        return buddyInfo;
    }

    /**
     * When the object is not a ChosenImage, or processing fails, the file from the previous successful
     * call is returned. This is null if no call has ever succeeded.
     */
    @Override
    public File getFile(Object object, int type) {
        try {
            if (object != null)
                if (object instanceof ChosenImage) {
                    ChosenImage pictureResult = (ChosenImage) object;
                    File fileOb = new File(pictureResult.getFilePathOriginal());

                    // Compresses the chosen image into its own directory. The returned path, the
                    // chooser's extension and type build the result, which is also cached in the
                    // fields.
                    filePath = SiliCompressor.with(context).compress(pictureResult.getFilePathOriginal(), fileOb.getParentFile(), false);
                    extension = pictureResult.getExtension();
                    file = Utilities.getFile(filePath, extension, type);

                }
        } catch (Exception e) {
            Utilities.log(e);
        }
        return file;
    }

    public ArrayList<GroupRecipient> getGroupRecipients() {
        return groupRecipients;
    }

    @Override
    public void getInvitations() {
    }

    public MemberDetails getMemberDetails() {
        return memberDetails;
    }

    @Override
    public void getMemberInfo(int memberId) {
        try {
            vOps.showLoaders();
            getMemberManager().getMember(memberId, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    vOps.hideLoaders();
                    if (response.isValid()) {
                        setMemberDetails((MemberDetails) response.getResponse());
                        if (getMemberDetails() != null && memberRoasterProperties != null) {
                            vOps.showFriendInfo((MemberDetails) response.getResponse(), memberRoasterProperties);
                        } else
                            vOps.hideContactInfo();
                    } else {
                        vOps.showMessage("Unable to get member info");
                        vOps.hideContactInfo();
                    }
                }
            });
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    public MemberManager getMemberManager() {
        return memberManager;
    }

    public MemberProfileProperties getMemberRoasterProperties() {
        return memberRoasterProperties;
    }

    @Override
    public void getMemberRoasterProperties(int memberId) {
        try {
            vOps.showLoaders();
            getMemberManager().getMemberSettings(memberId, Constants.MEMBER_ROASTER, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    vOps.hideLoaders();
                    if (response.isValid()) {
                        memberRoasterProperties = (MemberProfileProperties) response.getResponse();
                        if (memberRoasterProperties != null) {
                            getMemberInfo(memberId);
                        } else {
                            vOps.hideContactInfo();
                        }
                    }
                }
            });
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void getMemberRoasterProperties(int memberId, final OnReceivedCallBack callBack) {
        try {
            vOps.showLoaders();
            getMemberManager().getMemberSettings(memberId, Constants.MEMBER_ROASTER_LIST, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    vOps.hideLoaders();
                    if (response.isValid()) {
                        memberRoasterProperties = (MemberProfileProperties) response.getResponse();
                        callBack.onReceived(memberRoasterProperties, 0);
                    }
                }
            });
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void handleProfile(Object object, boolean isGroup) {
        try {
            setGroup(isGroup);
            if (object instanceof GroupResponse) {
                groupResponse = (GroupResponse) object;
                vOps.hideTags();
                vOps.hideGroupsInfo();
                vOps.setGroupEvents();
                vOps.showGroupsInfo(groupResponse);
                // Sends a 4004 event for this group; the participant list in its reply drives the
                // admin controls and the creator label.
                removeGroupMember(groupResponse.getGroupId());
                vOps.showAdminStatus(groupResponse.isAdminGroup());
                // The check shows only when a configuration exists, it allows admin groups, and
                // this group is one.
                if (chatConfigurations != null && chatConfigurations.isAllowAdminGroup() && groupResponse.isAdminGroup()) {
                    vOps.showAdminGroupCheck();
                } else {
                    vOps.hideAdminGroupCheck();
                }
            } else {
                buddyResponse = (BuddyResponse) object;
                vOps.setBuddyEvents();
                // This starts a roster-then-member chain, and getInfo below starts a separate
                // fetch. Both show and hide the same loaders, and their callbacks may finish in
                // either order.
                getMemberRoasterProperties(buddyResponse.getMemberId());
                vOps.hideGroupMembers();
                getInfo();
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    public boolean isGroup() {
        return isGroup;
    }

    @Override
    public void leaveGroup(RecentMessage data) {
        super.leaveGroup(data);
    }

    /**
     * EventBus delivers on the main thread. Only RECEIVED messages with a body are parsed and
     * routed; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WebSocketEvent event) {
        try {

            if (event == null || event.getMessage() == null)
                return;
            switch (event.getMessageType()) {
                case RECEIVED:
                    SocketResponse actionResponse = Utilities.getParsedSocketResponse(gson, event.getMessage());
                    handleBuddyActions(actionResponse);
                    break;
                default:

                    break;
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void removeAdmin(GroupResponse groupResponse, int memberId) {
        try {
            memberIds = new ArrayList<>();
            memberIds.add(memberId);
            String code = Configuration.getInstance().getClient().getValidationCode();
            SocketEvents.RemoveAdmin removeAdmin = new SocketEvents.RemoveAdmin(123, code, 4010, groupResponse.getGroupId(), memberIds);
            sendEvent(removeAdmin);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void removeGroupMember(int groupId) {
        try {
            String code = Configuration.getInstance().getClient().getValidationCode();
            SocketEvents.GroupEvents groupEvents = new SocketEvents.GroupEvents(123, code, 4004, groupId);
            sendEvent(groupEvents);
        } catch (Exception e) {
            try {
                Utilities.log(e);
            } catch (Exception e1) {
                Utilities.log(e1);
            }
        }
    }

    @Override
    public void removeGroupMember(int groupId, int recipentId, int userId) {
        try {
            groupRecipientId = recipentId;
            String code = Configuration.getInstance().getClient().getValidationCode();
            SocketEvents.RemoveParticipant removeParticipant = new SocketEvents.RemoveParticipant(123, code, 4005, groupId, recipentId, userId);
            sendEvent(removeParticipant);
        } catch (Exception e) {
            try {
                Utilities.log(e);
            } catch (Exception e1) {
                Utilities.log(e1);
            }
        }
    }

    public void setBuddyInfo(BuddyInfo buddyInfo) {
        this.buddyInfo = buddyInfo;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public void setGroupRecipients(ArrayList<GroupRecipient> groupRecipients) {
        this.groupRecipients = groupRecipients;
    }

    public void setMemberDetails(MemberDetails memberDetails) {
        this.memberDetails = memberDetails;
    }

    public void setMemberRoasterProperties(MemberProfileProperties memberRoasterProperties) {
        this.memberRoasterProperties = memberRoasterProperties;
    }

    @Override
    public void unBlock(RecentMessage data) {
        super.unBlock(data);
    }

    @Override
    public void unFriend(RecentMessage data) {
        super.unFriend(data);
    }

    @Override
    public void unRegisterBus() {
        try {
            super.unRegisterBus();
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    @Override
    public void updateTag(BuddyTags buddyTags, int buddyId) {
        try {
            buddyTags.setActive(!buddyTags.isActive());
            String code = Configuration.getInstance().getClient().getValidationCode();

            SocketEvents.UpdateTagEvent updateTagEvent = new SocketEvents.UpdateTagEvent(123, code, buddyId, 2007, buddyTags.getTagId(), buddyTags.isActive());
            sendEvent(updateTagEvent);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

}
