package com.normevo.commodorec.model.chat;

/**
 * Where chat files live: the key prefixes in the chat file store (group pictures, message
 * attachments) and the folder of the app's cache that keeps local copies under the same keys.
 */
public class Constants {

    /**
     * Each prefix ends with a slash, so a key part can follow it directly.
     */
    public static final String CHAT_FILE_ROOT_PATH = "chat/";
    public static final String CHAT_FILE_ROOT_GROUP = "groups/";
    public static final String CHAT_FILE_ROOT_DATA = "data/";
}
