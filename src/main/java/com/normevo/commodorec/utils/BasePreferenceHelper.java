/*
 * Keeps the app's session data, cached server responses and UI flags as key-value preferences by
 * wrapping the inherited get, put and remove helpers with a small set of methods per key. Objects
 * and lists are turned into JSON strings with Gson on write and parsed back on read. List getters
 * turn a missing value into an empty list, while single-object getters can return null. One shared
 * instance normally comes from getInstance. Its constructor builds an encrypted preferences store
 * and then empties the plain preferences file, and every accessor passes the stored context and
 * FILENAME to the inherited helper.
 */
package com.normevo.commodorec.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import com.estimote.sdk.eddystone.Eddystone;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.normevo.commodorec.coredata.Client;
import com.normevo.commodorec.coredata.Member;
import com.normevo.commodorec.dao.member.model.Beacon;
import com.normevo.commodorec.dao.member.model.MemberBeacon;
import com.normevo.commodorec.dao.member.model.MemberLocationProperties;
import com.normevo.commodorec.dao.parking.Parking;
import com.normevo.commodorec.dao.shuttledriver.Shuttle;
import com.normevo.commodorec.dao.sidemenuitem.SideMenuItem;
import com.normevo.commodorec.model.Employer;
import com.normevo.commodorec.model.PropertyLocation;
import com.normevo.commodorec.model.calendar.CalendarProperties;
import com.normevo.commodorec.model.chat.BuddyResponse;
import com.normevo.commodorec.model.chat.GroupResponse;
import com.normevo.commodorec.model.chat.RecentMessage;
import com.normevo.commodorec.model.event.UpComingEventsProperties;
import com.normevo.commodorec.model.member.SettingsConfiguration;
import com.normevo.commodorec.model.newdesign.home.GlanceResponse;
import com.normevo.commodorec.theme.Font;
import com.normevo.commodorec.theme.Theme;

import java.io.IOException;
import java.lang.reflect.Type;
import java.security.GeneralSecurityException;
import java.util.ArrayList;

/**
 * Each key constant below is paired with its own put, get and often remove methods, and all of
 * them route through the same inherited helper calls with the same context and file name.
 */
public class BasePreferenceHelper extends PreferenceHelper
{

    /**
     * Name of the plain preferences file that getSharedPreferences opens and that every accessor
     * passes to the inherited helper; each new instance clears this file's contents in its
     * constructor.
     */
    private static final String FILENAME = "preferences";
    /**
     * The file name given to EncryptedSharedPreferences differs from FILENAME, so clearing the
     * plain file in removeInsecurePreferences leaves the encrypted file untouched.
     */
    private static final String FILENAME_ENCRYPTED = "preferencesencrypted";
    /**
     * Set once in the constructor and read by every accessor and by both preference factories; for
     * the singleton it is whichever context the first getInstance call supplied.
     */
    private Context context;
    /**
     * Public and static, so callers can read it directly; it stays null until getInstance first
     * runs and is then reused for the life of the process.
     */
    public static BasePreferenceHelper instance;

    /**
     * Order matters here: the context is stored first because EncryptedSharedPreferences.create
     * needs it, then the encrypted store is built, then the plain file is emptied. Any exception
     * is logged and swallowed, so the object is still returned, possibly with a null encrypted
     * store.
     */
    public BasePreferenceHelper(Context context)
    {
        try {
            this.context = context;
            encryptedSharedPreferences = getEncryptedSharedPreferences();
            removeInsecurePreferences();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }

    /**
     * Builds the store only while the inherited field is still null, so repeated calls reuse one
     * instance. On GeneralSecurityException or IOException the error is logged and the current
     * field, possibly still null, is returned; both return paths hand back the same field.
     */
    private SharedPreferences getEncryptedSharedPreferences() {
        try {
            if(encryptedSharedPreferences == null) {
                // getOrCreate generates an AES-256-GCM key in the Android Keystore on first use
                // and returns the same alias afterwards, so the encrypted file stays readable
                // across app restarts.
                String masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC);
                // Preference names are encrypted with deterministic AES256-SIV, so the same name
                // always maps to the same stored key and can be looked up; values use AES256-GCM.
                encryptedSharedPreferences = EncryptedSharedPreferences.create(
                        FILENAME_ENCRYPTED,
                        masterKeyAlias,
                        context,
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
                return encryptedSharedPreferences;
            }
        } catch (GeneralSecurityException | IOException e) {
            Utilities.log(e);
        }
        return encryptedSharedPreferences;
    }

    /**
     * Lazy singleton: only the first call's context is kept, and contexts passed on later calls
     * are ignored because the existing instance is returned as is.
     */
    public static BasePreferenceHelper getInstance(Context context) {
        if (instance == null) {
            instance =  new BasePreferenceHelper(context);
        }
        return instance;
    }

    // Clears any values still stored in the unencrypted preferences file
    private void removeInsecurePreferences() {
        try {
            SharedPreferences sharedPreferences = getSharedPreferences();
            // The emptiness check avoids an edit when there is nothing to clear; apply() empties
            // the in-memory copy at once and writes the file to disk in the background.
            if(sharedPreferences != null && !sharedPreferences.getAll().isEmpty()) {
                sharedPreferences.edit().clear().apply();
            }
        } catch (Exception e) {
            // A failure is only logged, so the constructor still finishes even if the plain file
            // could not be opened or cleared.
            Utilities.log(e);
        }
    }

    protected final static String KEY_LOGIN_STATUS = "islogin";
    public final static String KEY_DEV_TOKEN = "gcmKey";
    public static String PROPERTY_APP_VERSION = "gcmProperty";

    /**
     * Returns whatever string the helper holds under KEY_DEV_TOKEN; because the key is public,
     * callers can also write it through putString.
     */
    public String getDeviceToken() {
        return getStringPreference(context, FILENAME, KEY_DEV_TOKEN);
    }

    /**
     * Parses the JSON written by putMember; Gson returns null for a null or empty string, so
     * callers must handle a missing member. KEY_MEMBER is declared further down, which Java allows
     * for a static field used inside a method.
     */
    public Member getMember() {
        Gson gson = new GsonBuilder().create();
        String memberString = getStringPreference(context, FILENAME, KEY_MEMBER);
        return gson.fromJson(memberString, Member.class);
    }
    /**
     * These strings are the stored entry names; renaming one leaves values already saved under the
     * old name unreachable through these methods.
     */
    protected static final String KEY_CHECKIN_NOTIFICATION = "check_in_notification";
    protected final static String KEY_STATUS = "status";
    protected static final String KEY_LOAD_EVENT = "key_load_event";
    protected static final String KEY_LAST_BEACON = "eddy_stone_beacon";
    protected final static String KEY_NEWTRIP_FLAG = "newtripflag";
    protected final static String KEY_GLANCE_RESPONSE = "key_glance_response";
    protected static final String KEY_LST_MENU_STYLE = "key_list_menu_style";
    protected static final String KEY_SHOW_DOT = "key_show_dot";
    protected static final String KEY_MIGRATION = "key_migration";

    protected static final String KEY_CALENDAR_SYNC_STATUS = "KEY_CALENDAR_SYNC_STATUS";
    protected static final String KEY_WEB_VIEW_SESSION_ENABLE = "key_web_view_session";

    /**
     * There are three states: true, false, and no entry. removeSyncCalendarStatus deletes the
     * entry instead of writing false, so a later read returns whatever the helper gives for a
     * missing key.
     */
    public boolean getSyncCalendarStatus() {
        return getBooleanPreference(context, FILENAME, KEY_CALENDAR_SYNC_STATUS);
    }
    public void putSyncCalendarStatusDisabled() {
        putBooleanPreference(context, FILENAME, KEY_CALENDAR_SYNC_STATUS, false);
    }
    public void putSyncCalendarStatus() {
        putBooleanPreference(context, FILENAME, KEY_CALENDAR_SYNC_STATUS, true);
    }
    public void removeSyncCalendarStatus() {
        removePreference(context, FILENAME, KEY_CALENDAR_SYNC_STATUS);
    }

    /**
     * This is only ever written as true; removeWebViewSession is the only way provided here to
     * reset it.
     */
    public void putWebViewSessionLoaded() {
        putBooleanPreference(context, FILENAME, KEY_WEB_VIEW_SESSION_ENABLE, true);
    }
    public boolean getWebViewSessionLoaded() {
        return getBooleanPreference(context, FILENAME, KEY_WEB_VIEW_SESSION_ENABLE);
    }
    public void removeWebViewSession() {
        removePreference(context, FILENAME, KEY_WEB_VIEW_SESSION_ENABLE);
    }

    public void removeMigration() {
        removePreference(context, FILENAME, KEY_MIGRATION);
    }
    /**
     * Written only as true; removeMigration clears it again.
     */
    public void putMigration() {
        putBooleanPreference(context, FILENAME, KEY_MIGRATION, true);
    }
    public boolean getMigration() {
        return getBooleanPreference(context, FILENAME, KEY_MIGRATION);
    }


    /**
     * Like the web view flag, this is set only to true and reset only by removeMenuDot.
     */
    public void putMenuDot() {
        putBooleanPreference(context, FILENAME, KEY_SHOW_DOT, true);
    }
    public boolean getMenuDot() {
        return getBooleanPreference(context, FILENAME, KEY_SHOW_DOT);
    }
    public void removeMenuDot() {
        removePreference(context, FILENAME, KEY_SHOW_DOT);
    }

    public void removeListMenuStyle() {
        removePreference(context, FILENAME, KEY_LST_MENU_STYLE);
    }
    /**
     * Stores the caller's flag as given, so both true and false persist, unlike the set-only-true
     * flags above.
     */
    public void putListMenuStyle(boolean showList) {
        putBooleanPreference(context, FILENAME, KEY_LST_MENU_STYLE, showList);
    }
    public boolean getListMenuStyle() {
        return getBooleanPreference(context, FILENAME, KEY_LST_MENU_STYLE);
    }
    public void putGlanceResponse(GlanceResponse glanceResponse) {
        Gson gson = new GsonBuilder().create();
        // gson.toJson(null) produces the text "null", which getGlanceResponse parses back to null.
        String memberString = gson.toJson(glanceResponse);
        putStringPreference(context, FILENAME, KEY_GLANCE_RESPONSE, memberString);
    }

    /**
     * Returns null when nothing is stored, so a cached response is optional for callers.
     */
    public GlanceResponse getGlanceResponse() {
        Gson gson = new GsonBuilder().create();
        String memberString = getStringPreference(context, FILENAME, KEY_GLANCE_RESPONSE);
        return gson.fromJson(memberString, GlanceResponse.class);
    }
    public void removeGlanceResponse() {
        removePreference(context, FILENAME, KEY_GLANCE_RESPONSE);
    }

    protected static final String KEY_BEACON_ID = "beacon_id";

    /**
     * The beacon id is stored as a plain int with no JSON step.
     */
    public void putBeaconId(int beaconId) {
        putIntegerPreference(context, FILENAME, KEY_BEACON_ID, beaconId);
    }
    public int getBeaconId() {
        return getIntegerPreference(context, FILENAME, KEY_BEACON_ID);
    }

    /**
     * Reads the flag that setNewTripFlag writes; the flag stays set until the next call to
     * setNewTripFlag changes it.
     */
    public boolean hasNewTrip() {
        return getBooleanPreference(context, FILENAME,KEY_NEWTRIP_FLAG);
    }
    public void setNewTripFlag(boolean isFirst) {
        putBooleanPreference(context, FILENAME, KEY_NEWTRIP_FLAG, isFirst);
    }

    /**
     * The key used here is declared just below; that placement has no effect because static fields
     * are set up before any instance method runs.
     */
    public void removeLocationPermissionAccepted() {
        removePreference(context, FILENAME, KEY_LOCATION_PERMISSION_ACCEPTED);
    }
    /**
     * This constant is public and not final, so reassigning it changes which entry all three
     * location-permission methods use from then on.
     */
    public static String KEY_LOCATION_PERMISSION_ACCEPTED = "is_location_permission_accepted";
    public void putLocationPermissionAccepted(boolean isFirst) {
        putBooleanPreference(context, FILENAME, KEY_LOCATION_PERMISSION_ACCEPTED, isFirst);
    }
    public boolean getLocationPermissionAccepted() {
        return getBooleanPreference(context, FILENAME, KEY_LOCATION_PERMISSION_ACCEPTED);
    }

    public void removeImagePermissions() {
        removePreference(context, FILENAME, KEY_IMAGE_PERMISSION_ACCEPTED);
    }
    public static String KEY_IMAGE_PERMISSION_ACCEPTED = "is_image_permissions_accepted";
    /**
     * The boolean argument is stored as is, so false is written explicitly rather than removing
     * the entry.
     */
    public void putImagePermissionsAccepted(boolean isFirst) {
        putBooleanPreference(context, FILENAME, KEY_IMAGE_PERMISSION_ACCEPTED, isFirst);
    }
    public boolean getImagePermissionsAccepted() {
        return getBooleanPreference(context, FILENAME, KEY_IMAGE_PERMISSION_ACCEPTED);
    }

    public static String KEY_PRIVACY_POLICY_ACCEPTED = "is_privacy_policy_accepted";
    /**
     * Stores the caller's flag; removePrivacyPolicyAccepted deletes the entry instead of writing
     * false.
     */
    public void putPrivacyPolicyAccepted(boolean isFirst) {
        putBooleanPreference(context, FILENAME, KEY_PRIVACY_POLICY_ACCEPTED, isFirst);
    }
    public boolean getPrivacyPolicyAccepted() {
        return getBooleanPreference(context, FILENAME, KEY_PRIVACY_POLICY_ACCEPTED);
    }
    public void removePrivacyPolicyAccepted() {
        removePreference(context, FILENAME, KEY_PRIVACY_POLICY_ACCEPTED);
    }

    public void putLastBeacon(Eddystone beacon) {
        Gson gson = new GsonBuilder().create();
        // Gson writes the Eddystone object field by field through reflection; on read, any field
        // that is missing from older stored JSON comes back with its default value.
        String memberString = gson.toJson(beacon);
        putStringPreference(context, FILENAME, KEY_LAST_BEACON, memberString);
    }

    /**
     * Returns null if no beacon has been saved or after removeLastBeacon has run.
     */
    public Eddystone getLastBeacon() {
        Gson gson = new GsonBuilder().create();
        String memberString = getStringPreference(context, FILENAME, KEY_LAST_BEACON);
        return gson.fromJson(memberString, Eddystone.class);
    }
    public void removeLastBeacon() {
        removePreference(context, FILENAME, KEY_LAST_BEACON);
    }


    /**
     * Only true is ever written; removeCheckInNotification is the way to reset it.
     */
    public void putCheckInNotification() {
        putBooleanPreference(context, FILENAME, KEY_CHECKIN_NOTIFICATION, true);
    }

    /**
     * The boxed Boolean wraps the helper's result, so callers comparing it with == against another
     * Boolean compare objects, not values.
     */
    public Boolean getCheckInNotification() {
        return getBooleanPreference(context, FILENAME, KEY_CHECKIN_NOTIFICATION);
    }

    public void removeCheckInNotification() {
        removePreference(context, FILENAME, KEY_CHECKIN_NOTIFICATION);
    }

    /**
     * The tone is kept as a raw string; KEY_DEFAULT_TONE is declared further down.
     */
    public void putChatNotificationTone(String tone) {
        putStringPreference(context, FILENAME, KEY_DEFAULT_TONE, tone);
    }

    public String getChatNotificationTone() {
        return getStringPreference(context, FILENAME, KEY_DEFAULT_TONE);
    }

    protected final static String KEY_USER = "user";

    /**
     * getLoginStatus reads this same key back.
     */
    public void setLoginStatus(boolean loginStatus) {
        putBooleanPreference(context, FILENAME, KEY_LOGIN_STATUS, loginStatus);
    }

    protected static final String KEY_DEFAULT_TONE = "default_tone";

    protected static final String KEY_PROPERTY_LOCATIONS = "property_location";

    /**
     * The anonymous TypeToken subclass captures ArrayList<PropertyLocation> so that Gson builds
     * PropertyLocation elements rather than generic maps. A missing value is turned into an empty
     * list, so this never returns null.
     */
    public ArrayList<PropertyLocation> getPropertyLocations() {
        Gson gson = new GsonBuilder().create();
        String propertyLocationsString = getStringPreference(context, FILENAME, KEY_PROPERTY_LOCATIONS);
        Type collectionType = new TypeToken<ArrayList<PropertyLocation>>() {
        }.getType();
        ArrayList<PropertyLocation> propertyLocations = gson.fromJson(propertyLocationsString, collectionType);
        if (propertyLocations == null) {
            propertyLocations = new ArrayList<>();
        }
        return propertyLocations;
    }

    public void putPropertyLocations(ArrayList<PropertyLocation> propertyLocations) {
        Gson gson = new GsonBuilder().create();
        // A null list is stored as the text "null", which getPropertyLocations turns back into an
        // empty list.
        String propertyLocationsString = gson.toJson(propertyLocations);
        putStringPreference(context, FILENAME, KEY_PROPERTY_LOCATIONS, propertyLocationsString);
    }

    public void removeMember() {
        removePreference(context, FILENAME, KEY_MEMBER);
    }

    /**
     * The whole Member object is written as one JSON string, so each call replaces the previous
     * member entirely.
     */
    public void putMember(Member member) {
        Gson gson = new GsonBuilder().create();
        String memberString = gson.toJson(member);
        putStringPreference(context, FILENAME, KEY_MEMBER, memberString);
    }

    public boolean getLoginStatus() {
        return getBooleanPreference(context, FILENAME, KEY_LOGIN_STATUS);
    }

    /**
     * Keeps a rolling history of the last 10: the oldest entry is dropped before adding an 11th.
     */
    public void addStatusToList(String status) {
        ArrayList<String> statuses = getStatusList();
        // Only one entry is dropped per call. For example, with s1 to s10 stored, adding s11
        // removes s1 and leaves s2 to s11. The cap therefore holds only while every write goes
        // through this method.
        if (statuses.size() >= 10) {
            statuses.remove(0);
        }
        statuses.add(status);
        // A default Gson with the explicit ArrayList<String> type produces the same JSON array
        // that getStatusList parses.
        Gson gson = new Gson();
        Type collectionType = new TypeToken<ArrayList<String>>() {
        }.getType();
        String memberString = gson.toJson(statuses, collectionType);
        putStringPreference(context, FILENAME, KEY_STATUS, memberString);
    }

    /**
     * Each call parses a fresh list, so changes the caller makes to the result are not saved until
     * they are written back, as addStatusToList does.
     */
    public ArrayList<String> getStatusList() {
        Gson gson = new GsonBuilder().create();
        String memberString = getStringPreference(context, FILENAME, KEY_STATUS);
        Type collectionType = new TypeToken<ArrayList<String>>() {
        }.getType();
        ArrayList<String> statuses = gson.fromJson(memberString, collectionType);
        if (statuses == null) {
            statuses = new ArrayList<>();
        }
        return statuses;
    }

    protected static final String KEY_NOTIFICATION = "isNotify";

    /**
     * getNotificationStatus reads this same key.
     */
    public void setNotificationStatus(boolean status) {
        putBooleanPreference(context, FILENAME, KEY_NOTIFICATION, status);
    }

    public boolean getNotificationStatus() {
        return getBooleanPreference(context, FILENAME, KEY_NOTIFICATION);
    }

    /**
     * Stores the caller's flag under KEY_LOAD_EVENT; getLoadEvent reads it back.
     */
    public void setLoadEvent(boolean status) {
        putBooleanPreference(context, FILENAME, KEY_LOAD_EVENT, status);
    }

    public boolean getLoadEvent() {
        return getBooleanPreference(context, FILENAME, KEY_LOAD_EVENT);
    }

    /**
     * KEY_THEME is declared near the end of the class; getTheme returns null until a theme has
     * been stored.
     */
    public void putAppTheme(Theme theme) {
        Gson gson = new GsonBuilder().create();
        String themeString = gson.toJson(theme);
        putStringPreference(context, FILENAME, KEY_THEME, themeString);
    }

    public Theme getTheme() {
        Gson gson = new GsonBuilder().create();
        String themeString = getStringPreference(context, FILENAME, KEY_THEME);
        return gson.fromJson(themeString, Theme.class);
    }

    protected static final String KEY_RECENT_CHATS = "recent_chats";

    /**
     * Each put replaces the whole cached list rather than merging with it; removeRecentChats
     * deletes the cache.
     */
    public void putRecentChats(ArrayList<RecentMessage> recentMessages) {
        Gson gson = new GsonBuilder().create();
        String formDataString = gson.toJson(recentMessages);
        putStringPreference(context, FILENAME, KEY_RECENT_CHATS, formDataString);
    }

    public ArrayList<RecentMessage> getRecentChats() {
        Gson gson = new GsonBuilder().create();
        String formDataString = getStringPreference(context, FILENAME, KEY_RECENT_CHATS);
        Type collectionType = new TypeToken<ArrayList<RecentMessage>>() {
        }.getType();
        // The typed TypeToken makes each element a RecentMessage; an absent entry becomes an empty
        // list below.
        ArrayList<RecentMessage> formData = gson.fromJson(formDataString, collectionType);
        if (formData == null) {
            formData = new ArrayList<RecentMessage>();
        }
        return formData;
    }

    public void removeRecentChats() {
        removePreference(context, FILENAME, KEY_RECENT_CHATS);
    }

    protected static final String KEY_BUDDIES = "buddies";

    /**
     * The buddy list is cached as one JSON array and is replaced in full on each call.
     */
    public void putBuddies(ArrayList<BuddyResponse> buddiesResponses) {
        Gson gson = new GsonBuilder().create();
        String formDataString = gson.toJson(buddiesResponses);
        putStringPreference(context, FILENAME, KEY_BUDDIES, formDataString);
    }

    public void removBuddies() {
        removePreference(context, FILENAME, KEY_BUDDIES);
    }

    public ArrayList<BuddyResponse> getBuddies() {
        Gson gson = new GsonBuilder().create();
        String formDataString = getStringPreference(context, FILENAME, KEY_BUDDIES);
        Type collectionType = new TypeToken<ArrayList<BuddyResponse>>() {
        }.getType();
        // Returns an empty list rather than null when nothing is cached or after removBuddies has
        // run.
        ArrayList<BuddyResponse> formData = gson.fromJson(formDataString, collectionType);
        if (formData == null) {
            formData = new ArrayList<BuddyResponse>();
        }
        return formData;
    }

    protected static final String KEY_BUDDY_GROUPS = "buddy_groups";

    /**
     * Uses the separate KEY_BUDDY_GROUPS entry, so groups and buddies can be cleared
     * independently.
     */
    public void putGroups(ArrayList<GroupResponse> buddiesResponses) {
        Gson gson = new GsonBuilder().create();
        String formDataString = gson.toJson(buddiesResponses);
        putStringPreference(context, FILENAME, KEY_BUDDY_GROUPS, formDataString);
    }

    public void removeGroups() {
        removePreference(context, FILENAME, KEY_BUDDY_GROUPS);
    }

    public ArrayList<GroupResponse> getGroups() {
        Gson gson = new GsonBuilder().create();
        String formDataString = getStringPreference(context, FILENAME, KEY_BUDDY_GROUPS);
        Type collectionType = new TypeToken<ArrayList<GroupResponse>>() {
        }.getType();
        ArrayList<GroupResponse> formData = gson.fromJson(formDataString, collectionType);
        if (formData == null) {
            formData = new ArrayList<GroupResponse>();
        }
        return formData;
    }

    protected static final String KEY_PROFILE_EMPLOYERS = "profile_employers";

    /**
     * Replaces the stored employer list as a whole; getMemberProfileEmployers returns an empty
     * list when none is stored.
     */
    public void putMemberProfileEmployers(ArrayList<Employer> employers) {
        Gson gson = new GsonBuilder().create();
        String formDataString = gson.toJson(employers);
        putStringPreference(context, FILENAME, KEY_PROFILE_EMPLOYERS, formDataString);
    }

    public ArrayList<Employer> getMemberProfileEmployers() {
        Gson gson = new GsonBuilder().create();
        String formDataString = getStringPreference(context, FILENAME, KEY_PROFILE_EMPLOYERS);
        Type type = new TypeToken<ArrayList<Employer>>() {
        }.getType();
        ArrayList<Employer> formData = gson.fromJson(formDataString, type);
        if (formData == null) {
            formData = new ArrayList<Employer>();
        }
        return formData;
    }

    protected static final String KEY_MEMBER_BEACONS = "member_beacons";

    /**
     * Uses KEY_MEMBER_BEACONS; removeMemberBeacons clears only this key and not the Beacon list
     * stored under KEY_MEMBER_BEACONS_NEW.
     */
    public void putMemberBeacons(ArrayList<MemberBeacon> employers) {
        Gson gson = new GsonBuilder().create();
        String formDataString = gson.toJson(employers);
        putStringPreference(context, FILENAME, KEY_MEMBER_BEACONS, formDataString);
    }

    public void removeMemberBeacons() {
        removePreference(context, FILENAME, KEY_MEMBER_BEACONS);
    }

    public ArrayList<MemberBeacon> getMemberBeacons() {
        Gson gson = new GsonBuilder().create();
        String formDataString = getStringPreference(context, FILENAME, KEY_MEMBER_BEACONS);
        Type type = new TypeToken<ArrayList<MemberBeacon>>() {
        }.getType();
        ArrayList<MemberBeacon> formData = gson.fromJson(formDataString, type);
        if (formData == null) {
            formData = new ArrayList<MemberBeacon>();
        }
        return formData;
    }

    /**
     * A separate entry from KEY_MEMBER_BEACONS, so the MemberBeacon list and the Beacon list are
     * stored and read independently.
     */
    protected static final String KEY_MEMBER_BEACONS_NEW = "member_beacons_NEW";

    public void putMemberBeaconsNew(ArrayList<Beacon> employers) {
        Gson gson = new GsonBuilder().create();
        String formDataString = gson.toJson(employers);
        putStringPreference(context, FILENAME, KEY_MEMBER_BEACONS_NEW, formDataString);
    }

    /**
     * Parses elements as Beacon objects; returns an empty list when the entry is absent.
     */
    public ArrayList<Beacon> getMemberBeaconsNew() {
        Gson gson = new GsonBuilder().create();
        String formDataString = getStringPreference(context, FILENAME, KEY_MEMBER_BEACONS_NEW);
        Type type = new TypeToken<ArrayList<Beacon>>() {
        }.getType();
        ArrayList<Beacon> formData = gson.fromJson(formDataString, type);
        if (formData == null) {
            formData = new ArrayList<Beacon>();
        }
        return formData;
    }

    protected static final String KEY_MEMBER_PARKINGS = "member_parkings";

    /**
     * Replaces the cached parking list; removeParkings deletes it, after which getParkings returns
     * an empty list.
     */
    public void putParkings(ArrayList<Parking> employers) {
        Gson gson = new GsonBuilder().create();
        String formDataString = gson.toJson(employers);
        putStringPreference(context, FILENAME, KEY_MEMBER_PARKINGS, formDataString);
    }

    public void removeParkings() {
        removePreference(context, FILENAME, KEY_MEMBER_PARKINGS);
    }

    public ArrayList<Parking> getParkings() {
        Gson gson = new GsonBuilder().create();
        String formDataString = getStringPreference(context, FILENAME, KEY_MEMBER_PARKINGS);
        Type collectionType = new TypeToken<ArrayList<Parking>>() {
        }.getType();
        ArrayList<Parking> formData = gson.fromJson(formDataString, collectionType);
        if (formData == null) {
            formData = new ArrayList<Parking>();
        }
        return formData;
    }


    protected static final String KEY_MEMBER_SETTINGS = "member_settings";

    /**
     * Stored as a single JSON object; getSettingsConfiguration returns null until this has been
     * called.
     */
    public void putSettingsConfiguration(SettingsConfiguration settingsConfiguration) {
        Gson gson = new GsonBuilder().create();
        String formDataString = gson.toJson(settingsConfiguration);
        putStringPreference(context, FILENAME, KEY_MEMBER_SETTINGS, formDataString);
    }

    public SettingsConfiguration getSettingsConfiguration() {
        Gson gson = new GsonBuilder().create();
        String formData = getStringPreference(context, FILENAME, KEY_MEMBER_SETTINGS);
        return gson.fromJson(formData, SettingsConfiguration.class);
    }

    public void removeSettingsConfiguration() {
        removePreference(context, FILENAME, KEY_MEMBER_SETTINGS);
    }

    protected static final String KEY_LOCATION_PROPERTIES = "location_properties";

    /**
     * getMemberLocationProperties returns null when nothing has been stored under
     * KEY_LOCATION_PROPERTIES.
     */
    public void putMemberLocationProperties(MemberLocationProperties memberLocationProperties) {
        Gson gson = new GsonBuilder().create();
        String formDataString = gson.toJson(memberLocationProperties);
        putStringPreference(context, FILENAME, KEY_LOCATION_PROPERTIES, formDataString);
    }

    public MemberLocationProperties getMemberLocationProperties() {
        Gson gson = new GsonBuilder().create();
        String formDataString = getStringPreference(context, FILENAME, KEY_LOCATION_PROPERTIES);
        return gson.fromJson(formDataString, MemberLocationProperties.class);
    }

    /**
     * This class only removes this entry; any value under it has to be written through putString
     * or another class.
     */
    protected static final String KEY_EVENT_EDIT = "current_event_edit";

    public void removeEventEdit() {
        removePreference(context, FILENAME, KEY_EVENT_EDIT);
    }

    protected final static String KEY_CLIENT = "client";

    /**
     * The Client object is stored as JSON under KEY_CLIENT; getClient returns null when nothing is
     * stored or after removeClient.
     */
    public void putClient(Client client) {
        Gson gson = new GsonBuilder().create();
        String gcmKeyString = gson.toJson(client);
        putStringPreference(context, FILENAME, KEY_CLIENT, gcmKeyString);
    }

    public Client getClient() {
        Gson gson = new GsonBuilder().create();
        String gcmKeyString = getStringPreference(context, FILENAME, KEY_CLIENT);
        return gson.fromJson(gcmKeyString, Client.class);
    }

    public void removeClient() {
        removePreference(context, FILENAME, KEY_CLIENT);
    }

    protected static final String KEY_MENU_ITEMS = "key_menu_items";

    /**
     * Written as a JSON array, so the menu items come back from getMenuItems in the same order.
     */
    public void putMenuItems(ArrayList<SideMenuItem> sideMenuItems) {
        Gson gson = new GsonBuilder().create();
        String formDataString = gson.toJson(sideMenuItems);
        putStringPreference(context, FILENAME, KEY_MENU_ITEMS, formDataString);
    }

    public ArrayList<SideMenuItem> getMenuItems() {
        Gson gson = new GsonBuilder().create();
        String formDataString = getStringPreference(context, FILENAME, KEY_MENU_ITEMS);
        Type collectionType = new TypeToken<ArrayList<SideMenuItem>>() {
        }.getType();
        ArrayList<SideMenuItem> formData = gson.fromJson(formDataString, collectionType);
        if (formData == null) {
            formData = new ArrayList<SideMenuItem>();
        }
        return formData;
    }

    protected final static String KEY_CLIENT_FONT_FAMILY = "client_font_family";

    /**
     * The font list is replaced in full on each call; getClientFontFamily returns an empty list
     * when none is stored.
     */
    public void putClientFontFamily(ArrayList<Font> fonts) {
        Gson gson = new GsonBuilder().create();
        String gcmKeyString = gson.toJson(fonts);
        putStringPreference(context, FILENAME, KEY_CLIENT_FONT_FAMILY, gcmKeyString);
    }

    public ArrayList<Font> getClientFontFamily() {
        Gson gson = new GsonBuilder().create();
        String gcmKeyString = getStringPreference(context, FILENAME, KEY_CLIENT_FONT_FAMILY);
        Type collectionType = new TypeToken<ArrayList<Font>>() {
        }.getType();
        ArrayList<Font> formData = gson.fromJson(gcmKeyString, collectionType);
        if (formData == null) {
            formData = new ArrayList<Font>();
        }
        return formData;
    }

    protected final static String KEY_SHUTTLE = "shuttle";

    /**
     * getShuttle parses this JSON back and returns null when the entry is missing.
     */
    public void putShuttle(Shuttle shuttle) {
        Gson gson = new GsonBuilder().create();
        String gcmKeyString = gson.toJson(shuttle);
        putStringPreference(context, FILENAME, KEY_SHUTTLE, gcmKeyString);
    }

    public Shuttle getShuttle() {
        Gson gson = new GsonBuilder().create();
        String gcmKeyString = getStringPreference(context, FILENAME, KEY_SHUTTLE);
        return gson.fromJson(gcmKeyString, Shuttle.class);
    }

    public void removeShuttle() {
        removePreference(context, FILENAME, KEY_SHUTTLE);
    }

    protected static final String KEY_UPCOMING_EVENTS_PROPERTIES = "upcoming_events_properties";
    protected static final String KEY_CALENDAR_EVENTS_PROPERTIES = "calendar_events_properties";


    /**
     * Kept under KEY_UPCOMING_EVENTS_PROPERTIES, separate from the calendar properties below, so
     * each can be removed on its own.
     */
    public void putUpComingEventsProperties(UpComingEventsProperties settingsConfiguration) {
        Gson gson = new GsonBuilder().create();
        String formDataString = gson.toJson(settingsConfiguration);
        putStringPreference(context, FILENAME, KEY_UPCOMING_EVENTS_PROPERTIES, formDataString);
    }

    public UpComingEventsProperties getUpComingEventsProperties() {
        Gson gson = new GsonBuilder().create();
        String formData = getStringPreference(context, FILENAME, KEY_UPCOMING_EVENTS_PROPERTIES);
        return gson.fromJson(formData, UpComingEventsProperties.class);
    }

    public void removeUpComingEventsProperties() {
        removePreference(context, FILENAME, KEY_UPCOMING_EVENTS_PROPERTIES);
    }


    /**
     * Stored under KEY_CALENDAR_EVENTS_PROPERTIES; getCalendarProperties returns null until this
     * has been called.
     */
    public void putCalendarProperties(CalendarProperties settingsConfiguration) {
        Gson gson = new GsonBuilder().create();
        String formDataString = gson.toJson(settingsConfiguration);
        putStringPreference(context, FILENAME, KEY_CALENDAR_EVENTS_PROPERTIES, formDataString);
    }

    public CalendarProperties getCalendarProperties() {
        Gson gson = new GsonBuilder().create();
        String formData = getStringPreference(context, FILENAME, KEY_CALENDAR_EVENTS_PROPERTIES);
        return gson.fromJson(formData, CalendarProperties.class);
    }

    public void removeCalendarProperties() {
        removePreference(context, FILENAME, KEY_CALENDAR_EVENTS_PROPERTIES);
    }



    /**
     * getMember, putMember and removeMember above all use this key.
     */
    protected static final String KEY_MEMBER = "member";

    protected static final String KEY_THEME = "app_theme";


    /**
     * Public and not final, so reassigning it changes which entry isGuest and setGuest read and
     * write.
     */
    public static String KEY_GUEST = "isguest";

    public boolean isGuest() {
        return getBooleanPreference(context, FILENAME, KEY_GUEST);
    }

    public void setGuest(boolean guest) {
        putBooleanPreference(context, FILENAME, KEY_GUEST, guest);
    }

    /**
     * A general-purpose write into the same FILENAME store that the typed accessors use, so a key
     * equal to one of the constants above overwrites that entry. For example,
     * putString(KEY_MEMBER, value) replaces the stored member JSON.
     */
    public void putInt(String key, int value) {
        putIntegerPreference(context, FILENAME, key, value);
    }

    public void putString(String key, String value) {
        putStringPreference(context, FILENAME, key, value);
    }

    /**
     * Reads any integer entry by key, including KEY_BEACON_ID.
     */
    public int getIntValue(String key) {
        return getIntegerPreference(context, FILENAME, key);
    }

    public String getStringValue(String key, String value) {
        return getStringPreference(context, FILENAME, key);
    }

    /**
     * Opens the plain, unencrypted file named FILENAME directly through the Context, without going
     * through the inherited helper; MODE_PRIVATE limits access to this app, and
     * removeInsecurePreferences uses this method to clear the file.
     */
    public SharedPreferences getSharedPreferences() {
        return context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
    }

}
