package com.normevo.commodorec.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.normevo.commodorec.BaseApplication;
import com.normevo.commodorec.fragments.WebPageFragment;
import com.normevo.commodorec.newdesign.front.valetparking.ValetParkingFragment;
import com.normevo.commodorec.fragments.calendar.CalendarFragment;
import com.normevo.commodorec.fragments.parking.ParkingInfoMapFragment;
import com.normevo.commodorec.fragments.shuttle.ShuttleDriverFragment;
import com.normevo.commodorec.fragments.ReportBugFragment;
import com.normevo.commodorec.fragments.user.MembersRoastersFragment;
import com.normevo.commodorec.fragments.spa.SpaReservationFragment;
import com.normevo.commodorec.fragments.events.eventsextended.upcomingevents.UpcomingEventsListExtended;
import com.normevo.commodorec.fragments.settings.SettingsFragment;
import com.normevo.commodorec.fragments.settings.ClubSettingsFragment;
import com.normevo.commodorec.model.PropertyLocation;
import com.normevo.commodorec.utils.GeofenceBroadcastReceiver;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import android.app.PendingIntent;
import java.util.Observer;
import com.normevo.commodorec.fragments.user.MyAccountsFragment;
import com.normevo.commodorec.newdesign.front.activities.NewActivitiesInfoFragment;
import com.normevo.commodorec.fragments.activities.ActivitiesInfoFragment;
import com.normevo.commodorec.fragments.user.profile.ProfileAbstractFragment;
import com.normevo.commodorec.fragments.reservations.ReservationDetailsFragment;
import com.normevo.commodorec.dao.dining.DiningManager;
import com.normevo.commodorec.R;
import com.normevo.commodorec.callbacks.OnClickListener;
import com.normevo.commodorec.callbacks.OnItemClickCallback;
import com.normevo.commodorec.coredata.Client;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.customviews.CustomTopBar;
import com.normevo.commodorec.coredata.MemberCD;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.dao.MenuConstants;
import com.normevo.commodorec.dao.client.ClientManager;
import com.normevo.commodorec.dao.member.MemberManager;
import com.normevo.commodorec.dao.sidemenuitem.SideMenuItem;
import com.normevo.commodorec.dialogs.GenericConfirmationDialog;
import com.normevo.commodorec.dialogs.LoadingDialog;
import com.normevo.commodorec.fragments.abstracts.BaseFragment;
import com.normevo.commodorec.model.information.RetrievableInformation;
import com.normevo.commodorec.model.information.RetrievableInformationImp;
import com.normevo.commodorec.model.member.SettingsConfiguration;
import com.normevo.commodorec.newdesign.activities.LoginActivityNewDesign;
import com.normevo.commodorec.theme.Font;
import com.normevo.commodorec.theme.Theme;
import com.normevo.commodorec.utils.BasePreferenceHelper;
import com.normevo.commodorec.utils.Utilities;
import com.normevo.encdec.EncDec;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;
import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.google.gson.Gson;
import com.normevo.commodorec.MemberDevice;
import com.normevo.commodorec.callbacks.OnClickListenerWithData;
import com.normevo.commodorec.callbacks.OnPermissionsCallBack;
import com.normevo.commodorec.customviews.nextgenpicker.NextGenPicker;
import com.normevo.commodorec.dao.ActivitiesConstants;
import com.normevo.commodorec.dao.Constants;
import com.normevo.commodorec.dao.activities.ActivitiesManager;
import com.normevo.commodorec.dao.activities.ActivitiesReservationRequest;
import com.normevo.commodorec.dao.activities.Activity;
import com.normevo.commodorec.dao.activities.ActivityArea;
import com.normevo.commodorec.dao.activities.ActivityAreaView;
import com.normevo.commodorec.dao.activities.ActivityProperties;
import com.normevo.commodorec.dao.activities.ActivityReservation;
import com.normevo.commodorec.dao.activities.ActivitySlot;
import com.normevo.commodorec.dao.parking.Parking;
import com.normevo.commodorec.dao.parking.ParkingManager;
import com.normevo.commodorec.dao.sidemenuitem.SideMenuItemManager;
import com.normevo.commodorec.dao.sidemenuitem.WebPage;
import com.normevo.commodorec.dao.teetime.Course;
import com.normevo.commodorec.dao.teetime.CourseViewTeeTime;
import com.normevo.commodorec.dao.teetime.LotteryReservationTeeTimeExtended;
import com.normevo.commodorec.dao.teetime.ReservationTeeTimeExtended;
import com.normevo.commodorec.dao.teetime.SheetRequestHeader;
import com.normevo.commodorec.dao.teetime.TeeSlot;
import com.normevo.commodorec.dao.teetime.TeeTimeManager;
import com.normevo.commodorec.dao.teetime.TeeTimeProperties;
import com.normevo.commodorec.dao.teetime.TeeTimeReservationRequestExtended;
import com.normevo.commodorec.dao.teetime.TimeSlotTeeTime;
import com.normevo.commodorec.dialogs.GenericConfirmationDialogWithText;
import com.normevo.commodorec.fragments.NotificationsFragment;
import com.normevo.commodorec.fragments.SideMenuFragment;
import com.normevo.commodorec.fragments.ViewImageFragment;
import com.normevo.commodorec.fragments.ViewImageFragmentWithEdit;
import com.normevo.commodorec.fragments.activities.activitiesdecoupled.ActivitiesDetailsFragmentExtendedView;
import com.normevo.commodorec.fragments.buddy.abstractchat.ChatAbstractFragment;
import com.normevo.commodorec.fragments.events.eventsextended.eventdetailsone.EventDetailsFragmentExtended;
import com.normevo.commodorec.fragments.teetime.TeeSheetInfoFragment;
import com.normevo.commodorec.fragments.teetime.multireservationteetime.RTeeTimeFragment;
import com.normevo.commodorec.model.BookTeeTimeDataHolder;
import com.normevo.commodorec.model.HomeInfo;
import com.normevo.commodorec.model.ImageInfo;
import com.normevo.commodorec.model.MemberProfileProperties;
import com.normevo.commodorec.model.concierge.ConciergeReservation;
import com.normevo.commodorec.model.member.ChatConfigurations;
import com.normevo.commodorec.newdesign.front.HomeAbstractFragment;
import com.normevo.commodorec.newdesign.retrofit.RetrofitBaseInstance;
import com.normevo.commodorec.newdesign.retrofit.RetrofitCallback;
import com.normevo.commodorec.newdesign.retrofit.RetrofitWebServices;
import com.normevo.commodorec.service.EddyStoneBeaconMonitorService;
import com.normevo.commodorec.service.LocationUpdateService;
import com.normevo.websockets.WebSocketEvent;
import com.normevo.websockets.WebSocketListener;
import org.greenrobot.eventbus.EventBus;
import java.io.File;
import java.io.FileOutputStream;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.nio.charset.StandardCharsets;

/**
 * Base of every screen of the app: the loader, the alert dialogs, the club's configuration and
 * theme, and the way from the club to the sign-in screen and on to the main screen of the club's
 * design (getClubNowVersion 1 is the classic design).
 */
public abstract class DockActivity extends AppCompatActivity implements FragmentManager.OnBackStackChangedListener {
    /**
     * The key of the stored clubs and members.
     */
    public static String NSkey = RetrievableInformationImp.getInstance().getNSKey();
    public static boolean showingTimeoutDialog;
    /**
     * Whether the club signs members in through its new service; the club's app info says so.
     */
    public static boolean useNewService;

    protected RetrievableInformation retrievableInformation = RetrievableInformationImp.getInstance();
    protected BasePreferenceHelper basePreferenceHelper;
    protected GenericConfirmationDialog warningDialog;
    private LoadingDialog loadingDialog;
    private CustomTopBar customTopBar;

    public abstract int getContentFrameId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        basePreferenceHelper = BasePreferenceHelper.getInstance(getApplicationContext());
        prefHelper = basePreferenceHelper;
        settingsConfiguration = basePreferenceHelper.getSettingsConfiguration();
        isFromGeofenceNotification = getIntent().getBooleanExtra(Constants.BUNDLE_GEOFENCE_NOTIFICATION, false);
        EncDec.getInstance().setKeyData(retrievableInformation.getAesKey(), retrievableInformation.getIv());
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        animSlideInBottom = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        animSlideOutBottom = AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom);
    }

    /**
     * Lays out the host of the signed-in member's screens: the top bar with the club's name over
     * the frame the screens go in (R.layout.activity_main, also inside the classic design's layout).
     */
    protected void showHost(int layoutId) {
        setContentView(layoutId);
        BaseApplication.dockActivity = this;
        pickerGeneral = findViewById(R.id.pickerGeneral);
        if (pickerGeneral != null) {
            nextGenPicker = new NextGenPicker(this, null, pickerGeneral);
            pickerGeneral.addView(nextGenPicker);
        }
        setCustomTopBar(findViewById(R.id.topBar));
        setTitleText(Configuration.getInstance().getClient().getClientName());
    }

    /**
     * The screen on top sets the top bar up for itself.
     */
    protected void refreshTopBar() {
        Fragment top = getSupportFragmentManager().findFragmentById(getContentFrameId());
        if (top instanceof BaseFragment) {
            ((BaseFragment) top).setCustomTopBar(getCustomTopBar());
        }
    }

    public void getClient(String clientUK) {
    }

    /**
     * Opens a menu item's web page in the host; WebPageFragment hands documents on to the PDF
     * screen.
     */
    public void handleWebView(SideMenuItem sideMenuItem) {
        Bundle bundle = new Bundle();
        bundle.putString("webview", new Gson().toJson(sideMenuItem));
        BaseFragment screen = WebPageFragment.newInstance();
        screen.setArguments(bundle);
        handleBottomMenu(screen.getClass().getSimpleName());
        replaceFragment(screen);
    }

    /**
     * Opens what a menu item names: its screen, its web page, or signs out.
     */
    public void handleEventListener(SideMenuItem sideMenuItem) {
        BaseFragment screen = null;
        switch (sideMenuItem.getAppMenuItemId()) {
            case MenuConstants.MENU_LOGOUT:
                logOutMemberFromServer();
                return;
            case MenuConstants.MENU_MY_PROFILE:
                screen = ProfileAbstractFragment.newInstance();
                break;
            case MenuConstants.MENU_CLUB_ACTIVITY:
            case MenuConstants.MENU_ACTIVITIES:
                screen = isClassicDesign() ? ActivitiesInfoFragment.newInstance() : NewActivitiesInfoFragment.newInstance();
                break;
            case MenuConstants.MENU_STATEMENTS:
                screen = MyAccountsFragment.newInstance();
                break;
            case MenuConstants.MENU_SETTINGS:
                screen = SettingsFragment.newInstance();
                break;
            case MenuConstants.MENU_TEE_TIME:
                screen = TeeSheetInfoFragment.newInstance();
                break;
            case MenuConstants.MENU_UPCOMING_EVENTS:
                screen = UpcomingEventsListExtended.newInstance();
                break;
            case MenuConstants.MENU_SPA:
                screen = new SpaReservationFragment();
                break;
            case MenuConstants.MENU_MEMBER_ROASTERS:
                screen = MembersRoastersFragment.newInstance();
                break;
            case MenuConstants.MENU_NOTIFICATION:
                screen = NotificationsFragment.newInstance();
                break;
            case MenuConstants.MENU_REPORT_BUG:
                screen = ReportBugFragment.newInstance();
                break;
            case MenuConstants.MENU_PARKING:
                screen = ParkingInfoMapFragment.newInstance();
                break;
            case MenuConstants.MENU_CALENDAR:
                screen = CalendarFragment.newInstance();
                break;
            case MenuConstants.MENU_BUDDIES:
                screen = ChatAbstractFragment.newInstance();
                break;
            case MenuConstants.MENU_VALET_PARKING:
                screen = ValetParkingFragment.newInstance();
                break;
            case MenuConstants.MENU_SHUTTLE:
                screen = ShuttleDriverFragment.newInstance();
                break;
            default:
                if (sideMenuItem.getWebPage() != null) {
                    handleWebView(sideMenuItem);
                }
                return;
        }
        setTitleText(sideMenuItem.getAppMenuItemName());
        handleBottomMenu(screen.getClass().getSimpleName());
        replaceFragment(screen);
    }

    public void handleMenuNavigation(SideMenuItem sideMenuItem) {
        handleEventListener(sideMenuItem);
    }

    /**
     * Back from the first screen of the host leaves the app, as no screen lies under it.
     */
    @Override
    public void onBackPressed() {
        if (getFragmentSizeOnStack() <= 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    public void replaceFragment(BaseFragment fragment) {
        titles.put(fragment, titleText);
        titleText = null;
        Fragment current = getSupportFragmentManager().findFragmentById(getContentFrameId());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current instanceof RTeeTimeFragment || current instanceof TeeSheetInfoFragment || current instanceof EventDetailsFragmentExtended
                || current instanceof NewActivitiesInfoFragment || current instanceof HomeAbstractFragment) {
            // The screens these open (the booking's player search and lottery times, an event's
            // sessions, a booking made on a sheet, the home's screens) cover them: they keep their
            // view, presenter and what the member chose for what comes back, pause meanwhile and
            // resume when shown again, refreshing there as their code does.
            transaction.hide(current).setMaxLifecycle(current, Lifecycle.State.STARTED);
        } else if (current != null) {
            // Any other screen gives its place; the screens under it stay covered.
            transaction.remove(current);
        }
        transaction.add(getContentFrameId(), fragment, fragment.getClass().getSimpleName())
                .addToBackStack(fragment.getClass().getSimpleName()).commitAllowingStateLoss();
    }

    /**
     * Pops the back stack down to, and including, the entry at that index.
     */
    public void popBackStackTillEntry(int entryIndex) {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > entryIndex) {
            manager.popBackStack(manager.getBackStackEntryAt(entryIndex).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    public int getFragmentSizeOnStack() {
        return getSupportFragmentManager().getBackStackEntryCount();
    }

    /**
     * The title handed on to the screen opened next (setTitleText, the menu item's name), and the
     * title each screen was handed: the screen on top reads its own.
     */
    private String titleText;
    private final Map<Fragment, String> titles = new WeakHashMap<>();

    public String getTitleText() {
        return titles.get(getSupportFragmentManager().findFragmentById(getContentFrameId()));
    }

    public void setTitleText(String title) {
        titleText = title;
        if (customTopBar != null) {
            customTopBar.setTitle(title);
        }
    }

    /**
     * Signs the member out on the club's server, forgets the stored member and opens the sign-in
     * screen.
     */
    public void logOutMemberFromServer() {
        Member member = Configuration.getInstance().getMember();
        MemberManager memberManager = new MemberManager(this);
        showLoader();
        memberManager.logout(member.getMemberId(), response -> {
            hideLoader();
            MemberCD memberCD = memberManager.getDefaultMember(Configuration.getInstance().getClient().getClientId());
            if (memberCD != null) {
                memberManager.deleteMemberCD(memberCD);
            }
            Configuration.getInstance().setMember(null);
            EventBus.getDefault().post(new WebSocketEvent(com.normevo.websockets.utils.Constants.MESSAGE_TYPES.DISCONNECT, null));
            startLoginActivity(false);
        });
    }

    public CustomTopBar getCustomTopBar() {
        return customTopBar;
    }

    public void setCustomTopBar(CustomTopBar customTopBar) {
        this.customTopBar = customTopBar;
    }

    public void showLoader() {
        try {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog();
                loadingDialog.show(getSupportFragmentManager(), LoadingDialog.class.getSimpleName());
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    public void hideLoader() {
        try {
            if (loadingDialog != null) {
                loadingDialog.dismissAllowingStateLoss();
                loadingDialog = null;
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    public void showDialog(String message) {
        showDialog("Alert", message, "Ok", "", null);
    }

    public void showDialog(String message, OnItemClickCallback callback) {
        showDialog("Alert", message, "Ok", "", callback);
    }

    public void showDialogError(String message, OnItemClickCallback callback) {
        showDialog("Alert", message, "Ok", "", callback);
    }

    public void showDialog(String title, String message, String okay, String cancel, OnItemClickCallback callback) {
        showDialog(title, message, okay, cancel, callback, null);
    }

    /**
     * The callbacks hear the OK and the cancel button.
     */
    public void showDialog(String title, String message, String okay, String cancel, OnItemClickCallback okayCallback,
                           OnItemClickCallback cancelCallback) {
        showDialog(title, message, okay, cancel, okayCallback, cancelCallback, null);
    }

    public void showMultipleLoginDialog(String message, OnClickListener callback) {
        showConfirmation("Alert", message, "Yes", "No", callback);
    }

    private void showConfirmation(String title, String message, String okay, String cancel, OnClickListener callback) {
        try {
            if (message != null && !showingTimeoutDialog) {
                warningDialog = new GenericConfirmationDialog();
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("info", message);
                bundle.putString("okay_info", okay);
                bundle.putString("cancel_info", cancel);
                warningDialog.setArguments(bundle);
                warningDialog.setCallBack(callback);
                warningDialog.show(getSupportFragmentManager(), GenericConfirmationDialog.class.getSimpleName());
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    public String getText(EditText editText) {
        return editText.getText().toString().trim();
    }

    public boolean isEmailValid(String email) {
        return Utilities.isValidEmaill(email);
    }

    /**
     * True when the font is among the fonts the club serves.
     */
    public boolean validateFonts(String fontName, ArrayList<Font> fonts) {
        if (fontName != null && fonts != null) {
            for (Font font : fonts) {
                if (fontName.equalsIgnoreCase(font.getFontName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Asks the club whether it signs members in through its new service, then goes on.
     */
    public void getAppInfo(OnItemClickCallback callback) {
        showLoader();
        new MemberManager(this).getAppInfo(response -> {
            hideLoader();
            if (response.isValid() && response.getResponse() instanceof Boolean) {
                useNewService = (Boolean) response.getResponse();
            }
            callback.onItemClicked(response.getResponse());
        });
    }

    /**
     * Loads and stores the club's configuration settings, then goes on.
     */
    public void getAppConfigurations(OnItemClickCallback callback) {
        getAppConfigurations(true, callback);
    }

    private boolean isClassicDesign() {
        SettingsConfiguration settingsConfiguration = basePreferenceHelper.getSettingsConfiguration();
        return settingsConfiguration != null && settingsConfiguration.getClubNowVersion() == 1;
    }

    /**
     * Opens the sign-in screen of the club's design; serverDown tells it the club didn't answer.
     */
    public void startLoginActivity(boolean serverDown) {
        startLoginActivity(serverDown, null);
    }

    /**
     * The message says why the club's server couldn't be reached.
     */
    public void startLoginActivity(boolean serverDown, String serverDownMessage) {
        Intent intent = new Intent(this, isClassicDesign() ? LoginActivity.class : LoginActivityNewDesign.class);
        intent.putExtra("SERVER_DOWN", serverDown);
        if (serverDownMessage != null) {
            intent.putExtra("SERVER_DOWN_MESSAGE", serverDownMessage);
        }
        startActivity(intent);
        finish();
    }

    public void redirectToMainActivity() {
        Intent intent = new Intent(this, isClassicDesign() ? MainActivity.class
                : com.normevo.commodorec.newdesign.activities.MainActivity.class);
        // A tap on a push notification comes in through the launcher; the host then opens the inbox.
        intent.putExtra(Constants.BUNDLE_NOTIFICATION, getIntent().getBooleanExtra(Constants.BUNDLE_NOTIFICATION, false));
        // A tap on the geofence check-in prompt comes in the same way; the home then opens the member card.
        intent.putExtra(Constants.BUNDLE_GEOFENCE_NOTIFICATION, getIntent().getBooleanExtra(Constants.BUNDLE_GEOFENCE_NOTIFICATION, false));
        startActivity(intent);
        finish();
    }

    /**
     * Loads the club's theme for the signed-in member, then opens the main screen, unless this
     * screen has already opened it and finished.
     */
    public void getAppTheme() {
        showLoader();
        new ClientManager(getApplicationContext()).getAppTheme("2", response -> {
            hideLoader();
            if (response.isValid() && response.getResponse() != null) {
                BaseApplication.theme = (Theme) response.getResponse();
            }
            if (!isFinishing()) {
                redirectToMainActivity();
            }
        });
    }

    /**
     * The club's logo: the picture servlet of its application root.
     */
    public String getLoginLogo() {
        Client client = Configuration.getInstance().getClient();
        return client == null ? null : client.getApplicationRootURL() + "/servlet/PictureServlet?referenceId=4&referenceType=33";
    }

    /**
     * The settings icon shows once a club is stored, to manage clubs.
     */
    public void validateSettingsIcon(ImageView imageView) {
        ArrayList<Client> clients = new ClientManager(getApplicationContext()).listClient();
        imageView.setVisibility(Utilities.isObjectNullOrEmpty(clients) ? View.GONE : View.VISIBLE);
    }

    /**
     * Signed in on another device: the member's device id is not this one's.
     */
    public boolean isMultipleLogin(Member member) {
        return !Utilities.getAndroidUniqueId().equals(member.getDeviceUniqueId());
    }

    public void updateDeviceUniqueId(String encryptedMemberId, String deviceUniqueId) {
        Member member = new Member();
        member.setEncryptedMemberId(encryptedMemberId);
        member.setDeviceUniqueId(deviceUniqueId);
        new MemberManager(this).updateDeviceUniqueId(member, response -> {
        });
    }

    public void updateMultiSiteCase(SettingsConfiguration settingsConfiguration) {
        basePreferenceHelper.putSettingsConfiguration(settingsConfiguration);
    }

    public static final String[] PERMISSIONS_LOCATIONS = {android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * The cookies of the requests the app's web pages make themselves.
     */
    public CookieManager coreCookieManager = new CookieManager(null, CookiePolicy.ACCEPT_ALL);

    private OnPermissionsCallBack permissionsCallBack;

    /**
     * Asks for the permissions; the callback hears whether all were granted, with the first one.
     */
    public void requestPermission(int requestCode, String[] permissions, OnPermissionsCallBack callBack) {
        permissionsCallBack = callBack;
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionsCallBack != null && permissions.length > 0) {
            boolean granted = grantResults.length == permissions.length;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            OnPermissionsCallBack callBack = permissionsCallBack;
            permissionsCallBack = null;
            callBack.onPermissionsGranted(granted, permissions[0]);
        }
    }

    /**
     * The screen now showing; a host with a bottom menu sets it for that screen.
     */
    /**
     * Records the screen now shown; the screens read it to set themselves up.
     */
    public void handleBottomMenu(String screenName) {
        SideMenuFragment.currentTopFragment = screenName;
    }

    /**
     * The placeholder image of the upcoming events list, once loaded.
     */
    public Bitmap eventsPlaceHolder;

    /**
     * The file the member's club calendar is kept in while the member subscribes to it.
     */
    public static File getCalendarFile(Context context) {
        return new File(context.getFilesDir(), "club-calendar.ics");
    }

    /**
     * Subscribing fetches the member's club calendar (iCalendar text) and keeps it in
     * getCalendarFile; unsubscribing deletes that file.
     */
    public void downloadFile(int memberId, int siteId, boolean showLoader, boolean subscribe) {
        if (!subscribe) {
            if (getCalendarFile(this).exists() && !getCalendarFile(this).delete()) {
                Utilities.log(DockActivity.class.getSimpleName(), "The club calendar could not be deleted");
            }
            return;
        }
        try {
            if (showLoader) {
                showLoader();
            }
            RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class).getIcalFile(memberId, siteId)
                    .enqueue(new RetrofitCallback(response -> {
                        if (showLoader) {
                            hideLoader();
                        }
                        if (response.isValid() && response.getResponse() instanceof String) {
                            try (FileOutputStream output = new FileOutputStream(getCalendarFile(this))) {
                                output.write(((String) response.getResponse()).getBytes(StandardCharsets.UTF_8));
                            } catch (Exception e) {
                                Utilities.log(e);
                            }
                        }
                    }));
        } catch (Exception e) {
            hideLoader();
            Utilities.log(e);
        }
    }

    /**
     * When the club shows its events as a web page, opens that page for the event and returns
     * true; otherwise returns false and the app opens the event itself.
     */
    public boolean checkForEventWebview(int eventId) {
        SettingsConfiguration settings = basePreferenceHelper.getSettingsConfiguration();
        if (settings != null && settings.isEnableEventsWebview() && Utilities.notNullOrEmpty(settings.getEventWebViewUrl())) {
            WebPage webPage = new WebPage();
            webPage.setUrl(settings.getEventWebViewUrl() + eventId);
            webPage.setName("Events");
            handleWebView(new SideMenuItem("Events", 0, webPage));
            return true;
        }
        return false;
    }

    /**
     * As the six-argument form; crossCallback hears the dialog's cross.
     */
    public void showDialog(String title, String message, String okay, String cancel, OnItemClickCallback okayCallback,
                           OnItemClickCallback cancelCallback, OnItemClickCallback crossCallback) {
        showConfirmation(title, message, okay, cancel, new OnClickListener() {
            @Override
            public void onOkayPressed() {
                if (okayCallback != null) {
                    okayCallback.onItemClicked(null);
                }
            }

            @Override
            public void onCancelledPressed() {
                if (cancelCallback != null) {
                    cancelCallback.onItemClicked(null);
                }
            }

            @Override
            public void onCrossClicked() {
                if (crossCallback != null) {
                    crossCallback.onItemClicked(null);
                }
            }
        });
    }

    public MemberProfileProperties profileProperties;

    public HomeInfo info;

    public SettingsConfiguration settingsConfiguration;

    public BasePreferenceHelper prefHelper;

    public boolean isFromGeofenceNotification;

    /**
     * Loads the member's home properties (app-miscellaneous/get-member-home-properties/{m}) and the
     * member's menu (app-configuration/get-menu-items/{m}), which the glances, the classic menu and
     * the feed's menu links read from the preferences; then goes on.
     */
    protected void loadMemberHome(OnItemClickCallback callback) {
        if ("1".equals(getIntent().getStringExtra(LoginActivity.KEY_FROM_LOGIN))) {
            // The sign-in screens' settings icon: the clubs, to switch or add one; back returns to
            // the sign-in screen.
            replaceFragment(ClubSettingsFragment.newInstance());
            return;
        }
        Member member = Configuration.getInstance().getMember();
        if (member == null || member.getMemberId() == null) {
            return;
        }
        checkInObserver = (observable, intend) -> checkInMember();
        // Opened from the check-in notification the scan posted while no host was shown.
        if (getIntent().getBooleanExtra(Constants.BUNDLE_NOTIFICATION, false) && basePreferenceHelper.getCheckInNotification()) {
            basePreferenceHelper.removeCheckInNotification();
            checkInMember();
        }
        handleGpsMechanism();
        SideMenuItemManager sideMenuItemManager = new SideMenuItemManager(this);
        sideMenuItemManager.getHomeInfo(member.getMemberId(), response -> info = (HomeInfo) response.getResponse());
        sideMenuItemManager.loadMenuItems(member.getMemberId(), response -> {
            if (response.getResponse() instanceof ArrayList) {
                basePreferenceHelper.putMenuItems((ArrayList<SideMenuItem>) response.getResponse());
            }
            if (isBuddyEnabled()) {
                connectChat();
            }
            callback.onItemClicked(response.getResponse());
            if (getIntent().getBooleanExtra(Constants.BUNDLE_NOTIFICATION, false)) {
                replaceNotificationsScreen();
            }
        });
    }

    /**
     * The member's menu items as last loaded; null before they are.
     */
    public ArrayList<SideMenuItem> getSideMenuItems() {
        return basePreferenceHelper.getMenuItems();
    }

    /**
     * The member may chat with buddies when the member's menu holds the buddies item.
     */
    public boolean isBuddyEnabled() {
        ArrayList<SideMenuItem> menuItems = getSideMenuItems();
        if (menuItems != null) {
            for (SideMenuItem sideMenuItem : menuItems) {
                if (sideMenuItem.getAppMenuItemId() == MenuConstants.MENU_BUDDIES) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Loads the club's configuration settings; with showLoader the loader shows meanwhile.
     * (HomeFragmentNewDesign: getAppConfigurations(true, ...) when none are stored yet, and
     * getAppConfigurations(false, obj -> showPrivacyPolicyDialog()) on every start.)
     */
    public void getAppConfigurations(boolean showLoader, OnItemClickCallback callback) {
        if (showLoader) {
            showLoader();
        }
        new MemberManager(this).getAppSettingsConfigurations(0, response -> {
            if (showLoader) {
                hideLoader();
            }
            if (response.isValid() && response.getResponse() instanceof SettingsConfiguration) {
                settingsConfiguration = (SettingsConfiguration) response.getResponse();
                basePreferenceHelper.putSettingsConfiguration(settingsConfiguration);
            }
            callback.onItemClicked(response.getResponse());
        });
    }

    /**
     * Asks the member once to accept the club's privacy policy, when the club shows one.
     */
    public void showPrivacyPolicyDialog() {
        SettingsConfiguration settings = basePreferenceHelper.getSettingsConfiguration();
        if (settings != null && settings.isShowPrivacyPolicy() && Utilities.notNullOrEmpty(settings.getPrivacyPolicyUrl())
                && !basePreferenceHelper.getPrivacyPolicyAccepted()) {
            showDialog(Constants.SETTINGS_PRIVACY_POLICY, "Please read and accept the club's privacy policy: " + settings.getPrivacyPolicyUrl(),
                    "Accept", "Read", item -> basePreferenceHelper.putPrivacyPolicyAccepted(true),
                    item -> {
                        WebPage webPage = new WebPage();
                        webPage.setUrl(settings.getPrivacyPolicyUrl());
                        webPage.setName(Constants.SETTINGS_PRIVACY_POLICY);
                        handleWebView(new SideMenuItem(Constants.SETTINGS_PRIVACY_POLICY, 0, webPage));
                    });
        }
    }

    /**
     * Sends this device's push token for the member (member/update-member-device-token-info) and
     * keeps it in the preferences.
     */
    public void updateDeviceToken(String deviceToken) {
        Member member = Configuration.getInstance().getMember();
        RetrofitWebServices service = RetrofitBaseInstance.getRetrofitInstance() == null ? null
                : RetrofitBaseInstance.getRetrofitInstance().create(RetrofitWebServices.class);
        if (member == null || member.getMemberId() == null || service == null) {
            return;
        }
        MemberDevice memberDevice = new MemberDevice();
        memberDevice.setMemberId(member.getMemberId());
        memberDevice.setDeviceToken(deviceToken);
        service.updateDeviceToken(memberDevice).enqueue(new RetrofitCallback(response -> {
            if (response.isValid()) {
                basePreferenceHelper.putString(BasePreferenceHelper.KEY_DEV_TOKEN, deviceToken);
            }
        }));
    }

    /**
     * Opens the member's picture to view and change it (ViewImageFragmentWithEdit), for the member
     * with that id.
     */
    public void showImageViewEdit(ImageInfo imageInfo, int memberId) {
        Bundle bundle = new Bundle();
        bundle.putString(Constants.KEY_IMAGE_INFO, new Gson().toJson(imageInfo));
        bundle.putBoolean(Constants.KEY_IMAGE_INFO_GENERAL_PH, true);
        bundle.putInt("key_member", memberId);
        BaseFragment fragment = ViewImageFragmentWithEdit.newInstance();
        fragment.setArguments(bundle);
        replaceFragment(fragment);
    }

    /**
     * Opens the member's picture to view it (GlancesFragmentNewDesign's picture).
     */
    public void showImage(Member member) {
        ImageInfo imageInfo = new ImageInfo();
        if (member.getPictureImage() != null) {
            imageInfo.setImageUrl(member.getPictureImage().getImageInfo());
        }
        imageInfo.setTitle(member.getOnlineName());
        imageInfo.setImageDescription("");
        Bundle bundle = new Bundle();
        bundle.putString(Constants.KEY_IMAGE_INFO, new Gson().toJson(imageInfo));
        bundle.putBoolean(Constants.KEY_IMAGE_INFO_GENERAL_PH, true);
        BaseFragment fragment = ViewImageFragment.newInstance();
        fragment.setArguments(bundle);
        replaceFragment(fragment);
    }

    /**
     * Opens the notification inbox (the feed tab's bell).
     */
    public void replaceNotificationsScreen() {
        replaceFragment(NotificationsFragment.newInstance());
    }

    /**
     * Opens an event's details (FeedFragmentNewDesign, AnnouncementDetailsFragment, ChatFragment,
     * DeepLinkingRouting); the member id is the one the details are for.
     */
    public void handleEventNavigationByEventId(int eventId, int memberId) {
        replaceFragment(EventDetailsFragmentExtended.newInstance(eventId, 2, 0));
    }

    /**
     * Opens the event a reservation is for (DeepLinkingRouting: the reservation id with the member
     * id set), by the reservation (events-reservation/get-event-by-reservation-id/{m}/{r}).
     */
    public void handleEventNavigation(ConciergeReservation reservation) {
        replaceFragment(EventDetailsFragmentExtended.newInstance(0, 2, reservation.getReservationId()));
    }

    /**
     * Opens the picture full screen (ViewImageFragment); eventImage marks an event's picture.
     */
    public void showImageView(ImageInfo imageInfo, boolean eventImage) {
        Bundle bundle = new Bundle();
        bundle.putString(Constants.KEY_IMAGE_INFO, new Gson().toJson(imageInfo));
        bundle.putBoolean(Constants.KEY_EVENT_IMAGE, eventImage);
        BaseFragment fragment = ViewImageFragment.newInstance();
        fragment.setArguments(bundle);
        replaceFragment(fragment);
    }

    /**
     * Asks for a text in a dialog with a title, a message and the field's hint; the okay button
     * hands the typed text to the callback.
     */
    public void showWarningWithEditText(String title, String message, String hint, String cancel, String okay,
                                        OnClickListenerWithData callback) {
        GenericConfirmationDialogWithText dialog = new GenericConfirmationDialogWithText();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("info", message);
        bundle.putString("hint", hint);
        bundle.putString("cancel_info", cancel);
        bundle.putString("okay_info", okay);
        dialog.setArguments(bundle);
        dialog.setCallBack(callback);
        dialog.show(getSupportFragmentManager(), GenericConfirmationDialogWithText.class.getSimpleName());
    }

    public Animation animSlideInBottom;

    public Animation animSlideOutBottom;

    private ChatConfigurations chatConfigurations;

    private Object activeChat;

    private boolean chatActive;

    /**
     * The club's chat settings; the defaults until connectChat has loaded them.
     */
    public ChatConfigurations getChatConfigurations() {
        if (chatConfigurations == null) {
            chatConfigurations = new ChatConfigurations();
        }
        return chatConfigurations;
    }

    /**
     * Loads the club's chat settings (GET buddy/get-buddy-properties) and opens the chat socket at
     * the address the server gives (GET wsconnection/connect). The host calls it once the member
     * is signed in and the member's menu holds the buddies item; the chat screens talk to the
     * socket through EventBus WebSocketEvents. A club on the new service gets its frames
     * encrypted (EncDec), as its passwords are.
     */
    public void connectChat() {
        MemberManager memberManager = new MemberManager(this);
        memberManager.getChatConfigurations(response -> {
            if (response.isValid() && response.getResponse() instanceof ChatConfigurations) {
                chatConfigurations = (ChatConfigurations) response.getResponse();
            }
        });
        memberManager.getWebSocketUrl(response -> {
            if (response.isValid() && response.getResponse() instanceof String) {
                WebSocketListener.getInstance((String) response.getResponse(), useNewService, NSkey);
            }
        });
    }

    /**
     * The buddy (BuddyResponse) or group (GroupResponse) whose chat is open, null when none.
     */
    public void setActiveChat(Object activeChat) {
        this.activeChat = activeChat;
    }

    public void setChatActive(boolean chatActive) {
        this.chatActive = chatActive;
    }

    /**
     * Shows a picture of the device (imageUrl is the file's path) full screen over the current
     * screen.
     */
    public void showImageViewVideo(ImageInfo imageInfo) {
        Bundle arguments = new Bundle();
        arguments.putString(Constants.KEY_IMAGE_INFO, new Gson().toJson(imageInfo));
        arguments.putBoolean("receiver_file_path", true);
        BaseFragment fragment = ViewImageFragment.newInstance();
        fragment.setArguments(arguments);
        replaceFragment(fragment);
    }


    /**
     * With a member signed in, hands the member to the services (which read it from the
     * preferences) and, with a location permission held, starts the beacon scan
     * (EddyStoneBeaconMonitorService, which stops itself when the club tracks no beacons) and
     * watches the club's property locations with geofences; fetches
     * the club's parkings and keeps them in preferences (the parking map starts from them); with the
     * permission it also starts LocationUpdateService, which tells the server when the member drives
     * into one of them (and uploads a shuttle driver's position).
     */
    public void handleGpsMechanism() {
        Member member = Configuration.getInstance().getMember();
        if (basePreferenceHelper == null || member == null || member.getMemberId() == null) {
            return;
        }
        basePreferenceHelper.putMember(member);
        final boolean located = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (located) {
            startService(new Intent(this, EddyStoneBeaconMonitorService.class));
            registerGeofences();
        }
        new ParkingManager(this).getParkingsForFencing(member.getMemberId(), response -> {
            ArrayList<Parking> parkings = (ArrayList<Parking>) response.getResponse();
            if (parkings == null || parkings.isEmpty()) {
                return;
            }
            basePreferenceHelper.putParkings(parkings);
            if (located) {
                startService(new Intent(this, LocationUpdateService.class));
            }
        });
    }

    /**
     * Watches the club's property locations (from its settings) with geofences; Play services
     * sends an entry to GeofenceBroadcastReceiver, with the locations under "bundle" as it reads
     * them. A failed registration (no Play services) is only logged.
     */
    private void registerGeofences() {
        SettingsConfiguration settings = basePreferenceHelper.getSettingsConfiguration();
        ArrayList<PropertyLocation> locations = settings == null ? null : settings.getPropertyLocations();
        if (Utilities.isObjectNullOrEmpty(locations)) {
            return;
        }
        GeofencingRequest.Builder request = new GeofencingRequest.Builder().setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);
        for (PropertyLocation location : locations) {
            request.addGeofence(new Geofence.Builder().setRequestId(String.valueOf(location.getPropertyLocationId()))
                    .setCircularRegion(location.getLatitude(), location.getLongitude(), location.getRadius())
                    .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER).build());
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_property_locations", locations);
        Intent intent = new Intent(this, GeofenceBroadcastReceiver.class).putExtra("bundle", bundle);
        // Mutable: Play services adds the transition and the geofences to it.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        try {
            LocationServices.getGeofencingClient(this).addGeofences(request.build(), pendingIntent).addOnFailureListener(Utilities::log);
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Hears the beacon scan's front-desk check-in intend while the host is shown (the application's
     * live flag, set in onResume); made once the member's host loads.
     */
    private Observer checkInObserver;

    @Override
    protected void onResume() {
        super.onResume();
        if (checkInObserver != null) {
            ((BaseApplication) getApplication()).setIsActivityLive(true);
            ((BaseApplication) getApplication()).getIndentObservable().addObserver(checkInObserver);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (checkInObserver != null) {
            ((BaseApplication) getApplication()).setIsActivityLive(false);
            ((BaseApplication) getApplication()).getIndentObservable().deleteObserver(checkInObserver);
        }
    }

    /**
     * Checks the member in at the front desk by the beacon the scan stored
     * (member-tracker/check-in-by-member-location/{m}/{b}).
     */
    public void checkInMember() {
        Member member = Configuration.getInstance().getMember();
        if (member != null && member.getMemberId() != null) {
            new MemberManager(this).checkInByMemberLocation(member.getMemberId(), basePreferenceHelper.getBeaconId(), response -> {
            });
        }
    }

    /**
     * Opens an activity reservation by its id (DeepLinkingRouting, ChatFragment): the reservation,
     * its activity, the activity's properties and the slot durations are fetched in turn, then the
     * reservation screen opens with them, as CalendarFragment opens one. A failed step stops with
     * only the loader hidden.
     */
    public void handleActivitiesNavigationExtended(ConciergeReservation conciergeReservation) {
        final int memberId = Configuration.getInstance().getMember() != null && Configuration.getInstance().getMember().getMemberId() != null
                ? Configuration.getInstance().getMember().getMemberId() : 0;
        final ActivitiesManager activitiesManager = new ActivitiesManager(this);
        final Gson gson = new Gson();
        showLoader();
        activitiesManager.getReservationById(memberId, conciergeReservation.getReservationId(), reservationResponse -> {
            final ActivityReservation reservation = (ActivityReservation) reservationResponse.getResponse();
            if (!reservationResponse.isValid() || reservation == null) {
                hideLoader();
                return;
            }
            activitiesManager.getActivityByActivityId(memberId, reservation.getActivityId(), activityResponse -> {
                final Activity activity = (Activity) activityResponse.getResponse();
                if (!activityResponse.isValid() || activity == null) {
                    hideLoader();
                    return;
                }
                ActivityArea area = null;
                if (activity.getActivityAreas() != null) {
                    for (ActivityArea activityArea : activity.getActivityAreas()) {
                        if (activityArea.getAreaId() != null && activityArea.getAreaId().equals(reservation.getAreaId())) {
                            area = activityArea;
                        }
                    }
                }
                final ActivityArea selectedArea = area;
                activitiesManager.loadProperties(activity.getActivityId(), memberId, propertiesResponse -> {
                    if (!propertiesResponse.isValid()) {
                        hideLoader();
                        return;
                    }
                    final ActivityProperties activityProperties = (ActivityProperties) propertiesResponse.getResponse();
                    SheetRequestHeader sheetRequestHeader = new SheetRequestHeader(memberId);
                    ActivitiesReservationRequest request = new ActivitiesReservationRequest();
                    request.setReservationActivities(reservation);
                    request.setSheetRequestHeader(sheetRequestHeader);
                    final ActivityAreaView activityAreaView = new ActivityAreaView();
                    activityAreaView.setActivityArea(selectedArea);
                    activityAreaView.setSheetRequestHeader(sheetRequestHeader);
                    activitiesManager.getSlotDurations(request, durationsResponse -> {
                        hideLoader();
                        ActivitySlot slot = new ActivitySlot();
                        slot.setReservationActivities(reservation);
                        slot.setStartTime(reservation.getReservationStartTime());
                        slot.setEndTime(reservation.getReservationEndTime());
                        Bundle bundle = new Bundle();
                        bundle.putString(ActivitiesConstants.ACTIVITY_SLOT, gson.toJson(slot));
                        bundle.putString(ActivitiesConstants.ACTIVITY_PROPERTIES, gson.toJson(activityProperties));
                        bundle.putString(ActivitiesConstants.ACTIVITY_AREA_VIEW, gson.toJson(activityAreaView));
                        bundle.putString(ActivitiesConstants.ACTIVITY, gson.toJson(activity));
                        bundle.putString(ActivitiesConstants.ACTIVITY_NO_OF_TIME_SLOTS, Integer.toString(1));
                        bundle.putString(ActivitiesConstants.ACTIVITY_DATE, reservation.getReservationDate());
                        bundle.putString(ActivitiesConstants.ACTIVITY_SLOT_DURATIONS, gson.toJson(durationsResponse.getResponse()));
                        bundle.putString(ActivitiesConstants.ACTIVITY_SELECTED_AREA, gson.toJson(selectedArea));
                        bundle.putBoolean("KEY_EDITABLE", reservation.isEditable());
                        bundle.putInt("KEY_FROM", 1);
                        ActivitiesDetailsFragmentExtendedView fragment = new ActivitiesDetailsFragmentExtendedView();
                        fragment.setArguments(bundle);
                        replaceFragment(fragment);
                    });
                });
            });
        });
    }

    /**
     * A dialog with a title, the message and an Ok button that runs the callback.
     */
    public void showDialog(String title, String message, OnItemClickCallback callback) {
        showDialog(title, message, "Ok", "", callback);
    }

    /**
     * Opens the member card (menu item 119) as the member's menu gives it, with its web page, as
     * the check-in prompts do.
     */
    public void goToMemberCardsScreen() {
        SideMenuItem memberCard = new SideMenuItem(MenuConstants.MENU_MEMEBER_SHIP_CARD);
        if (getSideMenuItems() != null) {
            for (SideMenuItem sideMenuItem : getSideMenuItems()) {
                if (sideMenuItem.getAppMenuItemId() == MenuConstants.MENU_MEMEBER_SHIP_CARD) {
                    memberCard = sideMenuItem;
                    break;
                }
            }
        }
        handleMenuNavigation(memberCard);
    }

    /**
     * What the tee sheet hands the booking screens: the slot tapped, its course view, the rows after
     * it, the reservation edited and the tee time properties.
     */
    public BookTeeTimeDataHolder bookTeeTimeDataHolder = new BookTeeTimeDataHolder();

    /**
     * Set while a booked tee time is opened for editing; the booking view inside the tee sheet
     * reads it (with conciergeReservation) and clears both when it closes.
     */
    public boolean editTeeTimeReservations;

    public ConciergeReservation conciergeReservation;

    /**
     * The course and the slot of the tee time being opened, as the callback chain finds them.
     */
    public Course course;

    public TeeSlot teeSlot;

    /**
     * The host's container for a picker drawn over the screens (the booking view inside the tee
     * sheet puts its picker there) and the shared picker in it (LotteryTimeDialog).
     */
    public LinearLayout pickerGeneral;

    public NextGenPicker nextGenPicker;


    public BasePreferenceHelper getPrefHelper() {
        return basePreferenceHelper;
    }

    /**
     * Tells the server to stop sending sheet updates to this device's sheet client
     * (sports/remove-client-id/{clientId}/{moduleId}); 21 is the tee sheet.
     */
    public void removeClient(int clientId, int moduleId) {
        new TeeTimeManager(this).removeClientID(clientId, moduleId, response -> {
        });
    }

    /**
     * A message with yes and no; the callback hears true for yes and false for no.
     * (BuddySearchView and ExternalGuestView deleting a guest, the booking screens.)
     */
    public void showDialog(String message, String yes, String no, OnItemClickCallback callback) {
        showConfirmation("Alert", message, yes, no, new OnClickListener() {
            @Override
            public void onOkayPressed() {
                if (callback != null) {
                    callback.onItemClicked(Boolean.TRUE);
                }
            }

            @Override
            public void onCancelledPressed() {
                if (callback != null) {
                    callback.onItemClicked(Boolean.FALSE);
                }
            }

            @Override
            public void onCrossClicked() {
            }
        });
    }

    /**
     * The places a booked tee time can hold when the server gives no slot for it: the course's
     * most per slot, or its players when there are more.
     */
    public int getAvailableSlots(int maxParticipantsPerSlot, int playerCount) {
        return Math.max(maxParticipantsPerSlot, playerCount);
    }

    /**
     * Opens a booked tee time (or lottery request): loads it with the request it was made with,
     * then its course, then its slot (the activities/*Callback chain), and shows it on the booking
     * screen. insideOpen: opened from a screen of the tee times themselves.
     */
    public void handleTeeTimeNavigation(ConciergeReservation conciergeReservation, boolean insideOpen) {
        Member member = Configuration.getInstance().getMember();
        if (conciergeReservation == null || member == null) {
            return;
        }
        showLoader();
        TeeTimeManager teeTimeManager = new TeeTimeManager(this);
        teeTimeManager.loadReservationByIdWithRequest(member.getMemberId(), conciergeReservation.getReservationId(),
                new TeeTimeReservationCallback(this, teeTimeManager, member.getMemberId(), conciergeReservation, insideOpen));
    }

    /**
     * The end of the chain: with the club's tee time properties, the holder gets the reservation's
     * slot, course and date, and the booking screen opens in edit mode (KEY_FROM 1).
     */
    public void showTeeTimeReservation(ConciergeReservation conciergeReservation, TeeTimeManager teeTimeManager, TeeSlot teeSlot,
                                       TeeTimeReservationRequestExtended request, boolean insideOpen) {
        showLoader();
        teeTimeManager.loadProperties(response -> {
            hideLoader();
            if (!response.isValid() || !(response.getResponse() instanceof TeeTimeProperties)) {
                showDialog(response.getResponseMessage());
                return;
            }
            ReservationTeeTimeExtended reservation = request.getReservationTeeTime();
            BookTeeTimeDataHolder holder = new BookTeeTimeDataHolder();
            ArrayList<Course> courses = new ArrayList<>();
            courses.add(course);
            holder.setCourses(courses);
            String date = reservation.getReservationDate() != null ? reservation.getReservationDate() : reservation.getDate();
            holder.setCourseViewTeeTime(new CourseViewTeeTime(course, date));
            TimeSlotTeeTime timeSlotTeeTime = new TimeSlotTeeTime(reservation.getTime(), teeSlot);
            holder.setTimeSlotTeeTime(timeSlotTeeTime);
            ArrayList<TimeSlotTeeTime> timeSlotTeeTimes = new ArrayList<>();
            timeSlotTeeTimes.add(timeSlotTeeTime);
            holder.setTimeSlotTeeTimes(timeSlotTeeTimes);
            holder.setParentRowTime(reservation.getTime());
            holder.setNoOfConnectiveSlots(1);
            holder.setSheetRequestHeader(request.getSheetRequestHeader() != null ? request.getSheetRequestHeader()
                    : new SheetRequestHeader(Configuration.getInstance().getMember().getMemberId()));
            holder.setTeeTimeProperties((TeeTimeProperties) response.getResponse());
            holder.setReservationTeeTimeExtended(reservation);
            holder.setLotteryRequest(conciergeReservation.isLotteryRequest());
            if (conciergeReservation.isLotteryRequest()) {
                LotteryReservationTeeTimeExtended lottery = reservation instanceof LotteryReservationTeeTimeExtended
                        ? (LotteryReservationTeeTimeExtended) reservation : new LotteryReservationTeeTimeExtended(reservation);
                if (lottery.getLotteryId() == 0) {
                    lottery.setLotteryId(conciergeReservation.getLotteryId());
                }
                holder.setLotteryReservationTeeTimeExtended(lottery);
            }
            holder.setBuddyEnabled(isBuddyEnabled());
            bookTeeTimeDataHolder = holder;
            editTeeTimeReservations = true;
            this.conciergeReservation = conciergeReservation;
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_FROM", 1);
            bundle.putString("key_concierge_reservation", new Gson().toJson(conciergeReservation));
            BaseFragment fragment = RTeeTimeFragment.newInstance();
            fragment.setArguments(bundle);
            replaceFragment(fragment);
        });
    }

    /**
     * Opens a dining reservation: it is loaded by its id and shown with its details. The dining
     * operations put their first argument in the member's place of the route, so the member goes
     * first, as in CalendarFragment's call.
     */
    public void handleDiningNavigation(ConciergeReservation conciergeReservation) {
        showLoader();
        new DiningManager(this).getDiningReservation(Configuration.getInstance().getMember().getMemberId(),
                conciergeReservation.getReservationId(), response -> {
                    hideLoader();
                    if (response.isValid()) {
                        Bundle bundle = new Bundle();
                        bundle.putString(ReservationDetailsFragment.KEY_DINING_RESERVATION, new Gson().toJson(response.getResponse()));
                        ReservationDetailsFragment fragment = new ReservationDetailsFragment();
                        fragment.setArguments(bundle);
                        replaceFragment(fragment);
                    }
                });
    }
}
