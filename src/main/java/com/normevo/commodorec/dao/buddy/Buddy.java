/*
 * Mutable model of a contact: an id, a name, an image, a buddy flag and a checked flag.
 */
package com.normevo.commodorec.dao.buddy;

import com.normevo.commodorec.model.image.ImageInfoNS;

public class Buddy {
    private boolean buddy;
    private int id;
    private String name;
    private ImageInfoNS image;
    /**
     * The four-argument constructor does not set this field, so it starts false and changes only
     * through setChecked.
     */
    private boolean checked;

    /**
     * Leaves every field at its default (0, null or false) so that setters can fill it in.
     */
    public Buddy() {

    }

    public Buddy(int id, String name, ImageInfoNS image, boolean buddy) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.buddy = buddy;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ImageInfoNS getImage() {
        return image;
    }

    public void setImage(ImageInfoNS image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isBuddy() {
        return buddy;
    }

    public void setBuddy(boolean buddy) {
        this.buddy = buddy;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }


}
