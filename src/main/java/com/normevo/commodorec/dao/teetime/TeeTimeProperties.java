/*
 * Holds one set of tee-time booking settings as a mutable bean in which each field has a plain
 * getter and setter that read or assign it directly, with no checks, conversions or copying. Most
 * fields start at the Java defaults of 0, false or null, but a few carry explicit starting values
 * that a caller sees whenever the matching setter has never been called. The list fields are
 * stored and returned by reference, so a list passed to a setter or taken from a getter is shared
 * with this object, and edits to it show up here.
 */
package com.normevo.commodorec.dao.teetime;

import com.normevo.commodorec.model.chat.BuddyTags;

import java.util.ArrayList;

public class TeeTimeProperties {

	/**
	 * Starts null rather than as an empty list. The same holds for allowedMemberTypeIds,
	 * guestTypes and timeGroups, so code reading any of these four lists has to handle null when
	 * nothing was set.
	 */
	private ArrayList<Integer> addGuestPreference;

	/**
	 * Hands back the stored list itself, so adding or removing elements through the result changes
	 * this object's setting as well.
	 */
	public ArrayList<Integer> getAddGuestPreference() {
		return addGuestPreference;
	}

	/**
	 * Keeps the caller's list reference, so the caller's later edits to that list show up here;
	 * passing null clears the setting.
	 */
	public void setAddGuestPreference(ArrayList<Integer> addGuestPreference) {
		this.addGuestPreference = addGuestPreference;
	}

	/**
	 * Starts as "Additional Guest", so this name is returned when the setter has never run;
	 * passing null later replaces it with null, and the text is not restored.
	 */
	private String additionalGuestDefaultName = "Additional Guest";

	public String getAdditionalGuestDefaultName() {
		return additionalGuestDefaultName;
	}

	public void setAdditionalGuestDefaultName(String additionalGuestDefaultName) {
		this.additionalGuestDefaultName = additionalGuestDefaultName;
	}

	/**
	 * Int settings with no initializer, like this one, read as 0 until set, so an explicit 0
	 * cannot be told apart from an unset value.
	 */
	private int advanceBookingDays;

	/**
	 * The morning and afternoon start and end times are kept as raw strings; this class does no
	 * parsing, format check or start-before-end check, so whatever text is set is returned as is.
	 */
	private String afternoonEndTime;
	private String afternoonStartTime;
	private boolean allowEarliestAndLatestTimeInRequest;

	private boolean allowMultipleTimesInALotteryRequest;
	private boolean allowReservationWithoutOwner;
	/**
	 * These three start at -1 rather than 0, so an object whose setters were never called reports
	 * -1 for them, a value that stays distinct from an explicit 0.
	 */
	private int allowToMakeTBDAfterDay = -1;
	private int allowToMakeTBDAfterHours = -1;
	private int allowToMakeTBDOnRequestAfterDay = -1;
	private int allowedInviteBuddies;
	private ArrayList<Integer> allowedMemberTypeIds;
	private int courseNamesViewType;
	private int defaultCourseId;
	private int defaultGuestTypeId;
	/**
	 * Written as false, which is already the boolean default; nothing in this class ties it to
	 * additionalGuestDefaultName.
	 */
	private boolean enforceAdditionalGuestDefaultName = false;
	private int enableMultiReservation;
	private ArrayList<BuddyTags> guestTypes;
	private boolean hidePreferredTimesForLotteryRequest;
	private boolean holdReservation;
	private int holdTime;
	private boolean holesSelectionAllowedForIndividualPlayers;

	private boolean lastBillToReservee;
	/**
	 * Explicit null, the same as the String default, so getLinkLotteryRequestGroups returns null
	 * until a value is set.
	 */
	private String linkLotteryRequestGroups = null;
	private int makeEmptyRowsAdditionalGuestOrRemoveRows;
	private int makeEmptyRowsAs;
	private int makeEmptyRowsTBDorAdditionalGuestOnline;
	private int maximumNumberOfConsecutiveSlotsAllowed;
	private boolean memberOrGuestMandatoryForLotteryRequest;
	private boolean memberOrGuestMandatoryForReservation;
	private boolean maxPlayersMemberRuleExist;
	private String morningEndTime;
	private String morningStartTime;
	/**
	 * Like removeUnselectedPlayersFromReservation, removeUnselectedPlayersFromRequest and
	 * showPlayersResource, written as false although false is already the default for boolean
	 * fields.
	 */
	private boolean activityAllowed = false;
	private boolean showConsecutiveSlotsSelectionOption;
	/**
	 * Starts at 1, unlike the other int counts here, which start at 0, so an untouched object
	 * reports 1 from getNoOfSelectableSlots.
	 */
	private int noOfSelectableSlots = 1;
	private String notesLabel;
	private boolean showPlayersEmail;
	private boolean showPlayersPhone;
	private int onlineTeeSheetTimeout;
	private boolean otherMembersVisible;
	private boolean removeUnselectedPlayersFromReservation = false;
	private boolean removeUnselectedPlayersFromRequest = false;
	private int reservationDeadline;
	/**
	 * Defaults to "Resource", so getResourceLabel has text to return before any setter call.
	 */
	private String resourceLabel = "Resource";
	/**
	 * showBuddyList and showUseLastPlayOption are the only fields that start as true; every other
	 * boolean here starts false.
	 */
	private boolean showBuddyList = true;
	private int showNumberOfGolfers;
	private boolean showPlayersResource = false;
	private boolean showResourcesLegends;
	private boolean showTBDInviteBuddy;
	private boolean showUseLastPlayOption = true;
	private String teetimeFormattedMemberName;
	private ArrayList<TimeGroup> timeGroups;
	private int viewSheetBeyondAdvanceBookingDays;

	public int getAdvanceBookingDays() {
		return advanceBookingDays;
	}

	public String getAfternoonEndTime() {
		return afternoonEndTime;
	}

	public String getAfternoonStartTime() {
		return afternoonStartTime;
	}

	/**
	 * Returns -1 when setAllowToMakeTBDAfterDay was never called, because of the field's
	 * initializer; the hours and on-request variants behave the same way.
	 */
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

	public ArrayList<Integer> getAllowedMemberTypeIds() {
		return allowedMemberTypeIds;
	}

	public int getCourseNamesViewType() {
		return courseNamesViewType;
	}

	public int getDefaultCourseId() {
		return defaultCourseId;
	}

	public int getDefaultGuestTypeId() {
		return defaultGuestTypeId;
	}

	public int getEnableMultiReservation() {
		return enableMultiReservation;
	}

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

	public String getMorningEndTime() {
		return morningEndTime;
	}

	public String getMorningStartTime() {
		return morningStartTime;
	}

	/**
	 * Returns 1 for a fresh object, the field's initializer value.
	 */
	public int getNoOfSelectableSlots() {
		return noOfSelectableSlots;
	}

	public String getNotesLabel() {
		return notesLabel;
	}

	public int getOnlineTeeSheetTimeout() {
		return onlineTeeSheetTimeout;
	}

	public int getReservationDeadline() {
		return reservationDeadline;
	}

	/**
	 * Returns "Resource" until setResourceLabel is called with something else, including null.
	 */
	public String getResourceLabel() {
		return resourceLabel;
	}

	public int getShowNumberOfGolfers() {
		return showNumberOfGolfers;
	}

	public String getTeetimeFormattedMemberName() {
		return teetimeFormattedMemberName;
	}

	public ArrayList<TimeGroup> getTimeGroups() {
		return timeGroups;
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

	/**
	 * Returns false for a fresh object; the flag only reports what was set and does not change
	 * what getAdditionalGuestDefaultName returns.
	 */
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

	/**
	 * Stores the value as given with no range check, so a negative or zero number of days is kept
	 * unchanged.
	 */
	public void setAdvanceBookingDays(int advanceBookingDays) {
		this.advanceBookingDays = advanceBookingDays;
	}

	public void setAfternoonEndTime(String afternoonEndTime) {
		this.afternoonEndTime = afternoonEndTime;
	}

	public void setAfternoonStartTime(String afternoonStartTime) {
		this.afternoonStartTime = afternoonStartTime;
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

	/**
	 * Setting -1 puts the field back to its starting value; any other int, including 0, is stored
	 * as is.
	 */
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

	/**
	 * Keeps the passed list by reference, not a copy; null is accepted and makes
	 * getAllowedMemberTypeIds return null.
	 */
	public void setAllowedMemberTypeIds(ArrayList<Integer> allowedMemberTypeIds) {
		this.allowedMemberTypeIds = allowedMemberTypeIds;
	}

	public void setCourseNamesViewType(int courseNamesViewType) {
		this.courseNamesViewType = courseNamesViewType;
	}

	public void setDefaultCourseId(int defaultCourseId) {
		this.defaultCourseId = defaultCourseId;
	}

	public void setDefaultGuestTypeId(int defaultGuestTypeId) {
		this.defaultGuestTypeId = defaultGuestTypeId;
	}

	public void setEnableMultiReservation(int enableMultiReservation) {
		this.enableMultiReservation = enableMultiReservation;
	}

	public void setEnforceAdditionalGuestDefaultName(boolean enforceAdditionalGuestDefaultName) {
		this.enforceAdditionalGuestDefaultName = enforceAdditionalGuestDefaultName;
	}

	/**
	 * Stores the caller's list of BuddyTags by reference, so later edits to that list are visible
	 * through getGuestTypes.
	 */
	public void setGuestTypes(ArrayList<BuddyTags> guestTypes) {
		this.guestTypes = guestTypes;
	}

	public void setHidePreferredTimesForLotteryRequest(boolean hidePreferredTimesForLotteryRequest) {
		this.hidePreferredTimesForLotteryRequest = hidePreferredTimesForLotteryRequest;
	}

	public void setHoldReservation(boolean holdReservation) {
		this.holdReservation = holdReservation;
	}

	/**
	 * Stored without any bound or unit check, so getHoldTime returns exactly this number.
	 */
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

	public void setMakeEmptyRowsAdditionalGuestOrRemoveRows(int makeEmptyRowsAdditionalGuestOrRemoveRows) {
		this.makeEmptyRowsAdditionalGuestOrRemoveRows = makeEmptyRowsAdditionalGuestOrRemoveRows;
	}

	public void setMakeEmptyRowsAs(int makeEmptyRowsAs) {
		this.makeEmptyRowsAs = makeEmptyRowsAs;
	}

	public void setMakeEmptyRowsTBDorAdditionalGuestOnline(int makeEmptyRowsTBDorAdditionalGuestOnline) {
		this.makeEmptyRowsTBDorAdditionalGuestOnline = makeEmptyRowsTBDorAdditionalGuestOnline;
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

	public void setMorningEndTime(String morningEndTime) {
		this.morningEndTime = morningEndTime;
	}

	public void setMorningStartTime(String morningStartTime) {
		this.morningStartTime = morningStartTime;
	}

	/**
	 * Overwrites the starting value of 1 with any int, including 0 or a negative number; nothing
	 * here clamps it.
	 */
	public void setNoOfSelectableSlots(int noOfSelectableSlots) {
		this.noOfSelectableSlots = noOfSelectableSlots;
	}

	public void setNotesLabel(String notesLabel) {
		this.notesLabel = notesLabel;
	}

	public void setOnlineTeeSheetTimeout(int onlineTeeSheetTimeout) {
		this.onlineTeeSheetTimeout = onlineTeeSheetTimeout;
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

	public void setReservationDeadline(int reservationDeadline) {
		this.reservationDeadline = reservationDeadline;
	}

	/**
	 * Passing null replaces the "Resource" default with null, and no later call in this class
	 * brings the default back.
	 */
	public void setResourceLabel(String resourceLabel) {
		this.resourceLabel = resourceLabel;
	}

	/**
	 * Passing false turns off one of the two settings that start true; only passing true again
	 * restores the starting value.
	 */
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

	/**
	 * Keeps the list of TimeGroup objects by reference; null is accepted and returned as is by
	 * getTimeGroups.
	 */
	public void setTimeGroups(ArrayList<TimeGroup> timeGroups) {
		this.timeGroups = timeGroups;
	}

	/**
	 * Stored as given; this class does not compare it with advanceBookingDays or enforce any
	 * relation between the two.
	 */
	public void setViewSheetBeyondAdvanceBookingDays(int viewSheetBeyondAdvanceBookingDays) {
		this.viewSheetBeyondAdvanceBookingDays = viewSheetBeyondAdvanceBookingDays;
	}

}
