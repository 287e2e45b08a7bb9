/*
 * Declares the display calls the feed presenter makes on its screen, mostly as show/hide or
 * show/clear pairs plus one navigate call per destination. It extends BaseViewOperations, whose
 * shared calls sit beside these.
 */
package com.normevo.commodorec.newdesign.front.feed;

import com.normevo.commodorec.dao.sidemenuitem.SideMenuItem;
import com.normevo.commodorec.fragments.abstracts.BaseViewOperations;
import com.normevo.commodorec.model.event.EventChat;
import com.normevo.commodorec.model.newdesign.feed.BannerEvent;
import com.normevo.commodorec.model.newdesign.feed.Feed;
import com.normevo.commodorec.model.newdesign.feed.PostType;

import java.util.ArrayList;
import java.util.List;

/**
 * What the feed screen shows for its presenter: the feed list and the event banners, the empty
 * view, the refresh, add-post and filter controls, and the screens a feed opens.
 */
public interface FeedVOps extends BaseViewOperations {

    void showMemberImageView(String imageUrl);

    void showFeeds(ArrayList<Feed> feeds);

    void clearFeeds();

    void showBannerEvents(ArrayList<BannerEvent> bannerEvents);

    void clearBanners();

    void hideEventView();

    void showEmptyView();

    void hideEmptyView();

    void showRefreshButton();

    void hideRefreshButton();

    void showAddFeedButton();

    void hideAddFeedButton();

    void showFilterButton();

    void hideFilterTypes();

    void showFeedFilter(List<PostType> postTypes);

    void loadFeedTypesInAdapter(List<PostType> postTypes);

    /**
     * Refreshes one row by its list position. The overload below refreshes one row by the feed
     * itself.
     */
    void notifyChangeAt(int position);

    void notifyChangeAt(Feed feed);

    /**
     * Takes the feed itself, not a position, for a change that also removes it.
     */
    void notifyChangeAtWithRemove(Feed feed);

    void notifyDateStateChanged();

    void showImage(Feed feed);

    /**
     * Adding and editing both receive the post types the new or edited feed may take.
     */
    void navigateToAddFeed(ArrayList<PostType> postTypes);

    void navigateToEditFeed(Feed feed, ArrayList<PostType> postTypes);

    void navigateToAnnouncement(Feed feed);

    void navigateToCampaign(Feed feed);

    void navigateToDocument(Feed feed);

    void navigateToVideo(Feed feed);

    void navigateToStatement(Feed feed);

    /**
     * Events are opened by id, not by a Feed.
     */
    void navigateToEvents(int eventId);

    void navigateToModule(SideMenuItem sideMenuItem);

    void navigateToShare(EventChat eventChat);

    /**
     * The web view opens either from a side menu item or, below, from an explicit URL and title.
     */
    void navigateToWebView(SideMenuItem sideMenuItem);

    void navigateToWebViewWithUrl(String url, String title);
}
