package com.normevo.commodorec.newdesign.front.feed;

import com.normevo.commodorec.fragments.abstracts.BasePresenterOperations;
import com.normevo.commodorec.model.event.EventChat;
import com.normevo.commodorec.model.newdesign.feed.Feed;

import java.util.ArrayList;

/**
 * What the feed screen asks of its presenter: loading, searching and filtering feeds, liking,
 * hiding and sharing them, and working out where a tapped feed, banner or call to action leads.
 */
public interface FeedPOps extends BasePresenterOperations {

    void getFeeds();

    void getFeed(Feed feed);

    void resetSearching();

    void delayedSearch(String query);

    void searchFeedsAndEvents(String query, ArrayList<Feed> feeds);

    void clearSearch();

    void manageFilter();

    void manageNewPost();

    void addOrEditFeed(Object object);

    /**
     * Takes an Object so one entry point serves a tapped feed, banner or call to action.
     */
    void manageNavigation(Object object);

    void manageMediaContent(Feed feed);

    void mangeLikeUnlike(Feed feed);

    void mangeHideUnHide(Feed feed);

    void mangeSeeMore(Feed feed);

    void manageShare(Feed feed);

    void handleShareCount(EventChat eventChat);

    /**
     * The screen calls this when it goes away.
     */
    void onDestroy();
}
