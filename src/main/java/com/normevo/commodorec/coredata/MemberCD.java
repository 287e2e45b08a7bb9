/*
 * Plain data holder for a member's identifiers, login password and primary email. Every field
 * starts at its Java default except MemberCDUK, which starts as an empty string rather than null.
 */
package com.normevo.commodorec.coredata;

public class MemberCD {
	
	private int clientId;
	private String encryptedMemberId;
	/**
	 * Only field with an explicit default, so getMemberCDUK returns "" instead of null on an
	 * object that was never set.
	 */
	private String MemberCDUK = "";
	private int memberId;
	private String memberNumber;
	private String password;
	private String primaryEmail;
	
	public int getClientId() {
		return clientId;
	}
	public String getEncryptedMemberId() {
		return encryptedMemberId;
	}
	public String getMemberCDUK() {
		return MemberCDUK;
	}
	public int getMemberId() {
		return memberId;
	}
	public String getMemberNumber() {
		return memberNumber;
	}
	public String getPassword() {
		return password;
	}
	public String getPrimaryEmail() {
		return primaryEmail;
	}
	public void setClientId(int clientId) {
		this.clientId = clientId;
	}
	public void setEncryptedMemberId(String encryptedMemberId) {
		this.encryptedMemberId = encryptedMemberId;
	}
	public void setMemberCDUK(String memberCDUK) {
		// The parameter differs from the field only in the case of its first letter, so this
		// unqualified assignment writes the field.
		MemberCDUK = memberCDUK;
	}
	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}
	public void setMemberNumber(String memberNumber) {
		this.memberNumber = memberNumber;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public void setPrimaryEmail(String primaryEmail) {
		this.primaryEmail = primaryEmail;
	}

}
