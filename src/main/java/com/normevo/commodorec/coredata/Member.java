package com.normevo.commodorec.coredata;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.normevo.commodorec.dao.member.model.MemberSite;
import com.normevo.commodorec.model.MemberProfileProperties;
import com.normevo.commodorec.model.image.ImageInfoNS;

import java.util.ArrayList;
import com.normevo.commodorec.dao.activities.PlayerActivity;
import com.normevo.commodorec.model.event.Attendee;
import com.normevo.commodorec.dao.teetime.PlayerTeeTime;
import com.normevo.commodorec.dao.teetime.TeeTimeProperties;

/**
 * A club member as the server sends it: identity and login fields, names, contact details, picture
 * and profile data, plus a few flags the member lists set on it (selected, deleteAble,
 * showInviteButton). fullName and memberCd are computed from the other fields, so they are kept
 * out of JSON.
 */
@JsonIgnoreProperties({"fullName", "memberCd"})
public class Member {

    /**
     * Boxed, so a member decoded without an id keeps null here; callers check for null before
     * comparing.
     */
    private Integer memberId;
    private String memberNumber;
    private String password;
    private String primaryEmail;
    private String encryptedMemberId;
    /**
     * Key the stored credentials are saved under; getMemberCd copies it into MemberCDUK.
     */
    private String memberUK;
    // A primitive, so getMemberCd passes 0 when no client id was set.
    private int clientId;
    private int companyId;
    private int siteId;
    private boolean useNewService;
    private String firstName;
    private String lastName;
    // When non-empty, it is preferred over getFullName by the player builders and by the tee sheet
    // name.
    private String displayName;
    private String onlineName;
    // Kept as sent; getFullName does not use it.
    private String rosterFullName;
    private String prefix;
    private String prefixName;
    private String suffix;
    private String suffixName;
    private String gender;
    // Kept as the text the server sends; nothing here parses it.
    private String dateOfBirth;
    private String maritalStatus;
    private String email;
    private String phone;
    private String cellPhone;
    private String homePhone;
    private String businessPhone;
    // A primitive, so a missing extension reads as 0, not null.
    private int businessPhoneExt;
    private String faxPhone;
    private ImageInfoNS picture;
    private ImageInfoNS pictureImage;
    private String pictureImageBase64DataURI;
    private int type;
    // Boxed and may be null; eventAttendeeNew passes it on unchanged.
    private Integer memberTypeId;
    private String memberTypeName;
    private String memberStatus;
    private String memberSinceDate;
    private String memberDescription;
    private String dependentTypeString;
    /**
     * 1 marks a guest, 0 a member.
     */
    private int isGuest;
    private int billToMemberId;
    private boolean employee;
    /**
     * Null or 0 when the member has no employer.
     */
    private Integer employerId;
    private String employerName;
    private String occupation;
    private String occupationName;
    private String defaultTeeTimeResource;
    private String deviceUniqueId;
    private MemberProfileProperties memberProfileProperties;
    // Null until set from JSON; getAllowedSites returns the list itself, so changes to it change
    // the member.
    private ArrayList<MemberSite> allowedSites;
    // Starts at 0, which hides the button, until a list sets it.
    private int showInviteButton;
    // Set by the member lists; both flags start false.
    private boolean selected;
    private boolean deleteAble;

    /**
     * First and last name joined by a space; a missing part is left out, and both missing give an
     * empty string.
     */
    public String getFullName() {
        StringBuilder fullName = new StringBuilder();
        // A blank part counts as missing: first " Ann " with last "  " gives "Ann", and " Ann "
        // with " Lee" gives "Ann Lee".
        if (firstName != null && !firstName.trim().isEmpty()) {
            fullName.append(firstName.trim());
        }
        if (lastName != null && !lastName.trim().isEmpty()) {
            // The space goes in only when a first name is already there, so a lone last name has
            // no leading space.
            if (fullName.length() > 0) {
                fullName.append(" ");
            }
            fullName.append(lastName.trim());
        }
        return fullName.toString();
    }

    /**
     * Builds the stored-credentials record from this member. MemberCDUK takes memberUK, so set that
     * first; while it is null the record keeps MemberCD's empty default key.
     */
    public MemberCD getMemberCd() {
        // A new record on every call; changing it leaves this member as it is.
        MemberCD memberCD = new MemberCD();
        if (memberUK != null) {
            memberCD.setMemberCDUK(memberUK);
        }
        memberCD.setClientId(clientId);
        // A missing member id is stored as 0 rather than left unset.
        memberCD.setMemberId(memberId != null ? memberId : 0);
        memberCD.setEncryptedMemberId(encryptedMemberId);
        memberCD.setMemberNumber(memberNumber);
        memberCD.setPassword(password);
        memberCD.setPrimaryEmail(primaryEmail);
        return memberCD;
    }

    public Integer getMemberId() {
        return memberId;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public String getMemberNumber() {
        return memberNumber;
    }

    public void setMemberNumber(String memberNumber) {
        this.memberNumber = memberNumber;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPrimaryEmail() {
        return primaryEmail;
    }

    public void setPrimaryEmail(String primaryEmail) {
        this.primaryEmail = primaryEmail;
    }

    public String getEncryptedMemberId() {
        return encryptedMemberId;
    }

    public void setEncryptedMemberId(String encryptedMemberId) {
        this.encryptedMemberId = encryptedMemberId;
    }

    public void setMemberUK(String memberUK) {
        this.memberUK = memberUK;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public boolean isUseNewService() {
        return useNewService;
    }

    public void setUseNewService(boolean useNewService) {
        this.useNewService = useNewService;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getOnlineName() {
        return onlineName;
    }

    public void setOnlineName(String onlineName) {
        this.onlineName = onlineName;
    }

    public String getRosterFullName() {
        return rosterFullName;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getPrefixName() {
        return prefixName;
    }

    public void setPrefixName(String prefixName) {
        this.prefixName = prefixName;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getSuffixName() {
        return suffixName;
    }

    public void setSuffixName(String suffixName) {
        this.suffixName = suffixName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCellPhone() {
        return cellPhone;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    public String getHomePhone() {
        return homePhone;
    }

    public void setHomePhone(String homePhone) {
        this.homePhone = homePhone;
    }

    public String getBusinessPhone() {
        return businessPhone;
    }

    public void setBusinessPhone(String businessPhone) {
        this.businessPhone = businessPhone;
    }

    public int getBusinessPhoneExt() {
        return businessPhoneExt;
    }

    public void setBusinessPhoneExt(int businessPhoneExt) {
        this.businessPhoneExt = businessPhoneExt;
    }

    public String getFaxPhone() {
        return faxPhone;
    }

    public void setFaxPhone(String faxPhone) {
        this.faxPhone = faxPhone;
    }

    public ImageInfoNS getPicture() {
        return picture;
    }

    public void setPicture(ImageInfoNS picture) {
        this.picture = picture;
    }

    public ImageInfoNS getPictureImage() {
        return pictureImage;
    }

    public void setPictureImage(ImageInfoNS pictureImage) {
        this.pictureImage = pictureImage;
    }

    public void setPictureImageBase64DataURI(String pictureImageBase64DataURI) {
        this.pictureImageBase64DataURI = pictureImageBase64DataURI;
    }

    public int getType() {
        return type;
    }

    public Integer getMemberTypeId() {
        return memberTypeId;
    }

    public void setMemberTypeId(Integer memberTypeId) {
        this.memberTypeId = memberTypeId;
    }

    public String getMemberTypeName() {
        return memberTypeName;
    }

    public String getMemberStatus() {
        return memberStatus;
    }

    public String getMemberSinceDate() {
        return memberSinceDate;
    }

    public String getMemberDescription() {
        return memberDescription;
    }

    public void setMemberDescription(String memberDescription) {
        this.memberDescription = memberDescription;
    }

    public String getDependentTypeString() {
        return dependentTypeString;
    }

    public int getIsGuest() {
        return isGuest;
    }

    public void setIsGuest(int isGuest) {
        this.isGuest = isGuest;
    }

    public int getBillToMemberId() {
        return billToMemberId;
    }

    public boolean isEmployee() {
        return employee;
    }

    public Integer getEmployerId() {
        return employerId;
    }

    public void setEmployerId(Integer employerId) {
        this.employerId = employerId;
    }

    public String getEmployerName() {
        return employerName;
    }

    public void setEmployerName(String employerName) {
        this.employerName = employerName;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getOccupationName() {
        return occupationName;
    }

    public void setOccupationName(String occupationName) {
        this.occupationName = occupationName;
    }

    public String getDefaultTeeTimeResource() {
        return defaultTeeTimeResource;
    }

    public void setDefaultTeeTimeResource(String defaultTeeTimeResource) {
        this.defaultTeeTimeResource = defaultTeeTimeResource;
    }

    public String getDeviceUniqueId() {
        return deviceUniqueId;
    }

    public void setDeviceUniqueId(String deviceUniqueId) {
        this.deviceUniqueId = deviceUniqueId;
    }

    public MemberProfileProperties getMemberProfileProperties() {
        return memberProfileProperties;
    }

    public ArrayList<MemberSite> getAllowedSites() {
        return allowedSites;
    }

    public void setShowInviteButton(int showInviteButton) {
        this.showInviteButton = showInviteButton;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isDeleteAble() {
        return deleteAble;
    }

    public void setDeleteAble(boolean deleteAble) {
        this.deleteAble = deleteAble;
    }

    /**
     * The member as a new attendee of an event reservation: a club member, or a guest for member
     * id 0; the caller sets the guest status.
     */
    public Attendee eventAttendeeNew() {
        Attendee attendee = new Attendee();
        // Passed through without the null-to-0 step that the player builders use.
        attendee.setMemberId(getMemberId());
        attendee.setFirstName(getFirstName());
        attendee.setLastName(getLastName());
        attendee.setMemberTypeId(getMemberTypeId());
        attendee.setPictureImage(getPictureImage());
        // Type 2 only when gender is "Child" in any letter case; any other value, or null, gives
        // 1.
        attendee.setType("Child".equalsIgnoreCase(getGender()) ? 2 : 1);
        // Comments start as an empty string, not null.
        attendee.setComments("");
        return attendee;
    }

    /**
     * This member as a player of an activity reservation: its id as the reference id, its display
     * name (or full name), and the member itself.
     */
    public PlayerActivity activityPlayer() {
        PlayerActivity player = new PlayerActivity();
        // No id gives reference id 0.
        player.setReferenceId(memberId != null ? memberId : 0);
        // An empty or null display name falls back to getFullName, which can itself be empty.
        player.setDisplayName(displayName != null && !displayName.isEmpty() ? displayName : getFullName());
        player.setMember(this);
        return player;
    }

    /**
     * Whether the picker row shows the invite (buddies) or add-buddy button: 1 shows it, 0 hides
     * it, 3 shows it disabled (set by BuddySearchView).
     */
    public int getShowInviteButton() {
        return showInviteButton;
    }

    /**
     * The member as a player of a tee time booking: the member id is the player's reference id,
     * a guest (isGuest 1) is reference type 2 and anyone else type 1, with the names, email and
     * picture; a member taken as a player is part of the reservation.
     */
    public PlayerTeeTime teetimePlayer() {
        PlayerTeeTime player = new PlayerTeeTime();
        // The member id is passed on as is, possibly null, while the reference id below turns null
        // into 0.
        player.setMemberId(getMemberId());
        player.setReferenceId(getMemberId() != null ? getMemberId() : 0);
        player.setReferenceType(getIsGuest() == 1 ? 2 : 1);
        // Same display-name fallback as activityPlayer.
        player.setDisplayName(getDisplayName() != null && !getDisplayName().isEmpty() ? getDisplayName() : getFullName());
        player.setFirstName(getFirstName());
        player.setLastName(getLastName());
        // primaryEmail is used only when email is null; an empty email is kept.
        player.setEmail(getEmail() != null ? getEmail() : getPrimaryEmail());
        player.setPictureImage(getPictureImage());
        // Always true here, whatever the member's guest status.
        player.setReservationPart(true);
        return player;
    }

    /**
     * The member's name as the tee sheet shows it: the club's pattern
     * (TeeTimeProperties.teetimeFormattedMemberName, with {FirstName}, {LastName} and
     * {DisplayName}) filled in, or the display name when the club sets none.
     */
    public String getNameOfTeeSheet(TeeTimeProperties teeTimeProperties) {
        // Worked out first because it is both the fallback and the {DisplayName} value.
        String name = getDisplayName() != null && !getDisplayName().isEmpty() ? getDisplayName() : getFullName();
        // A pattern of only spaces counts as none.
        if (teeTimeProperties == null || teeTimeProperties.getTeetimeFormattedMemberName() == null
                || teeTimeProperties.getTeetimeFormattedMemberName().trim().isEmpty()) {
            return name;
        }
        // Every occurrence of each placeholder is replaced, case-sensitively, and a missing name
        // becomes "". For instance "{FirstName} {LastName}" with first "Ann" and no last name
        // gives "Ann", as the trailing space is trimmed; "{LastName}, {FirstName}" with first
        // "Ann" and last "Lee" gives "Lee, Ann".
        return teeTimeProperties.getTeetimeFormattedMemberName()
                .replace("{FirstName}", getFirstName() != null ? getFirstName() : "")
                .replace("{LastName}", getLastName() != null ? getLastName() : "")
                .replace("{DisplayName}", name != null ? name : "")
                .trim();
    }

    /**
     * The signed-in member's own name on the tee sheet, as getNameOfTeeSheet gives it.
     */
    public String getNameOfTeeSheetForPrimaryMember(TeeTimeProperties teeTimeProperties) {
        // Delegates fully, so the signed-in member's name follows the same pattern as everyone
        // else's.
        return getNameOfTeeSheet(teeTimeProperties);
    }
}
