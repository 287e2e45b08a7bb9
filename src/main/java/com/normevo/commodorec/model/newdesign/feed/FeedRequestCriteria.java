package com.normevo.commodorec.model.newdesign.feed;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.ArrayList;

/**
 * Request body for a feed page; with NON_NULL, Jackson leaves out lastFeedDate, feedPostTypes and
 * searchText whenever they are null, rather than sending them as null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class FeedRequestCriteria {

    private int memberId = 0;
    private int pageNumber = 0;
    /**
     * Stays null unless a date is given, so it is then left out of the serialized request instead
     * of being sent as zero.
     */
    private Long lastFeedDate = null;
    /**
     * All three show flags start true and the constructor leaves them as they are; a caller turns
     * a section off only through its setter.
     */
    private boolean showStatements = true;
    private boolean showCampaigns = true;
    private boolean showFeaturedEvents = true;
    /**
     * The list is stored as given, not copied, so a later change to the caller's list is seen here
     * too.
     */
    private ArrayList<Integer> feedPostTypes;
    private String searchText;

    /**
     * Constructor method
     *
     * @param memberId                  memberId
     * @param pageNumber                pageNumber
     * @param lastFeedDate              lastFeedDate
     * @param feedPostTypes             feedPostTypes
     * @param searchText                searchText
     */
    public FeedRequestCriteria(int memberId, int pageNumber, Long lastFeedDate,
                               ArrayList<Integer> feedPostTypes, String searchText) {
        this.memberId = memberId;
        this.pageNumber = pageNumber;
        this.lastFeedDate = lastFeedDate;
        this.feedPostTypes = feedPostTypes;
        this.searchText = searchText;
    }

    /**
     * This method get feedPostTypes
     *
     * @return feedPostTypes
     */
    public ArrayList<Integer> getFeedPostTypes() {
        return feedPostTypes;
    }

    /**
     * This method get lastFeedDate
     *
     * @return lastFeedDate
     */
    public Long getLastFeedDate() {
        return lastFeedDate;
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
     * This method get pageNumber
     *
     * @return pageNumber
     */
    public int getPageNumber() {
        return pageNumber;
    }

    /**
     * This method get searchText
     *
     * @return searchText
     */
    public String getSearchText() {
        return searchText;
    }

    /**
     * This method get showCampaigns flag
     *
     * @return true OR false
     */
    public boolean isShowCampaigns() {
        return showCampaigns;
    }

    /**
     * This method get showFeaturedEvents
     *
     * @return true OR false
     */
    public boolean isShowFeaturedEvents() {
        return showFeaturedEvents;
    }

    /**
     * This method get showStatements flag
     *
     * @return true OR false
     */
    public boolean isShowStatements() {
        return showStatements;
    }

    /**
     * This method set feedPostTypes
     *
     * @param feedPostTypes feedPostTypes
     */
    public void setFeedPostTypes(ArrayList<Integer> feedPostTypes) {
        this.feedPostTypes = feedPostTypes;
    }

    /**
     * This method set lastFeedDate
     *
     * @param lastFeedDate lastFeedDate
     */
    public void setLastFeedDate(Long lastFeedDate) {
        this.lastFeedDate = lastFeedDate;
    }

    /**
     * This method set memberId
     *
     * @param memberId memberId
     */
    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    /**
     * This method set pageNumber
     *
     * @param pageNumber pageNumber
     */
    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    /**
     * This method set searchText
     *
     * @param searchText searchText
     */
    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    /**
     * This method set showCampaigns flag
     *
     * @param showCampaigns true/false
     */
    public void setShowCampaigns(boolean showCampaigns) {
        this.showCampaigns = showCampaigns;
    }

    /**
     * This method set showFeaturedEvents flag
     *
     * @param showFeaturedEvents showFeaturedEvents
     */
    public void setShowFeaturedEvents(boolean showFeaturedEvents) {
        this.showFeaturedEvents = showFeaturedEvents;
    }

    /**
     * This method set showStatements
     *
     * @param showStatements showStatements
     */
    public void setShowStatements(boolean showStatements) {
        this.showStatements = showStatements;
    }
}
