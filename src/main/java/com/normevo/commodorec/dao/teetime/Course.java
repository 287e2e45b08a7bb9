/*
 * Holds one course's identity (course, company and site ids, name, date) and its booking settings
 * as a mutable bean, plus a nested CourseTeeTimeProperties object for tee-time rules. Fields are
 * set one at a time through setters, or all at once by the copy constructor from another course.
 * Nothing here checks values or ties one field to another.
 */
package com.normevo.commodorec.dao.teetime;

public class Course {

	private boolean isResourceMandatory;

	private boolean selected;

	private int courseId;

	/**
	 * Separate from the advanceBookingDays held on CourseTeeTimeProperties. No code here keeps the
	 * two equal, so a caller must choose which one to read.
	 */
	private int advanceBookingDays;

	private int maxParticipantsPerSlot;

	private int defaultNoOfPlayers;

	private int companyId;

	private int siteId;

	private int holes;

	/**
	 * An int rather than a boolean. The setter stores any value as given, with no range check.
	 */
	private int vaccinationRequired;

	private String defaultResource;

	private String courseName;

	private String date;

	/**
	 * Null until set. The copy constructor shares this object rather than building a new one.
	 */
	private CourseTeeTimeProperties courseTeeTimeProperties;

	public Course() {

	}

	/**
	 * Copies all fourteen fields from the source through its getters, so the new course starts
	 * equal to it. A null source throws NullPointerException at the first getter call. Later
	 * setter calls on either course leave the other's fields alone, except through the shared
	 * properties object.
	 */
	public Course(Course course) {
		this.courseId = course.getCourseId();
		this.courseName = course.getCourseName();
		this.holes = course.getHoles();
		this.defaultNoOfPlayers = course.getDefaultNoOfPlayers();
		this.isResourceMandatory = course.isResourceMandatory();
		this.advanceBookingDays = course.getAdvanceBookingDays();
		this.maxParticipantsPerSlot = course.getMaxParticipantsPerSlot();
		// Copies the reference only. Both courses then point at one CourseTeeTimeProperties, so a
		// setter called on it through either course is seen by both.
		this.courseTeeTimeProperties = course.getCourseTeeTimeProperties();
		this.date = course.getDate();
		this.selected = course.isSelected();
		this.companyId = course.getCompanyId();
		this.siteId = course.getSiteId();
		// defaultResource is copied like the other fields, so the new course keeps whatever the
		// source held.
		this.defaultResource = course.getDefaultResource();
		this.vaccinationRequired = course.getVaccinationRequired();
	}

	public int getAdvanceBookingDays() {
		return advanceBookingDays;
	}

	public int getCompanyId() {
		return companyId;
	}

	public int getCourseId() {
		return courseId;
	}

	public String getCourseName() {
		return courseName;
	}

	public CourseTeeTimeProperties getCourseTeeTimeProperties() {
		return courseTeeTimeProperties;
	}

	public String getDate() {
		return date;
	}

	public int getDefaultNoOfPlayers() {
		return defaultNoOfPlayers;
	}

	public String getDefaultResource() {
		return defaultResource;
	}

	public int getHoles() {
		return holes;
	}

	public int getMaxParticipantsPerSlot() {
		return maxParticipantsPerSlot;
	}

	public int getSiteId() {
		return siteId;
	}

	public int getVaccinationRequired() {
		return vaccinationRequired;
	}

	public boolean isResourceMandatory() {
		return isResourceMandatory;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setAdvanceBookingDays(int advanceBookingDays) {
		this.advanceBookingDays = advanceBookingDays;
	}

	public void setCompanyId(int companyId) {
		this.companyId = companyId;
	}

	public void setCourseId(int courseId) {
		this.courseId = courseId;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public void setCourseTeeTimeProperties(CourseTeeTimeProperties courseTeeProperties) {
		this.courseTeeTimeProperties = courseTeeProperties;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDefaultNoOfPlayers(int defaultNoOfPlayers) {
		this.defaultNoOfPlayers = defaultNoOfPlayers;
	}

	public void setDefaultResource(String defaultResource) {
		this.defaultResource = defaultResource;
	}

	public void setHoles(int holes) {
		this.holes = holes;
	}

	/**
	 * Writes the flag that isResourceMandatory() reads back.
	 */
	public void setIsResourceMandatory(boolean isResourceMandatory) {
		this.isResourceMandatory = isResourceMandatory;
	}

	public void setMaxParticipantsPerSlot(int maxParticipantsPerSlot) {
		this.maxParticipantsPerSlot = maxParticipantsPerSlot;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setSiteId(int siteId) {
		this.siteId = siteId;
	}

	public void setVaccinationRequired(int vaccinationRequired) {
		this.vaccinationRequired = vaccinationRequired;
	}
}
