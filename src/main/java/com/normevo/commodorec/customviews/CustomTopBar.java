/*
 * Builds a themed top bar by inflating a layout into this LinearLayout, looking up its child views
 * once, and then letting screens reconfigure it at run time through show, hide and listener
 * setters. Construction runs setAppContext, then the inflate, then bindViews (which also applies
 * theme text styles and colors), then initViews (background color and icon tints), so later calls
 * can rely on the child view fields being set. The bar has a left zone (icon plus back text), a
 * center zone (title, italic subtitle or club image) and a right zone where the action icon, text
 * button, stopwatch text and notification badge compete. Most right-side setters show one of these
 * and hide the others. Theme values come from the static BaseApplication theme and themeManager,
 * and exceptions thrown while styling are logged, not rethrown.
 */
package com.normevo.commodorec.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.model.member.SettingsConfiguration;
import com.normevo.commodorec.utils.Utilities;

public class CustomTopBar extends LinearLayout {

    /**
     * Child views of the inflated layout. All of them are filled in by bindViews and stay null
     * until then, so every method that touches them depends on the constructor having run
     * initTopBar.
     */
    LinearLayout linRootTopBar;
    ImageView iconLeft;
    TextView txtTitle;
    ImageView imgClub;
    TextView txtSubTitle;
    ImageView iconRightButton;
    TextView iconRightButtonText;
    RelativeLayout relHomeNotification;
    ImageView iconNotification;
    LinearLayout linRight;
    TextView txtNotification;
    private TextView txtStopWatch;
    TextView txtBack;
    LinearLayout linBackButton;
    /**
     * The context passed to the constructor. It is used to load drawables in applyTheme and in the
     * right-icon and notification setters.
     */
    private Context appContext;
    /**
     * Optional; it is read only by hideRightIcons, where null is treated the same as a version
     * other than 1.
     */
    SettingsConfiguration settingsConfiguration;

    public CustomTopBar(Context context) {
        super(context);
        // The context is stored before initTopBar because applyTheme, reached through bindViews,
        // reads it via getAppContext.
        setAppContext(context);
        initTopBar(context);
    }

    public CustomTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAppContext(context);
        initTopBar(context);
        if (attrs != null)
            initAttrs(context, attrs);
    }

    public CustomTopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAppContext(context);
        initTopBar(context);
        if (attrs != null)
            initAttrs(context, attrs);
    }

    private void initTopBar(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing true attaches the inflated layout to this bar as its child, which is why
        // findViewById on this view finds the children in bindViews.
        inflater.inflate(R.layout.view_custom_top_bar, this, true);
        // Order matters here: bindViews must fill the fields before initViews uses linRootTopBar
        // and the icons.
        bindViews();
        initViews();

    }

    private void initAttrs(Context context, AttributeSet attrs) {

    }

    private void bindViews() {

        linRootTopBar = (LinearLayout) findViewById(R.id.linRootTopBar);
        iconLeft = (ImageView) findViewById(R.id.iconLeft);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        iconRightButton = (ImageView) findViewById(R.id.iconRightButton);
        iconRightButtonText = (TextView) findViewById(R.id.iconRightButtonText);
        imgClub = (ImageView) findViewById(R.id.imgClub);
        txtBack = (TextView) findViewById(R.id.txtBack);
        linBackButton = (LinearLayout) findViewById(R.id.linBackButton);
        relHomeNotification = (RelativeLayout) findViewById(R.id.relHomeNotification);
        iconNotification = (ImageView) findViewById(R.id.iconNotification);
        txtNotification = (TextView) findViewById(R.id.txtNotification);
        txtStopWatch = (TextView) findViewById(R.id.txtStopWatch);
        linRight = (LinearLayout) findViewById(R.id.linRight);
        txtSubTitle = (TextView) findViewById(R.id.txtSubTitle);
        // Keeps the typeface the layout gave the subtitle and adds the italic style on top of it.
        txtSubTitle.setTypeface(txtSubTitle.getTypeface(), Typeface.ITALIC);
        // Theming runs right after lookup so that all styled views exist.
        applyTheme();
    }

    private void applyTheme() {

        // All styling shares one try block, so if the theme or any link in its color chain is
        // null, the exception is logged and the views after the failing call keep their layout
        // defaults.
        try {
            BaseApplication.themeManager.applyTopBarStyle(txtTitle);
            BaseApplication.themeManager.applyTopBarStyle(txtBack);
            BaseApplication.themeManager.applyTopBarStyle(txtNotification);
            BaseApplication.themeManager.getColoredDrawable(Utilities.getDrawableForViews(getAppContext(), R.drawable.ic_stopwatch), BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
            BaseApplication.themeManager.applyPrimaryFontColor(txtTitle);
            BaseApplication.themeManager.applyPrimaryFontColor(txtSubTitle);
            BaseApplication.themeManager.applyPrimaryFontColor(txtBack);
            BaseApplication.themeManager.applyPrimaryFontColor(txtStopWatch);
            // Icons are tinted with the same primary font color as the title text.
            BaseApplication.themeManager.applyIconsColorFilter(iconNotification, BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
            BaseApplication.themeManager.applyIconsColorFilter(iconLeft, BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
            BaseApplication.themeManager.applyPrimaryFontColor(txtNotification);
        } catch (Exception ex) {
            Utilities.log(ex);
        }

    }

    private void initViews() {
        try {
            // Color.parseColor throws IllegalArgumentException on a malformed code; the catch logs
            // it and the bar background stays unset.
            int mainColor = Color.parseColor(BaseApplication.theme.getPalette().getPrimaryColor().getColorCode());
            linRootTopBar.setBackgroundColor(mainColor);
            // Repeats the icon tints from applyTheme, so the icons are still colored if applyTheme
            // threw before reaching them.
            BaseApplication.themeManager.applyIconsColorFilter(iconLeft, BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
            BaseApplication.themeManager.applyIconsColorFilter(iconNotification, BaseApplication.theme.getTypography().getFontColor().getFontPrimaryColor().getColorCode());
            BaseApplication.themeManager.applyH2TextStyle(txtBack);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }


    /**
     * Binds one listener to both the left icon and the back-button container, so a tap on either
     * region triggers the same action.
     */
    public void leftMenuClickListner(OnClickListener clickListener) {
        iconLeft.setOnClickListener(clickListener);
        linBackButton.setOnClickListener(clickListener);

    }

    /**
     * Disables both left targets together so they stop delivering clicks. Visibility is unchanged,
     * so they stay on screen.
     */
    public void disableLeftNavigation() {
        iconLeft.setEnabled(false);
        linBackButton.setEnabled(false);

    }

    public void enableLeftNavigation() {
        iconLeft.setEnabled(true);
        linBackButton.setEnabled(true);

    }

    /**
     * Switches the center zone to title mode by hiding the subtitle and club image, then shows the
     * trimmed title and passes it to Utilities.applyMarquee. Because this hides the subtitle,
     * setSubTitle must be called after setTitle for the subtitle to show.
     */
    public void setTitle(String title) {
        try {
            txtSubTitle.setVisibility(View.GONE);
            txtTitle.setVisibility(View.VISIBLE);
            imgClub.setVisibility(View.GONE);
            txtTitle.setText(getProperText(title));
            Utilities.applyMarquee(txtTitle);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Maps null to an empty string and trims surrounding whitespace, e.g. "  Home " becomes
     * "Home".
     */
    private String getProperText(String text) {
        if (text == null)
            text = "";
        return text.trim();
    }


    /**
     * Acts only when the subtitle is currently GONE. If it is already visible, the old text stays,
     * so call hideSubtitle or setTitle first to change it.
     */
    public void setSubTitle(String title) {
        try {
            if (txtSubTitle.getVisibility() == View.GONE) {
                txtSubTitle.setVisibility(View.VISIBLE);
                txtSubTitle.setText(getProperText(title));
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    public TextView getSubTitleView() {
        try {
            return txtSubTitle;
        } catch (Exception ex) {
            Utilities.log(ex);
            return null;
        }
    }

    /**
     * Sets a new image on the left icon, shows it, binds the listener and hides the back text.
     * Unlike leftMenuClickListner, it changes the image and does not bind the back container.
     */
    public void leftMenuClickListener(int imageId, OnClickListener clickListener) {
        iconLeft.setVisibility(View.VISIBLE);
        iconLeft.setImageResource(imageId);
        iconLeft.setOnClickListener(clickListener);
        txtBack.setVisibility(View.GONE);
    }

    /**
     * Hides the inflated root layout rather than this view itself.
     */
    public void hideTopBar() {
        linRootTopBar.setVisibility(GONE);
    }

    public void showTopBar() {
        linRootTopBar.setVisibility(VISIBLE);
    }

    public void hideSubtitle() {
        try {
            if (txtSubTitle.getVisibility() == View.VISIBLE) {
                txtSubTitle.setVisibility(GONE);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * INVISIBLE keeps the title's space in the layout so the other zones do not shift, whereas
     * hideLeftText and hideLeftIcon use GONE.
     */
    public void hideTitle() {
        txtTitle.setVisibility(INVISIBLE);
    }

    public void showTitle() {
        txtTitle.setVisibility(VISIBLE);
    }

    public void hideLeftText() {
        txtBack.setVisibility(GONE);
    }

    public void hideLeftIcon() {
        iconLeft.setVisibility(GONE);
    }


    public void hideLeftMenu() {
        hideLeftIcon();
        hideLeftText();
    }

    /**
     * Shows the right icon with the listener but, unlike setRightMenuClickListener, leaves the
     * stopwatch text as it was.
     */
    public void rightMenuClickListner(OnClickListener clickListener) {
        iconRightButton.setVisibility(VISIBLE);
        iconRightButton.setOnClickListener(clickListener);
    }

    public void setRightMenuClickListener(OnClickListener clickListener) {
        iconRightButton.setVisibility(VISIBLE);
        iconRightButton.setOnClickListener(clickListener);
        txtStopWatch.setVisibility(View.GONE);
    }

    /**
     * Turns the right zone into a text button. The text gets the primary font color, and both the
     * icon and the stopwatch are hidden. The visibility of linRight is not changed here.
     */
    public void setRightMenuTextViewClickListener(String text, OnClickListener clickListener) {
        try {


            iconRightButtonText.setVisibility(VISIBLE);
            BaseApplication.themeManager.applyPrimaryFontColor(iconRightButtonText);
            iconRightButtonText.setText(text);
            iconRightButtonText.setOnClickListener(clickListener);
            txtStopWatch.setVisibility(View.GONE);
            iconRightButton.setVisibility(View.GONE);
        } catch (Exception ex) {
            Utilities.log(ex);
        }

    }

    /**
     * Reuses the stopwatch text view as a centered, tappable text button. The transparent circle
     * set as its left drawable replaces the stopwatch icon that showCountDownTimer(String) puts
     * there.
     */
    public void showRightTextClickListener(String text, OnClickListener clickListener) {
        try {
            linRight.setVisibility(VISIBLE);
            txtStopWatch.setVisibility(VISIBLE);
            iconRightButton.setVisibility(View.GONE);
            txtStopWatch.setText(text);
            txtStopWatch.setGravity(Gravity.CENTER);
            txtStopWatch.setOnClickListener(clickListener);
            Utilities.setViewDrawablesLTRB(txtStopWatch.getContext(), txtStopWatch, Utilities.getDrawableForViews(txtStopWatch.getContext(), R.drawable.ic_transparent_circle), null, null, null);

        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    public void setSettingsConfiguration(SettingsConfiguration settingsConfiguration) {
        this.settingsConfiguration = settingsConfiguration;
    }

    public SettingsConfiguration getSettingsConfiguration() {
        return settingsConfiguration;
    }

    /**
     * Shows the right container and the given icon, binds the listener, and hides the stopwatch
     * and notification badge, so only this icon remains on the right.
     */
    public void setRightMenuClickListener(int imageId, OnClickListener clickListener) {
        try {
            linRight.setVisibility(VISIBLE);
            Drawable leftEdit = Utilities.getDrawableForViews(appContext, imageId);
            leftEdit = BaseApplication.themeManager.getColoredDrawable(leftEdit, BaseApplication.theme.getFontPrimaryColor());
            iconRightButton.setVisibility(VISIBLE);
            iconRightButton.setImageResource(imageId);
            iconRightButton.setOnClickListener(clickListener);
            txtStopWatch.setVisibility(View.GONE);
            // A fully transparent ARGB color, so any background from the layout is cleared behind
            // the icon.
            iconRightButton.setBackgroundColor(Color.parseColor("#00000000"));
            relHomeNotification.setVisibility(View.GONE);
        } catch (Exception ex) {
            Utilities.log(ex);
        }


    }

    public void showEditIcon() {
        iconRightButton.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the stopwatch without touching its text, drawable or listener, so it displays whatever
     * the last setter left there.
     */
    public void showCountDownTimer() {
        linRight.setVisibility(VISIBLE);
        iconRightButton.setVisibility(View.GONE);
        txtStopWatch.setVisibility(View.VISIBLE);
    }

    public void showCountDownTimer(String timerString) {
        try {
            // Clears any listener left by showRightTextClickListener so the timer text is no
            // longer tappable.
            txtStopWatch.setOnClickListener(null);
            linRight.setVisibility(VISIBLE);
            txtStopWatch.setVisibility(VISIBLE);
            iconRightButton.setVisibility(View.GONE);
            txtStopWatch.setText(timerString);

            // Left-aligned so the text sits next to the stopwatch drawable, unlike the centered
            // layout of the text-button mode.
            txtStopWatch.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            Utilities.setViewDrawablesLTRB(txtStopWatch.getContext(), txtStopWatch, Utilities.getDrawableForViews(txtStopWatch.getContext(), R.drawable.ic_stopwatch), null, null, null);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }


    /**
     * INVISIBLE keeps the right zone's space reserved while both the bell container and the right
     * icon are hidden.
     */
    public void hideNotificationIcon() {
        relHomeNotification.setVisibility(View.INVISIBLE);
        iconRightButton.setVisibility(View.INVISIBLE);
    }

    public void hideRightIcon() {
        iconRightButton.setVisibility(View.INVISIBLE);
        iconRightButtonText.setVisibility(View.GONE);
        relHomeNotification.setVisibility(INVISIBLE);
        txtStopWatch.setVisibility(View.GONE);
    }

    /**
     * Uses GONE so the right zone gives up its space. It also sets the left icon: shown only when
     * a settings configuration is present and its version is 1, hidden otherwise. Call
     * setSettingsConfiguration first if the version should count.
     */
    public void hideRightIcons() {
        try {
            iconRightButton.setVisibility(View.GONE);
            relHomeNotification.setVisibility(View.GONE);
            txtStopWatch.setVisibility(View.GONE);
            if (getSettingsConfiguration() != null && getSettingsConfiguration().getClubNowVersion() == 1) {
                iconLeft.setVisibility(View.VISIBLE);
            } else {
                iconLeft.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            Utilities.log(ex);
        }

    }


    public void showNotificationIcon() {
        relHomeNotification.setVisibility(VISIBLE);
    }


    public void showLeftNavigation() {
        linBackButton.setVisibility(VISIBLE);
    }

    /**
     * INVISIBLE keeps the back button's space reserved while it is hidden.
     */
    public void hideLeftNavigation() {
        linBackButton.setVisibility(INVISIBLE);
    }

    /**
     * Shows the icon and hides the stopwatch that shares the right zone with it.
     */
    public void showRightButton() {
        iconRightButton.setVisibility(View.VISIBLE);
        txtStopWatch.setVisibility(View.GONE);
    }

    /**
     * Sizes are raw pixels, not dp, so they scale differently across screen densities; a nonzero
     * counter is shown on the badge and the listener is bound to the badge and its container.
     */
    public void setNotificationsCounter(int counter, OnClickListener onClickListener) {
        try {
            showNotificationIcon();
            iconNotification.setImageResource(R.drawable.ic_bell);
            RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(90, 90);
            iconNotification.setLayoutParams(lparams);
            // A counter of 0 hides the badge and clears its text. Any other value, negatives
            // included, is shown as its decimal string, e.g. 5 becomes "5".
            if (counter != 0) {
                txtNotification.setVisibility(VISIBLE);
                RelativeLayout.LayoutParams lparamsText = new RelativeLayout.LayoutParams(40, 40);
                txtNotification.setText(Integer.toString(counter));
                txtNotification.setLayoutParams(lparamsText);
            } else {
                txtNotification.setVisibility(GONE);
                txtNotification.setText("");
            }
            // The listener is bound even when the counter is 0, so the bell container still
            // responds while the badge is hidden.
            txtNotification.setOnClickListener(onClickListener);
            relHomeNotification.setOnClickListener(onClickListener);

        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * Applies the same counter rule as setNotificationsCounter, but keeps the sizes from the
     * layout, uses a different bell drawable and hides linRight.
     */
    public void setNotificationsCounterForClubNow1_0(int counter, OnClickListener onClickListener) {
        try {
            showNotificationIcon();
            iconNotification.setImageResource(R.drawable.ic_notifications);
            if (counter != 0) {
                txtNotification.setVisibility(VISIBLE);
                txtNotification.setText(Integer.toString(counter));
            } else {
                txtNotification.setVisibility(GONE);
                txtNotification.setText("");
            }
            txtNotification.setOnClickListener(onClickListener);
            relHomeNotification.setOnClickListener(onClickListener);
            linRight.setVisibility(GONE);
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }

    /**
     * First clears the right zone via hideRightIcons, which also sets the left icon from the
     * settings version. It then shows the notification container with the given icon and binds the
     * listener to the icon itself, not to the container as the counter setters do.
     */
    public void setNotificationClickListener(int notificationIcon, OnClickListener onClickListener) {
        try {
            hideRightIcons();

            showNotificationIcon();

            Drawable leftEdit = Utilities.getDrawableForViews(appContext, notificationIcon);
            leftEdit = BaseApplication.themeManager.getColoredDrawable(leftEdit, BaseApplication.theme.getFontPrimaryColor());

            iconNotification.setVisibility(VISIBLE);
            iconNotification.setImageResource(notificationIcon);
            iconNotification.setOnClickListener(onClickListener);
            txtStopWatch.setVisibility(View.GONE);
            iconNotification.setBackgroundColor(Color.parseColor("#00000000"));
        } catch (Exception ex) {
            Utilities.log(ex);
        }
    }


    public void setRightIconImage(Drawable drawable) {
        iconRightButton.setImageDrawable(drawable);
    }

    public ImageView getRightIcon() {
        return iconRightButton;
    }

    public void applyCustomToolBarColor(String colorString) {
    }

    /**
     * Calling this getter also switches the center zone to image mode by hiding the title and
     * subtitle; setTitle switches it back.
     */
    public ImageView getClubImage() {
        txtSubTitle.setVisibility(GONE);
        txtTitle.setVisibility(GONE);
        imgClub.setVisibility(VISIBLE);
        return imgClub;
    }

    public TextView getTitleText() {
        return txtTitle;
    }

    public void setAppContext(Context appContext) {
        this.appContext = appContext;
    }

    public Context getAppContext() {
        return appContext;
    }

    /**
     * Changes only the image and the back-text visibility; the icon's own visibility and its
     * listener are left as they were.
     */
    public void setLeftMenuIcon(int iconId, boolean isTextVisible) {
        if (isTextVisible)
            txtBack.setVisibility(View.VISIBLE);
        else
            txtBack.setVisibility(View.GONE);
        iconLeft.setImageResource(iconId);
    }

    /**
     * Returns the shared stopwatch view. showRightTextClickListener and both showCountDownTimer
     * overloads also write its text, gravity or listener.
     */
    public TextView getCountDownTimer() {
        return txtStopWatch;
    }


}
