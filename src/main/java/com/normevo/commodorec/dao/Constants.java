/*
 * Gathers the values the app shares as public static fields and has no methods. It holds string
 * keys, integer codes for types, statuses and callbacks, regex and date patterns, user-facing
 * message texts and two host names, and code elsewhere reads these fields directly. Most fields
 * are final compile-time constants, but many are plain static fields that any class can reassign,
 * which changes the value for every later reader in the process. Three logo URLs are built from
 * the configured application root when the class is initialized, so loading this class depends on
 * Configuration being usable at that moment.
 */
package com.normevo.commodorec.dao;

/**
 * This class is used for holding the constant values used in the entire applications
 */
public class Constants {
    /**
     * Not final and without an initializer, so it is null until some code assigns it; because it
     * is static, a single assignment is seen by every reader in the process.
     */
    public static String NSKEY;
    /**
     * Final primitive and String constants like this one are copied into the classes that use them
     * when those classes are compiled, so a changed value takes effect there only after they are
     * recompiled too.
     */
    public static final int ID_ANY=0;
    public static final String AES_ENC_ENABLED = "enc";
    public static final String AES_ENC_ENABLED_VALUE = "1";
    /**
     * IMAGE_UPLOAD_TIMEOUT is twelve times this value, 120 against 10; no unit is fixed in this
     * class, so the code that passes them on decides it.
     */
    public static final long SERVICE_TIMEOUT = 10;
    public static final long IMAGE_UPLOAD_TIMEOUT = 120;
    public static final String APP_TAG = "CLUBNOW-APPME6513-1";
    public static final String APP_TAG_STR = "ClubNow Tag :";
    public static final int REQUEST_FROM_SMART_PHONE_INT = 2;
    public static final int LOGIN_TYPE_USER = 1;
    public static final int LOGIN_TYPE_MEMBER = 2;
    // 7 days
    public static final long GEOFENCE_EXPIRATION_IN_MILLISECONDS = 604800000L;
    public static final int NOTIFICATION_TYPE_WEB_VIEW =2;

    public static final String ICAL_SERVICE = "ical/app-calendar/";

    public static final String CLIENT_ID = "YOUR_CLIENT_ID";

    /*
     *
     * Configuration for Remote And Local Servers
     */

    public static final String CENTRAL_SERVER_LOCAL = "central-local.example";
    /**
     * Both server entries are bare host names with no scheme or path, unlike the logo URLs further
     * down, which are built from a full root URL.
     */
    public static final String CENTRAL_SERVER_LIVE = "central-live.example";

    /**
     * Holds the same string as INVITATION_IDS, so a lookup by either name reads and writes the
     * same entry.
     */
    public static final String RESTRICTED_TBD = "invitation_ids";

    public static final int RESULT_PICK_CONTACT = 4000;

    public static final String INVITATION_IDS = "invitation_ids";
    public static final String BUDDY_GROUP = "buddy_group";
    public static final String DINING_SITE = "dining_ste";
    public static final String KEY_DATE = "key_date";
    public static final String KEY_BUDDY = "key_buddy";

    public static final String KEY_GROUP = "KEY_GROUP";
    public static final String KEY_MEMBER = "KEY_MEMBER";


    /**
     * The pattern is identical to DatesConstants.APP_DATE_FORMAT_WITH_TIME_SECONDS. HH is the
     * 24-hour clock, so a quarter past two in the afternoon is written 14:15:00 with no AM/PM
     * marker.
     */
    public static final String APP_DATE_FORMAT_VALET_PARKING_WITH_TIME_SECONDS = "MM/dd/yyyy HH:mm:ss";

    public static final String MSG_LOCATION_PERMISSION = "collects location data solely to display a digital key immediately upon a member's entry into the club's premises, even when the app is closed or not in use. We strictly maintain the confidentiality of this information and it is utilized solely for the functionality of the app.";
    public static final String MSG_IMAGE_PERMISSION = "needs access to your camera so you can change your profile picture and use the buddy chat feature to send and receive images. Your photos will only be used in the app and will be securely stored on Club's server. We won't share them without your permission. You can change these settings in your device's settings anytime. Please tap 'Allow' to give permission to use these features.";
    public static final String KEY_RESERVATION = "KEY_RESERVATION";
    public static final String KEY_CONCIERGE_RESERVATION = "key_concierge_reservation";


    public static final String MEMBER_DETAILS = "key_member";

    // Event Related Keys
    public static final String KEY_EVENT_ATTENDEE = "event_attendee";
    public static final String KEY_EVENT_ALL_RESERVATION = "key_event_all_reservations";
    public static final String KEY_EVENT_RESERVATION= "key_event_reservations";
    public static final String KEY_EVENT_RESERVATION_ID = "key_event_reservation_id";
    public static final String KEY_EVENT_QUESTION_ANSWERS_RESERVATION = "event_question_answers_reservation";
    public static final String KEY_EVENT_WAIVERS = "event_waivers";
    public static final String KEY_TYPE = "KEY_TYPE";
    public static final String KEY_EVENT_QUESTIONS = "event_questions";
    public static final String KEY_EVENT_PROPERTIES = "event_properties";
    public static final String KEY_MEMBER_PROPERTIES = "key_member_properties";
    public static final String KEY_RUNTIME_PARAMETERS = "RUNTIME_PARAMETERS";
    public static final String KEY_ACTIVITY_PROPERTIES = "key_activities_properties";
    public static final String KEY_DINING_PROPERTIES = "KEY_DINING_PROPERTIES";
    public static final String KEY_DINING_RESERVATION = "KEY_DINING_RESERVATION";
    public static final String KEY_DINING_ADDITIONAL_DETAIL = "dining_additional_detail";
    public static final String KEY_TEE_TIME_DATA = "key_tee_time_data";
    public static final String KEY_TEE_TIME_PROPERTIES = "key_tee_time_properties";
    public static final String KEY_TEE_COURSES = "key_tee_time_courses";
    public static final String KEY_TEE_TIME_SLOT = "key_tee_time_slot";
    public static final String KEY_TIME_SLOT_TEE_TIME = "key_time_slot_tee_time";
    public static final String KEY_PARKING = "key_parking";
    public static final String KEY_PARKING_LOT = "key_parking_lot";

    /**
     * KEY_EVENT and the other non-final fields below can be reassigned at run time. Reading any of
     * them, unlike reading a final compile-time constant, also triggers initialization of this
     * class and so runs the logo URL lookups.
     */
    public static String KEY_EVENT = "event";
    public static String KEY_ANNOUNCEMENTS_DESC = "announc_desc";
    /**
     * The lookahead rejects the string if D, F, I, O, Q or U appears anywhere. The first letter
     * must come from A–V, X or Y, so W and Z cannot lead. Then digit, letter, an optional single
     * space, digit, letter, digit: "K1A 0B1" and "K1A0B1" match. Lowercase "k1a 0b1" fails,
     * because only A–Z is allowed.
     */
    public static final String CANADA_ZIP_CODE_REGIX="^(?!.*[DFIOQU])[A-VXY][0-9][A-Z] ?[0-9][A-Z][0-9]$";
    /**
     * Five digits, optionally followed by a hyphen and exactly four more. "12345" and "12345-6789"
     * match; "1234", "12345-67" and "12345 6789" do not.
     */
    public static final String USA_ZIP_CODE_REGIX= "^[0-9]{5}(?:-[0-9]{4})?$";
    public static String KEY_IMAGE_INFO_GENERAL_PH = "place_holder_general";
    public static String KEY_IMAGE_INFO = "img_info";
    public static String KEY_EVENT_ID = "event_id";
    public static String KEY_EVENT_IMAGE = "event_image";
    public static String KEY_ANNOUNCEMENT_IMAGE = "announcement_image";
    public static String KEY_WEB_VIEW = "webview";
    public static final int TEE_TIME_ADD_GUEST_PREFERENCE_REGISTERED_GUEST = 2;
    public static final int TEE_TIME_ADD_GUEST_PREFERENCE_ONE_TIME_GUEST = 3;

    public static final String GRABNGO_TABLE_TOP_URL_DETECTOR= "isFromTableTop";

    /**
     * These are boxed Integers, so compare them with equals. 223 lies outside the range -128 to
     * 127 that Integer.valueOf must cache, so two boxed 223 values need not be the same object and
     * == can be false; 38 falls inside that range.
     */
    public static final Integer COUNTRY_CODE_US = 223;
    public static final Integer COUNTRY_CODE_CANADA = 38;


    public static final String KEY_IS_IMAGE = "key_video";
    /**
     * With String.matches the whole input must be one or more digits: "123" matches, while "12a",
     * "-5" and the empty string do not. The field is not final, so a reassignment changes the
     * check for every caller.
     */
    public static String ONLY_NUMBERS_REGIX = "\\d+";
    public static final String VERSION_NAME_STR = "Version Name :";
    public static final String VERSION_CODE_STR = "Version Code :";


    public static String KEY_IS_DOCUMENT = "document_key";
    public static String KEY_FORGOT_PASSWORD = "forgot_password";
    public static String KEY_LOAD_NETWORK = "load_network";

    public static final String MEMBER_PROFILE_PROPERTIES = "key_member_profile_propertie";
    /**
     * Matches one whitespace character; replaceAll with an empty replacement turns "a b\tc" into
     * "abc".
     */
    public static final String REPLACE_SPECIAL_CHARACTERS = "\\s";
    /**
     * Matches any character that is not an ASCII letter or digit. Replacing those with "" turns
     * "A-1 b!" into "A1b", and accented letters such as é are removed as well.
     */
    public static final String REGIX_REMOVE_SPECIAL_CHARACTERS="[^a-zA-Z0-9]";
    public static final String KEY_FROM = "KEY_FROM";
    public static final String KEY_FROM_RESERVATIONS_SHORT_CUT = "KEY_FROM_RESERVATIONS_SHORT_CUT";
    public static final String KEY_FROM_MEMBER_STATEMENTS = "KEY_FROM_MEMBER_STATEMENTS_SHORT_CUT";
    public static final String KEY_FROM_MEMBER_PROFILE_SHORT_CUT_CALL = "KEY_FROM_MEMBER_PROFILE_SHORT_CUT";
    public static final String KEY_FROM_RESERVATIONS_SHORT_CUT_CALL = "KEY_FROM_RESERVATIONS_SHORT_CUT_CALL";
    public static final String KEY_FROM_RESERVATIONS_SHORT_CUT_DINING_RESERVATIONS = "KEY_FROM_RESERVATIONS_SHORT_CUT_DINING_RESERVATIONS";
    public static final String KEY_FROM_RESERVATIONS_SHORT_CUT_TEE_TIMES = "KEY_FROM_RESERVATIONS_SHORT_CUT_TEE_TIMES";
    public static final String KEY_FROM_RESERVATIONS_SHORT_CUT_VALET_PARKING = "KEY_FROM_RESERVATIONS_SHORT_CUT_VALET_PARKING";
    public static final String KEY_FROM_BUDDIES = "KEY_FROM_BUDDIES";
    public static final String KEY_FROM_GNG = "KEY_FROM_GRAB_N_GO";

    /**
     * Using this code elsewhere draws a deprecation warning from the compiler. The callback codes
     * 2 to 7 in this group are all distinct.
     */
    @Deprecated
    public static final int CALL_BACK_BUDDY = 2;
    public static final int CALL_BACK_MEMBERS = 3;
    public static final int CALL_BACK_MEMBERS_NEW = 4;
    public static final int CALL_BACK_CLOSE_VIEW = 5;
    public static final int CALL_BACK_INVITATIONS = 6;
    public static final int CALL_BACK_MEMBER_DELETE = 7;


    public static final String KEY_FROM_BEACONS = "KEY_FROM_BEACON";
    public static final String KEY_FROM_MEMBER_ROSTER = "KEY_FROM_MEMBER_ROSTER";
    public static final String KEY_FROM_PROFILE = "KEY_FROM_PROFILE";
    /**
     * KEY_FROM_OTHER and KEY_FROM_RESERVATIONS are ints, unlike the String KEY_FROM_ values around
     * them. A check that expects one type will not match a value of the other.
     */
    public static final int KEY_FROM_OTHER = 2;
    public static final int KEY_FROM_RESERVATIONS = 1;
    public static final String KEY_FROM_UPCOMING_EVENTS = "KEY_FROM_UPCOMING_EVENTS";
    public static final String KEY_FROM_GLANCE = "KEY_FROM_GLANCE";
    public static final String KEY_FROM_MEMBER_INTEREST = "KEY_FROM_MEMBER_INTEREST";
    public static final String KEY_FROM_CALENDAR = "KEY_FROM_CALENDAR";
    public static final String KEY_FROM_ROASTER = "KEY_FROM_ROASTER";
    public static final String KEY_FROM_MEMBER_SHIP_CARD = "KEY_FROM_MEMBER_SHIP_CARD";
    public static final String KEY_FROM_ACTIVITIES = "KEY_FROM_ACTIVITIES";
    public static final String KEY_SURCHARGES = "KEY_PAYMENT_SURCHARGES";
    public static final String KEY_PAYMENT_INSTRUMENT = "KEY_PAYMENT_INSTRUMENT";
    public static final String KEY_PAYMENT_GROUP = "KEY_PAYMENT_GROUP";
    public static final String KEY_FROM_ClUB_ACTIVITY = "KEY_FROM_CLUB_ACTIVITY";
    public static String KEY_RESERVATION_COUNT = "reservation_count";

    public static final String KEY_CHECK_PAYMENT = "CHECK_PAYMENT";
    public static final String KEY_BILL_TO_MEMBER_ID = "KEY_BILL_TO_MEMBER_ID";
    /**
     * One-letter status codes compared as strings. Cancelled is "D" because "C" already means
     * checked in. The fields are not final, so reassigning one would change its meaning
     * everywhere.
     */
    public static String GUEST_STATUS_WAITING = "W";
    public static String GUEST_STATUS_UNCHECKED = "U";
    public static String GUEST_STATUS_CHECKED_IN = "C";
    public static String GUEST_STATUS_NOSHOW = "N";
    public static String GUEST_STATUS_CANCELLED = "D";

    public static String KEY_GUEST_REGISTRATION = "guest_registration";
    public static final String KEY_IS_GROUP = "key_is_group";

    public static final String MY_PROCESS_ID = "MY_PID";

    //CHAT FILE KEYS
    public static final String KEY_CHAT_RECEIVER_NAME = "receiver_name";
    public static final String KEY_CHAT_FILE_PATH = "receiver_file_path";
    public static final String KEY_CHAT_FILE_VIDEO = "receiver_file_video";




    /**
     * The hold time for beacons is three times the general one; the two values share whatever unit
     * the caller uses.
     */
    public static final int CLICK_HOLD_TIME= 1000;
    public static final int CLICK_HOLD_TIME_BEACONS= 3000;

    public static final String KEY_EDIT = "key_edit";
    public static final String KEY_EDITABLE = "KEY_EDITABLE";
    // Spa Module Keys
    public static final int SPA_TIME_INTERVAL = 15;
    public static final String KEY_SPA_SERVICE = "SPA_SERVICE";
    public static final String KEY_SPA_PROVIDER = "SPA_PROVIDER";
    public static final String KEY_SPA_RESERVATION = "SPA_RESERVATION";
    public static final String KEY_SPA_TYPE_SLOT = "SPA_TYPE_SLOT";
    public static final String KEY_SPA_TIME_SLOT = "SPA_TIME_SLOT";
    public static final String KEY_SPA_TIME = "SPA_TIME";
    public static final String KEY_SPA_DATE = "SPA_DATE";
    public static String KEY_TAB_INDEX = "tab_index";
    public static final String STATEMENT_CREDIT_BOOK_NOT_AVAILABLE = "Credit Book is not available.";
    public static final String EVENT_STATUS_NO_REGISTRATION_REQUIERED_STR = "No Registration is Required for this Event";
    public static final String EVENT_STATUS_RESERVATION_NOT_ALLOWED_STR = "Reservations not allowed in Event";
    public static final String EVENT_STATUS_SOFT_CLOSE_STR = "Soft Close";

    /**
     * The three logo URLs are built once, during class initialization, by calling into
     * Configuration. A root URL that changes later is not reflected unless these fields are
     * reassigned. The three differ only in referenceId.
     */
    public static String LOGO_XXHDPI = Configuration.getInstance().getClient().getApplicationRootURL() + "/servlet/PictureServlet?referenceId=4&referenceType=33";
    public static String LOGO_XHDPI = Configuration.getInstance().getClient().getApplicationRootURL() + "/servlet/PictureServlet?referenceId=5&referenceType=33";
    public static String LOGO_HDPI = Configuration.getInstance().getClient().getApplicationRootURL() + "/servlet/PictureServlet?referenceId=6&referenceType=33";
    public static final String RESOURCE_C_W = "C/W";
    public static final String RESOURCE_PULL_CART = "Pull Cart";
    public static final String RESOURCE_FORE_CADDIE = "Forecaddie";
    public static final String RESOURCE_ADDITIONAL_RESOURCE = "Additional Resource";
    public static final String RESOURCE_WALK = "Walk";
    public static final String RESOURCE_CART = "Cart";
    public static final String RESOURCE_NONE = "none";

    /**
     * Not final, so code can swap the currency symbol for every later reader; the same holds for
     * ADD_NEW.
     */
    public static String DEFAULT_CURRENCY_UNIT = "$";
    public static String ADD_NEW = "Add New";

    /**
     * TBD_ID, SUCCESS and ERROR are plain ints, not final, so an assignment anywhere changes them
     * for all code. SUCCESS is 1 and ERROR is 0.
     */
    public static int TBD_ID = -1;
    public static int SUCCESS = 1;
    public static int ERROR = 0;



    public static String PLAYER_STATUS_RESERVED = "Reserved";
    public static String SETTINGS_APP_INFO = "App Info";
    public static String SETTINGS_PRIVACY_POLICY = "Privacy Policy";
    public static String KEY_PACKAGE = "LOGGING";

    public static final String GENDER_B0TH = "Any";

    public static final String GENDER_FEMALE = "Female";

    public static final String GENDER_MALE = "Male";

    public static final String REQUEST_UTC_TIME ="RequestUTCTime";

    /**
     * FONT_NAME is FONT_DEFAULT plus "." plus FONT_EXTENSION, written out rather than derived, so
     * changing either part means editing FONT_NAME by hand.
     */
    public static final String FONT_DEFAULT = "montserrat_regular";
    public static final String FONT_EXTENSION = "ttf";
    public static final String FONT_NAME = "montserrat_regular.ttf";
    public static final String GALANCE_TYPE_CURRENT_BALANCE = "Current Balance";
    public static final String GALANCE_TYPE_CURRENT_AMOUNT_DUE = "Current Amount Due";
    public static final String FILE_NAME = "statement.pdf";

    /**
     * Holds file extensions without dots, not MIME type strings. The array and its elements are
     * not final, so any class can replace the array or overwrite an entry, and every reader then
     * sees the change.
     */
    public static String[] MIME_TYPES =
            new String[] {
                    "doc", "docx", "ppt", "pptx", "xls", "xlsx",
                    "zip", "rar", "rtf", "wav", "mp3", "mp4",
                    "gif", "jpg", "jpeg", "png", "txt", "3gp",
                    "mpg", "mpeg", "mpe", "avi"
            };
    public static String KEY_NAVIGATION_FROM = "navigation_from";


    public static final String BUNDLE_NOTIFICATION_DATA = "BUNDLE_NOTIFICATION_DATA";
    public static final String BUNDLE_NOTIFICATION = "FROM_NOTIFICATION";
    public static final String BUNDLE_GEOFENCE_NOTIFICATION = "FROM_GEOFENCE_NOTIFICATION";
    public static final String BUNDLE_DEEP_LINK= "BUNDLE_DEEP_LINK";
    public static final String BUNDLE_QUERY = "QUERY";


    public static final String LABEL_SHORT_CUT = "My Reservations";
    public static final String LABEL_SHORT_CUT_VALET_PARKING= "Bring My Car";
    public static final String MSG_LOGIN_TO_VIEW = "Please login to use this shortcut";
    public static String TIME_PASSED = "Time Passed";
    public static String LABEL_DIRTY ="dirty";
    public static String LABEL_ADD ="add";
    public static String LABEL_UPDATE ="update";
    public static String LABEL_DELETE ="delete";
    public static String LABEL_BLOCK ="block";
    public static String LABEL_UNBLOCK ="unblock";
    /**
     * Phone type codes: home 1, cell 2, business 3. These are plain ints and can be reassigned.
     */
    public static int CELL_PHONE = 2;
    public static int HOME_PHONE = 1;
    public static int BUSINESS_PHONE = 3;
    public static final int EVENT_DESCRIPTION = 1;
    public static final int EVENT_PUBLISH_CONTENT = 2;

    public static String SHOW_DOTS = "SHOW_DOTS";

    public static String LABEL_CAMERA = "Camera";
    public static String HIDE_DOTS = "HIDE_DOTS";

    public static final String KEY_ACCESS_COUNT = "KEY_ACCESS_COUNT";
    public static final String SERVER_DOWN = "SERVER_DOWN";
    public static final String SERVER_DOWN_MESSAGE = "SERVER_DOWN_MESSAGE";
    public static final String KEY_FEED_TYPES = "FEED_TYPES";
    public static final String KEY_FEED_REQUEST = "FEED_REQUEST";
    public static final String KEY_SHOW_TIP_DIALOG = "SHOW_TIP_DIALOG";

    /**
     * The five codes are distinct, 1 to 5, but are declared out of numeric order, so check the
     * whole group before adding a code so that no value is reused.
     */
    public static final int FEED_IMAGE_PROPERTY_IMAGE_BORDER_NO_GRADIENT= 2;
    public static final int FEED_IMAGE_PROPERTY_IMAGE_CENTER_CROP = 3;
    public static final int FEED_IMAGE_PROPERTY_IMAGE_CENTER_INSIDE = 5;
    public static final int FEED_IMAGE_PROPERTY_IMAGE_FIT= 4;
    public static final int FEED_IMAGE_PROPERTY_IMAGE_WITH_GRADIENT = 1;


    /**
     * Six-digit hex colour strings with a leading #. They carry no alpha digits, so the colours
     * are fully opaque.
     */
    public static final String COLOR_CHAT_SENDER = "#7898c7";
    public static final String COLOR_CHAT_RECEIVER = "#2FBA2B";
    public static final int NOTIFICATIONS_ID = 11221;
    /**
     * Friend states run from 1 to 5 in declaration order; no state here uses 0.
     */
    public static final int STATUS_NOT_FRIEND = 1;
    public static final int STATUS_REQUEST_SENT = 2;
    public static final int STATUS_FRIEND = 3;
    public static final int STATUS_REQUEST_DENIED = 4;
    public static final int STATUS_REQUEST_BLOCK = 5;
    public static final String KEY_PAYMENT_PROPERTIES = "payment_properties";

    //activity sheet and trainer sheet
    public static final String ACTIVITY_SHEET = "activitySheet";
    public static final String TRAINER_SHEET = "trainerSheet";


    /**
     * Numbered in reverse of declaration: admin 1, buddy 2, creator 3.
     */
    public static final int PARTICIPANT_STATUS_CREATOR = 3;
    public static final int PARTICIPANT_STATUS_BUDDY = 2;
    public static final int PARTICIPANT_STATUS_ADMIN = 1;
    /**
     * Mute and notification states use 1 and 2 rather than 0 and 1, so a value of 0 matches
     * neither state in either pair.
     */
    public static final int MUTE_STATUS_MUTE = 1;
    public static final int MUTE_STATUS_UNMUTE = 2;
    public static final int MEMBER_NOTIFICATION_SENT = 1;
    public static final int MEMBER_NOTIFICATION_READ = 2;

    public static final String KEY_LOTTERY_RESERVATION= "key_lottery_reservation";
    public static final String KEY_LOTTERY_TIME = "key_lottery_time";
    public static final String KEY_LOTTERY_TIMINGS = "key_lottery_timings";
    public static final String KEY_PROPERTY_GEOFENCE_MESSAGE = "key_property_geofence_message";
    public static final String KEY_PROPERTY_LOCATIONS = "key_property_locations";
    public static final String KEY_PROPERTY_GEOFENCE_TRIGGERED = "key_property_geofence_triggered";
    public static final String KEY_EVENT_AVAILABLE_COUNT = "event_available_count";
    public static final String KEY_MODULE_ID="key_moduleId";
    public static final String KEY_MODULE_TYPE="key_moduleType";
    /**
     * Event status codes 1, 7 and 6 are not contiguous and not final, so code that assumes a range
     * or ordering between them will not hold.
     */
    public static int EVENT_STATUS_OPEN_FOR_RESERVATIONS = 1;
    public static int EVENT_STATUS_NO_REGISTRATION_REQUIERED = 7;
    public static int EVENT_STATUS_SOFT_CLOSE = 6;
    public static final int DEFAULT_MEMBER_ID = 0;
    public static int MEMBER_PROFILE = 1;
    public static int MEMBER_ROASTER = 2;
    public static int MEMBER_ROASTER_LIST = 3;
    public static final int DEVICE_TYPE_ANDROID = 2;

    public static final String MINUTES_STR ="Mins";

    public static int TYPE_EMAIL = 1;

    public static int MEMBER_DEFAULT = 0;
    public static final String KEY_IS_TONE_SETTINGS_ENABLED = "key_is_tone_settings_enabled";

    /**
     * QUESTION_TYPE_TEXT "text" is a prefix of "textbox", so match question types with equals;
     * startsWith("text") would also accept single-line text questions.
     */
    public static final String QUESTION_TYPE_MULTI_SELECT = "multiSelect";
    public static final String QUESTION_TYPE_SINGLE_LINE_TEXT = "textbox";
    public static final String QUESTION_TYPE_SINGLE_SELECT = "singleSelect";
    public static final String QUESTION_TYPE_TEXT = "text";

    public static final String VALIDATION_CODE = "ValidationCode";

    /**
     * A single Object whose only use is its identity, compared by reference. The field is not
     * final, so reassigning it would make earlier holders of the old object stop matching.
     */
    public static Object TAG_CALL = new Object();

}
