package com.normevo.commodorec.model.newdesign.feed;

/**
 * Request that records one member's preference on one feed entry.
 */
public class MemberFeedPreferenceRequest {

    private int memberId = 0;
    private int feedId = 0;
    /**
     * These defaults are replaced whenever the four-argument constructor is used.
     */
    private int feedType = 3;
    private int action = 1;

    /**
     * Constructor method
     *
     * @param memberId memberId
     * @param feedId   feedId
     * @param feedType feedType
     * @param action   action
     */
    public MemberFeedPreferenceRequest(int memberId, int feedId, int feedType, int action) {
        this.memberId = memberId;
        this.feedId = feedId;
        this.feedType = feedType;
        this.action = action;
    }

    /**
     * This method get action
     *
     * @return action
     */
    public int getAction() {
        return action;
    }

    /**
     * This method get feedId
     *
     * @return feedId
     */
    public int getFeedId() {
        return feedId;
    }

    /**
     * This method get feedType
     *
     * @return feedType
     */
    public int getFeedType() {
        return feedType;
    }

    /**
     * This method get memberId
     *
     * @return memberId
     */
    public int getMemberId() {
        return memberId;
    }

    /**
     * This method set action
     *
     * @param action action
     */
    public void setAction(int action) {
        this.action = action;
    }

    /**
     * This method set feedId
     *
     * @param feedId feedId
     */
    public void setFeedId(int feedId) {
        this.feedId = feedId;
    }

    /**
     * This method set feedType
     *
     * @param feedType feedType
     */
    public void setFeedType(int feedType) {
        this.feedType = feedType;
    }

    /**
     * This method set memberId
     *
     * @param memberId memberId
     */
    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }
}
