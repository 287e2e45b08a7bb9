package com.normevo.commodorec.dao.teetime;

/**
 * A tee time resource a player can take, such as a cart, a caddie or walking. Resources the club
 * lists have ids 1 to 4, 6 and 7 (Cart, C/W, Pull Cart, Walk, Forecaddie, Additional Resource); id
 * 5, RESOURSE_OWNER_TYPE_PLAYER, is kept for a resource of one player's own (from the member's
 * preferences or cart interest), with the member as its owner.
 */
public class ResourceTeeTime {

    public static final int RESOURSE_OWNER_TYPE_PLAYER = 5;

    private int id;
    private String resourceName;
    private int ownerId;

    public ResourceTeeTime() {
    }

    public ResourceTeeTime(int id, String resourceName) {
        this.id = id;
        this.resourceName = resourceName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The resource's id, as a member's default tee time resource is matched against it.
     */
    public int getResourceID() {
        return id;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }
}
