package com.normevo.commodorec.dao.activities;

import com.normevo.commodorec.coredata.Member;

/**
 * A player of an activity reservation, with the equipment (resource) booked for the player and
 * the flags the details screen uses: whether the player may be removed, whether the equipment may
 * be changed, and whether the name opens the member. member is the member the player was made
 * from, when it was picked in the app.
 */
public class PlayerActivity extends Player {

    private ActivityResource resource;
    /**
     * Flags start true, so a player can be removed, change equipment and open the member until
     * they are cleared.
     */
    private boolean deletable = true;
    private boolean editableResource = true;
    private boolean nameClickAble = true;
    /**
     * Null for a player that was not picked in the app.
     */
    private Member member;

    public ActivityResource getResource() {
        return resource;
    }

    public void setResource(ActivityResource resource) {
        this.resource = resource;
    }

    public boolean isDeletable() {
        return deletable;
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    public boolean isEditableResource() {
        return editableResource;
    }

    public void setEditableResource(boolean editableResource) {
        this.editableResource = editableResource;
    }

    public boolean isNameClickAble() {
        return nameClickAble;
    }

    public void setNameClickAble(boolean nameClickAble) {
        this.nameClickAble = nameClickAble;
    }

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }
}
