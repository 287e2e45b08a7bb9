/*
 * Contract for the feed operations that FeedManager forwards to; each method returns void and
 * reports its outcome only through the OnFetchData callback. FeedOperationsNorthsStarJson
 * implements it with Retrofit calls.
 */
package com.normevo.commodorec.model.newdesign.feed;

import com.normevo.commodorec.callbacks.OnFetchData;

public interface FeedOperationsProtocol {

    void addFeed(FeedRequest feedRequest, OnFetchData onFetchData);

    void addFeedPreferences(MemberFeedPreferenceRequest memberFeedPreferenceRequest, OnFetchData onFetchData);

    void deleteFeed(int feedId, OnFetchData onFetchData);

    void getAnnouncements(int announcementType, OnFetchData onFetchData);

    void getFeed(int feedId, int updatedFrom, OnFetchData onFetchData);

    void getFeeds(FeedRequestCriteria criteria, OnFetchData onFetchData);

    void getPostTypes(OnFetchData onFetchData);

}
