package com.normevo.commodorec.model.chat;

/**
 * Content shared into a chat message; kept in the sharedMsg column as JSON text.
 */
public class MessageShared {
}
