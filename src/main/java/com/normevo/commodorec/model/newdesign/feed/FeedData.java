/*
 * Result of a feed-list request: the list of Feed posts and the list of BannerEvent entries, which
 * FeedOperationsNorthsStarJson.getFeeds builds from a valid response.
 */
package com.normevo.commodorec.model.newdesign.feed;

import java.util.ArrayList;

public class FeedData {

    private ArrayList<Feed> feeds;
    private ArrayList<BannerEvent> bannerEvents;

    public ArrayList<BannerEvent> getBannerEvents() {
        return bannerEvents;
    }

    public ArrayList<Feed> getFeeds() {
        return feeds;
    }

    public void setBannerEvents(ArrayList<BannerEvent> bannerEvents) {
        this.bannerEvents = bannerEvents;
    }

    public void setFeeds(ArrayList<Feed> feeds) {
        this.feeds = feeds;
    }
}
