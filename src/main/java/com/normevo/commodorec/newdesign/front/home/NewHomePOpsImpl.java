/*
 * Presenter for the home screen: on construction it reads the current member from Configuration,
 * starts an asynchronous profile-settings request, hides the three glance slots, snapshots the
 * settings configuration and registers itself on the default EventBus. manageGlances fetches the
 * member's glances, falling back to a bundled glances.json asset when the response is invalid,
 * stores the result in preferences and pushes greeting, logo, dots, banner and up to three glances
 * to the view, while also starting a download of the home page video. manageNavigation routes a
 * tapped glance by its reference id to weather, a side-menu screen, events, the roster fragment or
 * a phone dial. Socket events delivered on the main thread can trigger a glance reload or a
 * profile reload, and onDestroy must be called to unregister from the bus. Nearly every method
 * catches and logs Exception, so failures never reach the caller.
 */
package com.normevo.commodorec.newdesign.front.home;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.krishna.fileloader.FileLoader;
import com.krishna.fileloader.listener.FileRequestListener;
import com.krishna.fileloader.pojo.FileResponse;
import com.krishna.fileloader.request.FileLoadRequest;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.normevo.commodorec.R;
import com.normevo.commodorec.activities.DockActivity;
import com.normevo.commodorec.callbacks.OnFetchData;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.dao.Constants;
import com.normevo.commodorec.dao.MenuConstants;
import com.normevo.commodorec.dao.Response;
import com.normevo.commodorec.dao.member.MemberManager;
import com.normevo.commodorec.dao.sidemenuitem.SideMenuItem;
import com.normevo.commodorec.dao.sidemenuitem.SideMenuItemManager;
import com.normevo.commodorec.dao.sidemenuitem.WebPage;
import com.normevo.commodorec.fragments.SideMenuFragment;
import com.normevo.commodorec.fragments.user.MembersRoastersFragment;
import com.normevo.commodorec.model.MemberProfileProperties;
import com.normevo.commodorec.model.chat.SocketResponse;
import com.normevo.commodorec.model.member.SettingsConfiguration;
import com.normevo.commodorec.model.newdesign.home.Glance;
import com.normevo.commodorec.model.newdesign.home.GlanceResponse;
import com.normevo.commodorec.model.newdesign.home.Weather;
import com.normevo.commodorec.utils.BasePreferenceHelper;
import com.normevo.commodorec.utils.NorthstarJSON;
import com.normevo.commodorec.utils.Utilities;
import com.normevo.websockets.WebSocketEvent;

import java.io.File;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Shared state here is read and written by the asynchronous callbacks; every visible change goes
 * through viewOps.
 */
public class NewHomePOpsImpl implements NewHomePOps {
    private NewHomeVOps viewOps;
    private Context appContext;
    /**
     * Allows only one glance request at a time: set before the request starts and reset only
     * inside its callback.
     */
    private boolean gettingGlances = false;
    private GlanceResponse glanceResponse;
    private MemberManager memberManager;
    /**
     * Taken from the configured member at construction and reused for socket-triggered glance
     * reloads.
     */
    private int memberId;
    /**
     * Snapshot read once at construction; callTheClub and the video URL use it, while
     * getBannerImageUrl and manageGlanceResponse read preferences again each time.
     */
    private SettingsConfiguration settingsConfiguration;
    private SideMenuItemManager sideMenuItemManager;
    private MemberProfileProperties profileProperties;
    private Member member;
    private BasePreferenceHelper preferenceHelper;
    /**
     * The context passed to the constructor is cast to this type, so it must be a DockActivity;
     * otherwise the cast fails and the rest of the constructor is skipped.
     */
    DockActivity mainActivity;

    /**
     * Steps run in order inside one try, so an exception (a null member, a wrong context type)
     * skips everything after it, including hiding the glances and registering on the bus.
     */
    public NewHomePOpsImpl(Context appContext, NewHomeVOps viewOps, BasePreferenceHelper preferenceHelper) {
        try {
            this.appContext = appContext;
            mainActivity = (DockActivity) appContext;
            this.viewOps = viewOps;
            member = Configuration.getInstance().getMember();
            memberId = member.getMemberId();
            memberManager = new MemberManager(this.appContext);
            sideMenuItemManager = new SideMenuItemManager(this.appContext);
            // The profile request starts before preferenceHelper is stored; its callback only
            // touches viewOps, member and profileProperties.
            manageMemberProperties(member.getMemberId());
            this.preferenceHelper = preferenceHelper;
            // All three slots start hidden and are shown only when a glance response fills them.
            viewOps.hideFirstGlance();
            viewOps.hideSecondGlance();
            viewOps.hideThirdGlance();
            settingsConfiguration = preferenceHelper.getSettingsConfiguration();
            // Registered last, so socket events arrive only if every earlier step succeeded.
            registerEventBus();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * A null or empty URL does nothing; otherwise the file is loaded into the clubNow directory
     * and handed to the view when loading finishes, and load errors are ignored.
     */
    private void downloadVideo(String videoURL) {
        try {
            if (videoURL != null && !videoURL.isEmpty()) {
                FileLoader.with(appContext)
                        .load(videoURL + "", false)
                        .fromDirectory("clubNow", 2)
                        .asFile(new FileRequestListener<File>() {
                            @Override
                            public void onLoad(FileLoadRequest request, FileResponse<File> response) {
                                File videoFile = response.getBody();
                                // A load that yields no file leaves the video unshown.
                                if (videoFile != null) {
                                    viewOps.showVideo(videoFile);
                                }
                            }

                            @Override
                            public void onError(FileLoadRequest request, Throwable t) {

                            }
                        });
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Uses the home page image from stored settings when settings exist, else the client's
     * no-banner URL; an exception, such as settings with no home page, gives null.
     */
    private String getBannerImageUrl() {
        try {
            if (preferenceHelper.getSettingsConfiguration() != null) {
                return preferenceHelper.getSettingsConfiguration().getHomePage().getImageInfo();
            } else {
                return Configuration.getInstance().getClient().getNoBannerImageURL();
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
        return null;
    }

    private void handleActions(SocketResponse socketResponse) {
        try {
            if (socketResponse != null) {
                // Only action 7004 has a branch; any other action is ignored.
                switch (socketResponse.getAction()) {
                    // glances were updated on the server, reload them
                    case 7004:
                        manageGlances(memberId);
                        break;
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Parses the glance's figure JSON into a Weather object; a null glance or figure shows a
     * message, and a parse that gives null shows nothing.
     */
    private void handleWeatherInfo(Glance glance) {
        try {
            if (glance != null && glance.getFigure() != null) {
                Weather weather = (Weather) NorthstarJSON.getJsonEncodedObjectGson(glance.getFigure(), Weather.class);
                if (weather != null) {
                    viewOps.showWeatherInfo(weather);
                }
            } else {
                viewOps.showMessage("Weather not found");
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * A null response does nothing; otherwise the response is saved to preferences first, then the
     * view is updated in the order below.
     */
    private void manageGlanceResponse(GlanceResponse glanceResponse) {
        try {
            if (glanceResponse != null) {
                preferenceHelper.putGlanceResponse(glanceResponse);
                if (member.getOnlineName() != null) {
                    viewOps.showMemberName(member.getOnlineName());
                }
                if (preferenceHelper.getSettingsConfiguration() != null && preferenceHelper.getSettingsConfiguration().getAndroidXXHDPILogo() != null) {
                    viewOps.showClubLogo(preferenceHelper.getSettingsConfiguration().getAndroidXXHDPILogo().getImageInfo());
                }
                // The dot is visible only for a positive count, e.g. 3 gives (true, 3) and 0 gives
                // (false, 0).
                viewOps.showNotificationsDot(glanceResponse.getNotificationCount() > 0, glanceResponse.getNotificationCount());
                // The check dot reflects unpaid checks only when open checks are enabled;
                // otherwise the checks area is hidden.
                if (glanceResponse.isOpenChecksEnabled()) {
                    viewOps.showCheckDot(glanceResponse.isUnpaidCheckExist());
                }else{
                    viewOps.hideChecks();
                }
                // The server greeting is used only when its id matches the GREETING type; any
                // other id gives a fixed greeting.
                if (glanceResponse.getGreetingMsgId() == GlanceResponse.GreetingType.GREETING.getValue()) {
                    viewOps.showGreetingMessage(glanceResponse.getGreetingMsg());
                } else {
                    viewOps.showGreetingMessage("Welcome Back");
                }
                    viewOps.showBackgroundImage(getBannerImageUrl());
                viewOps.loadAnnouncement();
                if (!Utilities.isObjectNullOrEmpty(glanceResponse.getGlances())) {
                    // The counter maps list position to slot, 0 to first, 1 to second, 2 to third;
                    // a fourth glance or later is ignored.
                    int counter = 0;
                    for (Glance glance : glanceResponse.getGlances()) {
                        switch (counter) {
                            case 0:
                                 viewOps.showFirstGlance(glance);
                                break;
                                case 1:
                                    viewOps.showSecondGlance(glance);
                                    break;
                                case 2:
                                    viewOps.showThirdGlance(glance);
                                    break;
                        }
                        counter++;
                    }
                    // Hides slots the list did not fill: size 1 hides the second and third, size 2
                    // hides the third, 3 or more hides none; a null or empty list skips this
                    // block, so slots keep their previous state.
                    switch (glanceResponse.getGlances().size()) {
                        case 1:
                            viewOps.hideSecondGlance();
                            viewOps.hideThirdGlance();
                            break;
                        case 2:
                            viewOps.hideThirdGlance();
                            break;
                    }
                }
                // The animation runs, and weather and upcoming events are hidden, on every
                // non-null response whatever the glances hold.
                viewOps.showAnimation();
                viewOps.hideWeather();
                viewOps.hideUpComingEvents();
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Asynchronous: an invalid or empty response changes nothing, a profile with showPicture off
     * hides the picture, and one with it on loads the properties and shows the picture if the
     * member has image info.
     */
    private void manageMemberProperties(int memberId) {
        try {
            memberManager.getMemberSettings(memberId, Constants.MEMBER_PROFILE, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    if (response.isValid() && response.getResponse() != null) {
                        profileProperties = (MemberProfileProperties) response.getResponse();
                        if (profileProperties != null && profileProperties.isShowPicture()) {
                            viewOps.loadProfileProperties(profileProperties);
                            if (member != null && member.getPictureImage() != null && member.getPictureImage().getImageInfo() != null) {
                                viewOps.showMemberPicture(member.getPictureImage().getImageInfo());
                            }
                        } else {
                            viewOps.hideMemberPicture();
                        }
                    }
                }
            });
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    private void registerEventBus() {
        try {
            // Checking first avoids EventBus throwing when this instance is already registered.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    private void showMemberPicture() {
        try {
            if (member.getPictureImage() != null) {
                viewOps.showMemberPicture(member.getPictureImage().getMemberProfileImageInfo());
            }
        } catch (Exception e) {
            Utilities.log(NewHomePOpsImpl.class.getSimpleName(), e.getMessage());
        }
    }

    /**
     * The glance argument is not used; the number comes from the constructor's settings snapshot
     * and is trimmed before dialing, and a missing number shows a string-resource message.
     */
    @Override
    public void callTheClub(Glance glance) {
        try {
            if (settingsConfiguration!=null&&Utilities.notNullOrEmpty(settingsConfiguration.getClubPhoneNumber())) {
                Utilities.dialPhone(appContext, settingsConfiguration.getClubPhoneNumber().trim());
            } else {
                viewOps.showMessage(appContext.getString(R.string.str_no_phone_found));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void manageGlances(int memberId) {
        try {
            // While a request is in flight the whole call is skipped, including the video
            // download.
            if (!gettingGlances) {
                gettingGlances = true;
                sideMenuItemManager.loadMemberGlances(memberId, new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        // A valid response is cast to GlanceResponse and shown; an invalid one
                        // falls back to the bundled glances.json, and a missing or unparsable
                        // asset shows nothing.
                        if (response.isValid()) {
                            glanceResponse = (GlanceResponse) response.getResponse();
                            manageGlanceResponse(glanceResponse);
                        } else {
                            String json = Utilities.loadJSONFromAssets(appContext, "glances.json");
                            if (json != null) {
                                Gson gson = new Gson();
                                glanceResponse = GsonInstrumentation.fromJson(gson, json, GlanceResponse.class);
                                if (glanceResponse != null) {
                                    manageGlanceResponse(glanceResponse);
                                }
                            }
                        }
                        // Reset after both branches so a later call, such as a socket-triggered
                        // reload, can fetch again.
                        gettingGlances = false;
                    }
                });
                // The video download starts right after the request is sent, without waiting for
                // it; a URL starting with http is used as is, else it is prefixed with the
                // application root, e.g. "/media/home.mp4" becomes root + "/media/home.mp4".
                if (settingsConfiguration != null && Utilities.notNullOrEmpty(settingsConfiguration.getHomePageVideoURL())) {
                    downloadVideo(settingsConfiguration.getHomePageVideoURL().startsWith("http") ? settingsConfiguration.getHomePageVideoURL() : Utilities.getApplicationRoot() + settingsConfiguration.getHomePageVideoURL());
                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    @Override
    public void manageNavigation(Glance glance) {
        try {
            // A null glance throws here and is only logged, so nothing navigates.
            switch (glance.getReferenceId()) {
                case 1:
                    handleWeatherInfo(glance);
                    break;
                // Finds the side-menu item whose id equals the glance's reference id, the last
                // match winning; with none, the title is empty and the web page null.
                case MenuConstants.MENU_STATEMENTS:
                    SideMenuItem sideMenuItem1 = null;
                    String tag = "";
                    WebPage webAddress = null;
                    if (mainActivity.getSideMenuItems() != null) {
                        for (SideMenuItem sideMenuItem : mainActivity.getSideMenuItems()) {
                            if (sideMenuItem.getAppMenuItemId() == glance.getReferenceId()) {
                                tag = sideMenuItem.getAppMenuItemName();
                                webAddress = sideMenuItem.getWebPage();
                            }
                        }
                    }
                    sideMenuItem1 = new SideMenuItem(tag, glance.getReferenceId(), webAddress);
                    // "Current Balance" and "Current Amount Due" open with load index 0, every
                    // other glance type with 1; a null glance type throws and is logged.
                    if (glance.getGlanceType().equals("Current Balance") || glance.getGlanceType().equals("Current Amount Due")) {
                        sideMenuItem1.setLoadIndex(0);
                    } else {
                        sideMenuItem1.setLoadIndex(1);
                    }
                    viewOps.handleNavigation(sideMenuItem1);
                    break;
                case MenuConstants.MENU_UPCOMING_EVENTS:
                    viewOps.showUpComingEvents();
                    break;
                case MenuConstants.MENU_MEMBER_ROASTERS:
                    // Opens the roster only when it is not already the top fragment, passing a
                    // flag that it came from a glance and using the glance type as the title.
                    if (!SideMenuFragment.currentTopFragment.equalsIgnoreCase(MembersRoastersFragment.class.getSimpleName())) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("KEY_FROM_GLANCE", true);
                        MembersRoastersFragment fragment = new MembersRoastersFragment();
                        mainActivity.setTitleText(glance.getGlanceType());
                        fragment.setArguments(bundle);
                        mainActivity.replaceFragment(fragment);
                    }
                    break;
                case 200:
                    callTheClub(glance);
                    break;
                // Any other reference id uses the same side-menu lookup as statements but sets no
                // load index.
                default:
                    String tag1 = "";
                    WebPage webAddress1 = null;
                    if (mainActivity.getSideMenuItems() != null) {
                        for (SideMenuItem sideMenuItem : mainActivity.getSideMenuItems()) {
                            if (sideMenuItem.getAppMenuItemId() == glance.getReferenceId()) {
                                tag1 = sideMenuItem.getAppMenuItemName();
                                webAddress1 = sideMenuItem.getWebPage();
                            }
                        }
                    }
                    viewOps.handleNavigation(new SideMenuItem(tag1, glance.getReferenceId(), webAddress1));
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Must be called when the screen goes away; otherwise the bus keeps delivering events to this
     * presenter.
     */
    @Override
    public void onDestroy() {
        try {
            unRegisterBus();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * MAIN thread mode delivers events on the UI thread, so the view calls below run there;
     * RECEIVED messages are parsed and routed by action, REFRESH_SCREEN reloads the profile
     * settings, other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WebSocketEvent event) {
        try {
            if (event != null && event.getMessage() != null && event.getMessage() != null) {
                switch (event.getMessageType()) {
                    case RECEIVED:
                        SocketResponse socketResponse = Utilities.getParsedSocketResponse(new Gson(), event.getMessage());
                        handleActions(socketResponse);
                        break;
                    case REFRESH_SCREEN:
                        manageMemberProperties(member.getMemberId());
                        break;

                }
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Has no effect when this instance is not registered, so repeated calls do no harm.
     */
    public void unRegisterBus() {
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            Utilities.log(e);
        }
    }
}
