package com.normevo.websockets.utils;

/**
 * Constants of the chat socket layer.
 */
public class Constants {

    /**
     * Kinds of WebSocketEvent. SEND and DISCONNECT go to the socket; RECEIVED, CONNECTION_OPENED,
     * CONNECTION_DISCONNECTED and ERROR come from it; the others are signals between screens.
     */
    public enum MESSAGE_TYPES {
        /**
         * Each constant's ordinal follows declaration order, so inserting or reordering kinds
         * changes any value derived from ordinal().
         */
        SEND,
        RECEIVED,
        CONNECTION_OPENED,
        CONNECTION_DISCONNECTED,
        ERROR,
        DISCONNECT,
        REFRESH,
        REFRESH_INDEX,
        REFRESH_SCREEN,
        SHOW_DOT,
        NOTIFICATION_COUNT,
        LOAD,
        LOADED,
        DELETE,
        UPDATE_FEED,
        UPDATE_CLIENT_ID,
        LOTTERY_ALTERNATE_TIMINGS,
        NAVIGATE_BACK,
        SCROLL_TO_POSITION
    }
}
