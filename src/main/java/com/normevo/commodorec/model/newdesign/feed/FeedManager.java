/*
 * Entry point for feed actions: each method forwards its arguments, unchanged, to the
 * FeedOperationsProtocol obtained from Operations.getFeedOperations() at construction. Results
 * come back through the given OnFetchData callback, not as return values.
 */
package com.normevo.commodorec.model.newdesign.feed;

import android.content.Context;

import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.dao.Operations;

public class FeedManager {
    private final Context context;
    FeedOperationsProtocol feedOperationsProtocol;

    public FeedManager(Context context){
        this.context = context;
        // The implementation is chosen once here and kept in the field, so a later change in what
        // Operations.getFeedOperations() returns does not reach an existing manager.
        feedOperationsProtocol = Operations.getFeedOperations();
    }

    public void addFeed(FeedRequest feedRequest, OnFetchData onFetchData) {
        feedOperationsProtocol.addFeed(feedRequest, onFetchData);
    }

    public void addFeedPreferences(MemberFeedPreferenceRequest memberFeedPreferenceRequest, OnFetchData onFetchData) {
        feedOperationsProtocol.addFeedPreferences(memberFeedPreferenceRequest, onFetchData);
    }

    public void deleteFeed(int feedId, OnFetchData onFetchData) {
        feedOperationsProtocol.deleteFeed(feedId,onFetchData);
    }

    /**
     * The second argument is named userId here but fills the protocol's updatedFrom parameter.
     */
    public void getFeed(int feedId, int userId, OnFetchData onFetchData) {
        feedOperationsProtocol.getFeed(feedId,userId,onFetchData);
    }

    public void getFeedAnnouncement(int announcementType, OnFetchData onFetchData) {
        feedOperationsProtocol.getAnnouncements(announcementType,onFetchData);
    }

    public void getFeedTypes(OnFetchData onFetchData) {
        feedOperationsProtocol.getPostTypes(onFetchData);
    }

    public void getFeeds(FeedRequestCriteria feedRequestCriteria, OnFetchData onFetchData) {
        feedOperationsProtocol.getFeeds(feedRequestCriteria,onFetchData);
    }

}
