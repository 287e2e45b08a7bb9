/*
 * Extends Member with extra profile values: activation date, addresses, GHIN number, nickname,
 * prospective id, secondary email, spouse name, and two boolean flags. Each value is a plain field
 * with a getter and setter, and none of them does any validation or conversion.
 */
package com.normevo.commodorec.coredata;

public class MemberDetails extends Member {

	/**
	 * Kept as raw text with no date parsing, so callers must parse the format themselves.
	 */
	private String activationDate;
	/**
	 * All addresses are held in a single string, not as a list, so any splitting is left to the
	 * caller.
	 */
	private String addresses;
	private String ghinNumber;
	/**
	 * Booleans default to false and prospectiveId to 0, so a fresh object reads as not hidden and
	 * not a super member.
	 */
	private boolean hideProfile;
	private String nickName;
	private int prospectiveId;
	private String secondaryEmail;
	private String spouseName;
	private boolean superMember;

	public String getActivationDate() {
		return activationDate;
	}

	public String getAddresses() {
		return addresses;
	}

	public String getGhinNumber() {
		return ghinNumber;
	}

	public String getNickName() {
		return nickName;
	}

	public int getProspectiveId() {
		return prospectiveId;
	}

	public String getSecondaryEmail() {
		return secondaryEmail;
	}

	public String getSpouseName() {
		return spouseName;
	}

	public boolean isHideProfile() {
		return hideProfile;
	}

	public boolean isSuperMember() {
		return superMember;
	}

	public void setActivationDate(String activationDate) {
		this.activationDate = activationDate;
	}

	public void setAddresses(String addresses) {
		this.addresses = addresses;
	}

	public void setGhinNumber(String ghinNumber) {
		this.ghinNumber = ghinNumber;
	}

	public void setHideProfile(boolean hideProfile) {
		this.hideProfile = hideProfile;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setProspectiveId(int prospectiveId) {
		this.prospectiveId = prospectiveId;
	}

	public void setSecondaryEmail(String secondaryEmail) {
		this.secondaryEmail = secondaryEmail;
	}

	public void setSpouseName(String spouseName) {
		this.spouseName = spouseName;
	}

	public void setSuperMember(boolean superMember) {
		this.superMember = superMember;
	}

}
