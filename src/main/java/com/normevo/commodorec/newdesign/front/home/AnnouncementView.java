/*
 * Builds the home screen's announcement section by inflating a header-and-list layout into a given
 * parent, styling the header from the app theme, and filling a RecyclerView with announcement
 * feeds. The main constructor runs initView, which runs bindViews, and bindViews runs getFeeds.
 * The request result comes back through a callback to handleFeed and loadAnnoucements, which add
 * the feeds to the adapter and show the parent. The loadingFeeds and canLoadFeeds flags, together
 * with two switches read from the hosting DockActivity, decide whether a request may start. One
 * click listener serves both the list items and the hide icon.
 */
package com.normevo.commodorec.newdesign.front.home;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.activities.DockActivity;
import com.normevo.commodorec.adapters.AnnouncementAdapter;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.model.newdesign.feed.Feed;
import com.normevo.commodorec.model.newdesign.feed.FeedManager;
import com.normevo.commodorec.utils.BasePreferenceHelper;
import com.normevo.commodorec.utils.NorthstarJSON;
import com.normevo.commodorec.utils.Utilities;
import com.normevo.websockets.WebSocketEvent;
import com.normevo.websockets.utils.Constants.MESSAGE_TYPES;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AnnouncementView extends LinearLayout {
    private ImageView imgHide;
    private AnyTextView txtTitle;
    private AnnouncementAdapter announcementAdapter;

    View.OnClickListener clickListener;
    Context context;
    /**
     * The list the adapter is built on in bindViews. New feeds reach the screen through the
     * adapter's addAll.
     */
    private ArrayList<Feed> feeds = new ArrayList<>();

    LinearLayout linParent, linAnnoucementHeader;

    LinearLayout linAnnoucementRoot;

    private int memberId;
    /**
     * Checked with loadingFeeds before each request.
     */
    private boolean canLoadFeeds=true;
    private FeedManager feedManager;

    private BasePreferenceHelper preferenceHelper;

    /**
     * Requires the context to be a DockActivity. Any other context throws ClassCastException
     * inside getFeeds, where it is logged and no request is made.
     */
    private Boolean isShowHomeAnnouncments() {
        return ((DockActivity)context).info.getShowNSConnectHomeAnnouncements();
    }

    private Boolean isShowNsConnectAnnouncments() {
         return ((DockActivity)context).info.getShowNSConnectAnnouncements();
    }
    /**
     * True while a request is outstanding, so a second getFeeds call does not start another. The
     * callback clears it before checking whether the response is valid.
     */
    private boolean loadingFeeds;

    private View view;

    RecyclerView listRecyclerAnnouncement;


    /**
     * Stores the member id, a feed manager and a preference helper before building the view,
     * because bindViews and getFeeds use them at once.
     */
    public AnnouncementView(Context pContext, int memberId, LinearLayout linParent, OnClickListener clickListener) {
        super(pContext);
        this.context = pContext;
        this.feedManager = new FeedManager(this.context);
        this.memberId = memberId;
        this.preferenceHelper = new BasePreferenceHelper(this.context);
        this.clickListener = clickListener;
        this.linParent = linParent;
        initView();
    }

    private void initView() {
        try {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With attachToRoot true the layout is added to linParent and the returned view is
            // linParent itself, so the lookups in bindViews search the whole parent.
            view = inflater.inflate(R.layout.layout_recycler_view_announcements, linParent, true);
            this.linParent.invalidate();
            bindViews();
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }


    /**
     * Sets only the context before building the view.
     */
    public AnnouncementView(Context pContext, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(pContext, attrs, defStyle, defStyleRes);
        this.context = pContext;
        initView();
    }

    private void bindViews() {
       try {
           linAnnoucementRoot = view.findViewById(R.id.linAnnoucementRoot);
           linAnnoucementHeader = view.findViewById(R.id.linReelRoot);
           imgHide = view.findViewById(R.id.imgHide);
           txtTitle = view.findViewById(R.id.txtTitle);
           listRecyclerAnnouncement = view.findViewById(R.id.listRecyclerAnnouncements);

           // The header background uses the theme palette's primary colour code, and the title and
           // hide icon use the theme's primary font colour.
           int bgColor = Color.parseColor(BaseApplication.theme.getPalette().getPrimaryColor().getColorCode());
           linAnnoucementHeader.setBackgroundColor(bgColor);

           BaseApplication.themeManager.applyH1TextStyle(txtTitle);
           BaseApplication.themeManager.applyBoldStyle(txtTitle);
           txtTitle.setTextColor(Color.parseColor(BaseApplication.theme.getFontPrimaryColor()));
           LinearLayoutManager layoutManagerVertical= new LinearLayoutManager(context, RecyclerView.VERTICAL,false);
           listRecyclerAnnouncement.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
           listRecyclerAnnouncement.setLayoutManager(layoutManagerVertical);
           // The adapter gets the current date-time from saved settings along with the shared feed
           // list and click listener.
           announcementAdapter = new AnnouncementAdapter(feeds, context, clickListener,preferenceHelper.getSettingsConfiguration().getCurrentDateTime());
           listRecyclerAnnouncement.setAdapter(announcementAdapter);
           imgHide.setOnClickListener(clickListener);
           BaseApplication.themeManager.applyIconsColorFilter(imgHide, BaseApplication.theme.getFontPrimaryColor());
           // The first load starts as soon as the views are set up.
           getFeeds();
       } catch (Exception ex) {
           Utilities.log(ex);
       }
    }



    public void getFeeds() {
        try {
            // All four checks must pass: both announcement switches on, no request running, and
            // loading allowed.
            if (isShowHomeAnnouncments() && isShowNsConnectAnnouncments() && !loadingFeeds &&  canLoadFeeds) {
                // Posts a refresh message on the default EventBus before the announcement request
                // is sent.
                EventBus.getDefault().post(new WebSocketEvent(MESSAGE_TYPES.REFRESH_INDEX, "REFRESH"));
                loadingFeeds = true;
                feedManager.getFeedAnnouncement(this.memberId, (Response response) -> {
                    loadingFeeds = false;
                    if (response.isValid()) {
                        Object jsonString = response.getResponse();
                        // The parsed result is cast to a list of Feed. An invalid response leaves
                        // the section as it is.
                        ArrayList<Feed> feedSpecs = (ArrayList<Feed>) NorthstarJSON.getJsonEncodedObjectGson(jsonString, Feed.class);
                        handleFeed(feedSpecs);
                    }
                });
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    private void handleFeed(ArrayList<Feed> feedSpecs) {
        try {
            // A null or empty result does not change the parent's visibility, so the section
            // appears only once there is at least one announcement.
            if (feedSpecs != null && !feedSpecs.isEmpty()) {
                linParent.setVisibility(VISIBLE);
                loadAnnoucements(feedSpecs);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    private void loadAnnoucements(ArrayList<Feed> colFeedSpecs) {
        try{
            // Appends the new feeds to the adapter's data, and notifyDataSetChanged then redraws
            // the whole list.
            this.announcementAdapter.addAll(colFeedSpecs);
            this.announcementAdapter.notifyDataSetChanged();
        }
        catch (Exception ex)
        {
            Utilities.log(ex);
        }

    }
}
