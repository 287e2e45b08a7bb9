/*
 * Describes one entry in a tee-time member list: the member's id, name, picture and a reference id
 * and type, plus UI state flags for selection and deletion and an invite-button setting. Every
 * value is stored and returned unchanged.
 */
package com.normevo.commodorec.coredata;

import com.normevo.commodorec.model.image.ImageInfoNS;

public class MemberTeeTimeViewable {
	
	private int memberId;
	private String name;
	private ImageInfoNS picture;
	private int referenceId;
	private int referenceType;
	private boolean selected;
	private boolean deleteAble;
	/**
	 * Set to 1 when the object is created, unlike the other fields, which start at 0, false or
	 * null. It is an int rather than a boolean, so values other than 0 and 1 can be stored.
	 */
	private int showInviteButton=1;
	
	public int getMemberId() {
		return memberId;
	}

	public String getName() {
		return name;
	}

	public ImageInfoNS getPicture() {
		return picture;
	}

	public int getReferenceId() {
		return referenceId;
	}

	public int getReferenceType() {
		return referenceType;
	}

	public int getShowInviteButton() {
		return showInviteButton;
	}
	
	public boolean isDeleteAble() {
		return deleteAble;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setDeleteAble(boolean deleteAble) {
		this.deleteAble = deleteAble;
	}

	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}

	
	public void setName(String playerName) {
		this.name = playerName;
	}

	public void setPicture(ImageInfoNS picture) {
		this.picture = picture;
	}

	/**
	 * Parameter names such as refId and playerRefType differ from the field names, but each setter
	 * simply copies its value.
	 */
	public void setReferenceId(int refId) {
		this.referenceId = refId;
	}

	public void setReferenceType(int playerRefType) {
		this.referenceType = playerRefType;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setShowInviteButton(int showInviteButton) {
		this.showInviteButton = showInviteButton;
	}
	
}
