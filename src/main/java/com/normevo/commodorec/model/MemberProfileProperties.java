/*
 * Holds a member profile's display and edit switches as private fields with getters. Only
 * editDependents has a setter, so every other value is whatever the fields were filled with; a
 * flag never filled stays false, hiding that part or forbidding that edit, and the two labels stay
 * null. The getters return the fields as they are, with no combining of related switches.
 */
package com.normevo.commodorec.model;

/**
 * Which parts of a member profile (or roster entry) are shown and which may be edited, with the
 * labels for dependents and associates.
 */
public class MemberProfileProperties {

    /**
     * Null when not filled, so text built from these labels must allow for that.
     */
    private String associateLabel;
    private String dependentLabel;
    /**
     * Which phone to show, compared with Constants.HOME_PHONE, CELL_PHONE and BUSINESS_PHONE.
     */
    private int showPhone;
    /**
     * The edit switches are independent of the show switches; an edit flag may be true while the
     * matching show flag is false, and nothing here prevents it.
     */
    private boolean editProfile;
    private boolean editProfileImage;
    private boolean editAddress;
    private boolean editDependents;
    private boolean showPicture;
    private boolean showName;
    private boolean showPrefix;
    /**
     * The with-name flags are separate fields from showPrefix and showSuffix; neither getter
     * consults the other.
     */
    private boolean showPrefixWithName;
    private boolean showSuffix;
    private boolean showSuffixWithName;
    private boolean showType;
    private boolean showMemberType;
    private boolean showMemberNumber;
    private boolean showMemberStatus;
    private boolean showSinceDate;
    private boolean showMemberDescription;
    private boolean showEmail;
    private boolean showSecondaryEmail;
    /**
     * These three per-phone flags sit beside the single showPhone number; the class does not
     * reconcile the two.
     */
    private boolean showHomePhone;
    private boolean showCellPhone;
    private boolean showBusinessPhone;
    private boolean showFax;
    private boolean showEmployer;
    private boolean showOccupation;
    private boolean showDateOfBirth;
    /**
     * Read independently of showDateOfBirth.
     */
    private boolean showYearDOB;
    private boolean showGender;
    private boolean showMaritalStatus;
    private boolean showGhinNumber;
    private boolean showTeeTimeResource;
    /**
     * Only controls showing; editing addresses is governed by editAddress.
     */
    private boolean showAddress;
    private boolean showDependents;
    private boolean showAssociates;
    private boolean showMemberCommittee;
    private boolean showMemberEducation;

    public String getAssociateLabel() {
        return associateLabel;
    }

    public String getDependentLabel() {
        return dependentLabel;
    }

    /**
     * Returns the raw number, not mapped to a phone; callers compare it with the phone constants
     * themselves.
     */
    public int getShowPhone() {
        return showPhone;
    }

    public boolean isEditProfile() {
        return editProfile;
    }

    public boolean isEditProfileImage() {
        return editProfileImage;
    }

    public boolean isEditAddress() {
        return editAddress;
    }

    public boolean isEditDependents() {
        return editDependents;
    }

    /**
     * The one mutator, so dependent editing is the only switch a caller can change after the
     * properties are filled, for example turning it off for a given view.
     */
    public void setEditDependents(boolean editDependents) {
        this.editDependents = editDependents;
    }

    public boolean isShowPicture() {
        return showPicture;
    }

    public boolean isShowName() {
        return showName;
    }

    public boolean isShowPrefix() {
        return showPrefix;
    }

    public boolean isShowPrefixWithName() {
        return showPrefixWithName;
    }

    public boolean isShowSuffix() {
        return showSuffix;
    }

    public boolean isShowSuffixWithName() {
        return showSuffixWithName;
    }

    public boolean isShowType() {
        return showType;
    }

    public boolean isShowMemberType() {
        return showMemberType;
    }

    public boolean isShowMemberNumber() {
        return showMemberNumber;
    }

    public boolean isShowMemberStatus() {
        return showMemberStatus;
    }

    public boolean isShowSinceDate() {
        return showSinceDate;
    }

    public boolean isShowMemberDescription() {
        return showMemberDescription;
    }

    public boolean isShowEmail() {
        return showEmail;
    }

    public boolean isShowSecondaryEmail() {
        return showSecondaryEmail;
    }

    public boolean isShowHomePhone() {
        return showHomePhone;
    }

    public boolean isShowCellPhone() {
        return showCellPhone;
    }

    public boolean isShowBusinessPhone() {
        return showBusinessPhone;
    }

    public boolean isShowFax() {
        return showFax;
    }

    public boolean isShowEmployer() {
        return showEmployer;
    }

    public boolean isShowOccupation() {
        return showOccupation;
    }

    public boolean isShowDateOfBirth() {
        return showDateOfBirth;
    }

    public boolean isShowYearDOB() {
        return showYearDOB;
    }

    public boolean isShowGender() {
        return showGender;
    }

    public boolean isShowMaritalStatus() {
        return showMaritalStatus;
    }

    public boolean isShowGhinNumber() {
        return showGhinNumber;
    }

    public boolean isShowTeeTimeResource() {
        return showTeeTimeResource;
    }

    public boolean isShowAddress() {
        return showAddress;
    }

    public boolean isShowDependents() {
        return showDependents;
    }

    public boolean isShowAssociates() {
        return showAssociates;
    }

    public boolean isShowMemberCommittee() {
        return showMemberCommittee;
    }

    /**
     * Last of the show switches; like the rest it reads false unless the field was filled.
     */
    public boolean isShowMemberEducation() {
        return showMemberEducation;
    }
}
