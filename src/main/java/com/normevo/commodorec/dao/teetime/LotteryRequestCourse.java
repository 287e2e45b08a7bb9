package com.normevo.commodorec.dao.teetime;

/**
 * A course a lottery request may be played on, in the member's order of preference.
 */
public class LotteryRequestCourse {
    private int courseId;
    private String courseName;
    private int priority;

    public LotteryRequestCourse() {
    }

    public LotteryRequestCourse(int courseId, String courseName, int priority) {
        this.courseId = courseId;
        this.courseName = courseName;
        this.priority = priority;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    /**
     * The name can be filled in after construction; the course id cannot change.
     */
    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }
}
