package com.normevo.commodorec.fragments.abstracts;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.R;
import com.normevo.commodorec.activities.DockActivity;
import com.normevo.commodorec.callbacks.OnClickListener;
import com.normevo.commodorec.callbacks.OnItemClickCallback;
import com.normevo.commodorec.callbacks.OnReceivedCallBack;
import com.normevo.commodorec.coredata.Client;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.dao.Constants;
import com.normevo.commodorec.dao.sidemenuitem.SideMenuItem;
import com.normevo.commodorec.dao.sidemenuitem.WebPage;
import com.normevo.commodorec.dialogs.GenericConfirmationDialog;
import com.normevo.commodorec.model.member.SettingsConfiguration;
import com.normevo.commodorec.theme.Theme;
import com.normevo.commodorec.theme.ThemeManager;
import com.normevo.commodorec.utils.BasePreferenceHelper;
import com.normevo.commodorec.utils.Utilities;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.sidemenuitem.SideMenuItemManager;
import com.normevo.commodorec.fragments.OfflineContentWebPageFragment;
import com.normevo.commodorec.model.notifications.GeneralDetails;
import com.normevo.commodorec.utils.AWSUtil;

/**
 * Base of every screen shown inside the host activity. It gives the screens the club's theme, the
 * member, the club's settings, the host's loader, dialogs, top bar and navigation, and small view
 * helpers. Once the screen's view exists it applies the screen's theme and sets its listeners, and
 * each time the screen resumes it sets up the host's top bar for it.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * A second tap within this many milliseconds of the last one is ignored.
     */
    private static final long CLICK_INTERVAL = 1000L;

    /**
     * These are read again in onAttach, so a screen made before the application set them still
     * gets the current ones.
     */
    protected ThemeManager themeManager = BaseApplication.themeManager;
    protected Theme theme = BaseApplication.theme;
    /**
     * prefHelper, picasso and transferUtility stay null until onAttach.
     */
    protected BasePreferenceHelper prefHelper;
    protected Gson gson = new Gson();
    protected Picasso picasso;
    /**
     * The screen's inflated layout, for screens that keep it.
     */
    protected View view;
    /**
     * When the last handled tap happened, in SystemClock.elapsedRealtime milliseconds.
     */
    protected long mLastClickTime;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        themeManager = BaseApplication.themeManager;
        theme = BaseApplication.theme;
        prefHelper = BasePreferenceHelper.getInstance(context);
        picasso = Picasso.with(context);
        transferUtility = new AWSUtil().getTransferUtility(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Screens without a view skip both steps. The theme goes on before the listeners, and both
        // run after the screen's own onViewCreated.
        if (getView() != null) {
            applyFragmentTheme();
            setEventListeners();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume, so returning from a screen above restores this screen's title and
        // icons.
        CustomTopBar customTopBar = getCustomTopBar();
        if (customTopBar != null) {
            setCustomTopBar(customTopBar);
        }
    }

    /**
     * Colours the screen's views with the club's theme.
     */
    protected void applyFragmentTheme() {
    }

    /**
     * Sets the listeners of the screen's views.
     */
    protected void setEventListeners() {
    }

    /**
     * The host calls this when the screen shows, and so does onResume: the screen sets its title
     * and icons on the host's top bar.
     */
    public void setCustomTopBar(CustomTopBar customTopBar) {
    }

    /**
     * The host activity; once this screen is detached, the app's current host.
     */
    public DockActivity getMainActivity() {
        FragmentActivity activity = getActivity();
        // When detached or hosted elsewhere, this falls back to BaseApplication.dockActivity,
        // which may be null. The helpers below check for that.
        return activity instanceof DockActivity ? (DockActivity) activity : BaseApplication.dockActivity;
    }

    public CustomTopBar getCustomTopBar() {
        DockActivity host = getMainActivity();
        return host == null ? null : host.getCustomTopBar();
    }

    public void showLoader() {
        DockActivity host = getMainActivity();
        if (host != null) {
            host.showLoader();
        }
    }

    public void hideLoader() {
        DockActivity host = getMainActivity();
        if (host != null) {
            host.hideLoader();
        }
    }

    public void showInfoDialog(String message) {
        DockActivity host = getMainActivity();
        if (host != null) {
            host.showDialog(message);
        }
    }

    public void showInfoDialog(String message, OnItemClickCallback callback) {
        DockActivity host = getMainActivity();
        if (host != null) {
            host.showDialog(message, callback);
        }
    }

    public void showInfoDialog(String title, String message, String okay, String cancel,
                               OnItemClickCallback okayCallback, OnItemClickCallback cancelCallback) {
        DockActivity host = getMainActivity();
        if (host != null) {
            host.showDialog(title, message, okay, cancel, okayCallback, cancelCallback);
        }
    }

    /**
     * As the six-argument form; crossCallback hears the dialog's cross.
     */
    public void showInfoDialog(String title, String message, String okay, String cancel,
                               OnItemClickCallback okayCallback, OnItemClickCallback cancelCallback,
                               OnItemClickCallback crossCallback) {
        DockActivity host = getMainActivity();
        try {
            // Nothing shows while the timeout dialog is up, with no host, or with a null message.
            // In those cases no callback ever fires.
            if (host != null && message != null && !DockActivity.showingTimeoutDialog) {
                GenericConfirmationDialog dialog = new GenericConfirmationDialog();
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("info", message);
                bundle.putString("okay_info", okay);
                bundle.putString("cancel_info", cancel);
                dialog.setArguments(bundle);
                dialog.setCallBack(new OnClickListener() {
                    @Override
                    public void onOkayPressed() {
                        callBack(okayCallback);
                    }

                    @Override
                    public void onCancelledPressed() {
                        callBack(cancelCallback);
                    }

                    @Override
                    public void onCrossClicked() {
                        callBack(crossCallback);
                    }
                });
                dialog.show(host.getSupportFragmentManager(), GenericConfirmationDialog.class.getSimpleName());
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * A message with three buttons; each callback hears its own button.
     */
    public void showInfoDialogThreeButtons(String title, String message, String first, String second, String third,
                                           OnItemClickCallback firstCallback, OnItemClickCallback secondCallback,
                                           OnItemClickCallback thirdCallback) {
        DockActivity host = getMainActivity();
        try {
            if (host != null && message != null && !DockActivity.showingTimeoutDialog) {
                new AlertDialog.Builder(host)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(first, (dialog, which) -> callBack(firstCallback))
                        .setNegativeButton(second, (dialog, which) -> callBack(secondCallback))
                        .setNeutralButton(third, (dialog, which) -> callBack(thirdCallback))
                        .show();
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    private static void callBack(OnItemClickCallback callback) {
        if (callback != null) {
            // Every callback gets null as its item. A null callback means the button only closes
            // the dialog.
            callback.onItemClicked(null);
        }
    }

    public void showToast(String message) {
        DockActivity host = getMainActivity();
        if (host != null) {
            Toast.makeText(host, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Tells the member the app is offline when there is no network.
     */
    public boolean checkInternet() {
        DockActivity host = getMainActivity();
        if (host != null && !Utilities.isNetworkAvailable(host)) {
            showInfoDialog("You are offline. Please check your internet connection and try again.");
            return false;
        }
        // Also false with no host, and then no dialog is shown.
        return host != null;
    }

    /**
     * Asks the member to allow the named permission (Constants.LABEL_CAMERA and the like) in the
     * app's settings, and opens them.
     */
    public void getPermissionSettings(String permissionLabel) {
        showInfoDialog("Permission Required", permissionLabel + " permission is needed. Please allow it in the app's settings.",
                "Settings", "Cancel", item -> {
                    try {
                        // Opens this app's own details page in the system settings.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", getMainActivity().getPackageName(), null));
                        startActivity(intent);
                    } catch (Exception e) {
                        Utilities.log(e);
                    }
                }, null);
    }

    public void replaceFragment(BaseFragment fragment) {
        DockActivity host = getMainActivity();
        if (host != null) {
            host.replaceFragment(fragment);
        }
    }

    /**
     * Puts the fragment in one of this screen's own containers, as its child.
     */
    public void replaceFragment(Fragment fragment, int containerId, boolean addToBackStack) {
        // Uses the child manager, so containerId must lie in this screen's layout. The tag and
        // back-stack name are the class's simple name, so two children of one class share a tag.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction()
                .replace(containerId, fragment, fragment.getClass().getSimpleName());
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        // Commits even after the state is saved. Such a change can be lost if the activity is
        // later restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Adds the fragment to one of this screen's own containers, as its child tagged with its class
     * name, next to the children already there, so they can be shown and hidden by tag.
     */
    public void replaceFragmentWithTag(BaseFragment fragment, int containerId, boolean addToBackStack) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction()
                .add(containerId, fragment, fragment.getClass().getSimpleName());
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Empties the host's back stack.
     */
    public void clearStack() {
        DockActivity host = getMainActivity();
        if (host != null) {
            host.popBackStackTillEntry(0);
        }
    }

    public void onBackPressed() {
        DockActivity host = getMainActivity();
        if (host != null) {
            host.onBackPressed();
        }
    }

    public void handleWebView(SideMenuItem sideMenuItem) {
        DockActivity host = getMainActivity();
        if (host != null) {
            host.handleWebView(sideMenuItem);
        }
    }

    /**
     * Opens the page at url under the title, as a menu item's web page.
     */
    public void handleWebViewWithUrl(String url, String title) {
        WebPage webPage = new WebPage();
        webPage.setUrl(url);
        webPage.setName(title);
        // The item gets id 0, and both it and its page take the title as their name.
        handleWebView(new SideMenuItem(title, 0, webPage));
    }

    public Member getMember() {
        return Configuration.getInstance().getMember();
    }

    /**
     * The signed-in member's id, 0 with no member.
     */
    public int getMemberId() {
        Member member = Configuration.getInstance().getMember();
        // The member id may be null and is unboxed only after the check.
        return member == null || member.getMemberId() == null ? 0 : member.getMemberId();
    }

    /**
     * The club's id, 0 with no club.
     */
    public int getClientId() {
        Client client = Configuration.getInstance().getClient();
        return client == null ? 0 : client.getClientId();
    }

    public SettingsConfiguration getSettingsConfigurations() {
        return BasePreferenceHelper.getInstance(getMainActivity()).getSettingsConfiguration();
    }

    /**
     * The parameters the screen was opened with: the map in its arguments under
     * Constants.KEY_RUNTIME_PARAMETERS, or null.
     */
    @SuppressWarnings("unchecked")
    public Map<String, String> getRunTimeParameters() {
        Bundle arguments = getArguments();
        // Anything other than a Map under the key gives null. The cast is unchecked, so entries
        // are not verified to be strings.
        if (arguments != null && arguments.getSerializable(Constants.KEY_RUNTIME_PARAMETERS) instanceof Map) {
            return (Map<String, String>) arguments.getSerializable(Constants.KEY_RUNTIME_PARAMETERS);
        }
        return null;
    }

    /**
     * The short month names, January first.
     */
    public ArrayList<String> getMonthsList() {
        // getShortMonths gives 13 entries, the last empty for the Gregorian calendar. Taking the
        // first 12 drops it.
        return new ArrayList<>(Arrays.asList(new DateFormatSymbols().getShortMonths()).subList(0, 12));
    }

    public Drawable getDrawable(int drawableId) {
        return Utilities.getDrawableForViews(getMainActivity(), drawableId);
    }

    public String getText(TextView textView) {
        // Leading and trailing spaces are trimmed.
        return textView.getText().toString().trim();
    }

    public void hideKeyboard() {
        DockActivity host = getMainActivity();
        if (host != null) {
            Utilities.hideKeyboard(host);
        }
    }

    /**
     * Calls back with the text when the member presses Done or Enter on the view.
     */
    public void setEditDoneListener(TextView textView, OnItemClickCallback callback) {
        textView.setOnEditorActionListener((view, actionId, event) -> {
            // A hardware Enter arrives with an event, while an IME Done comes as actionId with the
            // event possibly null. Returning false lets the default handling, such as closing the
            // keyboard, go on. callback must not be null.
            if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                callback.onItemClicked(getText(view));
            }
            return false;
        });
    }

    public void setViewDrawablesLTRB(TextView textView, Drawable left, Drawable top, Drawable right, Drawable bottom) {
        Utilities.setViewDrawablesLTRB(getMainActivity(), textView, left, top, right, bottom);
    }

    /**
     * The drawable, in the colour, becomes the view's background.
     */
    public void setBackgroundDrawable(View view, Drawable drawable, String colorCode) {
        view.setBackground(themeManager.getColoredDrawable(drawable, colorCode));
    }

    public void setImageResource(ImageView imageView, int drawableId) {
        imageView.setImageDrawable(getDrawable(drawableId));
    }

    /**
     * The picker's selection lines take the colour resource.
     */
    public void setNumberPickerDividerColor(NumberPicker picker, int colorId) {
        try {
            // mSelectionDivider is a private NumberPicker field reached by reflection. Where it is
            // missing or blocked, the exception is logged and the picker keeps its divider.
            Field field = NumberPicker.class.getDeclaredField("mSelectionDivider");
            field.setAccessible(true);
            field.set(picker, new ColorDrawable(ContextCompat.getColor(picker.getContext(), colorId)));
            picker.invalidate();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * The view's right icon becomes an up arrow, for a picker that is open.
     */
    protected void showUpArrow(TextView textView) {
        setArrow(textView, R.drawable.ic_up_arrow_white);
    }

    /**
     * The view's right icon becomes a down arrow, for a picker that is closed.
     */
    protected void showDownArrow(TextView textView) {
        setArrow(textView, R.drawable.ic_down_arrow_white);
    }

    private void setArrow(TextView textView, int drawableId) {
        Drawable arrow = getDrawable(drawableId);
        themeManager.getColoredDrawable(arrow, theme.getFontBackgroundColor());
        setViewDrawablesLTRB(textView, null, null, arrow, null);
    }

    /**
     * Slides the picker in.
     */
    public void showPicker(View picker, Animation animation) {
        picker.setVisibility(View.VISIBLE);
        // With no animation the picker just appears.
        if (animation != null) {
            picker.startAnimation(animation);
        }
    }

    /**
     * Slides the picker out.
     */
    public void hidePicker(View picker, Animation animation) {
        if (animation != null) {
            picker.startAnimation(animation);
        }
        picker.setVisibility(View.GONE);
    }

    /**
     * Grows the view from nothing to its full height and shows it.
     */
    public static void expand(final View view) {
        // Measures at the parent's width once laid out, so wrapping content gets its real height.
        // Before that, the width is unspecified.
        int parentWidth = view.getParent() instanceof View ? ((View) view.getParent()).getWidth() : 0;
        view.measure(parentWidth > 0 ? View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY)
                        : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = view.getMeasuredHeight();
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The final frame sets WRAP_CONTENT, so later content changes resize the view
                // instead of leaving it at the measured height.
                view.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (targetHeight * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                // Bounds change on every frame, so layout is redone each time.
                return true;
            }
        };
        animation.setDuration(getDuration(view, targetHeight));
        view.startAnimation(animation);
    }

    /**
     * Shrinks the view to nothing and hides it.
     */
    public static void collapse(final View view) {
        // Uses the last measured height. A view never measured collapses from 0, with a duration
        // of 0.
        final int initialHeight = view.getMeasuredHeight();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // At the end the view goes GONE, and its height stays at the last frame's value
                // until expand sets it again.
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(getDuration(view, initialHeight));
        view.startAnimation(animation);
    }

    /**
     * One millisecond a dp of height.
     */
    private static long getDuration(View view, int height) {
        // A float divide truncated to a long. For example, 301 px at density 2.0 gives 150.5, so
        // 150 ms.
        return (long) (height / view.getContext().getResources().getDisplayMetrics().density);
    }

    /**
     * Grows the view to the height in pixels over the duration in milliseconds, then calls back
     * with the view and View.VISIBLE.
     */
    public void expandView(View view, int duration, int height, OnReceivedCallBack callback) {
        view.setVisibility(View.VISIBLE);
        animateHeight(view, duration, height, callback);
    }

    /**
     * Shrinks the view to the height in pixels over the duration in milliseconds, hiding it at 0,
     * then calls back with the view and its visibility.
     */
    public void collapseView(View view, int duration, int height, OnReceivedCallBack callback) {
        animateHeight(view, duration, height, callback);
    }

    private void animateHeight(final View view, int duration, final int height, final OnReceivedCallBack callback) {
        // Starts from the current laid-out height, so a view not yet laid out grows from 0.
        ValueAnimator animator = ValueAnimator.ofInt(view.getHeight(), height);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            view.getLayoutParams().height = (int) animation.getAnimatedValue();
            view.requestLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The exact target is set at the end, in case the last frame fell short. Only a
                // target of 0 hides the view.
                view.getLayoutParams().height = height;
                if (height == 0) {
                    view.setVisibility(View.GONE);
                }
                view.requestLayout();
                if (callback != null) {
                    // The callback sees VISIBLE after expandView, GONE after collapsing to 0, and
                    // otherwise whatever visibility the view had.
                    callback.onReceived(view, view.getVisibility());
                }
            }
        });
        animator.start();
    }

    /**
     * True for a tap within a second of the last handled one.
     */
    public boolean clickedAgain() {
        // elapsedRealtime ignores wall-clock changes. This only compares; mLastClickTime moves
        // only through setmLastClickTime. Last tap at 5000 and now 5800 gives true; at 6000 it
        // gives false.
        return getSystemClockTime() - mLastClickTime < CLICK_INTERVAL;
    }

    public void setmLastClickTime(long mLastClickTime) {
        this.mLastClickTime = mLastClickTime;
    }

    public long getSystemClockTime() {
        return SystemClock.elapsedRealtime();
    }

    public void dialPhone(String phoneNumber) {
        try {
            // With no app to handle the intent, or no host, the exception is only logged.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    public void openEmailApp(String email) {
        try {
            startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)));
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * The screen starts hearing the app's EventBus events.
     */
    public void registerEventBus() {
        try {
            // EventBus throws when registering twice, hence the check. It also throws for a class
            // with no subscriber methods, which is only logged here.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    public void unRegisterBus() {
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Tells the host which screen is showing, so it can set its bottom menu for it.
     */
    public void handleBottomMenu(String screenName) {
        DockActivity host = getMainActivity();
        if (host != null) {
            host.handleBottomMenu(screenName);
        }
    }

    /**
     * Shows the description of a club-connect event, as its own page titled with the event's name.
     */
    public void handleNSConnectEvent(int referenceId, String title) {
        showLoader();
        // The loader stays up until the reply arrives, and both outcomes hide it.
        new SideMenuItemManager(getMainActivity()).getNSConnectEventDescription(referenceId, (Response response) -> {
            hideLoader();
            if (response.isValid() && response.getResponse() != null) {
                // The reply body is taken as a String and shown as the page's content under the
                // title.
                replaceFragment(OfflineContentWebPageFragment.newInstance(new GeneralDetails(title, (String) response.getResponse())));
            } else {
                // Uses the server's message when there is one, and otherwise a fixed text.
                showInfoDialog(response.getResponseMessage() != null ? response.getResponseMessage() : "Unable to load the event.");
            }
        });
    }

    /**
     * The app's one TransferUtility of the chat file store (AWSUtil), set when the screen attaches.
     */
    protected TransferUtility transferUtility;
}
