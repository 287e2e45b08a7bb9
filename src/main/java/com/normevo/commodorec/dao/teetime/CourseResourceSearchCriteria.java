package com.normevo.commodorec.dao.teetime;

/**
 * Asks the server for the resources of a course on a date.
 */
public class CourseResourceSearchCriteria {
    private int courseId;
    private String date;

    /**
     * Leaves courseId 0 and date null until the setters fill them.
     */
    public CourseResourceSearchCriteria() {
    }

    public CourseResourceSearchCriteria(int courseId, String date) {
        this.courseId = courseId;
        this.date = date;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
