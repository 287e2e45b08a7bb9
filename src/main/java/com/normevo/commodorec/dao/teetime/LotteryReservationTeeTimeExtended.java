package com.normevo.commodorec.dao.teetime;

import java.util.ArrayList;

/**
 * A tee time reservation made as a lottery request: the lottery, the times asked for in order of
 * priority, and whether the request's groups are linked (and may be broken up).
 */
public class LotteryReservationTeeTimeExtended extends ReservationTeeTimeExtended {
    private int lotteryId;
    private int requestId;
    private int requestGroupId;
    /**
     * Both lists start empty, so a new request has no times and no course names rather than null
     * ones.
     */
    private ArrayList<LotteryReservationTime> times = new ArrayList<>();
    private boolean linkGroups;
    private boolean breakLinkAllow;
    /**
     * The lottery time screen picks preferred courses rather than alternate times.
     */
    private boolean courseSelection;
    /**
     * The names of the preferred courses, paired by position with the lottery courses.
     */
    private ArrayList<String> coursesNames = new ArrayList<>();

    public LotteryReservationTeeTimeExtended() {
    }

    /**
     * A lottery request for the given reservation, with no times yet.
     */
    public LotteryReservationTeeTimeExtended(ReservationTeeTimeExtended reservationTeeTime) {
        // The lottery id, request ids and link flags start at 0 or false; only the reservation's
        // own data is taken over.
        super(reservationTeeTime);
    }

    public int getLotteryId() {
        return lotteryId;
    }

    public void setLotteryId(int lotteryId) {
        this.lotteryId = lotteryId;
    }

    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public int getRequestGroupId() {
        return requestGroupId;
    }

    public void setRequestGroupId(int requestGroupId) {
        this.requestGroupId = requestGroupId;
    }

    public ArrayList<LotteryReservationTime> getTimes() {
        return times;
    }

    /**
     * Keeps the given list itself, not a copy; passing null makes getTimes return null.
     */
    public void setTimes(ArrayList<LotteryReservationTime> times) {
        this.times = times;
    }

    public boolean isLinkGroups() {
        return linkGroups;
    }

    public void setLinkGroups(boolean linkGroups) {
        this.linkGroups = linkGroups;
    }

    public boolean isBreakLinkAllow() {
        return breakLinkAllow;
    }

    public void setBreakLinkAllow(boolean breakLinkAllow) {
        this.breakLinkAllow = breakLinkAllow;
    }

    public boolean isCourseSelection() {
        return courseSelection;
    }

    public void setCourseSelection(boolean courseSelection) {
        this.courseSelection = courseSelection;
    }

    /**
     * There is no setter: course names are added to the returned list in place.
     */
    public ArrayList<String> getCoursesNames() {
        return coursesNames;
    }
}
