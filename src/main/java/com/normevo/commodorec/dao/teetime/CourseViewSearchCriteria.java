/*
 * Carries the filters for a course view (course id, date, status, time period, and a start and end
 * time) together with a SheetRequestHeader.
 */
package com.normevo.commodorec.dao.teetime;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Jackson skips startTime and endTime in both directions. JSON input can't set them and output
 * never shows them, so they stay "" unless set in code.
 */
@JsonIgnoreProperties(value = { "endTime", "startTime" })
public class CourseViewSearchCriteria {

	private int courseId = 0;

	// These strings start empty rather than null.
	private String date = "", startTime = "", endTime = "";

	private int status = 1;

	private int timePeriod = 0;

	private SheetRequestHeader sheetRequestHeader;

	// Builds a fresh header, so getSheetRequestHeader() is not null after this constructor. The
	// other constructor stores whatever it is given, null included.
	public CourseViewSearchCriteria() {
		this.sheetRequestHeader = new SheetRequestHeader();
	}

	public CourseViewSearchCriteria(SheetRequestHeader sheetRequestHeader) {
		this.sheetRequestHeader = sheetRequestHeader;
	}

	public int getCourseId() {
		return courseId;
	}

	public String getDate() {
		return date;
	}

	public String getEndTime() {
		return endTime;
	}

	public SheetRequestHeader getSheetRequestHeader() {
		return sheetRequestHeader;
	}

	public String getStartTime() {
		return startTime;
	}

	public int getStatus() {
		return status;
	}

	public int getTimePeriod() {
		return timePeriod;
	}

	public void setCourseId(int courseId) {
		this.courseId = courseId;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setSheetRequestHeader(SheetRequestHeader sheetRequestHeader) {
		this.sheetRequestHeader = sheetRequestHeader;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTimePeriod(int timePeriod) {
		this.timePeriod = timePeriod;
	}
}
