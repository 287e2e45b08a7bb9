/*
 * Holds chat settings: whether chat is available and the text shown when it is not, message
 * length, storage bucket settings, group permissions and member-type exclusion lists. Plain
 * accessors read and replace each value. Nothing here checks the values or combines them.
 */
package com.normevo.commodorec.model.member;

import java.util.ArrayList;

public class ChatConfigurations {

    /**
     * These three flags have no initializer and start false, unlike the boolean flags below, which
     * start true.
     */
    private boolean allowNotifications;
    private boolean invitationsEnabled;
    private boolean othersShowOnline;
    /**
     * Starts at 40; the setter accepts any int, including zero or a negative value.
     */
    private int messageLength = 40;
    /**
     * By default chat is available and storage is enabled, with a fixed default bucket name that
     * setBucketName can replace.
     */
    private boolean chatAvailable = true;
    private boolean s3Enabled = true;
    private String bucketName = "clubnowdevelopment";
    private boolean allowAdminGroup = true;
    private boolean allowBuddyGroup = true;
    /**
     * Both exclusion lists start empty rather than null, so they can be iterated without a null
     * check unless a setter has passed null.
     */
    private ArrayList<Integer> excludeMemberAdminTypes = new ArrayList<>();
    private ArrayList<Integer> excludeMemberBuddyTypes = new ArrayList<>();
    /**
     * Starts as an empty string rather than null.
     */
    private String chatNotAvailableMessage = "";
    private boolean allowCreateGroupAdmins=true;

    public String getBucketName() {
        return bucketName;
    }

    public String getChatNotAvailableMessage() {
        return chatNotAvailableMessage;
    }

    /**
     * Returns the list held here, not a copy, so a caller's changes to it alter this
     * configuration.
     */
    public ArrayList<Integer> getExcludeMemberAdminTypes() {
        return excludeMemberAdminTypes;
    }

    public ArrayList<Integer> getExcludeMemberBuddyTypes() {
        return excludeMemberBuddyTypes;
    }

    public int getMessageLength() {
        return messageLength;
    }

    public boolean isAllowAdminGroup() {
        return allowAdminGroup;
    }

    public boolean isAllowBuddyGroup() {
        return allowBuddyGroup;
    }

    public boolean isAllowCreateGroupAdmins() {
        return allowCreateGroupAdmins;
    }

    public boolean isAllowNotifications() {
        return allowNotifications;
    }

    public boolean isChatAvailable() {
        return chatAvailable;
    }

    public boolean isInvitationsEnabled() {
        return invitationsEnabled;
    }

    public boolean isOthersShowOnline() {
        return othersShowOnline;
    }

    public boolean isS3Enabled() {
        return s3Enabled;
    }

    public void setAllowAdminGroup(boolean allowAdminGroup) {
        this.allowAdminGroup = allowAdminGroup;
    }

    public void setAllowBuddyGroup(boolean allowBuddyGroup) {
        this.allowBuddyGroup = allowBuddyGroup;
    }

    public void setAllowCreateGroupAdmins(boolean allowCreateGroupAdmins) {
        this.allowCreateGroupAdmins = allowCreateGroupAdmins;
    }

    public void setAllowNotifications(boolean allowNotifications) {
        this.allowNotifications = allowNotifications;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setChatAvailable(boolean chatAvailable) {
        this.chatAvailable = chatAvailable;
    }

    public void setChatNotAvailableMessage(String chatNotAvailableMessage) {
        this.chatNotAvailableMessage = chatNotAvailableMessage;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to that list show up here.
     */
    public void setExcludeMemberAdminTypes(ArrayList<Integer> excludeMemberAdminTypes) {
        this.excludeMemberAdminTypes = excludeMemberAdminTypes;
    }

    public void setExcludeMemberBuddyTypes(ArrayList<Integer> excludeMemberBuddyTypes) {
        this.excludeMemberBuddyTypes = excludeMemberBuddyTypes;
    }

    public void setInvitationsEnabled(boolean invitationsEnabled) {
        this.invitationsEnabled = invitationsEnabled;
    }

    public void setMessageLength(int messageLength) {
        this.messageLength = messageLength;
    }

    public void setOthersShowOnline(boolean othersShowOnline) {
        this.othersShowOnline = othersShowOnline;
    }

    public void setS3Enabled(boolean s3Enabled) {
        this.s3Enabled = s3Enabled;
    }
}
