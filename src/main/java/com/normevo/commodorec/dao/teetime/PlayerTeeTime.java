/*
 * Holds one golfer's place in a tee time reservation on top of the identity fields of Reservee,
 * which this class reaches only through their getters and setters. Two copy methods move data into
 * an existing instance so that a list keeps the same object: updatePlayer takes identity and
 * booking state, while updatePlayerFromMember takes identity and member id only. Two converters
 * build a fresh MemberBuddy or Member from the player, keyed by the reference id rather than by
 * the memberId field. The screen flags start with holes, caddie, resource and player click enabled
 * and the other flags off, and neither copy method touches them.
 */
package com.normevo.commodorec.dao.teetime;

import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.coredata.MemberBuddy;
import com.normevo.commodorec.dao.common.Reservee;

/**
 * One golfer of a tee time reservation: a member, buddy, guest or a "to be decided" place, with
 * the holes, resource and caddie chosen for them, and the flags the booking screen sets to say what may be changed.
 */
public class PlayerTeeTime extends Reservee {
    /**
     * Boxed, so it can be null; there is no setter, and among the methods here only updatePlayer
     * writes it.
     */
    private Integer playerId;
    /**
     * Written by setMemberId and by both copy methods, but getMember and getMemberBuddy read the
     * reference id instead, so the two values can differ.
     */
    private Integer memberId;
    private String firstName;
    private String lastName;
    /**
     * Kept by updatePlayerFromMember, so a tempName set earlier stays after a member fills the
     * place.
     */
    private String tempName;
    private String statusText;
    private int holes;
    /**
     * A shared reference: updatePlayer copies the pointer, so afterwards both players hold the
     * same ResourceTeeTime object and a change made through one shows in the other.
     */
    private ResourceTeeTime resource;
    private String caddieComment;
    private boolean caddieRequired;
    /**
     * 1 pending, 2 vaccinated, 3 not applicable.
     */
    private int vaccinationStatus;
    /**
     * Also copied by reference in updatePlayer, so afterwards both players point to the same bill
     * reservee object.
     */
    private PlayerTeeTime billReservee;
    private boolean toBeDecided;
    /**
     * hidden and selected are kept by both copy methods, so a place keeps its list state when a
     * new golfer fills it.
     */
    private boolean hidden;
    private boolean reservationPart;
    /**
     * Copied by updatePlayer but kept by updatePlayerFromMember, so filling a guest's place from a
     * member leaves this flag as it was.
     */
    private boolean myGuest;
    private boolean selected;
    private boolean editable;
    private boolean deletable;
    private boolean holesEditable = true;
    private boolean commentEditable;
    private boolean caddyEditable = true;
    private boolean resourceEditable = true;
    private boolean enablePlayerClick = true;
    private boolean allowWholeDeletePlayer;
    private boolean showIndividualHoles;
    private boolean showPlayerCross;
    private boolean showResource;
    private boolean showTbd;
    private boolean showCaddy;
    private boolean showOpenArrow;

    /**
     * Takes the identity and the booking state of another player in place of this one's, so the
     * place it holds in a reservation list stays the same object. The flags that say what the
     * screen may change are left as they are.
     */
    public void updatePlayer(PlayerTeeTime player) {
        // A null player throws a NullPointerException here, before anything on this player has
        // changed.
        setDisplayName(player.getDisplayName());
        setFieldName(player.getFieldName());
        setName(player.getName());
        setEmail(player.getEmail());
        setPhone(player.getPhone());
        setPictureImage(player.getPictureImage());
        setPictureImageURL(player.getPictureImageURL());
        setReferenceId(player.getReferenceId());
        setReferenceType(player.getReferenceType());
        // Reads the other player's private fields directly, which Java allows between instances of
        // the same class.
        this.playerId = player.playerId;
        this.memberId = player.memberId;
        this.firstName = player.firstName;
        this.lastName = player.lastName;
        this.tempName = player.tempName;
        this.statusText = player.statusText;
        this.holes = player.holes;
        this.resource = player.resource;
        this.caddieComment = player.caddieComment;
        this.caddieRequired = player.caddieRequired;
        this.vaccinationStatus = player.vaccinationStatus;
        this.billReservee = player.billReservee;
        // Copying toBeDecided turns a TBD place into a named golfer, or back again, in one call.
        this.toBeDecided = player.toBeDecided;
        this.myGuest = player.myGuest;
        this.reservationPart = player.reservationPart;
    }

    /**
     * Takes who the player is from a player made of a member (names, email, picture, reference id
     * and type, member id, and that the player is part of the reservation), keeping the holes,
     * resource and caddie of the place.
     */
    public void updatePlayerFromMember(PlayerTeeTime player) {
        // Unlike updatePlayer, this keeps playerId, tempName, statusText, toBeDecided, myGuest,
        // billReservee and vaccinationStatus, so a place marked TBD stays marked until the caller
        // clears toBeDecided.
        this.reservationPart = player.reservationPart;
        setDisplayName(player.getDisplayName());
        setFieldName(player.getFieldName());
        setName(player.getName());
        setEmail(player.getEmail());
        setPhone(player.getPhone());
        setPictureImage(player.getPictureImage());
        setPictureImageURL(player.getPictureImageURL());
        setReferenceId(player.getReferenceId());
        setReferenceType(player.getReferenceType());
        this.memberId = player.memberId;
        this.firstName = player.firstName;
        this.lastName = player.lastName;
    }

    /**
     * The player as a guest of the member, for the guest editor: the guest's id is the player's
     * reference id.
     */
    public MemberBuddy getMemberBuddy() {
        // Builds a new object on each call, so setting fields on the result does not change this
        // player.
        MemberBuddy memberBuddy = new MemberBuddy();
        // Both ids come from the reference id: a guest with reference id 42 and memberId 7 gives a
        // buddy whose member id and reference id are both 42; the phone is not carried over.
        memberBuddy.setMemberId(getReferenceId());
        memberBuddy.setReferenceId(getReferenceId());
        memberBuddy.setReferenceType(getReferenceType());
        memberBuddy.setDisplayName(getDisplayName());
        memberBuddy.setFirstName(firstName);
        memberBuddy.setLastName(lastName);
        memberBuddy.setEmail(getEmail());
        memberBuddy.setPictureImage(getPictureImage());
        return memberBuddy;
    }

    /**
     * The player as a member, for the member search of the booking screen: the member id is the
     * player's reference id, with the player's names, email and picture.
     */
    public Member getMember() {
        Member member = new Member();
        // As in getMemberBuddy, the id is the reference id, not memberId; the reference type and
        // phone are left out.
        member.setMemberId(getReferenceId());
        member.setDisplayName(getDisplayName());
        member.setFirstName(firstName);
        member.setLastName(lastName);
        member.setEmail(getEmail());
        member.setPictureImage(getPictureImage());
        return member;
    }

    public Integer getPlayerId() {
        return playerId;
    }

    /**
     * Accepts null as well, and nothing here checks it against the reference id.
     */
    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getTempName() {
        return tempName;
    }

    public void setTempName(String tempName) {
        this.tempName = tempName;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public int getHoles() {
        return holes;
    }

    /**
     * No range check; the value is stored as given, and updatePlayer copies it unchanged.
     */
    public void setHoles(int holes) {
        this.holes = holes;
    }

    public ResourceTeeTime getResource() {
        return resource;
    }

    public void setResource(ResourceTeeTime resource) {
        this.resource = resource;
    }

    public String getCaddieComment() {
        return caddieComment;
    }

    public void setCaddieComment(String caddieComment) {
        this.caddieComment = caddieComment;
    }

    public boolean isCaddieRequired() {
        return caddieRequired;
    }

    public void setCaddieRequired(boolean caddieRequired) {
        this.caddieRequired = caddieRequired;
    }

    /**
     * There is no setter, so the value changes only through updatePlayer, which copies it from
     * another player.
     */
    public int getVaccinationStatus() {
        return vaccinationStatus;
    }

    public void setBillReservee(PlayerTeeTime billReservee) {
        this.billReservee = billReservee;
    }

    public boolean isToBeDecided() {
        return toBeDecided;
    }

    /**
     * Only sets the flag; names, ids and reference fields stay as they were.
     */
    public void setToBeDecided(boolean toBeDecided) {
        this.toBeDecided = toBeDecided;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isReservationPart() {
        return reservationPart;
    }

    public void setReservationPart(boolean reservationPart) {
        this.reservationPart = reservationPart;
    }

    public boolean isMyGuest() {
        return myGuest;
    }

    public void setMyGuest(boolean myGuest) {
        this.myGuest = myGuest;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isDeletable() {
        return deletable;
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    public boolean isHolesEditable() {
        return holesEditable;
    }

    public void setHolesEditable(boolean holesEditable) {
        this.holesEditable = holesEditable;
    }

    public boolean isCommentEditable() {
        return commentEditable;
    }

    public void setCommentEditable(boolean commentEditable) {
        this.commentEditable = commentEditable;
    }

    public boolean isCaddyEditable() {
        return caddyEditable;
    }

    public void setCaddyEditable(boolean caddyEditable) {
        this.caddyEditable = caddyEditable;
    }

    public boolean isResourceEditable() {
        return resourceEditable;
    }

    public void setResourceEditable(boolean resourceEditable) {
        this.resourceEditable = resourceEditable;
    }

    public boolean isEnablePlayerClick() {
        return enablePlayerClick;
    }

    public void setEnablePlayerClick(boolean enablePlayerClick) {
        this.enablePlayerClick = enablePlayerClick;
    }

    public void setAllowWholeDeletePlayer(boolean allowWholeDeletePlayer) {
        this.allowWholeDeletePlayer = allowWholeDeletePlayer;
    }

    public boolean isShowIndividualHoles() {
        return showIndividualHoles;
    }

    public void setShowIndividualHoles(boolean showIndividualHoles) {
        this.showIndividualHoles = showIndividualHoles;
    }

    public boolean isShowPlayerCross() {
        return showPlayerCross;
    }

    public void setShowPlayerCross(boolean showPlayerCross) {
        this.showPlayerCross = showPlayerCross;
    }

    public boolean isShowResource() {
        return showResource;
    }

    public void setShowResource(boolean showResource) {
        this.showResource = showResource;
    }

    public boolean isShowTbd() {
        return showTbd;
    }

    public void setShowTbd(boolean showTbd) {
        this.showTbd = showTbd;
    }

    public boolean isShowCaddy() {
        return showCaddy;
    }

    public void setShowCaddy(boolean showCaddy) {
        this.showCaddy = showCaddy;
    }

    public boolean isShowOpenArrow() {
        return showOpenArrow;
    }

    public void setShowOpenArrow(boolean showOpenArrow) {
        this.showOpenArrow = showOpenArrow;
    }
}
