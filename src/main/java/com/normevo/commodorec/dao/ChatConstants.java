/*
 * Fixed colors, menu labels and integer codes shared by the chat screens; colors are '#'-prefixed
 * hex strings, and the integer codes identify tabs and click actions so the screens can switch on
 * them.
 */
package com.normevo.commodorec.dao;

/**
 * Constants used by Chat. Used for handling clicks etc in Chat screens.
 */
public class ChatConstants {
    public static final String CHAT_TOPBAR_COLOR     = "#0D1F34";
    public static final String CHAT_PRIMARY_COLOR =        "#0D1F34";
    public static final String CHAT_SENDER_BACKGROUND_COLOR = "#eeeeee";
    public static final String CHAT_RECEIVER_BACKGROUND_COLOR = "#39C862";
    public static final String CHAT_SENDER_COLOR = "#000000";
    public static final String CHAT_RECEIVER_COLOR = "#000000";
    public static final String CHAT_DATE_TIME_COLOR = "#575E62";
    public static final String CHAT_UNSELECTED = "#D4D5D6";
    public static final String CHAT_DELETE_COLOR = "#FF4867";

    public static final String PRIMARY_COLOR_CHAT_FONTS  ="#323C47";
    public static final String SECONDARY_COLOR_CHAT      ="#989898";
    public static final String COLOR_CHAT_TIME           = "#999999";
    public static final String COLOR_DELETED_MESSAGES_COLOR  ="#555555";
    public static final String COLOR_DISABLED = "#DCDCDC";

    public static final String LABEL_BLOCK   ="Block";
    public static final String LABEL_MUTE    ="Mute";
    public static final String LABEL_UN_MUTE ="UnMute";
    public static final String LABEL_UNBLOCK ="Unblock";
    /**
     * These tab codes are not final, so any code can reassign them at run time; RECENT_CHATS and
     * DEFAULT have no initializer and start at 0, which differs from 1 to 3 unless changed.
     */
    public static int BUDDIES = 1;
    public static int GROUPS = 2;
    public static int SETTINGS = 3;
    public static int RECENT_CHATS;
    public static int DEFAULT;
    /**
     * Action codes are unique among themselves but not in order: CANCEL is 2 and 8 is unassigned,
     * and UPLOAD_IMAGE shares 1 with BUDDIES, so action codes and tab codes must not be compared
     * with each other.
     */
    public static final int UPLOAD_IMAGE = 1;
    public static final int PLAY_VIDEO = 3;
    public static final int UPLOAD_VIDEO = 4;
    public static final int UPLOAD_FILE = 5;
    public static final int SHOW_DOCUMENT = 6;
    public static final int SHOW_IMAGE = 7;
    public static final int CANCEL = 2;
    public static final int SHOW_DATE = 9;
    public enum BUDDY_OPTION
    {
        BUDDY, INVITATIONS, BLOCKED,GROUPS, GROUP_INVITATIONS
    }


}
