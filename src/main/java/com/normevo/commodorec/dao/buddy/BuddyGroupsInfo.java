/*
 * Display-ready summary of a buddy group or buddy. BuddyGroup.convertToDisplayable produces one,
 * carrying its image, name, mute status and reference id and type.
 */
package com.normevo.commodorec.dao.buddy;

import com.normevo.commodorec.model.image.ImageInfoNS;

public class BuddyGroupsInfo {
    private ImageInfoNS image;
    private String name;
    /**
     * Copied over from the source object unchanged; this class gives its values no meaning of its
     * own.
     */
    private int muteStatus;
    private int referenceId;
    private int referenceType;

    public ImageInfoNS getImage() {
        return image;
    }

    public void setImage(ImageInfoNS image) {
        this.image = image;
    }

    public int getMuteStatus() {
        return muteStatus;
    }

    public void setMuteStatus(int muteStatus) {
        this.muteStatus = muteStatus;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(int referenceId) {
        this.referenceId = referenceId;
    }

    public int getReferenceType() {
        return referenceType;
    }

    public void setReferenceType(int referenceType) {
        this.referenceType = referenceType;
    }
}
