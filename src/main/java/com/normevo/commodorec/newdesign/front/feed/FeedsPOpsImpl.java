/*
 * Acts as the presenter for a member's feed screen: it loads post types, then pages of feeds and
 * banner events from FeedManager, and pushes them to the FeedVOps view. The constructor registers
 * on the EventBus and calls loadFeedTypes. Its callback records the selected type ids and calls
 * getFeeds, which builds criteria from pageNo, lastFeed, feedTypes and searchText; handleFeed then
 * appends the results and advances the page and date cursor. Search filters deep copies of the
 * loaded lists after a debounce, and resetSearching clears paging state and reloads. Likes, hides
 * and shares go out as preference requests with action codes, and onDestroy cancels the timer and
 * leaves the bus.
 */
package com.normevo.commodorec.newdesign.front.feed;

import android.content.Context;
import android.os.CountDownTimer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.sidemenuitem.PageParameterKeyValue;
import com.normevo.commodorec.dao.sidemenuitem.SideMenuItem;
import com.normevo.commodorec.fragments.buddy.abstractchat.AbstractChatPOpsImpl;
import com.normevo.commodorec.model.chat.SocketResponse;
import com.normevo.commodorec.model.event.EventChat;
import com.normevo.commodorec.model.member.SettingsConfiguration;
import com.normevo.commodorec.model.newdesign.feed.BannerEvent;
import com.normevo.commodorec.model.newdesign.feed.Feed;
import com.normevo.commodorec.model.newdesign.feed.FeedCtaAction;
import com.normevo.commodorec.model.newdesign.feed.FeedData;
import com.normevo.commodorec.model.newdesign.feed.FeedManager;
import com.normevo.commodorec.model.newdesign.feed.FeedRequestCriteria;
import com.normevo.commodorec.model.newdesign.feed.MemberFeedPreferenceRequest;
import com.normevo.commodorec.model.newdesign.feed.PostType;
import com.normevo.commodorec.newdesign.front.home.NewHomePOpsImpl;
import com.normevo.commodorec.utils.BasePreferenceHelper;
import com.normevo.commodorec.utils.Utilities;
import com.normevo.websockets.WebSocketEvent;
import com.normevo.websockets.utils.Constants.MESSAGE_TYPES;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Instrumented
public class FeedsPOpsImpl implements FeedPOps {
    Context context;
    FeedVOps vOps;
    /**
     * Preference action code for like/unlike and share; mangeLikeUnlike's callback reads this
     * field when the answer arrives to choose between adding and subtracting a like.
     */
    int action;
    private FeedManager feedManager;
    private int memberId;
    private Member member;
    /**
     * Ids of the selected post types sent with each request; rebuilt by loadFeedTypes and
     * loadFeedsWithFilter.
     */
    private ArrayList<Integer> feedTypes = new ArrayList<>();
    /**
     * Zero-based page index copied into the criteria; updatePageNo raises it after each appended
     * page and resetSearching sets it back to 0.
     */
    private int pageNo = 0;
    private FeedRequestCriteria criteria;
    /**
     * Modified date of the last loaded feed, sent as epoch millis with the next page request; null
     * means no page has been loaded since the last reset.
     */
    private Date lastFeed = null;
    /**
     * Every feed loaded across pages since the last reset; clearSearch shows this list again after
     * a search.
     */
    private ArrayList<Feed> feeds = new ArrayList<>();
    private ArrayList<BannerEvent> bannerEvents = new ArrayList<>();
    /**
     * Deep copies made for the last search run; the search filters these rather than feeds and
     * bannerEvents.
     */
    private ArrayList<Feed> feedsCopy;
    private ArrayList<BannerEvent> bannersCopy;
    private FeedData feedData;
    private CountDownTimer timer;
    /**
     * Debounce delay in milliseconds between the last delayedSearch call and the search itself.
     */
    private long WAIT_SEARCH = 2000;
    /**
     * Set while a page request is in flight so getFeeds starts no second request; cleared first
     * thing in the response callback.
     */
    private boolean loadingFeeds;
    /**
     * Turned off when a page comes back empty or repeats the last loaded date, which stops further
     * paging until resetSearching turns it on again.
     */
    private boolean canLoadFeeds = true;
    private ArrayList<PostType> postTypes = new ArrayList<>();
    /**
     * Post type ids that createCriteria matches to set the campaign, statement and featured-event
     * flags on the request.
     */
    private int FEED_TYPE_STATEMENTS = 1001;
    private int FEED_TYPE_CAMPAIGNS  = 1000;
    private int FEED_TYPE_FEATURED_EVENTS  = 1002;
    private String FEED_TYPE_CAMPAIGNS_NAME  = "Campaigns";
    private String FEED_TYPE_STATEMENTS_NAME  = "Statements";
    /**
     * Feed most recently passed to manageShare; handleShareCount increments its share count only
     * when the shared feed's id matches this one.
     */
    private Feed sharingFeed = null;
    private boolean lastRecordReceive;
    BasePreferenceHelper basePreferenceHelper;
    SettingsConfiguration settingsConfiguration;

    /**
     * Values of FeedCtaAction.getCtaType that manageNavigation switches on; each decides how the
     * CTA's url field is read.
     */
    private final int CTA_EVENT = 1;
    private final int CTA_MENU = 2;
    private final int CTA_URL = 3;

    /**
     * Any failure here is logged and leaves later fields unset, including basePreferenceHelper and
     * settingsConfiguration, which createCriteria and the menu lookups depend on; a member with no
     * picture shows none.
     */
    public FeedsPOpsImpl(Context context, FeedVOps vOps, Member theMember) {
        try {
            this.context = context;
            this.vOps = vOps;
            this.feedManager = new FeedManager(context);
            this.member = theMember;
            this.memberId = this.member.getMemberId();
            registerEventBus();
            loadFeedTypes();
            showMemberPicture();
            basePreferenceHelper=new BasePreferenceHelper(context);
            settingsConfiguration=basePreferenceHelper.getSettingsConfiguration();
        } catch (Exception exception) {
            Utilities.log(exception);
        }
    }

    /**
     * Rebuilds the request from the current paging state each time. A show flag is written only
     * when the settings allow that type and a post type with the matching id is present, so
     * otherwise the criteria keeps its own default. Example: a campaigns post type (1000) that is
     * selected, with isShowCampaignFeeds true, gives setShowCampaigns(true); with that setting
     * false the flag is not touched.
     */
    private void createCriteria() {
        // lastFeed becomes epoch millis, or null when no page has been loaded since the last
        // reset.
        criteria = new FeedRequestCriteria(this.memberId, pageNo, this.lastFeed != null ? this.lastFeed.getTime() : null, feedTypes, getSearchText());
        if (postTypes != null) {
            for (PostType postType : postTypes) {
                if (postType.getPostTypeId() == FEED_TYPE_CAMPAIGNS) {
                    if(settingsConfiguration.isShowCampaignFeeds()) {
                        if (postType.isSelected()) {
                            criteria.setShowCampaigns(true);
                        } else {
                            criteria.setShowCampaigns(false);
                        }
                    }
                }
                if (postType.getPostTypeId() == FEED_TYPE_STATEMENTS) {
                    if(settingsConfiguration.isShowStatementsFeeds()) {
                        if (postType.isSelected()) {
                            criteria.setShowStatements(true);
                        } else {
                            criteria.setShowStatements(false);
                        }
                    }
                }
                if (postType.getPostTypeId() == FEED_TYPE_FEATURED_EVENTS) {
                    if(settingsConfiguration.isShowFeaturedEventsFeeds()) {
                        if (postType.isSelected()) {
                            criteria.setShowFeaturedEvents(true);
                        } else {
                            criteria.setShowFeaturedEvents(false);
                        }
                    }
                }
            }
        }

    }

    /**
     * Linear search of the stored side menu by app menu item id; returns the first match, or null
     * when the menu is null, empty or has no such id, or when the lookup throws.
     */
    private SideMenuItem getMenuItem(int menuId) {
        ArrayList<SideMenuItem> menuItems=basePreferenceHelper.getMenuItems();
        try {
            if(!Utilities.isObjectNullOrEmpty(menuItems)) {
                for (SideMenuItem sideMenuItem : menuItems) {
                    if (sideMenuItem.getAppMenuItemId() == menuId) {
                        return sideMenuItem;
                    }
                }
            }
        } catch (Exception exception) {
            Utilities.log(exception);
        }
        return null;
    }

    /**
     * Builds a menu entry that opens link: starting from the first stored item that has a web
     * page, it makes a SideMenuItem through the copy constructor, sets its url, a method type
     * derived from link, SSO parameters from the settings when there are any, and the given name.
     * Returns null when no item has a web page.
     */
    private SideMenuItem getWebMenuItem(String link,String name) {
        ArrayList<SideMenuItem> menuItems=basePreferenceHelper.getMenuItems();
        try {
            if(!Utilities.isObjectNullOrEmpty(menuItems)) {
                for (SideMenuItem sideMenuItem : menuItems) {
                    if (sideMenuItem.getWebPage() != null) {
                        SideMenuItem copy = new SideMenuItem(sideMenuItem);
                        copy.getWebPage().setUrl(link);
                        copy.getWebPage().setMethodType(Utilities.getUrlMethodType(link));
                        SettingsConfiguration settingsConfig = basePreferenceHelper.getSettingsConfiguration();
                        if (settingsConfig != null) {
                            ArrayList<PageParameterKeyValue> pageParameterKeyValues = Utilities.getSSOParams(settingsConfig);
                            if (!Utilities.isObjectNullOrEmpty(pageParameterKeyValues)) {
                                copy.getWebPage().setPageParameterKeyValue(pageParameterKeyValues);
                            }
                        }
                        copy.setAppMenuItemName(name);
                        return copy;
                    }
                }
            }
        } catch (Exception exception) {
            Utilities.log(exception);
        }
        return null;
    }

    /**
     * Only socket action 7003 is acted on, by showing the refresh button so the user can reload;
     * any other action is ignored.
     */
    private void handleActions(SocketResponse socketResponse){
    try {
        if(socketResponse.getAction()== 7003){
                vOps.showRefreshButton();
        }
    }catch (Exception ex){
        Utilities.log(ex);
    }
    }

    /**
     * Applies one page response to the loaded state. A null response clears the view and shows the
     * empty state. Banners are replaced only on page 0. Feeds are appended unless the response
     * ends on the same modified date as lastFeed. Example: page 0 returns 20 feeds, the last
     * modified at T, so pageNo becomes 1 and lastFeed T. If the next response also ends at T,
     * nothing is appended and canLoadFeeds turns off.
     */
    private void handleFeed(FeedData fData) {
        try {
            if (fData != null) {
                if (!Utilities.notNullOrEmpty(fData) && Utilities.notNullOrEmpty(fData.getFeeds())) {
                    lastRecordReceive=true;
                    return;
                }

                lastRecordReceive=false;

                if ((fData.getFeeds() != null && !fData.getFeeds().isEmpty()) || (fData.getBannerEvents() != null && fData.getBannerEvents().isEmpty())) {
                    vOps.hideEmptyView();
                }

                // Banner events arrive with the first page only; later pages leave the shown
                // banners as they are.
                if (criteria.getPageNumber() == 0) {
                    if (Utilities.notNullOrEmpty(fData.getBannerEvents())) {
                        bannerEvents.clear();
                        bannerEvents.addAll(fData.getBannerEvents());
                        vOps.showBannerEvents(bannerEvents);
                    } else {
                        bannerEvents.clear();
                        vOps.showBannerEvents(bannerEvents);
                    }

                }
                if (!Utilities.isObjectNullOrEmpty(fData.getFeeds())) {
                    // An unchanged tail date means this page repeats what is already loaded, so
                    // paging stops here before anything is appended or the cursor moves.
                    if (lastFeed != null && (lastFeed.getTime() == fData.getFeeds().get(fData.getFeeds().size() - 1).getModifiedDate())) {
                        canLoadFeeds = false;
                        return;
                    }
                    feeds.addAll(fData.getFeeds());
                    showFeeds(fData.getFeeds());
                    // Page and cursor move only after the feeds are appended; the cursor is read
                    // from the end of the full list, which here is the tail of this response.
                    updatePageNo();
                    updateLastFeed(new Date(feeds.get(feeds.size() - 1).getModifiedDate()));

                } else {
                    // An empty or missing feed list ends paging until the next reset.
                    canLoadFeeds = false;
                }

                // A first page with neither feeds nor banners clears the list and shows the empty
                // view; on later pages an empty result only stops paging.
                if (criteria.getPageNumber() == 0 && (fData.getFeeds() == null || fData.getFeeds().isEmpty()) && (fData.getBannerEvents() == null || fData.getBannerEvents().isEmpty())) {
                    vOps.clearFeeds();
                    vOps.showFeeds(fData.getFeeds());
                    vOps.showEmptyView();
                } else if (criteria.getPageNumber() == 0 && (fData.getFeeds() == null || fData.getFeeds().isEmpty()) && !Utilities.notNullOrEmpty(fData.getBannerEvents())) {
                    vOps.clearFeeds();
                    vOps.showFeeds(fData.getFeeds());
                } else {
                    vOps.hideEmptyView();
                }
            } else {
                vOps.clearFeeds();
                vOps.showEmptyView();
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Loads the post types once, then starts the first feed request from either branch. When types
     * exist, feedTypes is filled with the selected ids before getFeeds, so the first page is
     * already filtered. The filter button is shown only to non-employees. An invalid response
     * starts no feed request here.
     */
    private void loadFeedTypes() {
        feedManager.getFeedTypes(new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                if(response.isValid()) {
                    postTypes= (ArrayList<PostType>) response.getResponse();
                    if(postTypes==null){
                        postTypes=new ArrayList<>();
                    }
                    if(postTypes==null || postTypes.isEmpty()){
                        getFeeds();
                        vOps.hideFilterTypes();
                    }
                    else{
                        if (!member.isEmployee()) {
                            vOps.showFilterButton();
                        }
                        else{
                            vOps.hideFilterTypes();
                        }
                        feedTypes.clear();
                        for(PostType postType:postTypes){
                            if(postType.isSelected()){
                                feedTypes.add(postType.getPostTypeId());
                            }
                        }
                        vOps.loadFeedTypesInAdapter(postTypes);
                            getFeeds();
                    }
                }
            }
        });
    }

    /**
     * Deep-copies the banners with a Gson JSON round trip; the TypeToken keeps the element type so
     * items come back as BannerEvent. The copy is also kept in bannersCopy, and any failure is
     * logged and yields null.
     */
    private ArrayList<BannerEvent> makeBannersBackup(ArrayList<BannerEvent> bannerEvents) {
        try {
            Type listType = new TypeToken<ArrayList<BannerEvent>>() {
            }.getType();
            String finalJSONString = GsonInstrumentation.toJson(new Gson(), bannerEvents);
            bannersCopy = (ArrayList<BannerEvent>) GsonInstrumentation.fromJson(new Gson(), finalJSONString, listType);
        } catch (Exception ex) {
            Utilities.log(ex);
            return null;
        }
        return bannersCopy;
    }

    /**
     * Same JSON round-trip copy for feeds, stored in feedsCopy; null on failure, which
     * delayedSearch treats like an empty list.
     */
    private ArrayList<Feed> makeFeedsBackup(ArrayList<Feed> feeds) {
        try {
            Type listType = new TypeToken<ArrayList<Feed>>() {
            }.getType();
            String finalJSONString = GsonInstrumentation.toJson(new Gson(), feeds);
            feedsCopy = (ArrayList<Feed>) GsonInstrumentation.fromJson(new Gson(), finalJSONString, listType);

        } catch (Exception ex) {
            Utilities.log(ex);
            return null;
        }
        return feedsCopy;
    }

    private void resetBannerData() {
        if (this.feedData != null) {
            feedData = null;
        }
    }

    /**
     * These reset helpers empty the shared lists in place and are called by resetSearching before
     * it reloads.
     */
    private void resetEventBanners() {
        if (bannerEvents != null) {
            bannerEvents.clear();
        }
    }

    private void resetFeeds() {
        if (feeds != null) {
            feeds.clear();
        }
    }

    private void resetLastFeed() {
        this.lastFeed = null;
    }

    /**
     * Keeps banners whose name contains the query, ignoring case; for example the query "run"
     * keeps "Fun Run". When none match, the event area is hidden instead of showing an empty list.
     * The passed list is read, not changed.
     */
    private void searchFeedEvents(String query, ArrayList<BannerEvent> bannerEvents) {
        try {

            List<BannerEvent> filterBannerEvents = new ArrayList<>();
            filterBannerEvents = bannerEvents.stream()
                    .filter(item -> item.getName().toLowerCase().contains(query.toLowerCase()))
                    .collect(Collectors.toList());
            vOps.clearBanners();
            if(!filterBannerEvents.isEmpty()){
                vOps.showBannerEvents((ArrayList<BannerEvent>)filterBannerEvents);
            }else{
                vOps.hideEventView();
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Gives the view a new list of Feed objects made with the copy constructor, so the view
     * receives a list separate from the one passed in.
     */
    private void showFeeds(ArrayList<Feed> feeds) {
        try {
            ArrayList<Feed> copyFeeds = new ArrayList<>();
            for (Feed feed : feeds) {
                copyFeeds.add(new Feed(feed));
            }
            vOps.showFeeds(copyFeeds);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Shows the picture only when the member has one; REFRESH_SCREEN bus messages call this again.
     */
    private void showMemberPicture() {
        try {
            if (member.getPictureImage() != null) {
                vOps.showMemberImageView(member.getPictureImage().getImageInfo());
            }
        } catch (Exception exception) {
            Utilities.log(NewHomePOpsImpl.class.getSimpleName(), exception.getMessage());
        }
    }

    @Override
    public void addOrEditFeed(Object object) {
        if (object != null) {
            if (object instanceof Feed) {
                Feed feed = ((Feed) object);
                if (feed.getOwnerId() == memberId) {
                    vOps.navigateToEditFeed(feed, this.postTypes);
                }
            }
        }
    }

    @Override
    public void clearSearch() {
        try {
            vOps.clearFeeds();
            vOps.clearBanners();
            showFeeds(feeds);
            if(bannerEvents!=null&&!bannerEvents.isEmpty()){
                vOps.showBannerEvents(bannerEvents);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void delayedSearch(String query) {
        try {
            if (timer != null) {
                timer.cancel();
            }
            this.timer = new CountDownTimer(WAIT_SEARCH, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    try {
                        // search on copies so the loaded feeds and banners stay untouched
                        ArrayList<Feed> feedsListBackup = makeFeedsBackup(feeds);
                        ArrayList<BannerEvent> bannerEventsBackup = makeBannersBackup(bannerEvents);

                        // A failed copy returns null and counts as empty here, as does nothing
                        // loaded.
                        if (Utilities.isObjectNullOrEmpty(feedsListBackup) && Utilities.isObjectNullOrEmpty(bannerEventsBackup)) {
                            vOps.showMessage("NO DATA FOUND");
                        } else {
                            searchFeedsAndEvents(query, feedsListBackup);
                            searchFeedEvents(query, bannerEventsBackup);
                        }
                    } catch (Exception ex) {
                        Utilities.log(ex);
                    }
                }
            }.start();
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void getFeed(Feed feed) {
        feedManager.getFeed(feed.getFeedId(), feed.getFeedType(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                if (response.isValid()) {
                    Feed camapignFeed = (Feed) response.getResponse();
                    if (camapignFeed != null) {
                        vOps.navigateToCampaign(camapignFeed);
                    }
                }
            }
        });
    }

    @Override
    public void getFeeds() {
        try {
            if (!loadingFeeds && canLoadFeeds) {
                EventBus.getDefault().post(new WebSocketEvent(MESSAGE_TYPES.REFRESH_INDEX, "REFRESH"));
                loadingFeeds = true;
                vOps.showLoaders();
                createCriteria();
                feedManager.getFeeds(criteria, new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        loadingFeeds = false;
                        vOps.hideLoaders();
                        if (response.isValid()) {
                            handleFeed((FeedData) response.getResponse());
                        }
                    }
                });
            }
        } catch (Exception exception) {
            Utilities.log(exception);
        }

    }

    public ArrayList<Feed> getFeedsList() {
        return feeds;
    }

    public Date getLastFeed() {
        return this.lastFeed;
    }

    /**
     * Search text sent in each request; resetSearching sets it back to "" and setSearchText is the
     * only other writer.
     */
    public String getSearchText() {
        return searchText;
    }

    private String searchText = "";

    @Override
    public void handleShareCount(EventChat eventChat) {
       if(eventChat!=null){
           try {
               Feed feed = eventChat.getFeed();
               if (feed != null && !feed.isShared()) {
                   action = 7;
                   MemberFeedPreferenceRequest memberPreferenceRequests = new MemberFeedPreferenceRequest(memberId, feed.getFeedId(), feed.getFeedType(), action);
                   feedManager.addFeedPreferences(memberPreferenceRequests, new OnFetchData() {
                       @Override
                       public void receivedData(Response response) {
                           if (response.isValid()) {
                               if ((Boolean) response.getResponse()) {
                                   if (sharingFeed != null) {
                                       if (sharingFeed.getFeedId() == feed.getFeedId()) {
                                           int shareCount = sharingFeed.getSharedCount();
                                           shareCount++;
                                           sharingFeed.setSharedCount(shareCount);
                                           vOps.notifyChangeAt(sharingFeed);
                                       }
                                   }
                               }
                           }
                       }
                   });
               }
           } catch (Exception exception) {
               Utilities.log(exception);
           }
       }
    }

    public boolean isCanLoadFeeds() {
        return canLoadFeeds;
    }

    public boolean isLastRecordReceive() {
        return lastRecordReceive;
    }

    /**
     * Rebuilds feedTypes from the post types' current selected flags, then resets and reloads from
     * page 0 so the new filter applies to the whole list.
     */
    public void loadFeedsWithFilter() {
        try {
            feedTypes.clear();
            for (PostType postType : postTypes) {
                if (postType.isSelected()) {
                    feedTypes.add(postType.getPostTypeId());
                }
            }
            resetSearching();
        } catch (Exception exception) {
            Utilities.log(exception);
        }
    }

    @Override
    public void manageFilter() {
        try {
            if (!Utilities.isObjectNullOrEmpty(postTypes)) {
                vOps.showFeedFilter(postTypes);
            }
        } catch (Exception exception) {
            Utilities.log(exception);
        }
    }

    @Override
    public void manageMediaContent(Feed feed) {
        try {
            if (feed != null) {
                if (feed.getFilePath() != null && !feed.getFilePath().isEmpty()) {
                    if (Utilities.isVideo(feed.getFilePath())) {
                        vOps.navigateToVideo(feed);
                    } else if (!Utilities.isImage(feed.getFilePath())) {
                        vOps.navigateToDocument(feed);
                    } else {
                        if (Utilities.isImage(feed.getFilePath())) {
                            vOps.showImage(feed);
                        }
                    }
                }
            }
        } catch (Exception exception) {
            Utilities.log(exception);
        }
    }

    @Override
    public void manageNavigation(Object object) {
       if(object!=null){
           try {
               if (object instanceof Feed) {
                   Feed feed = ((Feed) object);
                   if (feed.getEventId() > 0) {
                       vOps.navigateToEvents(feed.getEventId());
                   } else {
                       if (feed.isHidden()) {
                           // Tapping a hidden feed toggles it back to visible instead of opening
                           // it.
                           mangeHideUnHide(feed);
                       } else {
                           if (feed.getFeedType() == 6) {
                               getFeed(feed);
                           } else if (feed.getFeedType() == 4) {
                               vOps.navigateToStatement(feed);
                           } else if (feed.getFeedType() == 5) {
                               vOps.navigateToAnnouncement(feed);
                           } else {
                               if(feed.getFilePath()!=null && !feed.getFilePath().isEmpty()){
                                   manageMediaContent(feed);
                               }
                           }
                       }
                   }
               } else {
                   if (object instanceof BannerEvent) {
                       BannerEvent bannerEvent = ((BannerEvent) object);
                       if (bannerEvent.getEventId() > 0) {
                           vOps.navigateToEvents(bannerEvent.getEventId());
                       }
                   }else {
                       if (object instanceof FeedCtaAction) {
                           try {
                               FeedCtaAction feedCtaAction = ((FeedCtaAction) object);
                               switch (feedCtaAction.getCtaType()) {
                                   case CTA_EVENT:
                                       // A non-numeric url here throws NumberFormatException,
                                       // which the inner catch logs, and nothing opens.
                                       int eventId = Integer.parseInt(feedCtaAction.getCtaUrl());
                                       if (eventId > 0) {
                                           vOps.navigateToEvents(eventId);
                                       }
                                       break;
                                   case CTA_MENU:
                                       SideMenuItem sideMenuItem = getMenuItem(Integer.parseInt(feedCtaAction.getCtaUrl()));
                                       if (sideMenuItem != null) {
                                           vOps.navigateToModule(sideMenuItem);
                                           return;
                                       }
                                       break;
                                   case CTA_URL:
                                       if (Utilities.notNullOrEmpty(feedCtaAction.getCtaUrl())) {
                                           vOps.navigateToWebViewWithUrl(feedCtaAction.getCtaUrl(), feedCtaAction.getFeedLabel());
                                       }
                                   default:
                                       return;
                               }
                           } catch (Exception exception) {
                               Utilities.log(exception);
                           }
                       }
                   }
               }
           } catch (Exception ex) {
               Utilities.log(ex);
           }
       }
    }

    @Override
    public void manageNewPost() {
        // The add-post screen receives the loaded post types, which may be empty if they failed to
        // load.
        vOps.navigateToAddFeed(this.postTypes);
    }

    @Override
    public void manageShare(Feed feed) {
      if(feed!=null){
          try {
              sharingFeed=feed;
              vOps.navigateToShare(new EventChat(feed));
          }catch (Exception ex){
              Utilities.log(ex);
          }
      }
    }

    @Override
    public void mangeHideUnHide(final Feed feed) {
        try{
            feed.setHidden(!feed.isHidden());
            int action= feed.isHidden()?3:4;
            MemberFeedPreferenceRequest memberPreferenceRequests = new MemberFeedPreferenceRequest(memberId, feed.getFeedId(), feed.getFeedType(), action);
            feedManager.addFeedPreferences(memberPreferenceRequests, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    if (response.isValid()) {
                        if((Boolean)response.getResponse()){
                            vOps.notifyChangeAt(feed);
                        }
                    }
                }
            });
        }catch (Exception exception){
            Utilities.log(exception);
        }
    }
    @Override
    public void mangeLikeUnlike(final Feed feed) {
        try{
            feed.setLiked(!feed.isLiked());
            if (feed.isLiked()) {
                action = 1;
            }
            else {
                action = 2;
            }
            MemberFeedPreferenceRequest memberPreferenceRequests = new MemberFeedPreferenceRequest(memberId, feed.getFeedId(), feed.getFeedType(), action);
            feedManager.addFeedPreferences(memberPreferenceRequests, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    if (response.isValid()) {
                        if((Boolean)response.getResponse()){
                            int likeCount= feed.getLikeCount();
                            if(action == 1){
                                likeCount++;
                            }
                            else{
                                likeCount--;
                            }
                            feed.setLikeCount(likeCount);
                            vOps.notifyChangeAt(feed);
                        }
                    }
                }
            });
        }catch (Exception exception){
            Utilities.log(exception);
        }
    }

    @Override
    public void mangeSeeMore(Feed feed) {
         try{
             if(!feed.isSeeMore()){
                 String content=feed.getContent();
                 if(content.length()>90){
                     feed.setSeeMore(!feed.isSeeMore());
                     vOps.notifyChangeAt(feed);
                 }
             }
         }catch (Exception ex){
             Utilities.log(ex);
         }
    }

    @Override
    public void onDestroy() {
        try {
            if (this.timer != null) {
                this.timer.cancel();
            }
            unRegisterBus();
        } catch (Exception exception) {
            Utilities.log(exception);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WebSocketEvent event) {
        try {
            if (event != null && event.getMessage() != null) {
                Utilities.log(AbstractChatPOpsImpl.class.getSimpleName(), String.valueOf(event.getMessageType()));
            }
            if (event.getMessage() != null) {
                switch (event.getMessageType()) {
                    case RECEIVED:
                        handleActions(Utilities.getParsedSocketResponse(new Gson(),event.getMessage()));
                        break;
                    case REFRESH:
                        resetSearching();
                        break;
                    case UPDATE_FEED:
                        if (event.getMessage() != null) {
                            handleShareCount(GsonInstrumentation.fromJson(new Gson(), event.getMessage(), EventChat.class));
                        }
                        break;
                    case REFRESH_SCREEN:
                        showMemberPicture();
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception exception) {
            Utilities.log(exception);
        }
    }

    /**
     * The isRegistered check matters because greenrobot EventBus throws when the same subscriber
     * registers twice.
     */
    public void registerEventBus() {
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception exception) {
            Utilities.log(exception);
        }
    }

    public void resetPage() {
        pageNo = 0;
    }

    @Override
    public void resetSearching() {
        try {
            searchText = "";
            canLoadFeeds = true;
            vOps.clearFeeds();
            this.resetPage();
            this.resetLastFeed();
            this.resetFeeds();
            this.resetEventBanners();
            this.resetBannerData();
            vOps.hideRefreshButton();
            getFeeds();
        } catch (Exception exception) {
            Utilities.log(exception);
        }
    }

    @Override
    public void searchFeedsAndEvents(String query, ArrayList<Feed> feeds) {
        try {
            Iterator<Feed> feedIterator = feeds.iterator();
            while (feedIterator.hasNext()) {
                Feed feedEvent = feedIterator.next();
                if (!feedEvent.getTitle().toLowerCase().contains(query.toLowerCase())) {
                    feedIterator.remove();
                }
            }
            vOps.clearFeeds();
            vOps.showFeeds(feeds);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    public void setCanLoadFeeds(boolean canLoadFeeds) {
        this.canLoadFeeds = canLoadFeeds;
    }

    public void setLastRecordReceive(boolean lastRecordReceive) {
        this.lastRecordReceive = lastRecordReceive;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public void unRegisterBus() {
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception exception) {
            Utilities.log(exception);
        }
    }

    /**
     * handleFeed sets this after each appended page; the next createCriteria sends it as the
     * paging cursor.
     */
    public void updateLastFeed(Date lastFeed) {
        this.lastFeed = lastFeed;
    }

    /**
     * Raised once per appended page; resetPage sets it back to 0.
     */
    void updatePageNo() {
        this.pageNo = this.pageNo + 1;
    }

}
