/*
 * Static conversions between chat, buddy, tee-time, lottery and announcement models, each built by
 * reading the source's getters into the target's setters. Some methods create a new target, while
 * copyMessage and the tee-time overload fill an object the caller supplies. Null handling differs:
 * the buddy, member and announcement conversions return null for null input, whereas the lottery
 * conversion does not check its argument.
 */
package com.normevo.commodorec.utils;

import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.coredata.MemberBuddy;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.dao.buddy.Buddy;
import com.normevo.commodorec.dao.teetime.Course;
import com.normevo.commodorec.dao.teetime.CourseTeeTimeProperties;
import com.normevo.commodorec.dao.teetime.LotteryReservationTeeTimeExtended;
import com.normevo.commodorec.dao.teetime.TeeTimeProperties;
import com.normevo.commodorec.model.chat.BuddyResponse;
import com.normevo.commodorec.model.chat.MessageResponse;
import com.normevo.commodorec.model.concierge.ConciergeReservation;
import com.normevo.commodorec.model.event.ClubAnnouncement;
import com.normevo.commodorec.model.event.EventExtended;

import java.net.URI;
import java.net.URISyntaxException;

public class Mapper {

    /**
     * Copies message fields from source to destination and always clears the destination's
     * selected flag. Exceptions are caught and logged, so a failure partway leaves the destination
     * partly updated; for example, a null source still leaves selected set to false before the
     * first getter throws.
     */
    public static void copyMessage(MessageResponse destinationMessage, MessageResponse sourceMessage) {
        try {
            destinationMessage.setSelected(false);
            destinationMessage.setStatus(sourceMessage.getStatus());
            destinationMessage.setTyping(sourceMessage.getTyping());
            destinationMessage.setSenderId(sourceMessage.getSenderId());
            destinationMessage.setSentDate(sourceMessage.getSentDate());
            destinationMessage.setClientId(sourceMessage.getClientId());
            destinationMessage.setLoginMemberId(sourceMessage.getLoginMemberId());
            destinationMessage.setMessageId(sourceMessage.getMessageId());
            destinationMessage.setMessageType(sourceMessage.getMessageType());
            destinationMessage.setSharedMsg(sourceMessage.getSharedMsg());
            destinationMessage.setRecipientId(sourceMessage.getRecipientId());
            destinationMessage.setReadDate(sourceMessage.getReadDate());
            destinationMessage.setGroupMsg(sourceMessage.isGroupMsg());
            destinationMessage.setGroupMsgSenderName(sourceMessage.getGroupMsgSenderName());
            destinationMessage.setId(sourceMessage.getId());
            destinationMessage.setFriendId(sourceMessage.getFriendId());
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Builds a buddy that starts selected, with the response's name used as both display name and
     * name; it returns null for null input or when any setter throws.
     */
    public static MemberBuddy from(BuddyResponse buddyResponse) {
        if (buddyResponse != null) {
            try {
                MemberBuddy memberBuddy = new MemberBuddy();
                memberBuddy.setDisplayName(buddyResponse.getName());
                memberBuddy.setName(buddyResponse.getName());
                memberBuddy.setMemberId(buddyResponse.getMemberId());
                memberBuddy.setPicture(buddyResponse.getPicture());
                memberBuddy.setSelected(true);
                return memberBuddy;
            } catch (Exception e) {
                Utilities.log(e);
            }
        }
        return null;
    }

    /**
     * Builds a buddy entry from a member with the buddy flag set to false, carrying the member id
     * and picture; null input gives null.
     */
    private static Buddy from(Member member) {
        if (member != null) {
            Buddy buddy = new Buddy();
            buddy.setId(member.getMemberId());
            buddy.setBuddy(false);
            buddy.setImage(member.getPictureImage());
            return buddy;
        }
        return null;
    }

    /**
     * Fills the given properties in place and returns that same instance; when the course or its
     * tee-time properties are null, nothing is copied and the argument comes back unchanged. With
     * properties present on the course, a null target throws, since no exception is caught here.
     */
    public static TeeTimeProperties from(TeeTimeProperties properties, Course courseTeeTimeProperties) {
        if (courseTeeTimeProperties != null && courseTeeTimeProperties.getCourseTeeTimeProperties() != null) {
            CourseTeeTimeProperties teeTimeProperties = courseTeeTimeProperties.getCourseTeeTimeProperties();
            properties.setActivityAllowed(teeTimeProperties.isActivityAllowed());
            properties.setHoldTime(teeTimeProperties.getHoldTime());
            properties.setResourceLabel(teeTimeProperties.getResourceLabel());
            properties.setNotesLabel(teeTimeProperties.getNotesLabel());
            properties.setAllowedMemberTypeIds(teeTimeProperties.getAllowedMemberTypeIds());
            properties.setOtherMembersVisible(teeTimeProperties.isOtherMembersVisible());
            properties.setLastBillToReservee(teeTimeProperties.isLastBillToReservee());
            properties.setShowPlayersResource(teeTimeProperties.isShowPlayersResource());
            properties.setAllowReservationWithoutOwner(teeTimeProperties.isAllowReservationWithoutOwner());
            properties.setReservationDeadline(teeTimeProperties.getReservationDeadline());
            properties.setHoldReservation(teeTimeProperties.isHoldReservation());
            properties.setRemoveUnselectedPlayersFromRequest(teeTimeProperties.isRemoveUnselectedPlayersFromRequest());
            properties.setRemoveUnselectedPlayersFromReservation(teeTimeProperties.isRemoveUnselectedPlayersFromReservation());
            properties.setAllowEarliestAndLatestTimeInRequest(teeTimeProperties.isAllowEarliestAndLatestTimeInRequest());
            properties.setAllowMultipleTimesInALotteryRequest(teeTimeProperties.isAllowMultipleTimesInALotteryRequest());
            properties.setMaxPlayersMemberRuleExist(teeTimeProperties.isMaxPlayersMemberRuleExist());
            // The two day-based TBD values are stored one higher than the source, so a source
            // value of 2 becomes 3, while the hours value below is copied unchanged.
            properties.setAllowToMakeTBDOnRequestAfterDay(teeTimeProperties.getAllowToMakeTBDOnRequestAfterDay() + 1);
            properties.setAllowToMakeTBDAfterDay(teeTimeProperties.getAllowToMakeTBDAfterDay() + 1);
            properties.setAllowToMakeTBDAfterHours(teeTimeProperties.getAllowToMakeTBDAfterHours());
            properties.setMakeEmptyRowsTBDorAdditionalGuestOnline(teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline());
            properties.setAllowedInviteBuddies(teeTimeProperties.getAllowedInviteBuddies());
            properties.setViewSheetBeyondAdvanceBookingDays(teeTimeProperties.getViewSheetBeyondAdvanceBookingDays());
            properties.setHolesSelectionAllowedForIndividualPlayers(teeTimeProperties.isHolesSelectionAllowedForIndividualPlayers());
            properties.setShowConsecutiveSlotsSelectionOption(teeTimeProperties.isShowConsecutiveSlotsSelectionOption());
            properties.setMaximumNumberOfConsecutiveSlotsAllowed(teeTimeProperties.getMaximumNumberOfConsecutiveSlotsAllowed());
            properties.setLinkLotteryRequestGroups(teeTimeProperties.getLinkLotteryRequestGroups());
            properties.setShowNumberOfGolfers(teeTimeProperties.getShowNumberOfGolfers());
            properties.setNoOfSelectableSlots(teeTimeProperties.getNoOfSelectableSlots());
            properties.setMemberOrGuestMandatoryForReservation(teeTimeProperties.isMemberOrGuestMandatoryForReservation());
            properties.setMakeEmptyRowsAs(teeTimeProperties.getMakeEmptyRowsAs());
            properties.setGuestTypes(teeTimeProperties.getGuestTypes());
            properties.setHidePreferredTimesForLotteryRequest(teeTimeProperties.isHidePreferredTimesForLotteryRequest());
            properties.setMemberOrGuestMandatoryForLotteryRequest(teeTimeProperties.isMemberOrGuestMandatoryForLotteryRequest());
            properties.setMakeEmptyRowsAdditionalGuestOrRemoveRows(teeTimeProperties.getMakeEmptyRowsAdditionalGuestOrRemoveRows());
            properties.setShowResourcesLegends(teeTimeProperties.isShowResourcesLegends());
            properties.setTeetimeFormattedMemberName(teeTimeProperties.getTeetimeFormattedMemberName());
            properties.setShowPlayersEmail(teeTimeProperties.isShowPlayersEmail());
            properties.setShowPlayersPhone(teeTimeProperties.isShowPlayersPhone());
            properties.setDefaultGuestTypeId(teeTimeProperties.getDefaultGuestTypeId());
            properties.setAddGuestPreference(teeTimeProperties.getAddGuestPreference());
            properties.setShowBuddyList(teeTimeProperties.isShowBuddyList());
            properties.setAdditionalGuestDefaultName(teeTimeProperties.getAdditionalGuestDefaultName());
            properties.setEnforceAdditionalGuestDefaultName(teeTimeProperties.isEnforceAdditionalGuestDefaultName());
            properties.setShowUseLastPlayOption(teeTimeProperties.isShowUseLastPlayOption());
        }
        return properties;
    }

    /**
     * Wraps a lottery reservation as a concierge reservation, fixing it as a non-section lottery
     * request with no partial cancel and keeping the source object as its lottery reservation. A
     * null argument throws straight to the caller.
     */
    public static ConciergeReservation from(LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtended) {
        ConciergeReservation conciergeReservation = new ConciergeReservation();
        conciergeReservation.setReservationId(lotteryReservationTeeTimeExtended.getReservationId());
        conciergeReservation.setDisplayMessage(lotteryReservationTeeTimeExtended.getDisplayMessage());
        conciergeReservation.setSection(false);
        conciergeReservation.setAllowCancelReservation(lotteryReservationTeeTimeExtended.isAllowCancelReservation());
        conciergeReservation.setAllowPartialCancelReservation(false);
        // activity type of a lottery tee time
        conciergeReservation.setActivityType(21);
        conciergeReservation.setDate(lotteryReservationTeeTimeExtended.getReservationDate());
        conciergeReservation.setLotteryRequest(true);
        conciergeReservation.setPopupMessage(lotteryReservationTeeTimeExtended.getPopupMessage());
        conciergeReservation.setLotteryId(lotteryReservationTeeTimeExtended.getLotteryId());
        conciergeReservation.setLotteryReservation(lotteryReservationTeeTimeExtended);
        return conciergeReservation;
    }

    /**
     * Converts an announcement into an event, mapping announcement id, type, value and title onto
     * event id, type id, description and name; null input gives null.
     */
    public static EventExtended from(ClubAnnouncement clubAnnouncement) {
        if (clubAnnouncement != null) {
            EventExtended eventExtended = new EventExtended();
            eventExtended.setEventId(clubAnnouncement.getAnnouncementId());
            eventExtended.setEventTypeId(clubAnnouncement.getAnnouncementType());
            eventExtended.setDate(clubAnnouncement.getEventDate());
            eventExtended.setDescription(clubAnnouncement.getValue());
            eventExtended.setImageInfo(clubAnnouncement.getImageInfo());
            eventExtended.setName(clubAnnouncement.getTitle());
            eventExtended.setConnectPageInURL(clubAnnouncement.isConnectPageInURL());
            // event type of an announcement
            eventExtended.setType(2);
            // A URI with a host is used as is; otherwise the first character is dropped and the
            // rest is appended to the services root, so root "R/" with image "/img/a.png" yields
            // "R/img/a.png".
            if (clubAnnouncement.getImage() != null && !clubAnnouncement.getImage().isEmpty()) {
                try {
                    URI baseUri = new URI(clubAnnouncement.getImage());
                    if (baseUri.getHost() != null) {
                        eventExtended.setImageUrl(clubAnnouncement.getImage());
                    } else {
                        eventExtended.setImageUrl(Configuration.getInstance().getClient().getServicesRoot() + clubAnnouncement.getImage().substring(1));
                    }
                } catch (URISyntaxException e) {
                    Utilities.log(e);
                }
            } else {
                // A null or empty image is copied through unchanged.
                eventExtended.setImageUrl(clubAnnouncement.getImage());
            }
            return eventExtended;
        }
        return null;
    }
}
