/*
 * Request body passed to FeedManager.addFeed and on to the service's addFeed call, holding a feed
 * id, title, content, an image string, owner id, an image-changed flag and a post type.
 * Feed.getFeedRequest fills it from an existing Feed.
 */
package com.normevo.commodorec.model.newdesign.feed;

public class FeedRequest {
    /**
     * Every field has a default, so the empty constructor gives id 0, empty strings, owner 0,
     * imageChanged false and post type 0.
     */
    private int feedId = 0;
    private String title = "";
    private String content = "";
    private String imgString = "";
    private int ownerId = 0;
    private boolean imageChanged = false;
    private int postTypeId = 0;

    public FeedRequest() {

    }

    /**
     * Full constructor, used by Feed.getFeedRequest with imageChanged false; nulls are stored as
     * given, replacing the empty-string defaults.
     */
    public FeedRequest(int feedId, String title, String content, String imgString, int ownerId, boolean imageChanged, int postTypeId) {
        this.feedId = feedId;
        this.title = title;
        this.content = content;
        this.imgString = imgString;
        this.ownerId = ownerId;
        this.imageChanged = imageChanged;
        this.postTypeId = postTypeId;
    }

    /**
     * Omits the id, so feedId keeps its default of 0; the other arguments are stored as given.
     */
    public FeedRequest(String title, String content, String imgString, int ownerId, boolean imageChanged, int postTypeId) {
        this.title = title;
        this.content = content;
        this.imgString = imgString;
        this.ownerId = ownerId;
        this.imageChanged = imageChanged;
        this.postTypeId = postTypeId;
    }

    public String getContent() {
        return content;
    }

    public int getFeedId() {
        return feedId;
    }

    public String getImgString() {
        return imgString;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public int getPostTypeId() {
        return postTypeId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isImageChanged() {
        return imageChanged;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFeedId(int feedId) {
        this.feedId = feedId;
    }

    public void setImageChanged(boolean imageChanged) {
        this.imageChanged = imageChanged;
    }

    public void setImgString(String imgString) {
        this.imgString = imgString;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public void setPostTypeId(int postTypeId) {
        this.postTypeId = postTypeId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
