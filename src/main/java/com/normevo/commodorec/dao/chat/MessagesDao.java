package com.normevo.commodorec.dao.chat;

import com.normevo.commodorec.model.chat.MessageResponse;

import java.util.List;

/**
 * Room data access for MessageResponse rows, keyed by messageId; queries return lists, which are
 * empty when nothing matches.
 */
public interface MessagesDao {

    void insertMessage(MessageResponse messageResponse);

    void insertAllMessages(List<MessageResponse> messages);

    void updateMessage(MessageResponse messageResponse);

    /**
     * This takes no clientId or user, so it cannot be limited to one account.
     */
    void deleteAll();

    /**
     * Removes the conversation between currentUserId and buddyId, in both directions.
     */
    void deleteBuddyChatHistoryLocally(int clientId, int currentUserId, boolean isGroupMsg,
            int buddyId);

    /**
     * groupId is matched against recipientId.
     */
    void deleteGroupHistoryLocally(int groupId);

    /**
     * Sets the status of one message instead of removing the row.
     */
    void markDeleteLocally(int status, int clientId, int currentUserId, int msgId);

    /**
     * Filtered by client and user only, with no conversation given.
     */
    List<MessageResponse> getAllDeletedMessagesForMe(int clientId, int currentUserId);

    /**
     * Unlike getMessagesHistory, this takes no messageId, so the conversation is returned without
     * an upper bound.
     */
    List<MessageResponse> getAllMessageHistory(int clientId, int currentUserId, boolean isGroupMsg,
            int buddyId);

    /**
     * Returns only the messages of the conversation whose messageId is below the given one.
     */
    List<MessageResponse> getMessagesHistory(int clientId, int currentUserId, boolean isGroupMsg,
            int buddyId, int messageId);

    /**
     * This takes no filters, unlike the other queries, so it covers every client and user.
     */
    List<MessageResponse> getAllMessages();

}
