package com.normevo.commodorec.fragments.teetime.lotterymvp;

import android.content.Context;

import com.normevo.commodorec.dao.teetime.Course;
import com.normevo.commodorec.dao.teetime.LotteryRequestCourse;
import com.normevo.commodorec.dao.teetime.LotteryReservationTeeTimeExtended;
import com.normevo.commodorec.dao.teetime.LotteryTime;
import com.normevo.commodorec.dao.teetime.TeeTimeData;
import com.normevo.commodorec.dao.teetime.TimeSlotTeeTime;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;

/**
 * Presenter of the lottery time screen: builds the rows a lottery request's alternate times (or,
 * when the request may cross over to other courses, its preferred courses) are picked in, and the
 * values a row's picker offers.
 */
public class LotteryPImpl {

    private final LotteryVOperations view;
    private LotteryTime lotteryTime;
    private TimeSlotTeeTime timeSlotTeeTime;
    private ArrayList<LotteryTimeModel> lotteryTimings = new ArrayList<>();
    private boolean courseOverTime;
    private final ArrayList<String> courseNames = new ArrayList<>();

    /**
     * The screen's context is not needed: the rows and values come from what the screen hands
     * over.
     */
    public LotteryPImpl(Context context, LotteryVOperations view) {
        this.view = view;
    }

    /**
     * Shows the rows of alternate times: the ones picked before when there are any, otherwise one
     * empty row for each alternate time the lottery takes, the first of them mandatory.
     */
    public void getLotteryTimings(ArrayList<LotteryTimeModel> lotteryTimings, LotteryTime lotteryTime, TimeSlotTeeTime timeSlotTeeTime) {
        try {
            this.lotteryTime = lotteryTime;
            this.timeSlotTeeTime = timeSlotTeeTime;
            // Reset so that getFilteredTimes offers times again after course rows were shown.
            this.courseOverTime = false;
            // A non-empty list from the caller is kept as it is, so the picks made before stay.
            if (lotteryTimings == null || lotteryTimings.isEmpty()) {
                lotteryTimings = new ArrayList<>();
                int mandatory = lotteryTime.getMandatoryNumberOfAlternateTimes();
                // There are never fewer rows than mandatory times: with 2 mandatory and 1 in
                // total, 2 rows are built, both mandatory.
                int total = Math.max(lotteryTime.getTotalNumberOfAlternateTimes(), mandatory);
                for (int index = 0; index < total; index++) {
                    lotteryTimings.add(new LotteryTimeModel(index, index < mandatory));
                }
            }
            this.lotteryTimings = lotteryTimings;
            view.showLotteryInfo(lotteryTimings, false);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Shows one row for each course the lottery is linked to, in the member's order of preference;
     * the first row is mandatory. A request being edited fills the rows with its courses.
     */
    public void getCourseOverTime(boolean courseOverTime, TeeTimeData teeTimeData, ArrayList<Course> courses, LotteryReservationTeeTimeExtended lotteryReservation) {
        try {
            this.courseOverTime = courseOverTime;
            courseNames.clear();
            for (Integer courseId : teeTimeData.getLotteryLinkedCourseIds()) {
                for (Course course : courses) {
                    // Ids matching no course add no row, so there may be fewer rows than linked
                    // ids.
                    if (courseId != null && course.getCourseId() == courseId) {
                        courseNames.add(course.getCourseName());
                        break;
                    }
                }
            }
            ArrayList<LotteryTimeModel> models = new ArrayList<>();
            for (int index = 0; index < courseNames.size(); index++) {
                String value = null;
                // The request's courses fill the rows by position; any beyond the number of rows
                // are dropped.
                if (lotteryReservation != null && lotteryReservation.getLotteryCourses() != null
                        && index < lotteryReservation.getLotteryCourses().size()) {
                    LotteryRequestCourse requestCourse = lotteryReservation.getLotteryCourses().get(index);
                    value = requestCourse.getCourseName();
                }
                models.add(new LotteryTimeModel(index, index, value, "Course ", index == 0));
            }
            this.lotteryTimings = models;
            view.showLotteryInfo(models, true);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * The values a row's picker offers: the lottery's times (or the linked courses) less the
     * slot's own time and the values other rows hold already.
     */
    public void getFilteredTimes() {
        try {
            ArrayList<String> filtered = new ArrayList<>();
            // A null list still shows the picker, just empty.
            ArrayList<String> values = courseOverTime ? courseNames : lotteryTime.getTimings();
            if (values != null) {
                for (String value : values) {
                    // The slot's own time is left out, ignoring case, but only when offering
                    // times.
                    if (!courseOverTime && timeSlotTeeTime != null && value.equalsIgnoreCase(timeSlotTeeTime.getTime())) {
                        continue;
                    }
                    // Every row is checked, the one being edited too, so its own value is not
                    // offered again.
                    if (!isPicked(value)) {
                        filtered.add(value);
                    }
                }
            }
            view.showTimingsPicker(filtered);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Case is ignored, and rows with no value never match.
     */
    private boolean isPicked(String value) {
        for (LotteryTimeModel model : lotteryTimings) {
            if (model.getValue() != null && model.getValue().equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }
}
