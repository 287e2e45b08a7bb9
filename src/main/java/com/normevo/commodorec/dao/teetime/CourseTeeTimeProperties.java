/*
 * Carries a course's tee-time booking and lottery-request settings as a mutable bean, read and
 * written through getters and setters and also mapped to and from JSON by Jackson. Each setter
 * stores its argument as given, with no checks and no link between fields. Defaults come from
 * field initializers: a few flags start true, the three TBD day and hour limits start at -1, the
 * selectable slot count starts at 1, and the additional guest name starts at "Additional Guest".
 * Every other field starts at Java's false, 0 or null.
 */
package com.normevo.commodorec.dao.teetime;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.normevo.commodorec.model.chat.BuddyTags;

import java.util.ArrayList;

/**
 * Jackson leaves guestTypes out of JSON in both directions. It is not written when serializing and
 * not filled from input when deserializing, so it holds only what setGuestTypes was given in code.
 */
@JsonIgnoreProperties(value = { "guestTypes" })
public class CourseTeeTimeProperties {

	private boolean holesSelectionAllowedForIndividualPlayers;

	// Boxed so it can be null, which is also its default. A caller that unboxes
	// getReservationDeadline() into an int gets a NullPointerException if it was never set.
	private Integer reservationDeadline;

	private int advanceBookingDays;

	private String linkLotteryRequestGroups;

	// Starts at -1 rather than 0, so an instance nobody configured can be told apart from one set
	// to 0. The same holds for the two fields below.
	private int allowToMakeTBDOnRequestAfterDay = -1;

	private int allowToMakeTBDAfterDay = -1;

	private int allowToMakeTBDAfterHours = -1;

	// Null until set. The setter keeps the caller's list and the getter hands out that same list,
	// so a change made through either reference is seen here.
	private ArrayList<Integer> allowedMemberTypeIds;

	// Starts at 1 rather than Java's default of 0.
	private int noOfSelectableSlots = 1;

	private boolean allowEarliestAndLatestTimeInRequest;

	private boolean showTBDInviteBuddy = false;

	// Starts true, unlike most of the flags here.
	private boolean showBuddyList = true;

	// Default text for this name. enforceAdditionalGuestDefaultName, false by default, is a
	// separate field, and nothing in this class reads the two together.
	private String additionalGuestDefaultName = "Additional Guest";

	private boolean removeUnselectedPlayersFromRequest;

	private boolean removeUnselectedPlayersFromReservation;

	// Int fields without an initializer, like this one, start at 0.
	private int maximumNumberOfConsecutiveSlotsAllowed;

	private boolean showConsecutiveSlotsSelectionOption;

	private boolean showResourcesLegends;
	private boolean showPlayersResource;

	private boolean showPlayersPhone;
	private boolean showPlayersEmail;

	private String teetimeFormattedMemberName;

	private boolean enforceAdditionalGuestDefaultName = false;

	private String resourceLabel;
	private String notesLabel;

	private int defaultGuestTypeId;

	// Excluded from JSON by the class annotation, so only code can set it.
	private ArrayList<BuddyTags> guestTypes;

	private boolean otherMembersVisible;

	// Starts true.
	private boolean showUseLastPlayOption = true;

	// Null until set, and shared with the caller like the other list fields.
	private ArrayList<Integer> addGuestPreference;

	private boolean allowReservationWithoutOwner;
	private boolean memberOrGuestMandatoryForReservation;
	private boolean memberOrGuestMandatoryForLotteryRequest;
	private boolean maxPlayersMemberRuleExist;
	private boolean activityAllowed;

	// holdReservation and holdTime are independent fields. Nothing here requires one to be set
	// when the other is.
	private boolean holdReservation;
	private int holdTime;
	private int showNumberOfGolfers;
	private boolean allowMultipleTimesInALotteryRequest;
	private boolean hidePreferredTimesForLotteryRequest;
	private boolean lastBillToReservee;

	private int viewSheetBeyondAdvanceBookingDays;
	private int allowedInviteBuddies;
	// These three makeEmptyRows fields are plain ints that start at 0. Their setters' parameter
	// names differ from the field names, but each setter writes the field that its own method name
	// gives.
	private int makeEmptyRowsTBDorAdditionalGuestOnline;
	private int makeEmptyRowsAs;
	private int makeEmptyRowsAdditionalGuestOrRemoveRows;

	public ArrayList<Integer> getAddGuestPreference() {
		return addGuestPreference;
	}

	public String getAdditionalGuestDefaultName() {
		return additionalGuestDefaultName;
	}

	public int getAdvanceBookingDays() {
		return advanceBookingDays;
	}

	public int getAllowToMakeTBDAfterDay() {
		return allowToMakeTBDAfterDay;
	}

	public int getAllowToMakeTBDAfterHours() {
		return allowToMakeTBDAfterHours;
	}

	public int getAllowToMakeTBDOnRequestAfterDay() {
		return allowToMakeTBDOnRequestAfterDay;
	}

	public int getAllowedInviteBuddies() {
		return allowedInviteBuddies;
	}

	// Returns the stored list itself, not a copy, or null if none was set.
	public ArrayList<Integer> getAllowedMemberTypeIds() {
		return allowedMemberTypeIds;
	}

	public int getDefaultGuestTypeId() {
		return defaultGuestTypeId;
	}

	// Returns null unless setGuestTypes was called, since JSON input never fills this field.
	public ArrayList<BuddyTags> getGuestTypes() {
		return guestTypes;
	}

	public int getHoldTime() {
		return holdTime;
	}

	public String getLinkLotteryRequestGroups() {
		return linkLotteryRequestGroups;
	}

	public int getMakeEmptyRowsAdditionalGuestOrRemoveRows() {
		return makeEmptyRowsAdditionalGuestOrRemoveRows;
	}

	public int getMakeEmptyRowsAs() {
		return makeEmptyRowsAs;
	}

	public int getMakeEmptyRowsTBDorAdditionalGuestOnline() {
		return makeEmptyRowsTBDorAdditionalGuestOnline;
	}

	public int getMaximumNumberOfConsecutiveSlotsAllowed() {
		return maximumNumberOfConsecutiveSlotsAllowed;
	}

	public int getNoOfSelectableSlots() {
		return noOfSelectableSlots;
	}

	public String getNotesLabel() {
		return notesLabel;
	}

	// May return null; a caller must check before unboxing.
	public Integer getReservationDeadline() {
		return reservationDeadline;
	}

	public String getResourceLabel() {
		return resourceLabel;
	}

	public int getShowNumberOfGolfers() {
		return showNumberOfGolfers;
	}

	public String getTeetimeFormattedMemberName() {
		return teetimeFormattedMemberName;
	}

	public int getViewSheetBeyondAdvanceBookingDays() {
		return viewSheetBeyondAdvanceBookingDays;
	}

	public boolean isActivityAllowed() {
		return activityAllowed;
	}

	public boolean isAllowEarliestAndLatestTimeInRequest() {
		return allowEarliestAndLatestTimeInRequest;
	}

	public boolean isAllowMultipleTimesInALotteryRequest() {
		return allowMultipleTimesInALotteryRequest;
	}

	public boolean isAllowReservationWithoutOwner() {
		return allowReservationWithoutOwner;
	}

	public boolean isEnforceAdditionalGuestDefaultName() {
		return enforceAdditionalGuestDefaultName;
	}

	public boolean isHidePreferredTimesForLotteryRequest() {
		return hidePreferredTimesForLotteryRequest;
	}

	public boolean isHoldReservation() {
		return holdReservation;
	}

	public boolean isHolesSelectionAllowedForIndividualPlayers() {
		return holesSelectionAllowedForIndividualPlayers;
	}

	public boolean isLastBillToReservee() {
		return lastBillToReservee;
	}

	public boolean isMaxPlayersMemberRuleExist() {
		return maxPlayersMemberRuleExist;
	}

	public boolean isMemberOrGuestMandatoryForLotteryRequest() {
		return memberOrGuestMandatoryForLotteryRequest;
	}

	public boolean isMemberOrGuestMandatoryForReservation() {
		return memberOrGuestMandatoryForReservation;
	}

	public boolean isOtherMembersVisible() {
		return otherMembersVisible;
	}

	public boolean isRemoveUnselectedPlayersFromRequest() {
		return removeUnselectedPlayersFromRequest;
	}

	public boolean isRemoveUnselectedPlayersFromReservation() {
		return removeUnselectedPlayersFromReservation;
	}

	public boolean isShowBuddyList() {
		return showBuddyList;
	}

	public boolean isShowConsecutiveSlotsSelectionOption() {
		return showConsecutiveSlotsSelectionOption;
	}

	public boolean isShowPlayersEmail() {
		return showPlayersEmail;
	}

	public boolean isShowPlayersPhone() {
		return showPlayersPhone;
	}

	public boolean isShowPlayersResource() {
		return showPlayersResource;
	}

	public boolean isShowResourcesLegends() {
		return showResourcesLegends;
	}

	public boolean isShowTBDInviteBuddy() {
		return showTBDInviteBuddy;
	}

	public boolean isShowUseLastPlayOption() {
		return showUseLastPlayOption;
	}

	public void setActivityAllowed(boolean activityAllowed) {
		this.activityAllowed = activityAllowed;
	}

	public void setAddGuestPreference(ArrayList<Integer> addGuestPreference) {
		this.addGuestPreference = addGuestPreference;
	}

	public void setAdditionalGuestDefaultName(String additionalGuestDefaultName) {
		this.additionalGuestDefaultName = additionalGuestDefaultName;
	}

	public void setAdvanceBookingDays(int advanceBookingDays) {
		this.advanceBookingDays = advanceBookingDays;
	}

	public void setAllowEarliestAndLatestTimeInRequest(boolean allowEarliestAndLatestTimeInRequest) {
		this.allowEarliestAndLatestTimeInRequest = allowEarliestAndLatestTimeInRequest;
	}

	public void setAllowMultipleTimesInALotteryRequest(boolean allowMultipleTimesInALotteryRequest) {
		this.allowMultipleTimesInALotteryRequest = allowMultipleTimesInALotteryRequest;
	}

	public void setAllowReservationWithoutOwner(boolean allowReservationWithoutOwner) {
		this.allowReservationWithoutOwner = allowReservationWithoutOwner;
	}

	public void setAllowToMakeTBDAfterDay(int allowToMakeTBDAfterDay) {
		this.allowToMakeTBDAfterDay = allowToMakeTBDAfterDay;
	}

	public void setAllowToMakeTBDAfterHours(int allowToMakeTBDAfterHours) {
		this.allowToMakeTBDAfterHours = allowToMakeTBDAfterHours;
	}

	public void setAllowToMakeTBDOnRequestAfterDay(int allowToMakeTBDOnRequestAfterDay) {
		this.allowToMakeTBDOnRequestAfterDay = allowToMakeTBDOnRequestAfterDay;
	}

	public void setAllowedInviteBuddies(int allowedInviteBuddies) {
		this.allowedInviteBuddies = allowedInviteBuddies;
	}

	public void setAllowedMemberTypeIds(ArrayList<Integer> allowedMemberTypeIds) {
		this.allowedMemberTypeIds = allowedMemberTypeIds;
	}

	public void setDefaultGuestTypeId(int defaultGuestTypeId) {
		this.defaultGuestTypeId = defaultGuestTypeId;
	}

	public void setEnforceAdditionalGuestDefaultName(boolean enforceAdditionalGuestDefaultName) {
		this.enforceAdditionalGuestDefaultName = enforceAdditionalGuestDefaultName;
	}

	// The only way guestTypes gets a value, because JSON input skips it.
	public void setGuestTypes(ArrayList<BuddyTags> guestTypes) {
		this.guestTypes = guestTypes;
	}

	public void setHidePreferredTimesForLotteryRequest(boolean hidePreferredTimesForLotteryRequest) {
		this.hidePreferredTimesForLotteryRequest = hidePreferredTimesForLotteryRequest;
	}

	// Writes only holdReservation. Despite the parameter name, allowReservationWithoutOwner is
	// left unchanged.
	public void setHoldReservation(boolean allowReservationWithoutOwner) {
		this.holdReservation = allowReservationWithoutOwner;
	}

	public void setHoldTime(int holdTime) {
		this.holdTime = holdTime;
	}

	public void setHolesSelectionAllowedForIndividualPlayers(boolean holesSelectionAllowedForIndividualPlayers) {
		this.holesSelectionAllowedForIndividualPlayers = holesSelectionAllowedForIndividualPlayers;
	}

	public void setLastBillToReservee(boolean lastBillToReservee) {
		this.lastBillToReservee = lastBillToReservee;
	}

	public void setLinkLotteryRequestGroups(String linkLotteryRequestGroups) {
		this.linkLotteryRequestGroups = linkLotteryRequestGroups;
	}

	public void setMakeEmptyRowsAdditionalGuestOrRemoveRows(int makeEmptyRowsAdditionalGuest) {
		this.makeEmptyRowsAdditionalGuestOrRemoveRows = makeEmptyRowsAdditionalGuest;
	}

	public void setMakeEmptyRowsAs(int makeEmptyRowsAs) {
		this.makeEmptyRowsAs = makeEmptyRowsAs;
	}

	public void setMakeEmptyRowsTBDorAdditionalGuestOnline(int makeEmptyRowsAdditionalGuestOnline) {
		this.makeEmptyRowsTBDorAdditionalGuestOnline = makeEmptyRowsAdditionalGuestOnline;
	}

	public void setMaxPlayersMemberRuleExist(boolean maxPlayersMemberRuleExist) {
		this.maxPlayersMemberRuleExist = maxPlayersMemberRuleExist;
	}

	public void setMaximumNumberOfConsecutiveSlotsAllowed(int maximumNumberOfConsecutiveSlotsAllowed) {
		this.maximumNumberOfConsecutiveSlotsAllowed = maximumNumberOfConsecutiveSlotsAllowed;
	}

	public void setMemberOrGuestMandatoryForLotteryRequest(boolean memberOrGuestMandatoryForLotteryRequest) {
		this.memberOrGuestMandatoryForLotteryRequest = memberOrGuestMandatoryForLotteryRequest;
	}

	public void setMemberOrGuestMandatoryForReservation(boolean memberOrGuestMandatoryForReservation) {
		this.memberOrGuestMandatoryForReservation = memberOrGuestMandatoryForReservation;
	}

	public void setNoOfSelectableSlots(int noOfSelectableSlots) {
		this.noOfSelectableSlots = noOfSelectableSlots;
	}

	// Stores its argument in notesLabel, which getNotesLabel() reads back.
	public void setNotesLabel(String additionalNotesLabel) {
		this.notesLabel = additionalNotesLabel;
	}

	public void setOtherMembersVisible(boolean otherMembersVisible) {
		this.otherMembersVisible = otherMembersVisible;
	}

	public void setRemoveUnselectedPlayersFromRequest(boolean removeUnselectedPlayersFromRequest) {
		this.removeUnselectedPlayersFromRequest = removeUnselectedPlayersFromRequest;
	}

	public void setRemoveUnselectedPlayersFromReservation(boolean removeUnselectedPlayersFromReservation) {
		this.removeUnselectedPlayersFromReservation = removeUnselectedPlayersFromReservation;
	}

	public void setReservationDeadline(Integer reservationDeadline) {
		this.reservationDeadline = reservationDeadline;
	}

	public void setResourceLabel(String resourceLabel) {
		this.resourceLabel = resourceLabel;
	}

	public void setShowBuddyList(boolean showBuddyList) {
		this.showBuddyList = showBuddyList;
	}

	public void setShowConsecutiveSlotsSelectionOption(boolean showConsecutiveSlotsSelectionOption) {
		this.showConsecutiveSlotsSelectionOption = showConsecutiveSlotsSelectionOption;
	}

	public void setShowNumberOfGolfers(int showNumberOfGolfers) {
		this.showNumberOfGolfers = showNumberOfGolfers;
	}

	public void setShowPlayersEmail(boolean showPlayersEmail) {
		this.showPlayersEmail = showPlayersEmail;
	}

	public void setShowPlayersPhone(boolean showPlayersPhone) {
		this.showPlayersPhone = showPlayersPhone;
	}

	public void setShowPlayersResource(boolean showPlayersResource) {
		this.showPlayersResource = showPlayersResource;
	}

	public void setShowResourcesLegends(boolean showResourcesLegends) {
		this.showResourcesLegends = showResourcesLegends;
	}

	public void setShowTBDInviteBuddy(boolean showTBDInviteBuddy) {
		this.showTBDInviteBuddy = showTBDInviteBuddy;
	}

	public void setShowUseLastPlayOption(boolean showUseLastPlayOption) {
		this.showUseLastPlayOption = showUseLastPlayOption;
	}

	public void setTeetimeFormattedMemberName(String teetimeFormattedMemberName) {
		this.teetimeFormattedMemberName = teetimeFormattedMemberName;
	}

	public void setViewSheetBeyondAdvanceBookingDays(int viewSheetBeyondAdvanceBookingDays) {
		this.viewSheetBeyondAdvanceBookingDays = viewSheetBeyondAdvanceBookingDays;
	}
}
