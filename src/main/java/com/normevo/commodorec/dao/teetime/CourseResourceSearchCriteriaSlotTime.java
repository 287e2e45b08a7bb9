/*
 * Adds a slot time string and a slot type, which starts at 1 until set, to the course resource
 * search criteria.
 */
package com.normevo.commodorec.dao.teetime;

public class CourseResourceSearchCriteriaSlotTime extends CourseResourceSearchCriteria {

	private String slotTime;

	private int slotType=1;

	public String getSlotTime() {
		return slotTime;
	}

	public int getSlotType() {
		return slotType;
	}

	public void setSlotTime(String slotTime) {
		this.slotTime = slotTime;
	}

	public void setSlotType(int slotType) {
		this.slotType = slotType;
	}


}
