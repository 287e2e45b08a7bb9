/*
 * Defines the request objects a chat client sends over a socket: messages, typing, read status,
 * groups, buddies, invitations and user settings. Every nested class extends GetChatEvent,
 * directly or through GeneralChatEvent, GroupEvents or BuddyActions. GetChatEvent adds an integer
 * action code to the sender id and access token kept by AbstractChatEvent. Each subclass adds the
 * payload fields for one kind of request, and its constructor fills them through setters without
 * validation. Null strings, null lists and zero ids are stored as given, and lists are kept by
 * reference, so later changes by the caller show up in the event.
 */
package com.normevo.commodorec.model.chat;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts only as a namespace for the event classes; it declares no fields or methods of its own.
 */
public class SocketEvents {

    /**
     * Base of every event below, and also usable on its own for a request that needs nothing
     * beyond sender, token and action.
     */
    public static class GetChatEvent extends AbstractChatEvent {

        /**
         * The constructor always overwrites this default, so it reads 0 only when the caller
         * passes 0.
         */
        private int action = 0;

        /**
         * Hands sender id and token to AbstractChatEvent first, then stores the action code.
         */
        public GetChatEvent(int senderId, String accessToken, int action) {
            super(senderId, accessToken);
            setAction(action);
        }

        public int getAction() {
            return action;
        }


        public void setAction(int action) {
            this.action = action;
        }


    }

    /**
     * Adds the id of the other party to the base request; recipientId stays 0 only if 0 is passed.
     */
    public static class DeleteChatEvent extends GetChatEvent {

        private int recipientId = 0;

        public DeleteChatEvent(int senderId, String accessToken, int action, int recipientId) {
            super(senderId, accessToken, action);
            // Stores the same value the super constructor already set, so the action is unchanged;
            // each subclass constructor below that calls setAction behaves the same way.
            setAction(action);
            setRecipientId(recipientId);
        }

        public int getRecipientId() {
            return recipientId;
        }

        public void setRecipientId(int recipientId) {
            this.recipientId = recipientId;
        }
    }

    /**
     * Carries a free-form key/value payload in place of typed fields.
     */
    public static class GeneralSingleEvent extends GetChatEvent {

        /**
         * Has default access and no accessor in this class, so only code in this package reads it;
         * the map is kept by reference and may be null.
         */
        HashMap<String, Object> map;

        public GeneralSingleEvent(int senderId, String accessToken, int action, HashMap<String, Object> map) {
            super(senderId, accessToken, action);
            setAction(action);
            this.map = map;
        }
    }

    /**
     * Carries one boolean setting for the sender, stored exactly as passed.
     */
    public static class UpdateNotificationStatus extends GetChatEvent {

        private boolean notificationsAllowed;

        public UpdateNotificationStatus(int senderId, String accessToken, int action, boolean notificationsAllowed) {
            super(senderId, accessToken, action);
            setAction(action);
            setNotificationsAllowed(notificationsAllowed);
        }

        public boolean isNotificationsAllowed() {
            return notificationsAllowed;
        }

        public void setNotificationsAllowed(boolean notificationsAllowed) {
            this.notificationsAllowed = notificationsAllowed;
        }
    }

    /**
     * Same shape as UpdateNotificationStatus, with the online-status flag as its single payload.
     */
    public static class UpdateOnlineStatus extends GetChatEvent {

        private boolean showOnlineStatus;

        public UpdateOnlineStatus(int senderId, String accessToken, int action, boolean showOnlineStatus) {
            super(senderId, accessToken, action);
            setAction(action);
            setShowOnlineStatus(showOnlineStatus);
        }

        public boolean isShowOnlineStatus() {
            return showOnlineStatus;
        }

        public void setShowOnlineStatus(boolean showOnlineStatus) {
            this.showOnlineStatus = showOnlineStatus;
        }
    }


    /**
     * Targets an item by a pair of numbers, an id and a type code, which this class passes through
     * without interpreting.
     */
    public static class GeneralChatEvent extends GetChatEvent {

        private int referenceId = 0;
        private int referenceType = 0;

        public GeneralChatEvent(int senderId, String accessToken, int action, int referenceId, int referenceType) {
            super(senderId, accessToken, action);
            setAction(action);
            setReferenceId(referenceId);
            setReferenceType(referenceType);
        }


        public int getReferenceId() {
            return referenceId;
        }

        public int getReferenceType() {
            return referenceType;
        }

        public void setReferenceId(int referenceId) {
            this.referenceId = referenceId;
        }

        public void setReferenceType(int referenceType) {
            this.referenceType = referenceType;
        }
    }


    /**
     * Extends the reference pair with one notify flag; the flag is set after the super constructor
     * has stored action and reference.
     */
    public static class ToggleMuteGeneral extends GeneralChatEvent {

        /**
         * The field is named isNotify, but its accessors are isNotify() and setNotify(), so
         * bean-style tools see a property called notify.
         */
        private boolean isNotify = false;

        public ToggleMuteGeneral(int senderId, String accessToken, int action, int referenceId, int referenceType, boolean isNotify) {
            super(senderId, accessToken, action, referenceId, referenceType);
            setNotify(isNotify);
        }

        public boolean isNotify() {
            return isNotify;
        }


        public void setNotify(boolean notify) {
            isNotify = notify;
        }
    }


    /**
     * Unlike its siblings, the constructor takes buddyId before action: new BuddyActions(5, token,
     * 42, 3) stores buddyId 42 and action 3.
     */
    public static class BuddyActions extends GetChatEvent {

        private int buddyId = 0;

        public BuddyActions(int senderId, String accessToken, int buddyId, int action) {
            super(senderId, accessToken, action);
            setBuddyId(buddyId);
            setAction(action);
        }

        public int getBuddyId() {
            return buddyId;
        }

        public void setBuddyId(int buddyId) {
            this.buddyId = buddyId;
        }
    }

    /**
     * Keeps the BuddyActions argument order (buddyId, then action) and appends the tag id and the
     * addTag flag.
     */
    public static class UpdateTagEvent extends BuddyActions {

        private int tagId = 0;
        private boolean addTag = false;

        /**
         * The parameter named tag is stored in tagId.
         */
        public UpdateTagEvent(int senderId, String accessToken, int buddyId, int action, int tag, boolean addTag) {
            super(senderId, accessToken, buddyId, action);
            setTagId(tag);
            setAddTag(addTag);
        }

        public int getTagId() {
            return tagId;
        }

        public boolean isAddTag() {
            return addTag;
        }

        public void setAddTag(boolean addTag) {
            this.addTag = addTag;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }
    }


    /**
     * The constructor has no group id parameter, so groupId remains 0 unless setGroupId is called
     * after construction.
     */
    public static class InviteBuddy extends GetChatEvent {

        private int groupId = 0;
        private int recipientId = 0;
        private int resModuleId = 0;
        private int resTypeId = 0;
        /**
         * Held by reference and may be null; no copy is made.
         */
        private ArrayList<Integer> tagIds;


        /**
         * Argument order is recipientId, tagIds, resModuleId, resTypeId; the two res values are
         * plain integers passed through unchanged.
         */
        public InviteBuddy(int senderId, String accessToken, int action, int recipientId, ArrayList<Integer> tagIds, int resModuleId, int resTypeId) {
            super(senderId, accessToken, action);
            setRecipientId(recipientId);
            setGroupId(groupId);
            setTagIds(tagIds);
            setResModuleId(resModuleId);
            setResTypeId(resTypeId);

        }


        public int getGroupId() {
            return groupId;
        }

        public int getRecipientId() {
            return recipientId;
        }

        public int getResModuleId() {
            return resModuleId;
        }

        public int getResTypeId() {
            return resTypeId;
        }

        public ArrayList<Integer> getTagIds() {
            return tagIds;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public void setRecipientId(int recipientId) {
            this.recipientId = recipientId;
        }

        public void setResModuleId(int resModuleId) {
            this.resModuleId = resModuleId;
        }

        public void setResTypeId(int resTypeId) {
            this.resTypeId = resTypeId;
        }

        public void setTagIds(ArrayList<Integer> tagIds) {
            this.tagIds = tagIds;
        }
    }


    /**
     * Carries several recipients in one request, together with the group id and the tag ids for
     * the invitation.
     */
    public static class InviteGroup extends GetChatEvent {

        private ArrayList<Integer> recipientIds;
        private int groupId = 0;// Invite to which GroupID
        private ArrayList<Integer> tagIds; // Tag Ids to be assigned for Invitation

        /**
         * Both lists are stored as given, so passing the same list for recipientIds and tagIds
         * would make the two fields share it.
         */
        public InviteGroup(int senderId, String accessToken, int action, ArrayList<Integer> recipientIds, int groupId, ArrayList<Integer> tagIds) {
            super(senderId, accessToken, action);
            setRecipientIds(recipientIds);
            setGroupId(groupId);
            setTagIds(tagIds);
        }


        public int getGroupId() {
            return groupId;
        }

        public ArrayList<Integer> getRecipientIds() {
            return recipientIds;
        }

        public ArrayList<Integer> getTagIds() {
            return tagIds;
        }


        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public void setRecipientIds(ArrayList<Integer> recipientIds) {
            this.recipientIds = recipientIds;
        }

        public void setTagIds(ArrayList<Integer> tagIds) {
            this.tagIds = tagIds;
        }
    }


    /**
     * Describes a new group: its name, picture, initial members and an admin flag.
     */
    public static class AddGroupEvent extends GetChatEvent {

        private String groupName;
        private String groupPicture;
        private ArrayList<Integer> memberIds;
        private boolean adminGroup = false;

        /**
         * Leaves adminGroup at its default of false.
         */
        public AddGroupEvent(int senderId, String accessToken, int action, String groupName, ArrayList<Integer> memberIds, String groupPicture) {
            super(senderId, accessToken, action);
            setMemberIds(memberIds);
            setGroupName(groupName);
            setGroupPicture(groupPicture);
        }

        /**
         * Same as the six-argument form but also sets adminGroup from the last argument.
         */
        public AddGroupEvent(int senderId, String accessToken, int action, String groupName, ArrayList<Integer> memberIds, String groupPicture, boolean adminGroup) {
            super(senderId, accessToken, action);
            setMemberIds(memberIds);
            setGroupName(groupName);
            setGroupPicture(groupPicture);
            setAdminGroup(adminGroup);
        }

        public String getGroupName() {
            return groupName;
        }

        public String getGroupPicture() {
            return groupPicture;
        }

        public ArrayList<Integer> getMemberIds() {
            return memberIds;
        }

        public boolean isAdminGroup() {
            return adminGroup;
        }

        public void setAdminGroup(boolean adminGroup) {
            this.adminGroup = adminGroup;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setGroupPicture(String groupPicture) {
            this.groupPicture = groupPicture;
        }

        public void setMemberIds(ArrayList<Integer> memberIds) {
            this.memberIds = memberIds;
        }
    }


    /**
     * Refers to an existing invitation only by its id, together with the action code.
     */
    public static class InvitationEvent extends GetChatEvent {

        private int invitationId = 0;

        public InvitationEvent(int senderId, String accessToken, int action, int invitationId) {
            super(senderId, accessToken, action);
            setInvitationId(invitationId);
        }

        public int getInvitationId() {
            return invitationId;
        }

        public void setInvitationId(int invitationId) {
            this.invitationId = invitationId;
        }
    }


    /**
     * Base for requests aimed at one group; subclasses add who is affected.
     */
    public static class GroupEvents extends GetChatEvent {

        private int groupId = 0;

        public GroupEvents(int senderId, String accessToken, int action, int groupId) {
            super(senderId, accessToken, action);
            setGroupId(groupId);
        }

        public int getGroupId() {
            return groupId;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

    }

    /**
     * Holds the same data as RemoveAdmin; only the class and the action code tell the two requests
     * apart.
     */
    public static class AddAdmin extends GroupEvents {

        private ArrayList<Integer> recipientIds;

        public AddAdmin(int senderId, String accessToken, int action, int groupId, ArrayList<Integer> recipientIds) {
            super(senderId, accessToken, action, groupId);
            setRecipientIds(recipientIds);
        }

        public ArrayList<Integer> getRecipientIds() {
            return recipientIds;
        }

        public void setRecipientIds(ArrayList<Integer> recipientIds) {
            this.recipientIds = recipientIds;
        }
    }

    public static class RemoveAdmin extends GroupEvents {

        private ArrayList<Integer> recipientIds;

        public RemoveAdmin(int senderId, String accessToken, int action, int groupId, ArrayList<Integer> recipientIds) {
            super(senderId, accessToken, action, groupId);
            setRecipientIds(recipientIds);
        }

        public ArrayList<Integer> getRecipientIds() {
            return recipientIds;
        }

        public void setRecipientIds(ArrayList<Integer> recipientIds) {
            this.recipientIds = recipientIds;
        }
    }


    /**
     * Same payload shape as AddAdmin, a group id plus a list of member ids.
     */
    public static class AddParticipants extends GroupEvents {

        private ArrayList<Integer> recipientIds; // Ids to add in group

        public AddParticipants(int senderId, String accessToken, int action, int groupId, ArrayList<Integer> recipientIds) {
            super(senderId, accessToken, action, groupId);
            setRecipientIds(recipientIds);
        }

        public ArrayList<Integer> getRecipientIds() {
            return recipientIds;
        }

        public void setRecipientIds(ArrayList<Integer> recipientIds) {
            this.recipientIds = recipientIds;
        }
    }


    /**
     * Removes one member; besides the member id it carries a second id, authorityId, stored as
     * given.
     */
    public static class RemoveParticipant extends GroupEvents {

        private int groupRecipientId;
        private int authorityId;

        /**
         * The constructor parameter recipientId ends up in groupRecipientId.
         */
        public RemoveParticipant(int senderId, String accessToken, int action, int groupId, int recipientId, int authorityId) {
            super(senderId, accessToken, action, groupId);
            setGroupRecipientId(recipientId);
            setAuthorityId(authorityId);
        }

        public int getAuthorityId() {
            return authorityId;
        }

        public int getGroupRecipientId() {
            return groupRecipientId;
        }

        public void setAuthorityId(int authorityId) {
            this.authorityId = authorityId;
        }

        public void setGroupRecipientId(int groupRecipientId) {
            this.groupRecipientId = groupRecipientId;
        }
    }


    /**
     * Carries the new name and picture of a group together with the creator's id.
     */
    public static class UpdateGroup extends GroupEvents {

        private String groupName;
        private String groupPicture;
        /**
         * Boxed, but the constructor always fills it from an int, so it is non-null after
         * construction.
         */
        private Integer groupCreatedById;

        public UpdateGroup(int senderId, String accessToken, int action, int groupId, String groupName, String groupPicture, int groupCreatedById) {
            super(senderId, accessToken, action, groupId);
            setGroupName(groupName);
            setGroupPicture(groupPicture);
            setGroupCreatedById(groupCreatedById);

        }

        /**
         * Unboxes the field; this works because the constructor and setter only ever store
         * non-null values.
         */
        public int getGroupCreatedById() {
            return groupCreatedById;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getGroupPicture() {
            return groupPicture;
        }


        public void setGroupCreatedById(int groupCreatedById) {
            this.groupCreatedById = groupCreatedById;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setGroupPicture(String groupPicture) {
            this.groupPicture = groupPicture;
        }
    }


    /**
     * Requests a range of messages from one conversation, either with a single user or with a
     * group depending on isGroupMsg.
     */
    public static class GetMessages extends GetChatEvent {

        private int startCount = 0;
        private int endCount = 0;
        private int recipientId = 0;
        private boolean isGroupMsg = false;


        /**
         * Argument order is isGroupMsg, recipientId, startCount, endCount; the two counts are
         * stored without checking their order.
         */
        public GetMessages(int senderId, String accessToken, int action, boolean isGroupMsg, int recipientId, int startCount, int endCount) {
            super(senderId, accessToken, action);
            setStartCount(startCount);
            setEndCount(endCount);
            setRecipientId(recipientId);
            setGroupMsg(isGroupMsg);
        }


        public int getEndCount() {
            return endCount;
        }

        public int getRecipientId() {
            return recipientId;
        }

        public int getStartCount() {
            return startCount;
        }

        public boolean isGroupMsg() {
            return isGroupMsg;
        }

        public void setEndCount(int endCount) {
            this.endCount = endCount;
        }

        public void setGroupMsg(boolean groupMsg) {
            isGroupMsg = groupMsg;
        }

        public void setRecipientId(int recipientId) {
            this.recipientId = recipientId;
        }

        public void setStartCount(int startCount) {
            this.startCount = startCount;
        }


    }


    /**
     * Carries one outgoing message and where it goes; recipientId names a user or a group
     * depending on isGroupMsg.
     */
    public static class SendMessage extends GetChatEvent {

        private String message;
        private int messageType = 0;
        private int recipientId = 0;
        private boolean isGroupMsg = false;

        /**
         * recipientId comes before messageType here: new SendMessage(1, t, 2, "hi", 9, 0, false)
         * sends "hi" to 9 with type 0; message may be null.
         */
        public SendMessage(int senderId, String accessToken, int action, String message, int recipientId, int messageType, boolean isGroupMsg) {
            super(senderId, accessToken, action);
            setMessage(message);
            setRecipientId(recipientId);
            setMessageType(messageType);
            setGroupMsg(isGroupMsg);
        }

        public String getMessage() {
            return message;
        }

        public int getMessageType() {
            return messageType;
        }

        public int getRecipientId() {
            return recipientId;
        }

        public boolean isGroupMsg() {
            return isGroupMsg;
        }

        public void setGroupMsg(boolean groupMsg) {
            isGroupMsg = groupMsg;
        }


        public void setMessage(String message) {
            this.message = message;
        }

        public void setMessageType(int messageType) {
            this.messageType = messageType;
        }

        public void setRecipientId(int recipientId) {
            this.recipientId = recipientId;
        }
    }


    /**
     * Reports the sender's typing state for the item named by the reference pair.
     */
    public static class UpdateTyping extends GeneralChatEvent {

        private boolean isTyping = false;

        public UpdateTyping(int senderId, String accessToken, int action, int referenceId, int referenceType, boolean isTyping) {
            super(senderId, accessToken, action, referenceId, referenceType);
            setTyping(isTyping);
        }


        public boolean isTyping() {
            return isTyping;
        }

        public void setTyping(boolean typing) {
            isTyping = typing;
        }
    }


    /**
     * Applies one status value to a batch of messages.
     */
    public static class UpdateStatus extends GetChatEvent {

        private ArrayList<Integer> messageIds;
        private int status = 0;

        /**
         * Status comes before the id list; the list is stored by reference and may be null or
         * empty.
         */
        public UpdateStatus(int senderId, String accessToken, int action, int status, ArrayList<Integer> ids) {
            super(senderId, accessToken, action);
            setStatus(status);
            setMessageIds(ids);
        }

        public ArrayList<Integer> getMessageIds() {
            return messageIds;
        }

        public int getStatus() {
            return status;
        }


        public void setMessageIds(ArrayList<Integer> messageIds) {
            this.messageIds = messageIds;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * Has no payload beyond sender, token and action.
     */
    public static class LoadedOnSheet extends GetChatEvent {

        public LoadedOnSheet(int senderId, String accessToken, int action) {
            super(senderId, accessToken, action);
        }
    }

}
