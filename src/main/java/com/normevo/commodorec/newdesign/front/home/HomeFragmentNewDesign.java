/*
 * Home screen view for the new design, driven by a NewHomePOpsImpl presenter through the
 * NewHomeVOps callbacks: the presenter fills or hides three glance slots, the weather panel,
 * upcoming events, announcements, the check and notification dots, the club logo, the member
 * picture and the background video, and glance taps go back to presenter.manageNavigation. The
 * lifecycle order matters: onCreate loads settings and configurations and uploads the push token;
 * onCreateView inflates and binds the views; onViewCreated wires listeners, creates the presenter
 * and starts the header collapse. Glances are requested from setCustomTopBar, and only while home
 * is the single fragment on the stack. State is shared through the prefHelper load-event flag,
 * which limits how often the events strip is rebuilt, and through the badge counter observable,
 * which this fragment observes between setEventListeners and onDestroyView.
 */
package com.normevo.commodorec.newdesign.front.home;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.transition.Slide;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.iid.FirebaseInstanceId;
import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.customviews.PrimaryTextView;
import com.normevo.commodorec.customviews.TitleTextView;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.dao.MenuConstants;
import com.normevo.commodorec.dao.NewDesignsConstants;
import com.normevo.commodorec.dao.sidemenuitem.SideMenuItem;
import com.normevo.commodorec.dialogs.ConfirmationDialog;
import com.normevo.commodorec.fragments.HomeFragment;
import com.normevo.commodorec.fragments.NotificationsFragment;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.fragments.events.eventsextended.eventdetailsone.EventDetailsFragmentExtended;
import com.normevo.commodorec.fragments.user.profile.ProfileAbstractFragment;
import com.normevo.commodorec.model.ImageInfo;
import com.normevo.commodorec.model.MemberProfileProperties;
import com.normevo.commodorec.model.event.UpcomingEvent;
import com.normevo.commodorec.model.member.SettingsConfiguration;
import com.normevo.commodorec.model.newdesign.feed.Feed;
import com.normevo.commodorec.model.newdesign.home.Glance;
import com.normevo.commodorec.model.newdesign.home.Weather;
import com.normevo.commodorec.newdesign.front.HomeAbstractFragment;
import com.normevo.commodorec.newdesign.front.check.CheckFragment;
import com.normevo.commodorec.newdesign.front.glances.GlancesFragmentNewDesign;
import com.normevo.commodorec.newdesign.front.glances.UpcomingEventsView;
import com.normevo.commodorec.utils.NorthstarJSON;
import com.normevo.commodorec.utils.Utilities;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Observable;
import java.util.Observer;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * As an Observer it lights the notification dot on badge counter changes. As a
 * View.OnClickListener it is handed to the events and announcement views it creates, so their taps
 * arrive in onClick.
 */
public class HomeFragmentNewDesign extends BaseFragment implements NewHomeVOps, View.OnClickListener, Observer {
    /**
     * Root view kept from onCreateView; applyFragmentTheme sets its background.
     */
    View view;
    @BindView(R.id.relParent)
    RelativeLayout relParent;

    //region State Animations
    @BindView(R.id.linRight)
    LinearLayout linRight;
    /**
     * Shows the member name from showMemberName; tapping it opens the profile, as tapping
     * txtWelcomeMessage does.
     */
    @BindView(R.id.txtBottomMessage)
    TitleTextView txtBottomMessage;
    @BindView(R.id.linBottomTop)
    LinearLayout linBottomTop;
    @BindView(R.id.txtHumidity)
    TextView txtHumidity;
    @BindView(R.id.txtWinds)
    TextView txtWinds;
    @BindView(R.id.linRow1)
    LinearLayout linRow1;
    /**
     * Filled by showWeatherInfo with the min–max temperature range.
     */
    @BindView(R.id.txtDegrees)
    PrimaryTextView txtDegrees;
    @BindView(R.id.txtClubsName)
    TextView txtClubsName;
    @BindView(R.id.txtOtherInfo)
    TextView txtOtherInfo;
    @BindView(R.id.imgProfile)
    ImageView imgProfile;
    @BindView(R.id.txtWelcomeMessage)
    PrimaryTextView txtWelcomeMessage;
    @BindView(R.id.linBottomBottom)
    LinearLayout linBottomBottom;
    @BindView(R.id.imgLogo)
    ImageView imgLogo;
    @BindView(R.id.imgBell)
    ImageView imgBell;
    /**
     * A TextView used as the notification dot; it is toggled between VISIBLE and INVISIBLE, so its
     * layout space is kept.
     */
    @BindView(R.id.imgRedCircle)
    TextView imgRedCircle;
    /**
     * Shows the currency symbol as its text and opens CheckFragment when tapped; hidden together
     * with relChecks by hideChecks.
     */
    @BindView(R.id.imgCheck)
    TextView imgCheck;
    /**
     * Opens the full glances list; it fades in with the bell and logo.
     */
    @BindView(R.id.imgGlances)
    ImageView imgGlances;
    @BindView(R.id.linTopCenter)
    LinearLayout linTopCenter;
    /**
     * Each of the three glance slots is a divider plus a part container that the presenter shows
     * or hides together, with a figure text, a description text and an image filled by setGlance.
     */
    @BindView(R.id.linDivider1)
    View linDivider1;
    @BindView(R.id.txtValue1)
    TitleTextView txtValue1;
    @BindView(R.id.txtValue1Description)
    PrimaryTextView txtValue1Description;
    @BindView(R.id.imgGlance1)
    ImageView imgGlance1;
    @BindView(R.id.linPart1)
    LinearLayout linPart1;
    @BindView(R.id.linDivider2)
    View linDivider2;
    @BindView(R.id.txtValue2)
    TitleTextView txtValue2;
    @BindView(R.id.txtValue2Description)
    PrimaryTextView txtValue2Description;
    @BindView(R.id.imgGlance2)
    ImageView imgGlance2;
    @BindView(R.id.linPart2)
    LinearLayout linPart2;
    @BindView(R.id.linDivider3)
    View linDivider3;
    @BindView(R.id.txtValue3)
    TitleTextView txtValue3;
    @BindView(R.id.txtValue3Description)
    PrimaryTextView txtValue3Description;
    @BindView(R.id.imgGlance3)
    ImageView imgGlance3;
    @BindView(R.id.linPart3)
    LinearLayout linPart3;
    /**
     * Collapsed 300 ms after the view is created, by delayedAnimation.
     */
    @BindView(R.id.viewAnimation)
    View viewAnimation;
    @BindView(R.id.linH2Bg)
    LinearLayout linH2Bg;
    //endregion State Animations
    @BindView(R.id.linUI)
    LinearLayout linUI;
    /**
     * Container of the check symbol and its dot; made GONE or VISIBLE by hideChecks and
     * showCheckDot.
     */
    @BindView(R.id.relChecks)
    RelativeLayout relChecks;
    /**
     * Host for AnnouncementView; its children are replaced on every loadAnnouncement.
     */
    @BindView(R.id.linAnnouncement)
    LinearLayout linAnnouncement;
    /**
     * Host for UpcomingEventsView; showUpComingEvents expands it to 350 dp or collapses it.
     */
    @BindView(R.id.linEvent)
    LinearLayout linEvent;
    /**
     * Weather panel; its GONE state decides whether showWeatherInfo opens or closes it.
     */
    @BindView(R.id.linWeather)
    LinearLayout linWeather;
    @BindView(R.id.imgWeather)
    ImageView imgWeather;
    @BindView(R.id.linTop)
    LinearLayout linTop;
    /**
     * Shown in place of imgDefaultBanner while a video plays; hideVideoDialog swaps them back.
     */
    @BindView(R.id.videoView)
    VideoView videoView;
    @BindView(R.id.imgDefaultBanner)
    ImageView imgDefaultBanner;
    @BindView(R.id.linVideo)
    LinearLayout linVideo;
    @BindView(R.id.linLogo)
    LinearLayout linLogo;
    @BindView(R.id.linEmpty)
    LinearLayout linEmpty;
    @BindView(R.id.linBottom)
    LinearLayout linBottom;
    @BindView(R.id.viewDummy)
    View viewDummy;
    @BindView(R.id.viewDummy1)
    View viewDummy1;
    /**
     * Dot over the check symbol, shown only when showCheckDot is passed true.
     */
    @BindView(R.id.imgRedCircleCheck)
    TextView imgRedCircleCheck;

    public MemberProfileProperties profileProperties;
    private Animation fadeIn, animSlideUp;
    private Animation animSlideDown;
    private Slide transition;
    private BaseApplication baseApplication;
    /**
     * Created in initPresenters from onViewCreated, so it is null before then; setCustomTopBar and
     * onDestroyView check for that.
     */
    private NewHomePOpsImpl presenter;
    /**
     * Read in onCreate; setCurrencySymbol takes the check symbol text from it.
     */
    private SettingsConfiguration settingsConfiguration;
    String degrees = "\u00b0";
    /**
     * Built only in the upcoming-events branch of setGlance; until then showUpComingEvents returns
     * without doing anything.
     */
    private UpcomingEventsView upcomingEventsView;
    private AnnouncementView announcementView;
    /**
     * Weather icon code to drawable, filled by addWeatherIcons; showWeatherInfo looks the
     * weather's icon code up here.
     */
    private LinkedHashMap<String, Drawable> weatherIcons = new LinkedHashMap<>();


    /**
     * Loads 18 entries, nine day codes ending in "d" and nine night codes ending in "n". All the
     * puts share one try block, so a failure on one drawable leaves that key and every later key
     * unset. Because setEventListeners calls this on each view creation, the puts then overwrite
     * the same keys rather than adding new ones.
     */
    private void addWeatherIcons() {
        try {
            weatherIcons.put("01d", Utilities.getDrawableForViews(getContext(), R.drawable.d01_2x));
            weatherIcons.put("02d", Utilities.getDrawableForViews(getContext(), R.drawable.d02_2x));
            weatherIcons.put("03d", Utilities.getDrawableForViews(getContext(), R.drawable.d03_2x));
            weatherIcons.put("04d", Utilities.getDrawableForViews(getContext(), R.drawable.d04_2x));
            weatherIcons.put("09d", Utilities.getDrawableForViews(getContext(), R.drawable.d09_2x));
            weatherIcons.put("10d", Utilities.getDrawableForViews(getContext(), R.drawable.d10_2x));
            weatherIcons.put("11d", Utilities.getDrawableForViews(getContext(), R.drawable.d11_2x));
            weatherIcons.put("13d", Utilities.getDrawableForViews(getContext(), R.drawable.d13_2x));
            weatherIcons.put("50d", Utilities.getDrawableForViews(getContext(), R.drawable.d50_2x));

            // Night codes map to the n-prefixed drawables, mirroring the day block above.
            weatherIcons.put("01n", Utilities.getDrawableForViews(getContext(), R.drawable.n01_2x));
            weatherIcons.put("02n", Utilities.getDrawableForViews(getContext(), R.drawable.n02_2x));
            weatherIcons.put("03n", Utilities.getDrawableForViews(getContext(), R.drawable.n03_2x));
            weatherIcons.put("04n", Utilities.getDrawableForViews(getContext(), R.drawable.n04_2x));
            weatherIcons.put("09n", Utilities.getDrawableForViews(getContext(), R.drawable.n09_2x));
            weatherIcons.put("10n", Utilities.getDrawableForViews(getContext(), R.drawable.n10_2x));
            weatherIcons.put("11n", Utilities.getDrawableForViews(getContext(), R.drawable.n11_2x));
            weatherIcons.put("13n", Utilities.getDrawableForViews(getContext(), R.drawable.n13_2x));
            weatherIcons.put("50n", Utilities.getDrawableForViews(getContext(), R.drawable.n50_2x));
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Waits 300 ms on a separate thread so the main thread is not blocked, then posts
     * collapse(viewAnimation) to the UI thread. An exception during the wait or the post is logged
     * inside the thread and does not reach the caller.
     */
    private void delayedAnimation() {
        try {
            Thread thread = new Thread(() -> {
                try {
                    Thread.sleep(300);
                    getMainActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            collapse(viewAnimation);
                        }
                    });
                } catch (Exception e) {
                    Utilities.log(e);
                }
            });
            thread.start();
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    /**
     * Reads the current Firebase instance token synchronously; it can be null before a token has
     * been generated, and then nothing is uploaded. A non-null token goes to the activity's
     * updateDeviceToken. The log tag uses HomeFragment's simple name, not this class's.
     */
    private void getDeviceToken() {
        try {
            String recent_token = FirebaseInstanceId.getInstance().getToken();
            if (recent_token != null) {
                Log.d(HomeFragment.class.getSimpleName(), "Device token received");
                getMainActivity().updateDeviceToken(recent_token);
            } else
                Log.d(HomeFragment.class.getSimpleName(), "NULL TOKEN");

        } catch (Exception e) {
            Log.d(HomeFragment.class.getSimpleName(), "Unable to upload device token");
            Utilities.log(e);
        }
    }

    private void loadProfilePicture() {
        try {
            ImageInfo imageInfo = new ImageInfo();
            String url = "drawable://2131231144";
            if (getMainActivity().profileProperties != null && getMainActivity().profileProperties.isShowPicture()) {
                if (getMember().getPictureImage() != null) {
                    url = getMember().getPictureImage().getImageInfo();
                    imageInfo.setImageUrl(url);
                }
            } else {
                imageInfo.setImageUrl(url);
            }
            imageInfo.setTitle(getMember().getOnlineName());
            imageInfo.setImageDescription("");
            getMainActivity().showImageViewEdit(imageInfo, getMemberId());
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * The framework recreates fragments through a public no-argument constructor, so this must
     * stay.
     */
    public HomeFragmentNewDesign() {
    }

    /**
     * No arguments bundle is attached, which matches the empty getArgumentsData.
     */
    public static BaseFragment newInstance() {
        return new HomeFragmentNewDesign();
    }

    /**
     * Clears one glance slot: no compound drawables, an empty figure, "NA" as the description, and
     * no click listeners. Used for a null glance or figure and for reference id 1.
     */
    private void resetWeather(TitleTextView txtFigureView, PrimaryTextView txtGlanceType) {
        try {
            setViewDrawablesLTRB(txtFigureView, null, null, null, null);
            txtFigureView.setText("");
            txtGlanceType.setText("NA");
            txtFigureView.setOnClickListener(null);
            txtGlanceType.setOnClickListener(null);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * If settings were null in onCreate, the call throws, the error is logged, and the check keeps
     * its layout text.
     */
    private void setCurrencySymbol() {
        try {
            imgCheck.setText(settingsConfiguration.getCurrencySymbol());
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Returns true when the menu item carries a non-empty base64 icon, telling the caller to skip
     * its built-in icon. It returns false for a null item, an empty icon, or any exception.
     */
    private boolean setDynamicGlanceImage(SideMenuItem sideMenuItem, ImageView imgGlance) {
        try {
            // The method returns true even when decoding gives a null bitmap, in which case the
            // slot shows the image view with whatever it held before.
            if (sideMenuItem != null && !Utilities.isNullOrEmpty(sideMenuItem.getIconImage())) {
                imgGlance.setVisibility(View.VISIBLE);
                Bitmap bitmap = Utilities.getBitmapFromBase64(sideMenuItem.getIconImage());
                if (bitmap != null)
                    imgGlance.setImageBitmap(bitmap);
                return true;
            }
            return false;
        } catch (Exception ex) {
            Utilities.log(ex);
        }
        return false;
    }

    /**
     * Fills one slot from a glance. A String figure is shown as text, with an icon chosen by
     * reference id. Any other figure is converted through JSON into a Weather. All three views are
     * then tagged with the glance and given one click handler that reads the tag back, so a
     * refilled slot navigates to its latest glance. A null glance or a null figure resets the
     * slot.
     */
    private void setGlance(TitleTextView txtFigureView, ImageView imgGlance, PrimaryTextView txtGlanceType, Glance glance) {
        try {
            if (glance != null && glance.getFigure() != null) {

                // Text is shown and the image hidden first; the branches below can show the image
                // again.
                if (glance.getFigure() instanceof String) {
                    StringBuilder value = new StringBuilder();
                    txtFigureView.setVisibility(View.VISIBLE);
                    imgGlance.setVisibility(View.GONE);
                    // The figure is parsed as a double and formatted as currency, e.g. "1250.5"
                    // becomes 1250.5 before formatting. A non-numeric string throws, and the outer
                    // catch logs it after the visibility changes have already been made.
                    if (glance.getReferenceId() == MenuConstants.MENU_STATEMENTS) {
                        setViewDrawablesLTRB(txtFigureView, null, null, null, null);
                        value.append(Utilities.getCurrencyWithoutFormate(Double.parseDouble((String) glance.getFigure())));
                    } else {
                        // Finds the side-menu item whose id equals the glance's reference id; null
                        // when none matches.
                        SideMenuItem sideMenuItem = getMenuItem(glance.getReferenceId(), prefHelper.getMenuItems());
                        value.append((String) glance.getFigure());
                        Drawable icon = null;
                        // Reference id 200 always gets the built-in icon, tinted white and drawn
                        // left of the figure.
                        if (glance.getReferenceId() == 200) {
                            icon = getDrawable(R.drawable.ic_menu_call_the_club);
                            themeManager.getColoredDrawable(icon, "#ffffff");
                            setViewDrawablesLTRB(txtFigureView, icon, null, null, null);
                        } else if (glance.getReferenceId() == MenuConstants.MENU_TEE_TIME) {
                            // The tee-time, member-card, dining and valet branches share one rule:
                            // the menu item's own icon in the image view wins, otherwise a white
                            // built-in icon is drawn left of the text.
                            if (!setDynamicGlanceImage(sideMenuItem, imgGlance)) {
                                icon = getDrawable(R.drawable.glance_icon_tee_time);
                                themeManager.getColoredDrawable(icon, "#ffffff");
                                setViewDrawablesLTRB(txtFigureView, icon, null, null, null);
                            }
                        } else if (glance.getReferenceId() == MenuConstants.MENU_MEMEBER_SHIP_CARD) {
                            if (!setDynamicGlanceImage(sideMenuItem, imgGlance)) {
                                icon = getDrawable(R.drawable.glance_icon_member_card);
                                themeManager.getColoredDrawable(icon, "#ffffff");
                                setViewDrawablesLTRB(txtFigureView, icon, null, null, null);
                            }
                        } else if (glance.getReferenceId() == MenuConstants.MENU_DINING) {
                            if (!setDynamicGlanceImage(sideMenuItem, imgGlance)) {
                                icon = getDrawable(R.drawable.glance_icon_dining);
                                themeManager.getColoredDrawable(icon, "#ffffff");
                                setViewDrawablesLTRB(txtFigureView, icon, null, null, null);
                            }
                        } else if (glance.getReferenceId() == MenuConstants.MENU_VALET_PARKING) {
                            if (!setDynamicGlanceImage(sideMenuItem, imgGlance)) {
                                icon = getDrawable(R.drawable.glance_icon_valet);
                                themeManager.getColoredDrawable(icon, "#ffffff");
                                setViewDrawablesLTRB(txtFigureView, icon, null, null, null);
                            }
                        } else if (glance.getReferenceId() == MenuConstants.MENU_UPCOMING_EVENTS) {
                            setViewDrawablesLTRB(txtFigureView, null, null, null, null);
                            {
                                if (prefHelper != null) {
                                    // The events view is built only once per setEventListeners
                                    // call, because that method sets the load flag to true and
                                    // this branch clears it. Later glance refreshes reuse the
                                    // existing upcomingEventsView; a reservation sets the flag
                                    // again, and the strip is then laid out anew.
                                    if (prefHelper.getLoadEvent()) {
                                        linEvent.removeAllViews();
                                        upcomingEventsView = new UpcomingEventsView(getContext(), BaseApplication.themeManager, getMemberId(), linEvent, this);
                                        linEvent.invalidate();
                                        prefHelper.setLoadEvent(false);
                                    }
                                }
                            }
                        } else if (sideMenuItem != null) {
                            try {
                                if (sideMenuItem.getAppMenuItemType().intValue() == 2) {
                                    txtFigureView.setVisibility(View.GONE);
                                    imgGlance.setVisibility(View.VISIBLE);
                                    // As in setDynamicGlanceImage, the item's own icon when it
                                    // has one, the placeholder otherwise.
                                    if (!Utilities.isNullOrEmpty(sideMenuItem.getIconImage())) {
                                        Bitmap bitmap = Utilities.getBitmapFromBase64(sideMenuItem.getIconImage());
                                        if (bitmap != null)
                                            imgGlance.setImageBitmap(bitmap);
                                    } else {
                                        imgGlance.setImageResource(R.drawable.glance_icon_web_placeholder);
                                    }
                                } else {
                                    setViewDrawablesLTRB(txtFigureView, null, null, null, null);
                                }
                            } catch (Exception ex) {
                                icon = themeManager.getColoredDrawable(getDrawable(R.drawable.glance_icon_web_placeholder), "#ffffff");
                                setViewDrawablesLTRB(txtFigureView, icon, null, null, null);
                            }
                        }
                    }

                    // Reference id 1 is shown as an empty "NA" slot. The click listeners that
                    // resetWeather removes are set again below, so taps on it still navigate.
                    if (glance.getReferenceId() == 1)
                        resetWeather(txtFigureView, txtGlanceType);
                    else {
                        txtFigureView.setText(value.toString());
                        // The description falls back to an empty string when the glance has no
                        // type.
                        txtGlanceType.setText(Utilities.notNullOrEmpty(glance.getGlanceType()) ? glance.getGlanceType() : "");
                    }
                } else {
                    // A non-String figure is treated as weather. For example, temp 72, unit "°F",
                    // description "Clear" and wind 5 give the figure "72 °F" and the description
                    // "Clear\nWinds 5 mph".
                    imgGlance.setVisibility(View.GONE);
                    setViewDrawablesLTRB(txtFigureView, null, null, null, null);
                    Weather weather = (Weather) NorthstarJSON.getJsonEncodedObjectGson(glance.getFigure(), Weather.class);
                    StringBuilder weatherDetails = new StringBuilder();
                    weatherDetails.append(weather.getTemp()).append(" ").append(weather.getUnitDegree());
                    txtFigureView.setText(Utilities.notNullOrEmpty(weatherDetails.toString()) ? weatherDetails.toString() : "");
                    txtGlanceType.setText(weather.getWeatherDesc() + "\n" + "Winds " + weather.getWindSpeed() + " mph");
                }
                // The tags let the shared lambdas below get the glance from the tapped view
                // instead of capturing it.
                txtFigureView.setTag(glance);
                txtGlanceType.setTag(glance);
                imgGlance.setTag(glance);
                txtFigureView.setOnClickListener(view -> presenter.manageNavigation((Glance) view.getTag()));
                txtGlanceType.setOnClickListener(view -> presenter.manageNavigation((Glance) view.getTag()));
                imgGlance.setOnClickListener(view -> presenter.manageNavigation((Glance) view.getTag()));
            } else {
                imgGlance.setVisibility(View.GONE);
                resetWeather(txtFigureView, txtGlanceType);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Uses the splash background and a white bell, and sets all six glance texts to 14 sp.
     */
    @Override
    protected void applyFragmentTheme() {
        try {
            view.setBackgroundResource(R.drawable.splash);
            themeManager.applyIconsColorFilter(imgBell, "#ffffff");//bell screen
            txtValue1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            txtValue1Description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            txtValue2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            txtValue2Description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            txtValue3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            txtValue3Description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void getArgumentsData() {

    }

    /**
     * Linear scan that returns the first item whose app menu item id equals id, so with duplicates
     * the earliest wins. A null list, an empty list or no match gives null; an exception is logged
     * and whatever was found so far is returned.
     */
    public SideMenuItem getMenuItem(int id, ArrayList<SideMenuItem> list) {
        SideMenuItem sideMenuItem = null;
        try {
            if (list != null && !list.isEmpty()) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getAppMenuItemId() == id) {
                        sideMenuItem = list.get(i);
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
        return sideMenuItem;
    }

    /**
     * Menu navigation is handed to the activity unchanged.
     */
    @Override
    public void handleNavigation(SideMenuItem sideMenuItem) {
        try {
            getMainActivity().handleMenuNavigation(sideMenuItem);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Acts only while the panel is VISIBLE, passing 0 where hideUpComingEvents passes 500; the
     * completion callback does nothing.
     */
    public void hideAnnouncement() {
        try {
            if (linAnnouncement.getVisibility() == View.VISIBLE) {
                collapseView(linAnnouncement, 0, 0, (data1, action) -> {

                });
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * showCheckDot undoes this. The container becomes GONE, while the check and its dot become
     * INVISIBLE.
     */
    @Override
    public void hideChecks() {
        try {
            imgRedCircleCheck.setVisibility(View.INVISIBLE);
            imgCheck.setVisibility(View.INVISIBLE);
            relChecks.setVisibility(View.GONE);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Hiding a slot hides its divider too, so no stray separator is left; showFirstGlance makes
     * both visible again.
     */
    @Override
    public void hideFirstGlance() {
        try {
            linDivider1.setVisibility(View.GONE);
            linPart1.setVisibility(View.GONE);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Delegates to the base fragment's loader.
     */
    @Override
    public void hideLoaders() {
        hideLoader();
    }

    /**
     * Once GONE, the picture is not made visible again by showMemberPicture, which only loads the
     * image.
     */
    @Override
    public void hideMemberPicture() {
        try {
            imgProfile.setVisibility(View.GONE);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Mirror of hideFirstGlance for the second slot.
     */
    @Override
    public void hideSecondGlance() {
        try {
            linDivider2.setVisibility(View.GONE);
            linPart2.setVisibility(View.GONE);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Mirror of hideFirstGlance for the third slot.
     */
    @Override
    public void hideThirdGlance() {
        try {
            linDivider3.setVisibility(View.GONE);
            linPart3.setVisibility(View.GONE);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Acts only while the events panel is VISIBLE, so repeated calls after it is hidden do
     * nothing.
     */
    @Override
    public void hideUpComingEvents() {
        try {
            if (linEvent.getVisibility() == View.VISIBLE) {
                collapseView(linEvent, 500, 0, (data1, action) -> {

                });
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void hideVideo() {

    }

    /**
     * Brings the banner back in place of the video; the video error listener calls it.
     */
    public void hideVideoDialog() {
        try {
            linVideo.setVisibility(View.GONE);
            imgDefaultBanner.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Does nothing unless the panel is VISIBLE.
     */
    @Override
    public void hideWeather() {
        try {
            if (linWeather.getVisibility() == View.VISIBLE) {
                collapse(linWeather);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }

    }

    /**
     * The presenter receives the activity, this fragment as its view, and prefHelper. It runs
     * after setEventListeners in onViewCreated.
     */
    @Override
    public void initPresenters() {
        try {
            presenter = new NewHomePOpsImpl(getMainActivity(), this, prefHelper);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * The AnnouncementView gets this fragment as listener, whose onClick handles the
     * relAnnouncement and imgHide ids.
     */
    @Override
    public void loadAnnouncement() {
        try {
            // Each glance load (also when home shows again) lays the announcements out anew.
            linAnnouncement.removeAllViews();
            announcementView = new AnnouncementView(getContext(), getMemberId(), linAnnouncement, this);
            linAnnouncement.invalidate();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Stored on the activity, where loadProfilePicture reads it.
     */
    @Override
    public void loadProfileProperties(MemberProfileProperties properties) {
        try {
            getMainActivity().profileProperties = properties;
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * A tap whose tag holds no Feed is ignored.
     */
    public void navigateToAnnouncement(Feed mFeed) {
        if (mFeed != null) {
            try {
                replaceFragment(AnnouncementDetailsFragment.newInstance(mFeed));
            } catch (Exception e) {
                Utilities.log(e);
            }
        }
    }

    /**
     * An event with a name opens its details unless the activity handles it as a web view; the
     * arguments 2 and 0 are passed as they stand. A null event or name navigates to the "Upcoming
     * Events" menu item, id 23, instead.
     */
    @Override
    public void navigateToDetails(UpcomingEvent upcomingEvent) {
        try {
            if (upcomingEvent != null && upcomingEvent.getName() != null) {
                if (!getMainActivity().checkForEventWebview(upcomingEvent.getEventId()))
                    replaceFragment(EventDetailsFragmentExtended.newInstance(upcomingEvent.getEventId(), 2, 0));
            } else {
                SideMenuItem sideMenuItem = new SideMenuItem("Upcoming Events", 23);
                handleNavigation(sideMenuItem);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Handles clicks from child views that were given this listener. See-more and row taps carry
     * an UpcomingEvent tag, the hide button collapses both events and announcements, and
     * announcement rows carry a Feed tag. Other ids are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSeeMore:
            case R.id.relRoot:
                navigateToDetails((UpcomingEvent) v.getTag());
                break;
            case R.id.imgHide:
                hideUpComingEvents();
                hideAnnouncement();
                break;
            case R.id.relAnnouncement:
                navigateToAnnouncement((Feed) v.getTag());
                break;

        }
    }

    /**
     * When no settings are stored, configurations are fetched with true and an empty callback.
     * Otherwise the client unit is set to the stored currency symbol right away. A second fetch
     * with false always follows, and its callback shows the privacy policy dialog. Then the device
     * token is uploaded.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            settingsConfiguration = BaseApplication.dockActivity.prefHelper.getSettingsConfiguration();
            baseApplication = (BaseApplication) getActivity().getApplication();
            fadeIn = AnimationUtils.loadAnimation(getMainActivity(), R.anim.fade_in);
            if (prefHelper.getSettingsConfiguration() == null) {
                getMainActivity().getAppConfigurations(true, data -> {

                });
            } else
                Configuration.getInstance().getClient().setUnit(prefHelper.getSettingsConfiguration().getCurrencySymbol());
            getMainActivity().getAppConfigurations(false, obj -> getMainActivity().showPrivacyPolicyDialog());
            getDeviceToken();
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container, which the framework does itself. ButterKnife binding must
        // come before any use of the bound fields.
        view = inflater.inflate(R.layout.fragment_home_new_design, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Removing the observer added in setEventListeners stops update from touching views of a
     * destroyed layout; the presenter is then told to clean up.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (baseApplication != null)
            baseApplication.getBadgeCounterObservable().deleteObserver(this);
        if (presenter != null)
            presenter.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * setEventListeners runs before initPresenters so that the load-event flag and listeners are
     * in place before the presenter can deliver glances. A geofence launch sends a glance with
     * reference id 119 straight to the presenter; the activity flag is not cleared here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {

            animSlideUp = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_bottom);
            setEventListeners();
            initPresenters();
            delayedAnimation();
            setCurrencySymbol();
            if (getMainActivity().isFromGeofenceNotification) {
                Glance glance = new Glance();
                glance.setReferenceId(119);
                presenter.manageNavigation(glance);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Only on the home tab with a single fragment on the stack: the top bar loses its icons and
     * title and collapses, and glances are requested for the member. If this runs before
     * onViewCreated, the presenter is null and no glances are requested.
     */
    @Override
    public void setCustomTopBar(CustomTopBar customTopBar) {
        super.setCustomTopBar(customTopBar);
        try {
            if (HomeAbstractFragment.index == NewDesignsConstants.HOME && getMainActivity().getFragmentSizeOnStack() == 1) {
                customTopBar.hideRightIcons();
                customTopBar.setTitle("");
                collapse(getCustomTopBar());
                if (presenter != null)
                    presenter.manageGlances(getMemberId());
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * This registers this fragment as a badge observer each time views are created. onDestroyView
     * removes the observer.
     */
    @Override
    protected void setEventListeners() {
        try {
            // Reloaded with each new view, since the drawables are fetched with the current
            // context.
            addWeatherIcons();
            baseApplication.getBadgeCounterObservable().addObserver(this);
            // Bell, glances, profile picture, name, welcome and check taps each open their own
            // screen or viewer.
            imgBell.setOnClickListener(view -> replaceFragment(NotificationsFragment.newInstance()));
            imgGlances.setOnClickListener(v -> replaceFragment(GlancesFragmentNewDesign.newInstance()));
            imgProfile.setOnClickListener(v -> loadProfilePicture());
            txtBottomMessage.setOnClickListener(v -> replaceFragment(ProfileAbstractFragment.newInstance()));
            txtWelcomeMessage.setOnClickListener(v -> replaceFragment(ProfileAbstractFragment.newInstance()));
            imgCheck.setOnClickListener(v -> replaceFragment(CheckFragment.newInstance()));
            // One fadeIn instance is started on four views, so they animate together.
            imgGlances.startAnimation(fadeIn);
            imgBell.startAnimation(fadeIn);
            imgLogo.startAnimation(fadeIn);
            linAnnouncement.startAnimation(fadeIn);
            animSlideDown = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_bottom);
            animSlideDown.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            transition = new Slide(Gravity.BOTTOM);
            transition.setDuration(600);
            transition.addTarget(linWeather);
            // Arms the one-time events strip build in setGlance for this new view.
            prefHelper.setLoadEvent(true);

        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void showAnimation() {

    }

    /**
     * Skipped when no Picasso instance is available or the URL is null. It passes the same splash
     * drawable that applyFragmentTheme uses as background.
     */
    @Override
    public void showBackgroundImage(String url) {
        if (Utilities.picasso(getActivity()) != null && url != null) {
            Utilities.displayImage(getActivity(), url, imgDefaultBanner, R.drawable.splash);
        }
    }

    /**
     * The check and its container are always shown; only the dot follows show, and INVISIBLE keeps
     * its space.
     */
    @Override
    public void showCheckDot(boolean show) {
        try {
            imgRedCircleCheck.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            imgCheck.setVisibility(View.VISIBLE);
            relChecks.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * The logo is loaded from the URL into imgLogo, with any error logged.
     */
    @Override
    public void showClubLogo(String url) {
        try {
            Utilities.displayImage(getMainActivity(), url, imgLogo);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Tagged with the dialog's class name in the activity's support fragment manager.
     */
    public void showDialog() {
        ConfirmationDialog dialog = new ConfirmationDialog();
        dialog.show(getActivity().getSupportFragmentManager(), ConfirmationDialog.class.getSimpleName());
    }

    /**
     * Makes the slot visible before filling it; setGlance can still hide the image inside it.
     */
    @Override
    public void showFirstGlance(Glance glance) {
        try {
            linPart1.setVisibility(View.VISIBLE);
            linDivider1.setVisibility(View.VISIBLE);
            setGlance(txtValue1, imgGlance1, txtValue1Description, glance);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void showGreetingMessage(String message) {
        try {
            txtWelcomeMessage.setText(message);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void showLoaders() {
        showLoader();
    }

    /**
     * Name text for the bottom line; the tap target is set in setEventListeners.
     */
    @Override
    public void showMemberName(String name) {
        try {
            txtBottomMessage.setText(name);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Skipped when no Picasso instance is available; image_placeholder is passed for the profile
     * image.
     */
    @Override
    public void showMemberPicture(String url) {
        if (Utilities.picasso(getMainActivity()) != null) {
            Utilities.displayImageWithoutCache(getMainActivity(), url, imgProfile, R.drawable.image_placeholder);
        }
    }


    /**
     * Messages from the presenter are shown in the base info dialog.
     */
    @Override
    public void showMessage(String message) {
        showInfoDialog(message);
    }

    /**
     * Changes only the in-app dot; the launcher badge is left as it is.
     */
    @Override
    public void showNotificationsDot(boolean show) {
        try {
            if (show)
                imgRedCircle.setVisibility(View.VISIBLE);
            else imgRedCircle.setVisibility(View.INVISIBLE);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Also sets the launcher icon badge through ShortcutBadger to count, or removes the badge when
     * hiding.
     */
    @Override
    public void showNotificationsDot(boolean show, int count) {
        try {
            if (show) {
                imgRedCircle.setVisibility(View.VISIBLE);
                ShortcutBadger.applyCount(getActivity(), count);
            } else {
                imgRedCircle.setVisibility(View.INVISIBLE);
                ShortcutBadger.removeCount(getMainActivity());
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void showSecondGlance(Glance glance) {
        try {
            linPart2.setVisibility(View.VISIBLE);
            linDivider2.setVisibility(View.VISIBLE);
            setGlance(txtValue2, imgGlance2, txtValue2Description, glance);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    @Override
    public void showThirdGlance(Glance glance) {
        try {
            linPart3.setVisibility(View.VISIBLE);
            linDivider3.setVisibility(View.VISIBLE);
            setGlance(txtValue3, imgGlance3, txtValue3Description, glance);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Weather is always hidden first, then nothing more happens without events. For example, a
     * first call with linEvent at height 0 expands it to 350 dp over 500 and refreshes the event
     * views when done; a second call sees a non-zero height and collapses it.
     */
    @Override
    public void showUpComingEvents() {
        try {
            hideWeather();
            if (upcomingEventsView == null || upcomingEventsView.events.isEmpty())
                return;
            hideAnnouncement();
            if (linEvent.getHeight() == 0) {
                expandView(linEvent, 500, Utilities.dpToPx(350), (data1, action) -> upcomingEventsView.refreshViews());
            } else {
                collapseView(linEvent, 500, 0, (data1, action) -> {

                });
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Ignored while a video is already playing, so repeated calls don't restart it. The file path
     * is parsed as a URI, and playback starts, loops and is muted once prepared. On error the
     * banner returns, and returning true tells the player the error was handled.
     */
    @Override
    public void showVideo(File file) {
        try {
            if (!videoView.isPlaying()) {
                linVideo.setVisibility(View.VISIBLE);
                imgDefaultBanner.setVisibility(View.GONE);
                videoView.setVideoURI(Uri.parse(file.getAbsolutePath()));
                videoView.requestFocus();
                videoView.setOnPreparedListener(mediaPlayer -> {
                    mediaPlayer.start();
                    mediaPlayer.setLooping(true);
                    mediaPlayer.setVolume(0, 0);
                });
                videoView.setOnCompletionListener(mediaPlayer -> {

                });
                videoView.setOnErrorListener((mp, what, extra) -> {
                    hideVideoDialog();
                    return true;
                });
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Toggles the panel: when it is GONE, events and announcements are hidden and the panel is
     * filled. For example, min 60, max 75 and unit "°F" give "60 °F - 75 °F". An icon code missing
     * from weatherIcons leaves the previous image, and a null description leaves the previous
     * text. The club name depends on the activity's settings. Any state other than GONE collapses
     * the panel.
     */
    @Override
    public void showWeatherInfo(Weather weather) {
        try {
            if (linWeather.getVisibility() == View.GONE) {
                hideUpComingEvents();
                hideAnnouncement();
                expand(linWeather);
                txtDegrees.setText(weather.getTempMin() + " " + weather.getUnitDegree() + " - " + weather.getTempMax() + " " + weather.getUnitDegree());

                StringBuffer humid = new StringBuffer().append(weather.getHumidity()).append("%");
                txtHumidity.setText(humid.toString());

                StringBuffer wSpeed = new StringBuffer().append(weather.getWindSpeed()).append(" mph");
                txtWinds.setText(wSpeed.toString());
                if (weather.getIcon() != null && weatherIcons.containsKey(weather.getIcon())) {
                    imgWeather.setImageDrawable(weatherIcons.get(weather.getIcon()));
                }
                if (getMainActivity().settingsConfiguration != null && getMainActivity().settingsConfiguration.isShowClubNameOnWeather()) {
                    txtClubsName.setVisibility(View.VISIBLE);
                    txtClubsName.setText(Configuration.getInstance().getClient().getClientName());
                } else {
                    txtClubsName.setVisibility(View.INVISIBLE);

                }

                if (weather.getWeatherDesc() != null)
                    txtOtherInfo.setText(weather.getWeatherDesc());

            } else {
                collapse(linWeather);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Only shows the panel for a non-empty URL; a null URL throws, and the error is logged.
     */
    @Override
    public void showWeatherInfo(String url, String callingType) {
        try {
            if (!url.isEmpty() && linWeather.getVisibility() == View.GONE) {
                linWeather.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Called by the badge counter observable; the change is run on the UI thread, whichever thread
     * notified. A non-null argument shows the dot, and a null one is ignored, so this path never
     * hides it.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (arg != null)
            getMainActivity().runOnUiThread(() -> showNotificationsDot(true));
    }
}
