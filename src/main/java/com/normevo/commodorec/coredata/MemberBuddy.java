package com.normevo.commodorec.coredata;

import com.normevo.commodorec.dao.buddy.BuddyGroupsInfo;
import com.normevo.commodorec.dao.buddy.IBuddyGroup;

/**
 * A member as seen in buddy lists, group participants and player searches: the Member fields plus
 * the buddy reference, host and participant state.
 */
public class MemberBuddy extends Member implements IBuddyGroup {

    /**
     * Kept apart from the display name: convertToDisplayable labels the row with getDisplayName(),
     * not with this field.
     */
    private String name;
    /**
     * Id of the member who added this guest; above 0 means the entry is someone's guest.
     */
    private int hostId;
    private int participantId;
    private int participantStatus;
    /**
     * 1 means the participant is muted.
     */
    private int participantMuteStatus;
    /**
     * Carried unchanged into the display form together with referenceType; host, participant and
     * member type are not.
     */
    private int referenceId;
    private int referenceType;
    private int memberType;
    private boolean externalGuest;
    private boolean checked;
    private boolean clickable;

    /**
     * The display form used by the buddy-group lists: the picture (the profile image when there is
     * one), the display name, the mute status and the reference fields.
     */
    @Override
    public BuddyGroupsInfo convertToDisplayable() {
        BuddyGroupsInfo buddyGroupsInfo = new BuddyGroupsInfo();
        // The plain picture is used only when getPictureImage() returns null.
        buddyGroupsInfo.setImage(getPictureImage() != null ? getPictureImage() : getPicture());
        buddyGroupsInfo.setName(getDisplayName());
        // Copied as is, so 1 still means muted in the display form.
        buddyGroupsInfo.setMuteStatus(participantMuteStatus);
        buddyGroupsInfo.setReferenceId(referenceId);
        buddyGroupsInfo.setReferenceType(referenceType);
        return buddyGroupsInfo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getHostId() {
        return hostId;
    }

    public void setHostId(int hostId) {
        this.hostId = hostId;
    }

    public int getParticipantId() {
        return participantId;
    }

    public void setParticipantId(int participantId) {
        this.participantId = participantId;
    }

    public int getParticipantStatus() {
        return participantStatus;
    }

    public int getParticipantMuteStatus() {
        return participantMuteStatus;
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

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public void setExternalGuest(boolean externalGuest) {
        this.externalGuest = externalGuest;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public int getMemberType() {
        return memberType;
    }
}
