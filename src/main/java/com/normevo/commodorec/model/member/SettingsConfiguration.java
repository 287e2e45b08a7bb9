/*
 * Holds the app's configuration values in one mutable object: the no-argument constructor seeds
 * defaults, and paired getters and setters read and replace each value. Every setter except
 * setClubName only assigns its field, with no checks. Two accessors reach outside the object:
 * setClubName also pushes the name into the Configuration singleton's client, and getNskey reads
 * DockActivity's static NSkey. getBackOfficeTrimmedDate derives its result from
 * backOfficeDateFormat on each call. Lists, maps, images and the bitmap are stored and returned by
 * reference, so whoever holds one shares state with this instance, and no accessor synchronizes.
 */
package com.normevo.commodorec.model.member;

import android.graphics.Bitmap;

import com.normevo.commodorec.activities.DockActivity;
import com.normevo.commodorec.dao.Configuration;
import com.normevo.commodorec.dao.activities.TimePeriod;
import com.normevo.commodorec.dao.sidemenuitem.PageHeaderKeyValue;
import com.normevo.commodorec.model.AppReleaseConfiguration;
import com.normevo.commodorec.model.PropertyLocation;
import com.normevo.commodorec.model.image.ImageInfoNS;
import com.normevo.commodorec.utils.Utilities;

import java.util.ArrayList;
import java.util.HashMap;

//Configuration variables class
public class SettingsConfiguration {


    /**
     * Named values for clubNowVersion: the constructor picks CLUBNOW_10 (1), and CLUBNOW_20 (2) is
     * the other named choice, though setClubNowVersion stores any int it is given.
     */
    public final static int CLUBNOW_10 = 1;
    public final static int CLUBNOW_20 = 2;

    /**
     * Fields the constructor does not assign keep Java defaults: false for booleans, 0 for ints
     * and null for object references, so callers of those getters must expect null until the
     * matching setter runs.
     */
    private boolean multipleSites;
    private String clubName;
    private boolean club;
    private boolean general;
    private String siteAddress;
    private boolean location;
    private String nsconnectHost;
    private String nskey;
    private String forgotPasswordUrl;
    private String privacyPolicyUrl;
    private boolean hideForgotPassword;

    /**
     * These two lists start as empty, non-null lists from the constructor; their setters can still
     * replace them with null.
     */
    private ArrayList<String> emailCCList;
    private ArrayList<String> emailTOList;
    private boolean mobileSignUp;
    private String todayDate;
    private String guestWebviewUrl;
    private boolean newRelic;
    private String newRelicToken;
    /**
     * propertyLocations, timeRanges and menuIds have no default and stay null until their setters
     * run.
     */
    private ArrayList<PropertyLocation> propertyLocations;
    private String currentDateTime;
    private String clientAccessToken;
    private ArrayList<TimePeriod> timeRanges;
    private ArrayList<Integer> menuIds;
    private ImageInfoNS loginBg;
    private ImageInfoNS homePage;
    private ImageInfoNS loginLogo;

    private ImageInfoNS upcomingPage;
    private ImageInfoNS iOSLogo;
    private boolean notification;
    private boolean captureSnapShot;
    private boolean campaignCategories;
    private String emailSubject;
    private boolean showNewView;
    private boolean showBuddyList;
    private boolean showPublishOnline;
    private int areaNamesViewType;
    /**
     * Null until setSsoParameters runs; the map is kept by reference, not copied.
     */
    private HashMap<String, String> ssoParameters;

    private String ssoGlobalMemberNumber;
    private String ssoGlobalValidationCode;
    private String quickActionConfiguration;
    /**
     * A boxed Integer that the constructor leaves null, so unboxing the getter's result into an
     * int before setSSOGlobalOptions runs throws NullPointerException.
     */
    private Integer SSOGlobalOptions;
    private String nsConnectGlobalToken;
    private boolean phoneRequiredForSignUp;
    private AppReleaseConfiguration appReleaseConfiguration;
    private ImageInfoNS androidXHDPILogo;
    private ImageInfoNS androidXXHDPILogo;
    private ImageInfoNS androidHDPILogo;
    private String valetPlaceHolderText;
    private String valetPlaceHolderLabel;
    private String clubPhoneNumber;


    private String guestSignUpLabel;
    private boolean voiceAssistance;

    private String currencySymbol;


    /**
     * Stays null until setClubNowHeaders runs.
     */
    private ArrayList<PageHeaderKeyValue> clubNowHeaders;

    private String associateLabel;

    /**
     * Starts as an empty map; values are typed Object, so readers must cast each one to the type
     * they expect.
     */
    private HashMap<String, Object> customLabel;


    /**
     * Set to CLUBNOW_10 by the constructor through setClubNowVersion.
     */
    private int clubNowVersion;

    private boolean enableGPS;

    private String cellPhoneLabel;

    private String zipCodeLabel;

    private int eventDetailsType;

    private int homeScrollTime;

    private boolean showAvailableCount;


    private String eventWebViewUrl;
    /**
     * Holds a reference to the Bitmap it is given; this class never recycles or copies it.
     */
    private Bitmap eventImgPlaceHolderBitmap;
    private boolean enableMultipleLogins;

    /**
     * Source pattern for backOfficeTrimmedDate; the constructor sets "MM/dd/yyyy".
     */
    private String backOfficeDateFormat;

    /**
     * getBackOfficeTrimmedDate overwrites this from backOfficeDateFormat on every call, so a value
     * given to setBackOfficeTrimmedDate lasts only until the next get.
     */
    private String backOfficeTrimmedDate;

    private int loginVia;

    private boolean showStatementsTab;
    private boolean showCampaignFeeds;
    private boolean showStatementsFeeds;
    private boolean showFeaturedEventsFeeds;

    private boolean showLoginInstructions;
    private String loginInstructions;

    private boolean linkWebview;
    private int weatherUnit;
    /**
     * Boxed so it can hold null through the setter; the constructor sets 1.
     */
    private Integer notificationDateDisplay;


    private String homePageVideoURL;

    private boolean allowEditEventSchedule;

    private boolean showNewActivitySheet;

    private boolean multisiteSingleApp;

    private boolean showClubNameOnWeather;
    private boolean showTipUI;

    private boolean showTaxOtherChargesSeparate;
    private boolean enableEventsWebview;

    /**
     * The three tip percentages start at 0 from their field initializers, which run before the
     * constructor body; only their own accessors touch them.
     */
    @Deprecated
    private double tipPercentage1=0;
    @Deprecated
    private double tipPercentage2=0;
    @Deprecated
    private double tipPercentage3=0;

    private boolean showPrivacyPolicy;

    /*Global variable for feed image.
    Default is CROP and If other then crop then use fit to fill */

    private int feedImageProperty;

    private boolean showSiteName;
    private boolean showMobileFeed;

    private boolean buddyOnlyMenu;


    /**
     * Assigns defaults one by one; any field not named here keeps its Java default.
     * setClubNowVersion is called instead of a direct assignment, so a subclass that overrode it
     * would have that override run during construction.
     */
    public SettingsConfiguration() {
        eventDetailsType = 1;

        backOfficeDateFormat = "MM/dd/yyyy";
        // Copies the full pattern for now; the getter later recomputes it, turning "MM/dd/yyyy"
        // into "MM/dd".
        backOfficeTrimmedDate = backOfficeDateFormat;
        cellPhoneLabel = "Cellular Phone:";
        zipCodeLabel = "Zip Code:";
        // Only these two lists and customLabel receive empty containers; every other collection
        // field starts null.
        emailCCList = new ArrayList<String>();
        emailTOList = new ArrayList<String>();
        homeScrollTime = 5;
        customLabel = new HashMap<>();
        loginVia = 0;
        enableMultipleLogins = true;
        setClubNowVersion(CLUBNOW_10);
        showMobileFeed=true;
        showClubNameOnWeather=true;
        showTipUI =false;
        showNewActivitySheet=false;
        enableGPS = false;
        multisiteSingleApp = false;
        weatherUnit = 0;
        notificationDateDisplay = 1;
        showTaxOtherChargesSeparate = false;
        allowEditEventSchedule = true;
        enableEventsWebview = false;
        showStatementsTab = true;
        showCampaignFeeds = true;
        showStatementsFeeds = true;
        showFeaturedEventsFeeds = true;
        showLoginInstructions = false;
        multisiteSingleApp = false;
        linkWebview = false;
        showPrivacyPolicy = true;
        //Default is CROP
        feedImageProperty = 1;
        showSiteName = false;
        associateLabel="";
        buddyOnlyMenu=false;
    }


    /**
     * Returns "Zip Code:" until the setter replaces it.
     */
    public String getZipCodeLabel() {
        return zipCodeLabel;
    }

    public void setZipCodeLabel(String zipCodeLabel) {
        this.zipCodeLabel = zipCodeLabel;
    }

    /**
     * Returns "Cellular Phone:" until the setter replaces it.
     */
    public String getCellPhoneLabel() {
        return cellPhoneLabel;
    }

    public void setCellPhoneLabel(String cellPhoneLabel) {
        this.cellPhoneLabel = cellPhoneLabel;
    }

    public boolean isMultipleSites() {
        return multipleSites;
    }

    public void setMultipleSites(boolean multipleSites) {
        this.multipleSites = multipleSites;
    }

    public String getClubName() {
        return clubName;
    }

    // Keeps the client's name in the global configuration in sync
    public void setClubName(String clubName) {
        // The global client is updated before this object's field; if this chain throws, for
        // example when getClient() returns null, the assignment below never runs and clubName
        // keeps its old value.
        Configuration.getInstance().getClient().setClientName(clubName);
        this.clubName = clubName;
    }

    public boolean isClub() {
        return club;
    }

    public void setClub(boolean club) {
        this.club = club;
    }

    public boolean isGeneral() {
        return general;
    }

    public void setGeneral(boolean general) {
        this.general = general;
    }

    public String getSiteAddress() {
        return siteAddress;
    }

    public void setSiteAddress(String siteAddress) {
        this.siteAddress = siteAddress;
    }

    public boolean isLocation() {
        return location;
    }

    public void setLocation(boolean location) {
        this.location = location;
    }

    public String getNsConnectHost() {
        return nsconnectHost;
    }

    public void setNsConnectHost(String nsconnectHost) {
        this.nsconnectHost = nsconnectHost;
    }

    public String getNskey() {
        // Reads DockActivity's static NSkey at call time rather than the nskey field, so the
        // result follows whatever that static holds when called.
        return DockActivity.NSkey;
    }

    public void setNskey(String nskey) {
        this.nskey = nskey;
    }

    public String getForgotPasswordUrl() {
        return forgotPasswordUrl;
    }

    public void setForgotPasswordUrl(String url) {
        this.forgotPasswordUrl = url;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public void setPrivacyPolicyUrl(String url) {
        this.privacyPolicyUrl = url;
    }


    public boolean getHideForgotPassword() {
        return hideForgotPassword;
    }

    public void setHideForgotPassword(boolean hideForgotPassword) {
        this.hideForgotPassword = hideForgotPassword;
    }

    public String getTodayDate() {
        return todayDate;
    }

    public void setTodayDate(String todayDate) {
        this.todayDate = todayDate;
    }

    public boolean isCampaignCategories() {
        return campaignCategories;
    }

    public void setCampaignCategories(boolean campaignCategories) {
        this.campaignCategories = campaignCategories;
    }

    public boolean isNotification() {
        return notification;
    }

    public void setNotification(boolean notification) {
        this.notification = notification;
    }

    public boolean isMobileSignUp() {
        return mobileSignUp;
    }

    public void setMobileSignUp(boolean mobileSignUp) {
        this.mobileSignUp = mobileSignUp;
    }

    public boolean isNewRelic() {
        return newRelic;
    }

    public void setNewRelic(boolean newRelic) {
        this.newRelic = newRelic;
    }

    public String getNewRelicToken() {
        return newRelicToken;
    }

    public void setNewRelicToken(String newRelicToken) {
        this.newRelicToken = newRelicToken;
    }

    public ArrayList<PropertyLocation> getPropertyLocations() {
        // Returns the stored list itself, or null if no list was ever set; changes made through it
        // show up here.
        return propertyLocations;
    }

    public void setPropertyLocations(ArrayList<PropertyLocation> propertyLocations) {
        this.propertyLocations = propertyLocations;
    }

    public String getCurrentDateTime() {
        return currentDateTime;
    }

    public void setCurrentDateTime(String currentDateTime) {
        this.currentDateTime = currentDateTime;
    }

    public String getClientAccessToken() {
        return clientAccessToken;
    }

    public void setClientAccessToken(String clientAccessToken) {
        this.clientAccessToken = clientAccessToken;
    }

    public ArrayList<TimePeriod> getTimeRanges() {
        return timeRanges;
    }

    public void setTimeRanges(ArrayList<TimePeriod> timeRanges) {
        this.timeRanges = timeRanges;
    }

    public ArrayList<Integer> getMenuIds() {
        return menuIds;
    }

    public void setMenuIds(ArrayList<Integer> menuIds) {
        this.menuIds = menuIds;
    }

    public ImageInfoNS getLoginLogo() {
        return loginLogo;
    }

    public void setLoginLogo(ImageInfoNS loginLogo) {
        this.loginLogo = loginLogo;
    }

    public ImageInfoNS getLoginBg() {
        return loginBg;
    }

    public void setLoginBg(ImageInfoNS loginBg) {
        this.loginBg = loginBg;
    }

    public ImageInfoNS getiOSLogo() {
        return iOSLogo;
    }

    public void setiOSLogo(ImageInfoNS iOSLogo) {
        this.iOSLogo = iOSLogo;
    }

    public boolean isCaptureSnapShot() {
        return captureSnapShot;
    }

    public void setCaptureSnapShot(boolean captureSnapShot) {
        this.captureSnapShot = captureSnapShot;
    }

    public ImageInfoNS getHomePage() {
        return homePage;
    }

    public void setHomePage(ImageInfoNS homePage) {
        this.homePage = homePage;
    }

    public ImageInfoNS getUpcomingPage() {
        return upcomingPage;
    }

    public void setUpcomingPage(ImageInfoNS upcomingPage) {
        this.upcomingPage = upcomingPage;
    }

    public String getEmailSubject() {
        return emailSubject;
    }

    public void setEmailSubject(String emailSubject) {
        this.emailSubject = emailSubject;
    }

    public String getGuestWebviewUrl() {
        return guestWebviewUrl;
    }

    public void setGuestWebviewUrl(String guestWebviewUrl) {
        this.guestWebviewUrl = guestWebviewUrl;
    }

    public boolean isShowNewView() {
        return showNewView;
    }

    public void setShowNewView(boolean showNewView) {
        this.showNewView = showNewView;
    }

    public boolean isShowBuddyList() {
        return showBuddyList;
    }

    public void setShowBuddyList(boolean showBuddyList) {
        this.showBuddyList = showBuddyList;
    }

    public HashMap<String, String> getSsoParameters() {
        // Returns the stored map itself, or null before setSsoParameters runs.
        return ssoParameters;
    }

    public void setSsoParameters(
            HashMap<String, String> ssoParameters) {
        this.ssoParameters = ssoParameters;
    }


    public Integer getSSOGlobalOptions() {
        return SSOGlobalOptions;
    }

    public void setSSOGlobalOptions(Integer option) {
        this.SSOGlobalOptions = option;
    }

    public String getSsoGlobalMemberNumber() {
        return ssoGlobalMemberNumber;
    }

    public void setSsoGlobalMemberNumber(String ssoGlobalMemberNumber) {
        this.ssoGlobalMemberNumber = ssoGlobalMemberNumber;
    }

    public String getSsoGlobalValidationCode() {
        return ssoGlobalValidationCode;
    }

    public void setSsoGlobalValidationCode(String ssoGlobalValidationCode) {
        this.ssoGlobalValidationCode = ssoGlobalValidationCode;
    }

    public String getQuickActionConfiguration() {
        return quickActionConfiguration;
    }

    public void setQuickActionConfiguration(String quickActionConfiguration) {
        this.quickActionConfiguration = quickActionConfiguration;
    }

    public boolean isPhoneRequiredForSignUp() {
        return phoneRequiredForSignUp;
    }

    public void setPhoneRequiredForSignUp(boolean phoneRequiredForSignUp) {
        this.phoneRequiredForSignUp = phoneRequiredForSignUp;
    }

    public String getNsConnectGlobalToken() {
        return nsConnectGlobalToken;
    }

    public void setNsConnectGlobalToken(String nsConnectGlobalToken) {
        this.nsConnectGlobalToken = nsConnectGlobalToken;
    }

    public AppReleaseConfiguration getAppReleaseConfiguration() {
        return appReleaseConfiguration;
    }

    public void setAppReleaseConfiguration(AppReleaseConfiguration appReleaseConfiguration) {
        this.appReleaseConfiguration = appReleaseConfiguration;
    }

    public ImageInfoNS getAndroidHDPILogo() {
        return androidHDPILogo;
    }

    public void setAndroidHDPILogo(ImageInfoNS androidHDPILogo) {
        this.androidHDPILogo = androidHDPILogo;
    }

    public ImageInfoNS getAndroidXHDPILogo() {
        return androidXHDPILogo;
    }

    public void setAndroidXHDPILogo(ImageInfoNS androidXHDPILogo) {
        this.androidXHDPILogo = androidXHDPILogo;
    }

    public ImageInfoNS getAndroidXXHDPILogo() {
        return androidXXHDPILogo;
    }

    public void setAndroidXXHDPILogo(ImageInfoNS androidXXHDPILogo) {
        this.androidXXHDPILogo = androidXXHDPILogo;
    }

    public String getValetPlaceHolderText() {
        return valetPlaceHolderText;
    }

    public void setValetPlaceHolderText(String valetPlaceHolderText) {
        this.valetPlaceHolderText = valetPlaceHolderText;
    }

    public String getValetPlaceHolderLabel() {
        return valetPlaceHolderLabel;
    }

    public void setValetPlaceHolderLabel(String valetPlaceHolderLabel) {
        this.valetPlaceHolderLabel = valetPlaceHolderLabel;
    }

    public String getClubPhoneNumber() {
        return clubPhoneNumber;
    }

    public void setClubPhoneNumber(String clubPhoneNumber) {
        this.clubPhoneNumber = clubPhoneNumber;
    }


    public String getGuestSignUpLabel() {
        return guestSignUpLabel;
    }

    public void setGuestSignUpLabel(String guestSignUpLabel) {
        this.guestSignUpLabel = guestSignUpLabel;
    }

    public boolean isVoiceAssistance() {
        return voiceAssistance;
    }

    public void setVoiceAssistance(boolean voiceAssistance) {
        this.voiceAssistance = voiceAssistance;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }


    public ArrayList<PageHeaderKeyValue> getClubNowHeaders() {
        return clubNowHeaders;
    }

    public void setClubNowHeaders(
            ArrayList<PageHeaderKeyValue> clubNowHeaders) {
        this.clubNowHeaders = clubNowHeaders;
    }

    public HashMap<String, Object> getCustomLabel() {
        // Returns the live map, so puts made by a caller change this configuration directly.
        return customLabel;
    }

    public void setCustomLabel(HashMap<String, Object> customLabel) {
        this.customLabel = customLabel;
    }

    public String getAssociateLabel() {

        // Defaults to the empty string, not null.
        return associateLabel;
    }

    public void setAssociateLabel(String associateLabel) {
        this.associateLabel = associateLabel;
    }

    public int getClubNowVersion() {
        // Returns 1 (CLUBNOW_10) unless changed after construction.
        return clubNowVersion;
    }

    public void setClubNowVersion(int clubNowVersion) {
        this.clubNowVersion = clubNowVersion;
    }

    public boolean isEnableGPS() {
        return enableGPS;
    }

    public void setEnableGPS(boolean enableGPS) {
        this.enableGPS = enableGPS;
    }

    public int getEventDetailsType() {
        // Returns 1 unless changed after construction.
        return eventDetailsType;
    }

    public void setEventDetailsType(int eventDetailsType) {
        this.eventDetailsType = eventDetailsType;
    }

    public int getHomeScrollTime() {
        // Returns 5 unless changed after construction.
        return homeScrollTime;
    }

    public void setHomeScrollTime(int homeScrollTime) {
        this.homeScrollTime = homeScrollTime;
    }

    public boolean isShowAvailableCount() {
        return showAvailableCount;
    }

    public void setShowAvailableCount(boolean showAvialableCount) {
        this.showAvailableCount = showAvialableCount;
    }

    public int getAreaNamesViewType() {
        return areaNamesViewType;
    }

    public void setAreaNamesViewType(int areaNamesViewType) {
        this.areaNamesViewType = areaNamesViewType;
    }

    public boolean isShowPublishOnline() {
        return showPublishOnline;
    }

    public void setShowPublishOnline(boolean showPublishOnline) {
        this.showPublishOnline = showPublishOnline;
    }

    public String getEventWebViewUrl() {
        return eventWebViewUrl;
    }

    public void setEventWebViewUrl(String eventWebViewUrl) {
        this.eventWebViewUrl = eventWebViewUrl;
    }

    public Bitmap getEventImgPlaceHolderBitmap() {
        return eventImgPlaceHolderBitmap;
    }

    public void setEventImgPlaceHolderBitmap(
            Bitmap eventImgPlaceHolderBitmap) {
        this.eventImgPlaceHolderBitmap = eventImgPlaceHolderBitmap;
    }

    public boolean isEnableMultipleLogins() {
        // Defaults to true from the constructor.
        return enableMultipleLogins;
    }

    public void setEnableMultipleLogins(boolean enableMultipleLogins) {
        this.enableMultipleLogins = enableMultipleLogins;
    }

    public String getBackOfficeDateFormat() {
        return backOfficeDateFormat;
    }

    public void setBackOfficeDateFormat(String backOfficeDateFormat) {
        this.backOfficeDateFormat = backOfficeDateFormat;
    }

    public String getBackOfficeTrimmedDate() {

        try {
            // Strips the year from either end of the pattern: "MM/dd/yyyy" loses "/yyyy" here and
            // becomes "MM/dd", while "yyyy/MM/dd" passes this line unchanged and loses "yyyy/" on
            // the next one. A pattern with no slash next to yyyy, such as "dd-MM-yyyy", comes back
            // whole. replaceAll treats its argument as a regex, but these literals contain no
            // special characters.
            backOfficeTrimmedDate = backOfficeDateFormat.replaceAll("/yyyy", "");
            backOfficeTrimmedDate = backOfficeTrimmedDate.replaceAll("yyyy/", "");
        } catch (Exception e) {
            // Reached when backOfficeDateFormat is null, which the setter allows, because calling
            // replaceAll on null throws; the error is logged and the fixed "MM/dd" is returned
            // while the field keeps whatever it held before.
            Utilities.log(e);
            return "MM/dd";
        }
        // The trimmed value is also kept in the field, replacing anything set earlier.
        return backOfficeTrimmedDate;
    }


    public void setBackOfficeTrimmedDate(String backOfficeTrimmedDate) {
        // Lasts only until the next getBackOfficeTrimmedDate call, which recomputes the field from
        // backOfficeDateFormat.
        this.backOfficeTrimmedDate = backOfficeTrimmedDate;
    }

    public int getLoginVia() {
        // Returns 0 unless changed after construction.
        return loginVia;
    }


    public void setLoginVia(int loginVia) {
        this.loginVia = loginVia;
    }

    public ArrayList<String> getEmailCCList() {
        // Returns the live list, so addresses a caller adds here become part of this
        // configuration.
        return emailCCList;
    }

    public void setEmailCCList(ArrayList<String> emailCCList) {
        this.emailCCList = emailCCList;
    }

    public ArrayList<String> getEmailTOList() {
        return emailTOList;
    }

    public void setEmailTOList(ArrayList<String> emailTOList) {
        this.emailTOList = emailTOList;
    }

    public boolean isShowStatementsTab() {
        return showStatementsTab;
    }

    public void setShowStatementsTab(boolean showStatementsTab) {
        this.showStatementsTab = showStatementsTab;
    }

    public boolean isShowCampaignFeeds() {
        return showCampaignFeeds;
    }

    public void setShowCampaignFeeds(boolean showCampaignFeeds) {
        this.showCampaignFeeds = showCampaignFeeds;
    }

    public boolean isShowStatementsFeeds() {
        return showStatementsFeeds;
    }

    public void setShowStatementsFeeds(boolean showStatementsFeeds) {
        this.showStatementsFeeds = showStatementsFeeds;
    }

    public boolean isShowFeaturedEventsFeeds() {
        return showFeaturedEventsFeeds;
    }

    public void setShowFeaturedEventsFeeds(boolean showFeaturedEventsFeeds) {
        this.showFeaturedEventsFeeds = showFeaturedEventsFeeds;
    }

    public boolean isShowLoginInstructions() {
        return showLoginInstructions;
    }

    public void setShowLoginInstructions(boolean showLoginInstructions) {
        this.showLoginInstructions = showLoginInstructions;
    }

    public String getLoginInstructions() {
        return loginInstructions;
    }

    public void setLoginInstructions(String loginInstructions) {
        this.loginInstructions = loginInstructions;
    }


    public boolean isMultisiteSingleApp() {
        return multisiteSingleApp;
    }

    public void setMultisiteSingleApp(boolean multisiteSingleApp) {
        this.multisiteSingleApp = multisiteSingleApp;
    }

    public int getWeatherUnit() {
        // Returns 0 unless changed after construction.
        return weatherUnit;
    }

    public void setWeatherUnit(int weatherUnit) {
        this.weatherUnit = weatherUnit;
    }

    public boolean islinkWebview() {
        return linkWebview;
    }

    public void setLinkWebview(boolean linkWebview) {
        this.linkWebview = linkWebview;
    }

    public Integer getNotificationDateDisplay() {
        // Returns 1 by default, or null if the setter was given null.
        return notificationDateDisplay;
    }

    public void setNotificationDateDisplay(
            Integer notificationDateDisplay) {
        this.notificationDateDisplay = notificationDateDisplay;
    }

    public String getHomePageVideoURL() {
        return homePageVideoURL;
    }

    public void setHomePageVideoURL(String homePageVideoURL) {
        this.homePageVideoURL = homePageVideoURL;
    }


    public boolean isAllowEditEventSchedule() {
        return allowEditEventSchedule;
    }

    public void setAllowEditEventSchedule(boolean allowEditEventSchedule) {
        this.allowEditEventSchedule = allowEditEventSchedule;
    }

    public boolean isShowNewActivitySheet() {
        return showNewActivitySheet;
    }

    public void setShowNewActivitySheet(boolean showNewActivitySheet) {
        this.showNewActivitySheet = showNewActivitySheet;
    }

    public boolean isShowClubNameOnWeather() {
        return showClubNameOnWeather;
    }

    public void setShowClubNameOnWeather(boolean showClubNameOnWeather) {
        this.showClubNameOnWeather = showClubNameOnWeather;
    }

    public boolean isShowTaxOtherChargesSeparate() {
        return showTaxOtherChargesSeparate;
    }

    public boolean isEnableEventsWebview() {
        return enableEventsWebview;
    }

    public void setEnableEventsWebview(boolean eventWebview) {
        this.enableEventsWebview = eventWebview;
    }

    public boolean isShowTipUI() {
        return showTipUI;
    }

    public void setShowTipUI(boolean showTipUI) {
        this.showTipUI = showTipUI;
    }

    public double getTipPercentage1() {
        // Returns 0 unless the deprecated setter has stored another value.
        return tipPercentage1;
    }

    public void setTipPercentage1(double tipPercentage1) {
        this.tipPercentage1 = tipPercentage1;
    }

    public double getTipPercentage2() {
        return tipPercentage2;
    }

    public void setTipPercentage2(double tipPercentage2) {
        this.tipPercentage2 = tipPercentage2;
    }

    public double getTipPercentage3() {
        return tipPercentage3;
    }

    public void setTipPercentage3(double tipPercentage3) {
        this.tipPercentage3 = tipPercentage3;
    }

    public boolean isShowPrivacyPolicy() {
        return showPrivacyPolicy;
    }

    public void setShowPrivacyPolicy(boolean showPrivacy) {
        this.showPrivacyPolicy = showPrivacy;
    }

    /**
     * Default is 1
     * TO set if need to work/provide other functionality stretch image to fit instead of normal scale type
     */
    public int getfeedImageProperty() {
        return feedImageProperty;
    }

    /**
     * Default is 1
     * TO set if need to work/provide other functionality stretch image to fit instead of normal scale type
     */
    public void setfeedImageProperty(int feedImageProperty) {
        // Stored as given, with no range check.
        this.feedImageProperty = feedImageProperty;
    }


    public boolean isBuddyOnlyMenu() {
        return buddyOnlyMenu;
    }

    public void setBuddyOnlyMenu(boolean buddyOnlyMenu) {
        this.buddyOnlyMenu = buddyOnlyMenu;
    }

    /**
     * Uses a get prefix rather than is, unlike most boolean accessors here; returns false unless
     * set.
     */
    public boolean getShowSiteName() {
        return showSiteName;
    }

    public void setShowSiteName(boolean showSiteName) {
        this.showSiteName = showSiteName;
    }

    public boolean isShowMobileFeed() {
        // Defaults to true from the constructor.
        return showMobileFeed;
    }

    public void setShowMobileFeed(boolean showMobileFeed) {
        this.showMobileFeed = showMobileFeed;
    }
}
