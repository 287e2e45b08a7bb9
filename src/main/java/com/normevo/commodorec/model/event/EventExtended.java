/*
 * Gathers everything the event screens need about one event into a mutable bean with a getter and
 * setter for each field. Two nested beans carry the rules: Guideline holds head-count and
 * session-combination limits, and PublishSchedule holds the online booking window. Schedules,
 * reservation limits, waivers and questions are plain lists that stay null until set. The Integer
 * constructor turns a null id into 0, so an id-only event never carries a null id, while the
 * no-arg form leaves every field at its default.
 */
package com.normevo.commodorec.model.event;

import com.normevo.commodorec.dao.events.QuestionExtended;
import com.normevo.commodorec.model.image.ImageInfoNS;

import java.util.ArrayList;

/**
 * An event as the server describes it for the event screens: what it is, its sessions (schedules),
 * who may book and how many (guideline), when booking is open (publishSchedule), and the limits,
 * waivers and questions of a reservation. Also made from a club announcement (Mapper) and, with
 * only its id, to open an event's details.
 */
public class EventExtended {
    private int eventId;
    private int eventTypeId;
    /**
     * 2 for an event made from a club announcement (see Mapper), which shows its imageUrl.
     */
    private int type;
    /**
     * name and description are free text with no limits here; both stay null on an event built
     * from an id alone.
     */
    private String name;
    private String description;
    /**
     * The event date as the server formats it.
     */
    private String date;
    /**
     * imageInfo holds the stored image of the event; it and imageUrl may both be null.
     */
    private ImageInfoNS imageInfo;
    /**
     * imageUrl and imageInfo are stored independently, and setting one leaves the other as it was.
     */
    private String imageUrl;
    private boolean connectPageInURL;
    /**
     * Constants.EVENT_STATUS_*: 1 open for reservations, 6 soft close, 7 no registration required.
     */
    private int status;
    /**
     * siteName is not derived from siteId in this class, so siteId, siteName and locationName must
     * each be set on their own.
     */
    private int siteId;
    private String siteName;
    private String locationName;
    /**
     * chargePerDay is only a flag; no pricing is worked out in this class.
     */
    private boolean chargePerDay;
    /**
     * When set, a session picked on one day is picked on every day of the schedule.
     */
    private boolean enforceReservationsForEntireSchedule;
    /**
     * guideline and publishSchedule are null when not set, so code that reads their fields must
     * check for null first.
     */
    private Guideline guideline;
    private PublishSchedule publishSchedule;
    private ArrayList<Schedule> schedules;
    /**
     * reservationLimits, waivers and questions come back as the stored list itself, so edits made
     * through a getter change this event.
     */
    private ArrayList<EventReservationLimit> reservationLimits;
    private ArrayList<Waiver> waivers;
    private ArrayList<QuestionExtended> questions;

    /**
     * Every int is 0, every flag false and every object null, so eventId stays 0 until it is set.
     */
    public EventExtended() {
    }

    /**
     * Worked case: new EventExtended(null) sets eventId to 0 and new EventExtended(42) sets it to
     * 42; assigning the Integer without the check would throw NullPointerException on null.
     */
    public EventExtended(Integer eventId) {
        this.eventId = eventId != null ? eventId : 0;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public int getEventTypeId() {
        return eventTypeId;
    }

    public void setEventTypeId(int eventTypeId) {
        this.eventTypeId = eventTypeId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the server-formatted text unchanged; it is not parsed into a Date here.
     */
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public ImageInfoNS getImageInfo() {
        return imageInfo;
    }

    public void setImageInfo(ImageInfoNS imageInfo) {
        this.imageInfo = imageInfo;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isConnectPageInURL() {
        return connectPageInURL;
    }

    public void setConnectPageInURL(boolean connectPageInURL) {
        this.connectPageInURL = connectPageInURL;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Any int is accepted; the status codes listed on the field are not checked here.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public boolean isChargePerDay() {
        return chargePerDay;
    }

    public void setChargePerDay(boolean chargePerDay) {
        this.chargePerDay = chargePerDay;
    }

    /**
     * This is only a flag: this class does not copy a picked session to other days, which is left
     * to the code that reads it.
     */
    public boolean isEnforceReservationsForEntireSchedule() {
        return enforceReservationsForEntireSchedule;
    }

    public void setEnforceReservationsForEntireSchedule(boolean enforceReservationsForEntireSchedule) {
        this.enforceReservationsForEntireSchedule = enforceReservationsForEntireSchedule;
    }

    /**
     * Returns the stored Guideline itself, not a copy, so changing its fields changes this event's
     * rules.
     */
    public Guideline getGuideline() {
        return guideline;
    }

    public void setGuideline(Guideline guideline) {
        this.guideline = guideline;
    }

    public PublishSchedule getPublishSchedule() {
        return publishSchedule;
    }

    public void setPublishSchedule(PublishSchedule publishSchedule) {
        this.publishSchedule = publishSchedule;
    }

    public ArrayList<Schedule> getSchedules() {
        return schedules;
    }

    /**
     * The list is stored as passed, so later changes to the caller's list show up here.
     */
    public void setSchedules(ArrayList<Schedule> schedules) {
        this.schedules = schedules;
    }

    public ArrayList<EventReservationLimit> getReservationLimits() {
        return reservationLimits;
    }

    public void setReservationLimits(ArrayList<EventReservationLimit> reservationLimits) {
        this.reservationLimits = reservationLimits;
    }

    public ArrayList<Waiver> getWaivers() {
        return waivers;
    }

    public void setWaivers(ArrayList<Waiver> waivers) {
        this.waivers = waivers;
    }

    public ArrayList<QuestionExtended> getQuestions() {
        return questions;
    }

    public void setQuestions(ArrayList<QuestionExtended> questions) {
        this.questions = questions;
    }

    /**
     * Who and how many may be booked: head count limits (a count of 0 is no limit; action 0 stops
     * the booking at the limit, other actions only warn) and how sessions may be combined.
     */
    public static class Guideline {
        /**
         * Worked case: with maxHeadCounts 4 and maxHeadCountAction 0, a fifth person is refused;
         * any other action value lets the fifth through with only a warning.
         */
        private int maxHeadCounts;
        private int maxHeadCountAction;
        /**
         * The minimum works the same way: minHeadCounts 2 with action 0 stops a booking of one
         * person, while other actions only warn.
         */
        private int minHeadCounts;
        private int minHeadCountAction;
        /**
         * allowGuests is separate from PublishSchedule.allowCreateReservationForGuest, and this
         * class does not combine the two.
         */
        private boolean allowGuests;
        /**
         * The three session flags are independent booleans that default to false, so a Guideline
         * that was never set reports all three as false.
         */
        private boolean allowDifferentSessionForEachDay;
        private boolean allowResOnDiferentSessionOnDifferentDays;
        private boolean allowResOnMultipleSessionOnADay;

        public int getMaxHeadCounts() {
            return maxHeadCounts;
        }

        public void setMaxHeadCounts(int maxHeadCounts) {
            this.maxHeadCounts = maxHeadCounts;
        }

        public int getMaxHeadCountAction() {
            return maxHeadCountAction;
        }

        public void setMaxHeadCountAction(int maxHeadCountAction) {
            this.maxHeadCountAction = maxHeadCountAction;
        }

        public int getMinHeadCounts() {
            return minHeadCounts;
        }

        public void setMinHeadCounts(int minHeadCounts) {
            this.minHeadCounts = minHeadCounts;
        }

        public int getMinHeadCountAction() {
            return minHeadCountAction;
        }

        public void setMinHeadCountAction(int minHeadCountAction) {
            this.minHeadCountAction = minHeadCountAction;
        }

        public boolean isAllowGuests() {
            return allowGuests;
        }

        public void setAllowGuests(boolean allowGuests) {
            this.allowGuests = allowGuests;
        }

        public boolean isAllowDifferentSessionForEachDay() {
            return allowDifferentSessionForEachDay;
        }

        public void setAllowDifferentSessionForEachDay(boolean allowDifferentSessionForEachDay) {
            this.allowDifferentSessionForEachDay = allowDifferentSessionForEachDay;
        }

        public boolean isAllowResOnDiferentSessionOnDifferentDays() {
            return allowResOnDiferentSessionOnDifferentDays;
        }

        public void setAllowResOnDiferentSessionOnDifferentDays(boolean allowResOnDiferentSessionOnDifferentDays) {
            this.allowResOnDiferentSessionOnDifferentDays = allowResOnDiferentSessionOnDifferentDays;
        }

        public boolean isAllowResOnMultipleSessionOnADay() {
            return allowResOnMultipleSessionOnADay;
        }

        public void setAllowResOnMultipleSessionOnADay(boolean allowResOnMultipleSessionOnADay) {
            this.allowResOnMultipleSessionOnADay = allowResOnMultipleSessionOnADay;
        }
    }

    /**
     * When and how the event takes reservations online: the booking window and the cancellation
     * deadline (as the server formats dates), the HTML shown with it, and what members may do.
     */
    public static class PublishSchedule {
        /**
         * publishStartDate, publishEndDate and cancellationDate are strings in the server's format
         * and are never parsed here, so they must be converted from that format before they can be
         * compared.
         */
        private String publishStartDate;
        private String publishEndDate;
        private String cancellationDate;
        /**
         * publishContent is stored exactly as given, with no escaping in this class.
         */
        private String publishContent;
        /**
         * publishReservationsOnline and reservationAllowedToday are separate flags, so a schedule
         * built with the no-arg constructor reports every permission as false until it is set.
         */
        private boolean publishReservationsOnline;
        private boolean reservationAllowedToday;
        /**
         * Each allow flag gates one action (create, create for a guest, cancel, wait list) and
         * none implies another, so allowCreateReservationForGuest can be true while
         * allowCreateReservation is false.
         */
        private boolean allowCreateReservation;
        private boolean allowCreateReservationForGuest;
        private boolean allowReservationCancellation;
        private boolean allowWaitList;
        /**
         * showSeatingTime is only a flag; the seating time itself is not held in this class.
         */
        private boolean showSeatingTime;

        public String getPublishStartDate() {
            return publishStartDate;
        }

        public void setPublishStartDate(String publishStartDate) {
            this.publishStartDate = publishStartDate;
        }

        public String getPublishEndDate() {
            return publishEndDate;
        }

        public void setPublishEndDate(String publishEndDate) {
            this.publishEndDate = publishEndDate;
        }

        public String getCancellationDate() {
            return cancellationDate;
        }

        public void setCancellationDate(String cancellationDate) {
            this.cancellationDate = cancellationDate;
        }

        public String getPublishContent() {
            return publishContent;
        }

        public void setPublishContent(String publishContent) {
            this.publishContent = publishContent;
        }

        public boolean isPublishReservationsOnline() {
            return publishReservationsOnline;
        }

        public void setPublishReservationsOnline(boolean publishReservationsOnline) {
            this.publishReservationsOnline = publishReservationsOnline;
        }

        public boolean isReservationAllowedToday() {
            return reservationAllowedToday;
        }

        public void setReservationAllowedToday(boolean reservationAllowedToday) {
            this.reservationAllowedToday = reservationAllowedToday;
        }

        public boolean isAllowCreateReservation() {
            return allowCreateReservation;
        }

        public void setAllowCreateReservation(boolean allowCreateReservation) {
            this.allowCreateReservation = allowCreateReservation;
        }

        public boolean isAllowCreateReservationForGuest() {
            return allowCreateReservationForGuest;
        }

        public void setAllowCreateReservationForGuest(boolean allowCreateReservationForGuest) {
            this.allowCreateReservationForGuest = allowCreateReservationForGuest;
        }

        /**
         * The flag is returned on its own; cancellationDate is not checked against it here.
         */
        public boolean isAllowReservationCancellation() {
            return allowReservationCancellation;
        }

        public void setAllowReservationCancellation(boolean allowReservationCancellation) {
            this.allowReservationCancellation = allowReservationCancellation;
        }

        public boolean isAllowWaitList() {
            return allowWaitList;
        }

        public void setAllowWaitList(boolean allowWaitList) {
            this.allowWaitList = allowWaitList;
        }

        public boolean isShowSeatingTime() {
            return showSeatingTime;
        }

        public void setShowSeatingTime(boolean showSeatingTime) {
            this.showSeatingTime = showSeatingTime;
        }
    }
}
