/*
 * Holds one feed post: owner details, title and text, type codes, a file path, an optional event
 * id, timestamps, like and share counts and display flags. The only constructor copies every field
 * from another Feed, and getFeedRequest builds a FeedRequest from the id, title, content, file
 * path, owner and post type in the shape that FeedManager.addFeed takes. Fields are otherwise read
 * and written directly with no checks.
 */
package com.normevo.commodorec.model.newdesign.feed;

public class Feed implements Cloneable {

    private int feedId = 0;
    private int ownerId = 0;
    private String ownerName = "";
    /**
     * Default designation; like the other initialised fields, it holds only until a setter or the
     * copy constructor replaces it.
     */
    private String ownerDesignation = "Club Employee";
    private String ownerImagePath = "";
    private String title = "";
    private String shortDesc = "";
    private String content = "";
    /**
     * Starts at 3 rather than 0; the code is passed through unchanged and no value is checked.
     */
    private int feedType = 3;
    private int announcementType = 0;
    private String filePath = "";
    private int eventId = 0;
    private String desc1 = "";
    private String desc2 = "";
    /**
     * Raw timestamp as a long, kept separate from modifiedDateStr; nothing here keeps the two in
     * step.
     */
    private long modifiedDate;
    private boolean liked;
    private boolean seeMore;
    private boolean hidden;

    private int postTypeId;
    private String modifiedDateStr;
    /**
     * Untyped extra payload; the copy constructor shares the same object rather than copying it.
     */
    private Object additionalInfo;
    private int likeCount;
    private int sharedCount;
    private boolean shared;
    private boolean pinToTop;
    /**
     * Optional call-to-action; null unless set, and shared by reference between a Feed and its
     * copies.
     */
    private FeedCtaAction feedCtaAction;

    /**
     * Field-by-field copy of all of the feed's fields, read through the source's getters. Strings,
     * additionalInfo and feedCtaAction are shared references, so changing feedCtaAction's contents
     * on one Feed shows on the other; primitives are independent. A new field must be added here
     * or copies will leave it at its default. Passing null throws NullPointerException.
     */
    public Feed(Feed feed) {
        this.feedId = feed.getFeedId();
        this.ownerId = feed.getOwnerId();
        this.ownerName = feed.getOwnerName();
        this.ownerDesignation = feed.getOwnerDesignation();
        this.ownerImagePath = feed.getOwnerImagePath();
        this.title = feed.getTitle();
        this.shortDesc = feed.getShortDesc();
        this.content = feed.getContent();
        this.feedType = feed.getFeedType();
        this.announcementType = feed.getAnnouncementType();
        this.filePath = feed.getFilePath();
        this.modifiedDate = feed.getModifiedDate();
        this.eventId = feed.getEventId();
        this.desc1 = feed.getDesc1();
        this.desc2 = feed.getDesc2();
        this.liked = feed.isLiked();
        this.seeMore = feed.isSeeMore();
        this.hidden = feed.isHidden();
        this.postTypeId = feed.getPostTypeId();
        this.modifiedDateStr = feed.getModifiedDateStr();
        this.additionalInfo = feed.getAdditionalInfo();
        this.likeCount = feed.getLikeCount();
        this.sharedCount = feed.getSharedCount();
        this.shared = feed.isShared();
        this.pinToTop = feed.isPinToTop();
        this.feedCtaAction = feed.getFeedCtaAction();
    }

    public Object getAdditionalInfo() {
        return additionalInfo;
    }

    public int getAnnouncementType() {
        return announcementType;
    }

    public String getContent() {
        return content;
    }

    public String getDesc1() {
        return desc1;
    }

    public String getDesc2() {
        return desc2;
    }

    public int getEventId() {
        return eventId;
    }

    public FeedCtaAction getFeedCtaAction() {
        return feedCtaAction;
    }

    public int getFeedId() {
        return feedId;
    }

    /**
     * Builds a new request from the current id, title, content, filePath (sent as the request's
     * imgString), owner and post type, with imageChanged always false; desc1, counts and flags are
     * not carried. For example, a Feed with id 12 and filePath "a.jpg" yields FeedRequest(12,
     * title, content, "a.jpg", ownerId, false, postTypeId).
     */
    public FeedRequest getFeedRequest() {
        return new FeedRequest(getFeedId(), getTitle(), getContent(), getFilePath(), getOwnerId(), false, getPostTypeId());
    }

    public int getFeedType() {
        return feedType;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public long getModifiedDate() {
        return modifiedDate;
    }

    public String getModifiedDateStr() {
        return modifiedDateStr;
    }

    public String getOwnerDesignation() {
        return ownerDesignation;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public String getOwnerImagePath() {
        return ownerImagePath;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public int getPostTypeId() {
        return postTypeId;
    }

    public int getSharedCount() {
        return sharedCount;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isLiked() {
        return liked;
    }

    public boolean isPinToTop() {
        return pinToTop;
    }

    public boolean isSeeMore() {
        return seeMore;
    }

    public boolean isShared() {
        return shared;
    }

    /**
     * Stores the object as given, with no type check; readers must cast it themselves.
     */
    public void setAdditionalInfo(Object AdditionalInfo) {
        this.additionalInfo = AdditionalInfo;
    }

    public void setAnnouncementType(int announcementType) {
        this.announcementType = announcementType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDesc1(String desc1) {
        this.desc1 = desc1;
    }

    public void setDesc2(String desc2) {
        this.desc2 = desc2;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setFeedCtaAction(FeedCtaAction feedCtaAction) {
        this.feedCtaAction = feedCtaAction;
    }

    public void setFeedId(int feedId) {
        this.feedId = feedId;
    }

    public void setFeedType(int feedType) {
        this.feedType = feedType;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setModifiedDate(long modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setModifiedDateStr(String modifiedDateStr) {
        this.modifiedDateStr = modifiedDateStr;
    }

    public void setOwnerDesignation(String ownerDesignation) {
        this.ownerDesignation = ownerDesignation;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public void setOwnerImagePath(String ownerImagePath) {
        this.ownerImagePath = ownerImagePath;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setPinToTop(boolean isPinToTop) {
        this.pinToTop = isPinToTop;
    }

    public void setPostTypeId(int postTypeId) {
        this.postTypeId = postTypeId;
    }

    public void setSeeMore(boolean seeMore) {
        this.seeMore = seeMore;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public void setSharedCount(int sharedCount) {
        this.sharedCount = sharedCount;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
