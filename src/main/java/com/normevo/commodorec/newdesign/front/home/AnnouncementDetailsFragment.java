/*
 * Shows one announcement from the home feed in detail and sends the user on to whatever the
 * announcement points at. newInstance stores the Feed as JSON in the fragment arguments,
 * onCreateView binds the views, and onViewCreated reads the Feed back into the feed field and
 * hands it to handleAnnouncement to fill the title, time, description and image. The announcement
 * type decides which description views and whether the action button are shown. A tap on the
 * button runs navigateAnnouncement, which only acts for feed type 5 and then treats the content as
 * an event id, a web URL or an offline HTML body. A tap on the image opens a full-screen image
 * viewer for the same feed.
 */
package com.normevo.commodorec.newdesign.front.home;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.normevo.commodorec.R;
import com.normevo.commodorec.customviews.AnyTextView;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.dao.ColorsConstants;
import com.normevo.commodorec.dao.Constants;
import com.normevo.commodorec.dao.sidemenuitem.PageParameterKeyValue;
import com.normevo.commodorec.dao.sidemenuitem.SideMenuItem;
import com.normevo.commodorec.dao.sidemenuitem.WebPage;
import com.normevo.commodorec.fragments.OfflineContentWebPageFragment;
import com.normevo.commodorec.fragments.ViewImageFragment;
import com.normevo.commodorec.fragments.WebPageFragment;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.fragments.events.EventFragment;
import com.normevo.commodorec.model.ImageInfo;
import com.normevo.commodorec.model.member.SettingsConfiguration;
import com.normevo.commodorec.model.newdesign.feed.Feed;
import com.normevo.commodorec.model.notifications.GeneralDetails;
import com.normevo.commodorec.utils.Utilities;

public class AnnouncementDetailsFragment extends BaseFragment {

    /**
     * Set in onViewCreated from the arguments JSON and null before that. navigateAnnouncement and
     * showImage do nothing while it is null.
     */
    Feed feed;
    View view;
    /**
     * Text put on the action button for every announcement type, whether or not the button ends up
     * visible.
     */
    private final String LBL_VIEW="View";

    @BindView(R.id.linTopBar)
    LinearLayout linTopBar;
    @BindView(R.id.linRoot)
    LinearLayout linRoot;
    @BindView(R.id.linTitleView)
    LinearLayout linTitleView;

    @BindView(R.id.imgProfile)
    ImageView imgProfile;

    @BindView(R.id.txtTop)
    AnyTextView txtTop;
    @BindView(R.id.txtBottom)
    AnyTextView txtBottom;
    @BindView(R.id.txtDescription1)
    AnyTextView txtDescription1;
    @BindView(R.id.txtDescription2)
    AnyTextView txtDescription2;
    @BindView(R.id.txtDescription3)
    TextView txtDescription3;

    @BindView(R.id.imgFeed)
    ImageView imgFeed;
    @BindView(R.id.imgFeedBG)
    ImageView imgFeedBG;
    @BindView(R.id.txtLike)
    TextView txtLike;
    @BindView(R.id.txtShare)
    TextView txtShare;
    @BindView(R.id.btnAddPost)
    Button btnAddPost;

    private final int MAX_SIZE = 600;

    /**
     * Copies the feed into the bound views. The whole method sits in one try block, so a null feed
     * or a failing getter is only logged, and any view not yet reached keeps what the layout gave
     * it.
     */
    private void handleAnnouncement(Feed feed) {
        try {
            txtTop.setText(feed.getTitle());
            // The post time is worked out against the current date-time stored in saved settings
            // and the feed's modified date, not against the device clock.
            txtBottom.setText(Utilities.convertToPostTime(prefHelper.getSettingsConfiguration().getCurrentDateTime(),feed.getModifiedDateStr()));
            if (Utilities.notNullOrEmpty(feed.getShortDesc())) {
                txtDescription1.setText(feed.getShortDesc());
            }
            // The second description starts hidden but still takes its space. Only type 4 makes it
            // visible again, and only when the content is non-empty.
            txtDescription2.setVisibility(View.INVISIBLE);
            btnAddPost.setText(LBL_VIEW);

            String filePath = feed.getFilePath();
            SettingsConfiguration settingsConfiguration=getMainActivity().settingsConfiguration;
            // SSO counts as enabled when the parameter collection exists and has at least one
            // entry.
            boolean isSsoEnabled = settingsConfiguration.getSsoParameters() != null && !settingsConfiguration.getSsoParameters().isEmpty();
            if (isSsoEnabled) {
                String param = Utilities.getSsoParamsAsString(settingsConfiguration);
                // The SSO parameter string is appended to the path before the http check below, so
                // the image request carries those parameters.
                filePath = filePath + param;
            }

            // Only paths containing "http" are loaded as remote images. Any other path hides the
            // image view.
            if (filePath != null && filePath.contains("http")) {
                imgFeed.setVisibility(View.VISIBLE);
                Utilities.applyFeedImageProperty(getContext(), filePath, imgFeed, imgFeedBG, false);
            } else {
                imgFeed.setVisibility(View.GONE);
            }

            // Types 2, 3 and 5 show the button. Type 4 shows the HTML body and hides the button.
            // Type 1 leaves the button as the layout had it, and any other value makes it
            // invisible while keeping its space.
            switch (feed.getAnnouncementType()) {
                case 1: {
                    break;
                }
                case 2: {
                    if (Utilities.notNullOrEmpty(feed.getShortDesc())) {
                        txtDescription1.setText(feed.getShortDesc());
                    }
                    btnAddPost.setVisibility(View.VISIBLE);
                    break;

                }
                case 3: {
                    if (Utilities.notNullOrEmpty(feed.getShortDesc())) {
                        txtDescription1.setText(feed.getShortDesc());
                    }
                    btnAddPost.setVisibility(View.VISIBLE);
                    break;

                }
                case 4: {
                    if (Utilities.notNullOrEmpty(feed.getShortDesc())) {
                        txtDescription1.setText(feed.getShortDesc());
                    }
                    if (Utilities.notNullOrEmpty(feed.getContent())) {
                        txtDescription2.setVisibility(View.VISIBLE);
                        // Removes every img tag with a non-greedy match, so fromHtml renders only
                        // the remaining markup as styled text. For example "<p>Hi<img
                        // src='a.png'/>there</p>" becomes "<p>Hithere</p>".
                        String contents = feed.getContent().replaceAll("<img.+?>", "");
                        txtDescription2.setText(Html.fromHtml(contents));
                    }
                    btnAddPost.setVisibility(View.GONE);
                    break;
                }
                case 5: {
                    if (Utilities.notNullOrEmpty(feed.getShortDesc())) {
                        txtDescription1.setText(feed.getShortDesc());
                    }
                    btnAddPost.setVisibility(View.VISIBLE);
                    break;

                }
                default:
                    btnAddPost.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * The feed travels as a JSON string under KEY_ANNOUNCEMENTS_DESC, so it can be rebuilt with
     * Gson when the fragment reads its arguments in onViewCreated.
     */
    public static BaseFragment newInstance(Feed feed) {
        AnnouncementDetailsFragment frag = new AnnouncementDetailsFragment();
        Bundle bundle=new Bundle();
        String strFeed=new Gson().toJson(feed);
        bundle.putString(Constants.KEY_ANNOUNCEMENTS_DESC,strFeed);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    protected void applyFragmentTheme() {
        try {
            themeManager.applyBackgroundCustomColor(linRoot, "#ffffff");
            themeManager.applyH2TextStyle(txtTop);
            themeManager.applyH2TextStyle(txtDescription1);

            themeManager.applyBoldStyle(txtTop);
            themeManager.applyBoldStyle(txtDescription1);

            themeManager.applyCustomFontColor(txtTop, ColorsConstants.TEE_SHEET_TOP_BAR_COLOR);
            themeManager.applyCustomFontColor(txtDescription1, ColorsConstants.TEE_SHEET_TOP_BAR_COLOR);
            themeManager.applyCustomFontColor(txtDescription2, ColorsConstants.TEE_SHEET_TOP_BAR_COLOR);
            themeManager.applyCustomFontColor(txtLike, ColorsConstants.TEE_SHEET_TOP_BAR_COLOR);
            themeManager.applyCustomFontColor(txtShare, ColorsConstants.TEE_SHEET_TOP_BAR_COLOR);
            themeManager.applyCustomFontColor(txtBottom, "#60000000");

            // The button gets its rounded drawable first, and the theme's background and font
            // colour calls then run on that view.
            btnAddPost.setBackground(Utilities.getDrawableForViews(getContext(), R.drawable.shape_cornered_blue_filled_2));
            themeManager.applyBackgroundFontColor(btnAddPost);
            themeManager.applyCustomFontColor(btnAddPost, ColorsConstants.TEE_SHEET_TOP_BAR_COLOR);
        } catch (Exception e){
            Utilities.log(e);
        }
    }

    /**
     * Runs when the action button is tapped, and only forwards to navigateAnnouncement.
     */
    protected void manageAnnouncement() {
        navigateAnnouncement();
    }

    /**
     * Acts only when the feed type is 5. The announcement type then chooses the target: 1 opens an
     * event, 2, 3 and 5 open the content as a web page, and 4 shows the content as offline HTML.
     * Any other type does nothing.
     */
    public void navigateAnnouncement() {
        if (feed != null) {
            try {
                if (feed.getFeedType() == 5) {
                    switch (feed.getAnnouncementType()) {
                        case 1: {
                            // The content must be a plain integer. "42" opens event 42, while a
                            // non-numeric value throws NumberFormatException, which the outer
                            // catch logs, so no navigation happens.
                            int eventId = Integer.parseInt(feed.getContent());
                            navigateToEvents(eventId);
                            break;
                        }
                        case 2: {
                            try {
                                // Wraps the URL in a side menu item with the feed title as its
                                // name, so the web page screen can open it the same way as a menu
                                // entry.
                                SideMenuItem sideMenuItem = new SideMenuItem();
                                WebPage webPage = new WebPage();
                                sideMenuItem.setAppMenuItemName(feed.getTitle());
                                webPage.setUrl(feed.getContent());
                                SettingsConfiguration settingsConfiguration =  prefHelper.getSettingsConfiguration();
                                if (settingsConfiguration   != null)
                                {
                                    // SSO key/value pairs built from saved settings are attached
                                    // to the page. This step is skipped when no settings are
                                    // stored.
                                    java.util.ArrayList<PageParameterKeyValue> colPageParameterKeyValue = Utilities.getSSOParams(settingsConfiguration);
                                    if (!Utilities.isObjectNullOrEmpty(colPageParameterKeyValue))
                                    {
                                        webPage.setPageParameterKeyValue(colPageParameterKeyValue);
                                    }
                                    webPage.setPageParameterKeyValue(colPageParameterKeyValue);
                                }
                                sideMenuItem.setWebPage(webPage);
                                Bundle bundle = new Bundle();
                                // WebPageFragment gets the menu item as JSON under the "webview"
                                // key.
                                bundle.putString("webview", gson.toJson(sideMenuItem));
                                BaseFragment frg = WebPageFragment.newInstance();
                                frg.setArguments(bundle);
                                replaceFragment(frg);
                            }
                            catch(Exception ex)
                            {
                                Utilities.log(ex);

                            }
                            break;
                        }
                        case 3: {
                            try {
                                // Same web page flow as type 2: title as the menu name, content as
                                // the URL, SSO pairs from settings.
                                SideMenuItem sideMenuItem = new SideMenuItem();
                                WebPage webPage = new WebPage();
                                sideMenuItem.setAppMenuItemName(feed.getTitle());
                                webPage.setUrl(feed.getContent());
                                SettingsConfiguration settingsConfiguration =  prefHelper.getSettingsConfiguration();
                                if (settingsConfiguration   != null)
                                {
                                    java.util.ArrayList<PageParameterKeyValue> colPageParameterKeyValue = Utilities.getSSOParams(settingsConfiguration);
                                    if (!Utilities.isObjectNullOrEmpty(colPageParameterKeyValue))
                                    {
                                        webPage.setPageParameterKeyValue(colPageParameterKeyValue);
                                    }
                                    webPage.setPageParameterKeyValue(colPageParameterKeyValue);
                                }
                                sideMenuItem.setWebPage(webPage);
                                Bundle bundle = new Bundle();
                                bundle.putString("webview", gson.toJson(sideMenuItem));
                                BaseFragment frg = WebPageFragment.newInstance();
                                frg.setArguments(bundle);
                                replaceFragment(frg);
                            }
                            catch(Exception ex)
                            {
                                Utilities.log(ex);

                            }
                            break;
                        }
                        case 4:{
                            // The title and the raw content go to the offline content screen
                            // instead of being loaded from a URL.
                            GeneralDetails generalDetails = new GeneralDetails(feed.getTitle(),feed.getContent());
                            BaseFragment frg=OfflineContentWebPageFragment.newInstance(generalDetails);

                            replaceFragment(frg);
                            break;
                        }
                        case 5: {
                            try {
                                // Same web page flow as types 2 and 3.
                                SideMenuItem sideMenuItem = new SideMenuItem();
                                WebPage webPage = new WebPage();
                                sideMenuItem.setAppMenuItemName(feed.getTitle());
                                webPage.setUrl(feed.getContent());
                                SettingsConfiguration settingsConfiguration =  prefHelper.getSettingsConfiguration();
                                if (settingsConfiguration   != null)
                                {
                                    java.util.ArrayList<PageParameterKeyValue> colPageParameterKeyValue = Utilities.getSSOParams(settingsConfiguration);
                                    if (!Utilities.isObjectNullOrEmpty(colPageParameterKeyValue))
                                    {
                                        webPage.setPageParameterKeyValue(colPageParameterKeyValue);
                                    }
                                    webPage.setPageParameterKeyValue(colPageParameterKeyValue);
                                }
                                sideMenuItem.setWebPage(webPage);
                                Bundle bundle = new Bundle();
                                bundle.putString("webview", gson.toJson(sideMenuItem));
                                BaseFragment frg = WebPageFragment.newInstance();
                                frg.setArguments(bundle);
                                replaceFragment(frg);
                            }
                            catch(Exception ex)
                            {
                                Utilities.log(ex);

                            }
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                Utilities.log(e);
            }
        }
    }

    /**
     * First asks the main activity whether this event id is handled as a web view. Navigation by
     * event id, together with the member id, happens only when that check returns false. Failures
     * are logged.
     */
    public void navigateToEvents(int eventId) {
        try {
            if (getMainActivity().checkForEventWebview(eventId)) {

            }
            else{
                getMainActivity().handleEventNavigationByEventId(eventId,getMemberId());
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Passes the events screen's class name to handleBottomMenu, so the bottom menu is handled
        // as it is for the events screen.
        handleBottomMenu(EventFragment.class.getSimpleName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the announcement list item layout for the detail screen. Binding right after
        // inflating makes the fields non-null before onViewCreated and the theme code use them.
        view = inflater.inflate(R.layout.list_item_annoucement, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // When the key is missing, feed stays null and handleAnnouncement only logs its first
            // failing access.
            String strFeed = getArguments().getString(Constants.KEY_ANNOUNCEMENTS_DESC);
            if (strFeed != null) {
                feed = gson.fromJson(strFeed, Feed.class);
            }
            handleAnnouncement(feed);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        try {
            customTopBar.hideRightIcons();
            customTopBar.setTitle("Announcement");
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    protected void setEventListeners() {
        imgFeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImage();
            }
        });

        btnAddPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manageAnnouncement();
            }
        });

    }

    /**
     * Opens the image viewer with the feed title as both title and description. A path that is
     * empty or lacks "http" gets the application root put in front, so "/img/a.png" becomes root +
     * "/img/a.png". The SSO parameters added for the inline image are not added here.
     */
    public void showImage() {
        try{
            if (feed!=null) {
                ViewImageFragment fragment = new ViewImageFragment();
                ImageInfo imageInfo=new ImageInfo();
                String imgUrl=feed.getFilePath();
                if(!Utilities.notNullOrEmpty(feed.getFilePath()) || !feed.getFilePath().contains("http")) {
                    imgUrl = Utilities.getApplicationRoot() + feed.getFilePath();
                }
                imageInfo.setImageUrl(imgUrl);
                imageInfo.setTitle(feed.getTitle());
                imageInfo.setImageDescription(feed.getTitle());
                Bundle bundle = new Bundle();
                bundle.putString(Constants.KEY_IMAGE_INFO, gson.toJson(imageInfo));
                // Both flags are set true for the viewer to read along with the serialized image
                // info.
                bundle.putBoolean(Constants.KEY_IMAGE_INFO_GENERAL_PH, true);
                bundle.putBoolean(Constants.KEY_ANNOUNCEMENT_IMAGE, true);
                fragment.setArguments(bundle);
                replaceFragment(fragment);
            }
        } catch (Exception e){
            Utilities.log(e);
        }
    }
}
