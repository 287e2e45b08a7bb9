/*
 * Shows the member's news feed: a vertical list of posts under a banner carousel that pages itself
 * on a timer, plus a search field, a post-type filter pop-up, pull-to-refresh and an add-post
 * button that only employees see. The fragment is the view side of a presenter pair. onViewCreated
 * builds the views, wires the listeners and then creates the FeedsPOpsImpl presenter, which pages
 * data in and calls back through FeedVOps methods such as showFeeds, showBannerEvents and the
 * navigateTo family. The feeds list is the same object FeedsAdapter renders, so each change to it
 * needs an adapter notify to reach the screen. Row clicks arrive in onClick with a Feed or other
 * object as the view tag, and the presenter decides what to do with it.
 */
package com.normevo.commodorec.newdesign.front.feed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.activities.ExoPlayerActivity;
import com.normevo.commodorec.adapters.CustomEventsAdapter;
import com.normevo.commodorec.adapters.FeedsAdapter;
import com.normevo.commodorec.adapters.WrapContentLinearLayoutManager;
import com.normevo.commodorec.callbacks.OnReceivedCallBack;
import com.normevo.commodorec.customviews.AnyButtonView;
import com.normevo.commodorec.customviews.AnyEditTextView;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.dao.ColorsConstants;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.dao.Constants;
import com.normevo.commodorec.dao.NewDesignsConstants;
import com.normevo.commodorec.dao.sidemenuitem.PageParameterKeyValue;
import com.normevo.commodorec.dao.sidemenuitem.SideMenuItem;
import com.normevo.commodorec.dao.sidemenuitem.WebPage;
import com.normevo.commodorec.dialogs.ConfirmationDialog;
import com.normevo.commodorec.fragments.OfflineContentWebPageFragment;
import com.normevo.commodorec.fragments.PdfPageFragment;
import com.normevo.commodorec.fragments.ViewImageFragment;
import com.normevo.commodorec.fragments.WebPageFragment;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.fragments.buddy.share.ChatShareFragment;
import com.normevo.commodorec.fragments.events.eventsextended.upcomingevents.UpcomingEventsListExtended;
import com.normevo.commodorec.fragments.user.MyAccountsFragment;
import com.normevo.commodorec.model.HomeInfo;
import com.normevo.commodorec.model.ImageInfo;
import com.normevo.commodorec.model.event.EventChat;
import com.normevo.commodorec.model.newdesign.feed.BannerEvent;
import com.normevo.commodorec.model.newdesign.feed.Feed;
import com.normevo.commodorec.model.newdesign.feed.PostType;
import com.normevo.commodorec.model.notifications.GeneralDetails;
import com.normevo.commodorec.newdesign.front.HomeAbstractFragment;
import com.normevo.commodorec.newdesign.front.feed.addfeed.AddFeedFragment;
import com.normevo.commodorec.utils.Utilities;
import com.normevo.websockets.WebSocketEvent;
import com.normevo.websockets.utils.Constants.MESSAGE_TYPES;
import com.squareup.picasso.MemoryPolicy;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements FeedVOps so the presenter can drive the screen. It also implements OnTouchListener so
 * a touch on the root drops search focus, OnClickListener for the clickable views in the adapters'
 * rows, and AnimationListener for the two slide animations.
 */
@Instrumented
public class FeedFragmentNewDesign extends BaseFragment implements View.OnClickListener, FeedVOps, Animation.AnimationListener, View.OnTouchListener {


    /**
     * Backing list handed to FeedsAdapter by reference. showFeeds appends each page to it.
     * clearFeeds, initViews and notifyChangeAtWithRemove take items out of it.
     */
    public ArrayList<Feed> feeds = new ArrayList<>();
    public ArrayList<Feed> eventsList = new ArrayList<>();
    /**
     * Banner auto-scroll period in milliseconds. getTime uses it when no settings configuration is
     * stored or when reading that configuration throws.
     */
    private static final long WAIT_TIME = 5000;
    /**
     * Root view inflated in onCreateView. Its touch listener clears focus from the search field.
     */
    View view;
    @BindView(R.id.viewDivider)
    View viewDivider;
    @BindView(R.id.icMore)
    ImageView icMore;
    @BindView(R.id.imgProfile)
    ImageView imgProfile;
    @BindView(R.id.btnAddPost)
    AnyButtonView btnAddPost;
    @BindView(R.id.recyclerFeedView)
    RecyclerView recyclerFeedView;
    /**
     * Banner carousel. ButterKnife binds it, and onViewCreated looks it up again by id before
     * setting CustomEventsAdapter on it.
     */
    @BindView(R.id.vpPagerEvents)
    ViewPager vpPagerEvents;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;

    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.cardViewParent)
    CardView cardViewParent;
    @BindView(R.id.txtEmptyView)
    TextView txtEmptyView;
    @BindView(R.id.linTitleView)
    LinearLayout linTitleView;
    @BindView(R.id.btnViewAll)
    AnyButtonView btnViewAll;
    @BindView(R.id.txtBottom)
    AnyTextView txtBottom;
    @BindView(R.id.imgClubLogo)
    ImageView imgClubLogo;
    @BindView(R.id.txtTop)
    AnyTextView txtTop;
    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout swipeToRefresh;
    @BindView(R.id.edtSearchMenu)
    AnyEditTextView edtSearchMenu;
    /**
     * Anchor for the filter pop-up, which is also given this bar's width.
     */
    @BindView(R.id.linSearchBar)
    LinearLayout linSearchBar;
    @BindView(R.id.lblRefresh)
    AnyTextView lblRefresh;
    /**
     * Bar that holds lblRefresh. The presenter expands it with showRefreshButton and collapses it
     * with hideRefreshButton.
     */
    @BindView(R.id.viewRefresh)
    LinearLayout viewRefresh;
    /**
     * Container of the banner pager and indicator. It is hidden when the banner list is empty or
     * when hideEventView is called.
     */
    @BindView(R.id.relBanners)
    RelativeLayout relBanners;
    @BindView(R.id.linTopOneH1)
    LinearLayout linTopOneH1;
    @BindView(R.id.linTopBar)
    LinearLayout linTopBar;


    private FeedsAdapter feedsAdapter;
    /**
     * Layout manager of the feed list. The onScrolled listener reads the visible row counts from
     * it.
     */
    private LinearLayoutManager verticalManager;

    /**
     * Created in initViews with a null list and filled in showBannerEvents. It must exist before
     * onViewCreated sets it on the pager.
     */
    private CustomEventsAdapter adapterViewPager;
    private CirclePageIndicator mIndicator;
    /**
     * Holds the index of the last banner, not the banner count. showBannerEvents stores size minus
     * one, so 4 banners give 3, and the auto-scroll task wraps to 0 once currentIndex equals this
     * value.
     */
    private int totalPages = 0;
    /**
     * Banner page that the auto-scroll task last moved to. In this class only that task and
     * setCurrentIndex change it.
     */
    private int currentIndex = 0;
    /**
     * Right-hand icons of the search field. initViews passes them through
     * themeManager.getColoredDrawable with the disabled font colour, and manageCrossButton picks
     * between them by text length.
     */
    private Drawable drawableCross, drawableSearch;
    private android.view.animation.Animation animSlideDown, animSlideUp;
    /**
     * Timer whose background thread drives the banner carousel. cancelTimer stops it and drops the
     * reference so initAutoScroll can start a new one.
     */
    private Timer swipeTimer;
    private CountDownTimer timer;
    /**
     * Application root, put in front of relative video paths by getFilePath.
     */
    private String BASE_URL = Utilities.getApplicationRoot();
    private long WAIT_SEARCH = 2000;
    private boolean isBuddyActive = false;
    /**
     * Most recent filter pop-up. Each showFeedFilter call replaces this reference with a new
     * window.
     */
    private PopupWindow popUpFeedsFilter;
    /**
     * Created in initPresenters, after initViews and setEventListeners. The listeners installed
     * earlier read this field only when they fire.
     */
    private FeedsPOpsImpl presenter;

    /**
     * Sets no arguments on the fragment, and getArgumentsData reads none.
     */
    public static BaseFragment newInstance() {
        return new FeedFragmentNewDesign();
    }

    /**
     * Does nothing when no timer exists, so onStop, onDestroy and initAutoScroll can each call it
     * without checking first.
     */
    private void cancelTimer() {
        if (swipeTimer != null) {
            swipeTimer.cancel();
            swipeTimer = null;
        }
    }

    private void dismissPopUpWindow() {
        try {
            if (popUpFeedsFilter != null && popUpFeedsFilter.isShowing()) {
                popUpFeedsFilter.dismiss();
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Turns a possibly relative path into a full one. A URL containing "http" is returned
     * unchanged; otherwise BaseUrl is put in front, so root R and "media/a.mp4" give R followed by
     * "media/a.mp4". A null BaseUrl returns URL as it is, and a null URL returns null.
     */
    private String getFilePath(String BaseUrl, String URL) {
        String returnURL = null;
        if (BaseUrl != null && URL != null) {
            // This is a substring test, so a path with "http" anywhere in it counts as absolute.
            if (URL.contains("http")) {
                returnURL = URL;
            } else {
                returnURL = BaseUrl + URL;
            }
        } else if (URL != null) {
            returnURL = URL;
        }
        return returnURL;
    }

    /**
     * This returns null only if building the item fails. Each SSO parameter entry becomes a URL
     * parameter of the web page, and headers are added only when the settings configuration
     * provides them.
     */
    private SideMenuItem getSideMenuItemToLoad(Feed feed) {
        // Any exception while building the item is logged, and the method then returns null
        // instead of a partly built item.
        SideMenuItem sideMenuItem = null;
        try {
            sideMenuItem = new SideMenuItem();
            WebPage webPage = new WebPage();
            sideMenuItem.setAppMenuItemName(feed.getTitle());
            // The feed's content is used directly as the page URL, and its title becomes the menu
            // item name.
            webPage.setUrl(feed.getContent());
            // SSO parameters are attached only when the activity's HomeInfo has an SSO map.
            // Otherwise the page carries just the URL.
            if (this.getMainActivity().info != null && this.getMainActivity().info.getSsoParameters() != null) {
                HomeInfo info = this.getMainActivity().info;
                ArrayList<PageParameterKeyValue> urlKeyValue = new ArrayList<>();
                Map<String, String> keyValue = info.getSsoParameters();
                // Builds one PageParameterKeyValue per map entry, in the map's own iteration
                // order.
                for (Map.Entry<String, String> entry : keyValue.entrySet()) {
                    PageParameterKeyValue pageParameterKeyValue = new PageParameterKeyValue();
                    pageParameterKeyValue.setKey(entry.getKey());
                    pageParameterKeyValue.setValue(entry.getValue());
                    urlKeyValue.add(pageParameterKeyValue);
                }
                // Headers sit inside the SSO check, so configured headers are skipped whenever
                // there are no SSO parameters.
                if (prefHelper.getSettingsConfiguration() != null && prefHelper.getSettingsConfiguration().getClubNowHeaders() != null) {
                    webPage.setPageHeaderKeyValue(prefHelper.getSettingsConfiguration().getClubNowHeaders());
                }
                webPage.setPageParameterKeyValue(urlKeyValue);
            }
            sideMenuItem.setWebPage(webPage);
            return sideMenuItem;
        } catch (Exception e) {
            Utilities.log(e);
        }

        return null;
    }

    /**
     * Turns the configured home scroll time from seconds into milliseconds, so a setting of 7
     * gives 7000. A missing configuration, or any exception while reading it, gives WAIT_TIME.
     */
    private long getTime() {
        try {
            if (prefHelper.getSettingsConfiguration() != null) {
                return prefHelper.getSettingsConfiguration().getHomeScrollTime() * 1000;
            } else {
                return WAIT_TIME;
            }
        } catch (Exception e) {
            Utilities.log(e);
            return WAIT_TIME;
        }
    }

    /**
     * Expects the view's tag to be a PostType. Selected types get the filled blue shape and
     * unselected ones the semi-transparent shape. Any other tag throws ClassCastException, which
     * is logged, and the background stays unchanged.
     */
    private void handleBackgroundForFilter(View view) {
        try {
            if (((PostType) view.getTag()).isSelected()) {
                view.setBackgroundResource(R.drawable.shape_cornered_blue_cornered);
            } else {
                view.setBackgroundResource(R.drawable.shape_circled_cornered_semi_transparent_blue_radius);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * Restarts the carousel. The old timer is cancelled first, so only one task moves the pager.
     * The first step fires after getTime() milliseconds, and each later step after the same
     * period.
     */
    private void initAutoScroll() {
        try {
            cancelTimer();
            swipeTimer = new Timer();
            swipeTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The TimerTask runs on the timer's own thread, so the page change is posted
                    // to the UI thread, where the pager may be touched.
                    getMainActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The index goes 0, 1, …, totalPages and then back to 0. With 3
                            // banners (totalPages 2) and a start at page 0, the pages shown are 1,
                            // 2, 0, 1, and so on.
                            if (getCurrentIndex() == getTotalPages()) {
                                setCurrentIndex(0);
                            } else {
                                setCurrentIndex(getCurrentIndex() + 1);
                            }
                            // Passing true animates the move to the next page instead of jumping.
                            vpPagerEvents.setCurrentItem(getCurrentIndex(), true);
                        }
                    });
                }
            }, getTime(), getTime());
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * Runs from onViewCreated before setEventListeners and initPresenters, so feedsAdapter and
     * adapterViewPager exist before the presenter is created. Any exception is logged and leaves
     * the views after the failing step unset.
     */
    private void initViews() {
        try {
            animSlideUp = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_top);
            animSlideDown = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_top);
            // Both slide animations report to this fragment's AnimationListener methods.
            animSlideDown.setAnimationListener(this);
            animSlideUp.setAnimationListener(this);
            themeManager.applyH2TextStyle(lblRefresh);
            // The search icon and the cross icon share one colour taken from the theme's
            // typography.
            drawableSearch = getDrawable(R.drawable.ic_search_white_24dp);
            themeManager.getColoredDrawable(drawableSearch, theme.getTypography().getFontColor().getFontDisableColor().getColorCode());
            drawableCross = getDrawable(R.drawable.ic_cross_grey);
            themeManager.getColoredDrawable(drawableCross, theme.getTypography().getFontColor().getFontDisableColor().getColorCode());
            themeManager.applyCustomFontColor(edtSearchMenu, ColorsConstants.TEE_SHEET_TOP_BAR_COLOR);
            themeManager.applyCustomFontColor(txtBottom, ColorsConstants.TEE_SHEET_TOP_BAR_COLOR);
            themeManager.applyCustomFontColor(txtTop, ColorsConstants.TEE_SHEET_TOP_BAR_COLOR);
            themeManager.applyCustomFontColor(btnAddPost, "#ffffff");
            themeManager.applyCustomFontColor(txtEmptyView, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());

            btnAddPost.setBackground(Utilities.getDrawableForViews(getMainActivity(), R.drawable.shape_cornered_blue_filled));

            // The list sits inside nestedScrollView. Nested scrolling is turned off so its drag
            // gestures scroll the enclosing view, and the WrapContentLinearLayoutManager lets the
            // list size itself to its content.
            verticalManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerFeedView.setLayoutManager(verticalManager);
            recyclerFeedView.setNestedScrollingEnabled(false);
            // The view is made again when the member comes back to the tab, and its new presenter
            // loads the feed from the first page, so the list starts empty.
            feeds.clear();
            // The adapter is told whether buddy features are on and gets the current date-time
            // from settings. prefHelper.getSettingsConfiguration() must be non-null here, or
            // initViews stops at this line.
            feedsAdapter = new FeedsAdapter(feeds, getMainActivity(), this, getMainActivity().isBuddyEnabled(), prefHelper.getSettingsConfiguration().getCurrentDateTime());
            recyclerFeedView.setAdapter(feedsAdapter);
            // First paging trigger: when the list settles and cannot scroll further down, the
            // presenter is asked for the next page.
            recyclerFeedView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (!(recyclerView.canScrollVertically(1))
                            && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        presenter.getFeeds();
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Only works out whether the last row is on screen and logs it. Loading more
                    // is left to onScrollStateChanged and to the outer scroll listener.
                    if (dy > 0) { // check for scroll down
                        int visibleItemCount;
                        int pastVisibleItems;
                        int totalItemCount;
                        totalItemCount = feeds.size();
                        visibleItemCount = verticalManager.getChildCount();
                        pastVisibleItems = verticalManager.findFirstVisibleItemPosition();
                        // With 5 rows visible starting at position 15 out of 20 feeds, 5 + 15 >=
                        // 20 is true, so the log line is written.
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            Log.v("scroll", "scrolled" + pastVisibleItems);
                        }
                    }
                }

            });

            // Second paging trigger. Here the outer scroll view does the scrolling, so its bottom
            // edge is checked on every scroll change.
            nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    View view = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);
                    // diff is the gap between the last child's bottom and the bottom of the
                    // visible area. A child bottom of 2400, a height of 800 and scrollY 1600 give
                    // 0, meaning the end is showing. Both triggers call getFeeds, and the
                    // presenter decides whether a repeated call fetches again.
                    int diff = (view.getBottom() - (nestedScrollView.getHeight() + nestedScrollView.getScrollY()));
                    if (diff == 0) {
                        presenter.getFeeds();
                    }
                }
            });
            // Created with a null list; showBannerEvents fills it later through addAllItems.
            adapterViewPager = new CustomEventsAdapter(getMainActivity(), null, this);
            Utilities.picasso(getMainActivity()).load(R.mipmap.ic_launcher)
                    .placeholder(R.drawable.ic_launcher).into(imgClubLogo);

            // Employees get btnAddPost and lose the filter icon. Everyone else gets the filter
            // icon instead.
            if (getMember().isEmployee()) {
                showAddFeedButton();
            } else {
                hideAddFeedButton();
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Opens the activity's editable image view for the member. When the profile picture is shown,
     * the member's picture URL is used if present; otherwise the URL stays unset. When pictures
     * are hidden, a fixed drawable URI is used. The member's online name becomes the title.
     */
    private void loadProfilePicture() {
        try {
            ImageInfo imageInfo = new ImageInfo();
            if (getMainActivity().profileProperties != null && getMainActivity().profileProperties.isShowPicture()) {

                if (getMember().getPictureImage() != null) {
                    imageInfo.setImageUrl(getMember().getPictureImage().getImageInfo());
                }
            } else {
                imageInfo.setImageUrl("drawable://2131231144");
            }
            imageInfo.setTitle(getMember().getOnlineName());
            imageInfo.setImageDescription("");
            getMainActivity().showImageViewEdit(imageInfo, getMemberId());
        } catch (
                Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * The right compound drawable also works as a button. It shows a cross while there is text and
     * a search icon when the field is empty. The touch listener in setEventListeners hit-tests
     * against this drawable's width.
     */
    private void manageCrossButton(int length) {
        if (length > 0) {
            edtSearchMenu.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableCross, null);
        } else {
            edtSearchMenu.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableSearch, null);
        }
    }

    /**
     * Turns the item from getSideMenuItemToLoad into JSON with the shared gson, stores it under
     * the "webview" key and opens WebPageFragment with it. Any exception is logged and no page
     * opens.
     */
    private void openLinkURL(Feed feed) {
        try {

            SideMenuItem Sidemenu = getSideMenuItemToLoad(feed);

            Bundle args = new Bundle();

            args.putString("webview", GsonInstrumentation.toJson(gson,Sidemenu));
            BaseFragment menuFragment = WebPageFragment.newInstance();
            menuFragment.setArguments(args);
            replaceFragment(menuFragment);
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * Empties the search text and asks the presenter to reset. It does nothing before the
     * presenter exists.
     */
    private void resetFeeds() {
        try {
            if (presenter != null) {
                edtSearchMenu.setText("");
                presenter.resetSearching();
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Hides the keyboard and takes focus off the search field. It runs on root touches, on the
     * Done key and before the filter pop-up opens.
     */
    private void resetFocus() {
        try {
            hideKeyboard();
            edtSearchMenu.clearFocus();
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * Runs when the right icon of the search field is tapped. If there is text, it empties the
     * field and the presenter's search text, clears the search, turns loading back on and fetches
     * again. With no text, tapping the search icon does nothing.
     */
    private void resetSearch() {
        if (getText(edtSearchMenu).length() > 0) {
            // Setting empty text also fires afterTextChanged, which calls clearSearch and switches
            // the icon back to search before the lines below run.
            edtSearchMenu.setText("");
            presenter.setSearchText("");
            presenter.clearSearch();
            presenter.setCanLoadFeeds(true);
            presenter.getFeeds();
            hideKeyboard();
        }
    }

    /**
     * Shows the count on the top bar's bell and as a badge on the launcher icon through
     * ShortcutBadger. A missing top bar skips only the bell; the badge is still applied.
     */
    private void setNotificationsSize(int notificationsSize) {
        try {
            if (getCustomTopBar() != null) {
                getCustomTopBar().setNotificationsCounter(notificationsSize, this);
            }
            ShortcutBadger.applyCount(getActivity(), notificationsSize);

        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * Styles the banner header texts and the View all button. The search field gets black text
     * with the secondary text colour as its hint colour.
     */
    @Override
    protected void applyFragmentTheme() {
        try {
            btnViewAll.setBackground(Utilities.getDrawableForViews(getMainActivity(), R.drawable.shape_cornered_blue_filled_2));
            BaseApplication.themeManager.applyH2TextStyle(txtTop);
            BaseApplication.themeManager.applyBoldStyle(txtTop);
            BaseApplication.themeManager.applyBackgroundFontColor(txtTop);
            themeManager.applyCustomFontColor(txtBottom, ColorsConstants.TEE_SHEET_TOP_BAR_COLOR);
            themeManager.applyCustomFontColor(txtBottom, ColorsConstants.TEE_SHEET_TOP_BAR_COLOR);
            themeManager.applyCustomFontColor(btnViewAll, ColorsConstants.TEE_SHEET_TOP_BAR_COLOR);
            edtSearchMenu.setHintTextColor(getResources().getColor(R.color.colorSecondaryText));
            themeManager.applyCustomFontColor(edtSearchMenu, "#000000");
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Empties the banner pager's data and leaves relBanners visibility as it is.
     */
    @Override
    public void clearBanners() {
        try {
            adapterViewPager.clearList();
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * Empties the shared list without notifying the adapter. The callers here follow it with
     * presenter.resetSearching, and the adapter picks up the change on its next notify.
     */
    @Override
    public void clearFeeds() {
        try {
            feeds.clear();
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    @Override
    public void getArgumentsData() {

    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Returns the last banner index, as described on totalPages.
     */
    public int getTotalPages() {
        return totalPages;
    }

    /**
     * Non-employee layout: the add button is removed and the filter icon is shown, the opposite of
     * showAddFeedButton.
     */
    @Override
    public void hideAddFeedButton() {
        btnAddPost.setVisibility(View.GONE);
        icMore.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyView() {
        try {
            txtEmptyView.setVisibility(View.GONE);
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    @Override
    public void hideEventView() {
        try {
            relBanners.setVisibility(View.GONE);
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    @Override
    public void hideFilterTypes() {
        try {
            icMore.setVisibility(View.GONE);
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    @Override
    public void hideLoaders() {
        hideLoader();
    }

    /**
     * Collapses the refresh bar with Utilities.collapse1; showRefreshButton expands it again.
     */
    @Override
    public void hideRefreshButton() {
        try {
            Utilities.collapse1(viewRefresh);
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * The presenter gets the activity, this fragment as its FeedVOps view, and the current member.
     * If construction throws, presenter stays null. resetFeeds and the pull-to-refresh listener
     * check for that case.
     */
    @Override
    public void initPresenters() {
        try {
            presenter = new FeedsPOpsImpl(getMainActivity(), this, getMember());
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Gives the adapter the post types and redraws every row. Nothing happens if initViews did not
     * create the adapter.
     */
    @Override
    public void loadFeedTypesInAdapter(List<PostType> list) {
        try {
            if (feedsAdapter != null) {
                feedsAdapter.setPostTypes(list);
                feedsAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            Utilities.log(e);
        }


    }

    /**
     * Opens the editor for a new post, with a null request and the available post types.
     */
    @Override
    public void navigateToAddFeed(ArrayList<PostType> list) {
        replaceFragment(AddFeedFragment.newInstance(null, list));
    }

    /**
     * Chooses the target by announcement type. Type 1 treats the content as an event id. Types 2,
     * 3 and 5 open the content as a web page with SSO parameters. Type 4 shows the content in
     * OfflineContentWebPageFragment under the feed title. Other values do nothing, and a null feed
     * is ignored.
     */
    @Override
    public void navigateToAnnouncement(Feed feed) {
        if (feed != null) {
            try {
                switch (feed.getAnnouncementType()) {

                    case 1:
                        try {
                            // Content "42" opens event 42. Non-numeric content throws
                            // NumberFormatException, which is logged, and nothing opens.
                            navigateToEvents(Integer.parseInt(feed.getContent()));
                        } catch (Exception e) {
                            Utilities.log(e);
                        }
                        break;

                    case 2:
                    case 3:
                        try {
                            openLinkURL(feed);
                        } catch (Exception e) {
                            Utilities.log(e);
                        }
                        break;
                    case 4:
                        replaceFragment(OfflineContentWebPageFragment.newInstance(new GeneralDetails(feed.getTitle(), feed.getContent())));
                        break;
                    case 5:
                        try {
                            openLinkURL(feed);
                        } catch (Exception e) {
                            Utilities.log(e);
                        }
                        break;


                }
            } catch (Exception e) {
                Utilities.log(e);
            }
        }

    }

    /**
     * Needs both the owner name and the content; otherwise an info dialog says the content was not
     * found. The owner name becomes the page title, and the additional info is passed along with
     * the content.
     */
    @Override
    public void navigateToCampaign(Feed feed) {
        try {
            if (feed.getOwnerName() != null && feed.getContent() != null) {
                replaceFragment(OfflineContentWebPageFragment.newInstance(new GeneralDetails(feed.getOwnerName(), feed.getContent(), feed.getAdditionalInfo())));
            } else {
                showInfoDialog("Content not found");
            }
        } catch (Exception e) {
            Utilities.log(e);
        }


    }

    /**
     * Paths containing "pdf" open in PdfPageFragment with the path, a document flag and the title
     * as type. Any other path, including null, is downloaded and given to Utilities.handleFile.
     */
    @Override
    public void navigateToDocument(Feed feed) {
        try {
            if (feed.getFilePath() != null && feed.getFilePath().contains("pdf")) {
                Bundle bundle = new Bundle();
                bundle.putString("receiver_file_path", feed.getFilePath());

                bundle.putBoolean(Constants.KEY_IS_DOCUMENT, true);
                bundle.putString("KEY_TYPE", feed.getTitle());
                PdfPageFragment frag = new PdfPageFragment();
                frag.setArguments(bundle);
                replaceFragment(frag);
            } else {
                Utilities.downLoadAnyFile(getMainActivity(), feed.getFilePath(), new OnReceivedCallBack() {

                    @Override
                    public void onReceived(Object object, int type) {
                        // The download callback uses type 1 for success, with a File as the
                        // object. Any other type shows a generic error dialog.
                        if (type == 1) {
                            File file = (File) object;
                            Utilities.handleFile(getMainActivity(), file);
                        } else {
                            showInfoDialog(getString(R.string.str_some_thing_went_wrong));
                        }
                    }
                });
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Reopens AddFeedFragment, filled in from the feed's request object and given the post types.
     */
    @Override
    public void navigateToEditFeed(Feed feed, ArrayList<PostType> postTypes) {
        replaceFragment(AddFeedFragment.newInstance(feed.getFeedRequest(), postTypes));
    }

    /**
     * The activity's normal event navigation runs only when checkForEventWebview returns false for
     * this id.
     */
    @Override
    public void navigateToEvents(int eventId) {
        try {
            if (!getMainActivity().checkForEventWebview(eventId)) {
                getMainActivity().handleEventNavigationByEventId(eventId, getMemberId());
            }
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * Items that carry a web page open in this fragment's web view. All others go through the
     * activity's side-menu navigation.
     */
    @Override
    public void navigateToModule(SideMenuItem sideMenuItem) {
        try {
            if (sideMenuItem.getWebPage() != null) {
                handleWebView(sideMenuItem);
            } else {
                getMainActivity().handleMenuNavigation(sideMenuItem);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Passes 23 to ChatShareFragment when the chat belongs to an event (event id above 0), and 6
     * otherwise.
     */
    @Override
    public void navigateToShare(EventChat eventChat) {
        try {
            if (eventChat.getEventId() > 0) {
                replaceFragment(ChatShareFragment.newInstance(eventChat, 23));
            } else {
                replaceFragment(ChatShareFragment.newInstance(eventChat, 6));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Ignores the feed. It sets the activity title and opens MyAccountsFragment with argument 1.
     */
    @Override
    public void navigateToStatement(Feed feed) {
        try {
            getMainActivity().setTitleText("Statements");
            replaceFragment(MyAccountsFragment.newInstance(1));
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Relative file paths get the application root in front via getFilePath before
     * ExoPlayerActivity starts.
     */
    @Override
    public void navigateToVideo(Feed feed) {

        try {
            String fileUrl = getFilePath(BASE_URL, feed.getFilePath());
            startActivity(ExoPlayerActivity.getStartIntent(getMainActivity(), fileUrl));
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    @Override
    public void navigateToWebView(SideMenuItem model) {
        handleWebView(model);
    }

    @Override
    public void navigateToWebViewWithUrl(String url, String title) {
        handleWebViewWithUrl(url, title);
    }

    /**
     * The position is not used; every row is redrawn.
     */
    @Override
    public void notifyChangeAt(int position) {
        feedsAdapter.notifyDataSetChanged();
    }

    /**
     * Finds the row with indexOf, which compares by equals. If the lookup or the notify throws, it
     * falls back to redrawing the whole list.
     */
    @Override
    public void notifyChangeAt(Feed feed) {
        try {
            int position = feeds.indexOf(feed);
            feedsAdapter.notifyItemChanged(position);
        } catch (Exception e) {
            Utilities.log(e);
            feedsAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Notifies the row at the feed's current position, then removes the feed from the shared list.
     * If that throws, it redraws everything.
     */
    @Override
    public void notifyChangeAtWithRemove(Feed feed) {
        try {
            int position = feeds.indexOf(feed);
            feedsAdapter.notifyItemChanged(position);
            feeds.remove(feed);
        } catch (Exception e) {
            Utilities.log(e);
            feedsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyDateStateChanged() {
        feedsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * Shared handler for the adapters' clickable views. A click within one second of the last
     * accepted click is dropped, and mLastClickTime moves only when a click is accepted. Taps at
     * 0, 600 and 1100 ms act at 0 and at 1100.
     */
    @Override
    public void onClick(View view) {
        try {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000L) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            switch (view.getId()) {
                // Reached by row views with this id that use this fragment as their listener. The
                // header's btnAddPost has its own listener, set in showAddFeedButton.
                case R.id.btnAddPost:

                    if (view.getTag() instanceof Feed) {
                        Feed feed = (Feed) view.getTag();
                        // A hidden feed is unhidden. Otherwise, an employee who owns the feed
                        // edits it, and anyone else follows its navigation.
                        if (feed != null && feed.isHidden()) {
                            presenter.mangeHideUnHide(feed);
                        } else {
                            if (feed.getOwnerId() == getMemberId() && Configuration.getInstance().getMember().isEmployee()) {
                                presenter.addOrEditFeed(view.getTag());
                            } else {
                                presenter.manageNavigation(view.getTag());
                            }
                        }
                    } else {
                        presenter.manageNavigation(view.getTag());
                    }
                    break;
                case R.id.txtLike:
                    presenter.mangeLikeUnlike((Feed) view.getTag());
                    break;
                case R.id.txtShare:
                    presenter.manageShare((Feed) view.getTag());
                    break;
                case R.id.txtHide:
                    presenter.mangeHideUnHide((Feed) view.getTag());
                    break;
                case R.id.txtDescription2:
                    presenter.mangeSeeMore((Feed) view.getTag());
                    break;
                // Document and video files go to the presenter; any other file opens in the image
                // viewer.
                case R.id.imgFeed:
                    Feed feed = (Feed) view.getTag();
                    if (Utilities.isDocument(feed.getFilePath()) || Utilities.isVideo(feed.getFilePath())) {
                        presenter.manageMediaContent(feed);
                    } else {
                        showImage((Feed) view.getTag());
                    }
                    break;
                // These three row containers fall through to the same presenter navigation.
                case R.id.linContent:

                case R.id.linContentType2:

                case R.id.linEventsRoot:
                    presenter.manageNavigation(view.getTag());
                    break;
                // Feeds with a call-to-action and every other tag all reach manageNavigation,
                // which decides from the tag.
                case R.id.btnRegister:
                    if (view.getTag() instanceof Feed) {
                        Feed feed1 = (Feed) view.getTag();
                        if (feed1 != null && feed1.getFeedCtaAction() != null) {
                            presenter.manageNavigation(view.getTag());
                            break;
                        }
                    }
                    presenter.manageNavigation(view.getTag());
                    break;
            }
        } catch (Exception e) {
            Utilities.log(e);
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_feed_new_design, container, false);
        view.setOnTouchListener(this);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Stops the banner timer and lets the presenter release its resources. presenter must be
     * non-null by this point.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelTimer();
        presenter.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Stops the carousel while the fragment is not visible. showBannerEvents starts a new timer
     * the next time it gets a non-empty list.
     */
    @Override
    public void onStop() {
        super.onStop();
        cancelTimer();
    }

    /**
     * Returns false so the touch still reaches the other handlers after focus is cleared.
     */
    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        resetFocus();
        return false;
    }

    /**
     * Order matters: views and adapters first, then listeners, then the presenter. The pager and
     * indicator are looked up by id, given the banner adapter, and the indicator's fill is set to
     * the palette's primary colour.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        setEventListeners();
        initPresenters();
        vpPagerEvents = (ViewPager) view.findViewById(R.id.vpPagerEvents);
        vpPagerEvents.setBackgroundColor(Color.TRANSPARENT);
        vpPagerEvents.setAdapter(adapterViewPager);
        adapterViewPager.notifyDataSetChanged();
        mIndicator = (CirclePageIndicator) view.findViewById(R.id.indicator);
        mIndicator.setViewPager(vpPagerEvents);
        mIndicator.setFillColor(Color.parseColor(theme.getPalette().getPrimaryColor().getColorCode()));


        // The client name replaces the bottom header text only when it is non-empty.
        if (Utilities.notNullOrEmpty(Configuration.getInstance().getClient().getClientName())) {
            txtBottom.setText(Configuration.getInstance().getClient().getClientName());
        }
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    /**
     * Sets up the bar only while the home screen's selected index is the feed tab. It then hides
     * the right icons, shows the client name as title, wires the bell to the notifications screen
     * and shows the stored notification count.
     */
    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        if (HomeAbstractFragment.index == NewDesignsConstants.FEED) {
            customTopBar.hideRightIcons();
            customTopBar.setTitle(Configuration.getInstance().getClient().getClientName());
            customTopBar.setNotificationClickListener(R.drawable.ic_bell, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getMainActivity().replaceNotificationsScreen();
                }
            });
            if (prefHelper != null && prefHelper.getGlanceResponse() != null) {
                if (prefHelper.getGlanceResponse().getNotificationCount() > 0) {
                    setNotificationsSize(prefHelper.getGlanceResponse().getNotificationCount());
                }
                // This call runs whether or not the count is above zero, so a count of zero is
                // also applied to the bell and the badge.
                setNotificationsSize(prefHelper.getGlanceResponse().getNotificationCount());
            }


            // Tapping the title posts a LOAD WebSocketEvent on the default EventBus for whichever
            // subscriber is registered.
            customTopBar.getTitleText().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        EventBus.getDefault().post(new WebSocketEvent(MESSAGE_TYPES.LOAD, "Load_home"));
                    } catch (Exception e) {
                        Utilities.log(e);
                    }
                }
            });

            expand(getCustomTopBar());
        }
    }

    /**
     * Installs the listeners that talk to the presenter. They run only on user action, after
     * initPresenters has run.
     */
    @Override
    protected void setEventListeners() {
        // Pull-to-refresh hides the spinner at once, then empties the search text and the list,
        // and then calls presenter.resetSearching. Emptying the text also fires afterTextChanged,
        // which clears the presenter's search.
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    swipeToRefresh.setRefreshing(false);
                    if (presenter != null) {
                        if (getText(edtSearchMenu).length() > 0) {
                            edtSearchMenu.setText("");
                        }
                        clearFeeds();
                        presenter.resetSearching();
                    }
                } catch (Exception e) {
                    Utilities.log(e);
                }


            }
        });
        edtSearchMenu.setImeOptions(EditorInfo.IME_ACTION_DONE);
        edtSearchMenu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Hit test for the right icon: a lift whose raw x lies within the icon's width
                    // of the field's right edge counts as a tap on it. With the right edge at 1000
                    // and a 48 px icon, a lift at 960 calls resetSearch.
                    if (event.getRawX() >= (edtSearchMenu.getRight() - edtSearchMenu.getCompoundDrawables()[2].getBounds().width())) {
                        resetSearch();
                        return true;
                    }
                }
                return false;
            }
        });


        // Every edit updates the icon. Non-empty text is stored and a delayed search is requested;
        // empty text clears the search.
        edtSearchMenu.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                manageCrossButton(s.length());
                if (s.length() > 0) {
                    presenter.setSearchText(s.toString());
                    presenter.delayedSearch(s.toString());
                } else {
                    presenter.clearSearch();
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        // Done hides the keyboard and asks for a delayed search with the current text, even when
        // that text is empty.
        edtSearchMenu.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    resetFocus();
                    presenter.setSearchText(getText(edtSearchMenu));
                    presenter.delayedSearch(getText(edtSearchMenu));
                    return true;
                }

                return false;
            }
        });


        // View all replaces this screen with the upcoming events list.
        btnViewAll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                replaceFragment(UpcomingEventsListExtended.newInstance());


            }
        });
        // Empties the list and calls presenter.resetSearching, like pull-to-refresh, but leaves
        // the search field untouched.
        lblRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    clearFeeds();
                    presenter.resetSearching();
                } catch (Exception e) {
                    Utilities.log(e);
                }

            }
        });
        // The presenter decides what the filter icon does. showFeedFilter is the view call that
        // builds the pop-up.
        icMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.manageFilter();
            }
        });
        // Tapping the profile image opens the member's editable picture view.
        imgProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadProfilePicture();
            }
        });
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    /**
     * Gives the header button its own listener, so its clicks go to manageNewPost and do not pass
     * through onClick.
     */
    @Override
    public void showAddFeedButton() {
        try {
            btnAddPost.setVisibility(View.VISIBLE);
            icMore.setVisibility(View.GONE);
            btnAddPost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.manageNewPost();
                }
            });
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * Replaces the banner list and restarts auto-scroll. An empty list hides the banner area and
     * leaves any running timer as it is.
     */
    @Override
    public void showBannerEvents(ArrayList<BannerEvent> list) {
        try {
            if (!list.isEmpty()) {
                // Stores the last index, not the size. One banner gives 0, so every tick returns
                // to page 0.
                setTotalPages(list.size() - 1);
                relBanners.setVisibility(View.VISIBLE);
                adapterViewPager.clearList();
                adapterViewPager.addAllItems(list);
                initAutoScroll();
            } else {
                relBanners.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * Shows a ConfirmationDialog through the activity's fragment manager, tagged with the class's
     * simple name.
     */
    public void showDialog() {
        ConfirmationDialog newFragment = new ConfirmationDialog();
        newFragment.show(getActivity().getSupportFragmentManager(), ConfirmationDialog.class.getSimpleName());
    }

    @Override
    public void showEmptyView() {
        try {
            txtEmptyView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * Builds a new drop-down below the search bar, with one row per post type. Done dismisses it
     * and asks the presenter to load with the filter. Closing it with an outside touch loads
     * nothing, but the switches have already changed the PostType objects.
     */
    @Override
    public void showFeedFilter(List<PostType> list) {
        try {
            // Shows the filter icon in its selected look; the dismiss listener below puts back the
            // unselected look.
            icMore.setImageResource(R.drawable.ic_filter_selected);
            resetFocus();
            View popupView = null;
            LayoutInflater layoutInflater = (LayoutInflater) getMainActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            popupView = layoutInflater.inflate(R.layout.pop_up_feed_filter, null);

            LinearLayout linFilter = (LinearLayout) popupView.findViewById(R.id.linFilter);
            TextView txtDone = (TextView) popupView.findViewById(R.id.txtDone);
            TextView lblInfo = (TextView) popupView.findViewById(R.id.lblInfo);
            themeManager.applyCustomFontColor(txtDone, ColorsConstants.TEE_SHEET_TOP_BAR_COLOR);
            themeManager.applyCustomFontColor(lblInfo, ColorsConstants.TEE_SHEET_TOP_BAR_COLOR);

            txtDone.setBackgroundResource(R.drawable.shape_cornered_blue_cornered_transparent);
            txtDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popUpFeedsFilter.dismiss();
                    presenter.loadFeedsWithFilter();
                }
            });


            for (PostType type : list
                    ) {
                LayoutInflater inflater = (LayoutInflater) getMainActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.list_item_feed_filter, null);
                linFilter.addView(view);
                LinearLayout linViewItem = (LinearLayout) view.findViewById(R.id.linViewItem);
                // Each switch's tag is its row and each row's tag is its PostType. Toggling
                // therefore writes selected straight into the PostType objects in list and redraws
                // that row.
                linViewItem.setTag(type);
                handleBackgroundForFilter(linViewItem);
                TextView txtFeedType = (TextView) view.findViewById(R.id.txtFeedType);
                txtFeedType.setText(type.getPostTypeName());
                Switch switchFilter = (Switch) view.findViewById(R.id.switcFilter);
                switchFilter.setTag(linViewItem);
                switchFilter.setChecked(type.isSelected());
                switchFilter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        try {
                            View view = (View) compoundButton.getTag();
                            ((PostType) view.getTag()).setSelected(b);
                            handleBackgroundForFilter(view);
                        } catch (Exception e) {
                            Utilities.log(e);
                        }

                    }
                });
                // Read-only types keep their row and colour but hide the switch, so their
                // selection cannot be changed here.
                if (type.isReadOnly()) {
                    switchFilter.setVisibility(View.INVISIBLE);
                }
            }

            // The width matches the search bar, so the pop-up lines up directly beneath it.
            popUpFeedsFilter = new PopupWindow(
                    popupView, linSearchBar.getWidth(),
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            // A background drawable together with setOutsideTouchable lets a touch outside dismiss
            // the window. setFocusable lets it take key events such as back.
            popUpFeedsFilter.setBackgroundDrawable(new ColorDrawable(
                    android.graphics.Color.TRANSPARENT));
            popUpFeedsFilter.setOutsideTouchable(true);
            popUpFeedsFilter.setFocusable(true);
            popUpFeedsFilter.update();
            popUpFeedsFilter.showAsDropDown(linSearchBar);
            popUpFeedsFilter.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    icMore.setImageResource(R.drawable.ic_filter_unselected);
                }
            });
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * Appends a page to the shared list and redraws. Earlier pages stay, so callers empty the list
     * first when starting over.
     */
    @Override
    public void showFeeds(ArrayList<Feed> feeds1) {
        try {
            feeds.addAll(feeds1);
            feedsAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    @Override
    public void showFilterButton() {
        try {
            icMore.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * Builds the viewer URL. A path containing "http" is used as is; any other path, including an
     * empty one, gets the application root in front. The feed title fills both the title and the
     * description, both boolean flags are set true, and a null feed is ignored.
     */
    @Override
    public void showImage(Feed feed) {
        if (feed != null) {
            try {
                ImageInfo imageInfo = new ImageInfo();
                String url;
                if (Utilities.notNullOrEmpty(feed.getFilePath())) {
                    if (feed.getFilePath().contains("http")) {
                        url = feed.getFilePath();
                    } else {
                        url = Utilities.getApplicationRoot() + feed.getFilePath();
                    }
                } else {
                    url = Utilities.getApplicationRoot() + feed.getFilePath();
                }
                imageInfo.setImageUrl(url);
                imageInfo.setTitle(feed.getTitle());
                imageInfo.setImageDescription(feed.getTitle());
                Bundle args = new Bundle();
                args.putString(Constants.KEY_IMAGE_INFO, GsonInstrumentation.toJson(gson,imageInfo));
                args.putBoolean(Constants.KEY_IMAGE_INFO_GENERAL_PH, true);
                args.putBoolean(Constants.KEY_ANNOUNCEMENT_IMAGE, true);
                ViewImageFragment viewImageFragment = new ViewImageFragment();
                viewImageFragment.setArguments(args);
                replaceFragment(viewImageFragment);
            } catch (Exception e) {
                Utilities.log(e);
            }

        }


    }

    @Override
    public void showLoaders() {
        showLoader();
    }

    /**
     * When pictures are allowed and a URL is given, loads the URL from
     * Utilities.getEncryptedImageUrl and skips Picasso's memory cache. With a null URL the view is
     * left unchanged. When pictures are off, the placeholder image is loaded.
     */
    @Override
    public void showMemberImageView(String imageUrl) {
        try {
            if (getMainActivity().profileProperties != null && getMainActivity().profileProperties.isShowPicture()) {
                if (Utilities.picasso(getMainActivity()) != null && imageUrl != null) {
                    String path = Utilities.getEncryptedImageUrl(imageUrl);
                    Utilities.picasso(getMainActivity()).load(path).memoryPolicy(MemoryPolicy.NO_CACHE).placeholder(R.drawable.image_placeholder).into(imgProfile);
                }
            } else {
                if (Utilities.picasso(getMainActivity()) != null) {
                    Utilities.picasso(getMainActivity()).load(R.drawable.image_placeholder).placeholder(R.drawable.image_placeholder).into(imgProfile);
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    @Override
    public void showMessage(String message) {
        // Presenter messages appear in the fragment's info dialog.
        showInfoDialog(message);
    }

    /**
     * Expands the refresh bar with Utilities.expand1; hideRefreshButton collapses it.
     */
    @Override
    public void showRefreshButton() {
        try {
            Utilities.expand1(viewRefresh);
        } catch (Exception e) {
            Utilities.log(e);
        }

    }
}
