/*
 * Model of a buddy group, with participants, creator, creation date, mute status and a reference
 * id and type. convertToDisplayable reduces it to the smaller BuddyGroupsInfo. getBuddyAndGroups
 * builds these with Gson when a list item's JSON contains creatorId. createBuddyGroup passes one
 * to the web call and decodes the reply into a list of them.
 */
package com.normevo.commodorec.dao.buddy;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.normevo.commodorec.coredata.MemberBuddy;
import com.normevo.commodorec.model.image.ImageInfoNS;

import java.util.ArrayList;

/**
 * Makes Jackson ignore properties with these names when reading or writing this class. Gson, which
 * decodes this type elsewhere, does not read this annotation.
 */
@JsonIgnoreProperties(value = {"convertToDisplayable", "BuddyGroupsInfo"})
public class BuddyGroup implements IBuddyGroup {
    private int groupId;
    private String imageBase64;
    private ImageInfoNS image;
    private String displayName;
    private String createdDate;
    private int muteStatus;
    private int creatorId;
    private int referenceId;
    private int referenceType;
    // Null when not supplied; getParticipants returns the live list.
    private ArrayList<MemberBuddy> participants;


    // Copies the image, display name, mute status and reference id and type. The group id,
    // creator, date, base64 image and participants are dropped, and the image object is shared,
    // not copied.
    @Override
    public BuddyGroupsInfo convertToDisplayable() {
        BuddyGroupsInfo buddyGroupsInfo = new BuddyGroupsInfo();
        buddyGroupsInfo.setImage(this.getImage());
        buddyGroupsInfo.setName(this.getDisplayName());
        buddyGroupsInfo.setMuteStatus(getMuteStatus());
        buddyGroupsInfo.setReferenceId(getReferenceId());
        buddyGroupsInfo.setReferenceType(getReferenceType());
        return buddyGroupsInfo;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public int getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(int creatorId) {
        this.creatorId = creatorId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public ImageInfoNS getImage() {
        return image;
    }

    public void setImage(ImageInfoNS image) {
        this.image = image;
    }

    public String getImageBase64() {
        return imageBase64;
    }

    public void setImageBase64(String imageBase64) {
        this.imageBase64 = imageBase64;
    }

    public int getMuteStatus() {
        return muteStatus;
    }

    public void setMuteStatus(int muteStatus) {
        this.muteStatus = muteStatus;
    }

    public ArrayList<MemberBuddy> getParticipants() {
        return participants;
    }

    public void setParticipants(ArrayList<MemberBuddy> participants) {
        this.participants = participants;
    }

    public int getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(int referenceId) {
        this.referenceId = referenceId;
    }

    public int getReferenceType() {
        return referenceType;
    }

    public void setReferenceType(int referenceType) {
        this.referenceType = referenceType;
    }
}
