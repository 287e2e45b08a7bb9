package com.normevo.commodorec.model.newdesign.feed;

/**
 * One post type offered as a feed filter, with its selection state.
 */
public class PostType {

    private int postTypeId;
    private String postTypeName;
    private boolean selected;
    private boolean readOnly;

    /**
     * Constructor method
     *
     * @param postTypeId   postTypeId
     * @param postTypeName postTypeName
     * @param selected     selected
     */
    public PostType(int postTypeId, String postTypeName, boolean selected) {
        // readOnly is not set by this constructor and stays false.
        this.postTypeId = postTypeId;
        this.postTypeName = postTypeName;
        this.selected = selected;
    }

    /**
     * Constructor method
     *
     * @param postTypeId   postTypeId
     * @param postTypeName postTypeName
     * @param selected     selected
     * @param readOnly     readOnly
     */
    public PostType(int postTypeId, String postTypeName, boolean selected, boolean readOnly) {
        // Use this form when the entry must carry readOnly as true.
        this.postTypeId = postTypeId;
        this.postTypeName = postTypeName;
        this.selected = selected;
        this.readOnly = readOnly;
    }

    /**
     * This method get postTypeId
     *
     * @return postTypeId
     */
    public int getPostTypeId() {
        return postTypeId;
    }

    /**
     * This method get postTypeName
     *
     * @return postTypeName
     */
    public String getPostTypeName() {
        return postTypeName;
    }

    /**
     * This method get readOnly flag
     *
     * @return true OR false
     */
    public boolean isReadOnly() {
        return readOnly;
    }

    /**
     * This method get selected flag
     *
     * @return true OR false
     */
    public boolean isSelected() {
        return selected;
    }

    /**
     * This method set postTypeId
     *
     * @param postTypeId postTypeId
     */
    public void setPostTypeId(int postTypeId) {
        this.postTypeId = postTypeId;
    }

    /**
     * This method set postTypeName
     *
     * @param postTypeName postTypeName
     */
    public void setPostTypeName(String postTypeName) {
        this.postTypeName = postTypeName;
    }

    /**
     * This method set readOnly flag
     *
     * @param readOnly readOnly
     */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    /**
     * This method set selected flag
     *
     * @param selected selected
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
