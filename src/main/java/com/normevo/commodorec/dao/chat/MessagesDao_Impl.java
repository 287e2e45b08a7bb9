/*
 * Stores and reads chat message rows in the SQLite table MessageResponse through Room, mapping
 * each MessageResponse object to fifteen columns and back. The constructor prepares one insert
 * adapter, one update adapter and four reusable delete or update statements. The write methods
 * bind their arguments, run the statement inside a transaction and then hand the statement back
 * for reuse. The four query methods build pooled queries, read every returned row through the same
 * column-by-column mapping, and close the cursor and release the query in a finally block. Each
 * interface method blocks the calling thread and first asserts it is not inside a suspending Room
 * transaction.
 */
package com.normevo.commodorec.dao.chat;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.normevo.commodorec.dao.sqlitedb.Converters;
import com.normevo.commodorec.model.chat.MessageResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements MessagesDao over a single RoomDatabase. All SQL text is fixed when the constructor
 * runs, so changing a query means editing both its string and the matching bind indices below.
 */
public final class MessagesDao_Impl implements MessagesDao {
  /**
   * Database every method works through: transactions are begun and ended on it, and the shared
   * statements and cursors are tied to it.
   */
  private final RoomDatabase __db;

  /**
   * Shared by insertMessage and insertAllMessages, so both use the same INSERT OR IGNORE
   * behaviour.
   */
  private final EntityInsertionAdapter<MessageResponse> __insertionAdapterOfMessageResponse;

  /**
   * Used only by updateMessage; it matches the target row by messageId.
   */
  private final EntityDeletionOrUpdateAdapter<MessageResponse> __updateAdapterOfMessageResponse;

  /**
   * Reusable statement objects: acquire hands out a compiled statement and release must return it,
   * which each method does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBuddyChatHistoryLocally;

  private final SharedSQLiteStatement __preparedStmtOfDeleteGroupHistoryLocally;

  private final SharedSQLiteStatement __preparedStmtOfMarkDeleteLocally;

  /**
   * Only builds the adapters and statement holders; no SQL is executed until one of the DAO
   * methods is called.
   */
  public MessagesDao_Impl(RoomDatabase database) {
    this.__db = database;
    this.__insertionAdapterOfMessageResponse = new EntityInsertionAdapter<MessageResponse>(database) {
      @Override
      public String createQuery() {
        // OR IGNORE makes SQLite skip a row that would break a key or uniqueness constraint
        // instead of raising an error, so inserting an existing message leaves the stored row
        // unchanged. The fifteen columns here map in order to placeholders 1 to 15 in bind.
        return "INSERT OR IGNORE INTO `MessageResponse` (`messageId`,`senderId`,`recipientId`,`isGroupMsg`,`message`,`sharedMsg`,`messageType`,`status`,`sentDate`,`readDate`,`groupMsgSenderName`,`friendId`,`clientId`,`loginMemberId`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageResponse value) {
        stmt.bindLong(1, value.getMessageId());
        stmt.bindLong(2, value.getSenderId());
        stmt.bindLong(3, value.getRecipientId());
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false; the
        // read code turns any nonzero value back into true.
        _tmp = value.isGroupMsg() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        // Nullable text fields are bound as SQL NULL rather than passed to bindString.
        if (value.getMessage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMessage());
        }
        final String _tmp_1;
        // sharedMsg is stored as text produced by Converters.toMessageShared; when that returns
        // null the column gets NULL, and the read side turns the text back with
        // Converters.messageShared.
        _tmp_1 = Converters.toMessageShared(value.getSharedMsg());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        stmt.bindLong(7, value.getMessageType());
        stmt.bindLong(8, value.getStatus());
        final Long _tmp_2;
        // Dates are stored as Long values from DateConverter.toTimestamp, and a null result
        // becomes NULL; the read side uses DateConverter.toDate to reverse this.
        _tmp_2 = DateConverter.toTimestamp(value.getSentDate());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
        final Long _tmp_3;
        _tmp_3 = DateConverter.toTimestamp(value.getReadDate());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_3);
        }
        if (value.getGroupMsgSenderName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getGroupMsgSenderName());
        }
        // The remaining ids are bound directly as numbers with no null check.
        stmt.bindLong(12, value.getFriendId());
        stmt.bindLong(13, value.getClientId());
        stmt.bindLong(14, value.getLoginMemberId());
        stmt.bindLong(15, value.getId());
      }
    };
    this.__updateAdapterOfMessageResponse = new EntityDeletionOrUpdateAdapter<MessageResponse>(database) {
      @Override
      public String createQuery() {
        // Rewrites all fifteen columns of the row whose messageId equals placeholder 16. OR
        // REPLACE means that if the new values collide with another row's uniqueness constraint,
        // SQLite deletes that other row rather than failing the update.
        return "UPDATE OR REPLACE `MessageResponse` SET `messageId` = ?,`senderId` = ?,`recipientId` = ?,`isGroupMsg` = ?,`message` = ?,`sharedMsg` = ?,`messageType` = ?,`status` = ?,`sentDate` = ?,`readDate` = ?,`groupMsgSenderName` = ?,`friendId` = ?,`clientId` = ?,`loginMemberId` = ?,`id` = ? WHERE `messageId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageResponse value) {
        stmt.bindLong(1, value.getMessageId());
        stmt.bindLong(2, value.getSenderId());
        stmt.bindLong(3, value.getRecipientId());
        final int _tmp;
        _tmp = value.isGroupMsg() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getMessage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMessage());
        }
        final String _tmp_1;
        _tmp_1 = Converters.toMessageShared(value.getSharedMsg());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        stmt.bindLong(7, value.getMessageType());
        stmt.bindLong(8, value.getStatus());
        final Long _tmp_2;
        _tmp_2 = DateConverter.toTimestamp(value.getSentDate());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
        final Long _tmp_3;
        _tmp_3 = DateConverter.toTimestamp(value.getReadDate());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_3);
        }
        if (value.getGroupMsgSenderName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getGroupMsgSenderName());
        }
        stmt.bindLong(12, value.getFriendId());
        stmt.bindLong(13, value.getClientId());
        stmt.bindLong(14, value.getLoginMemberId());
        stmt.bindLong(15, value.getId());
        // The key comes from the same getMessageId call as placeholder 1, so this path never
        // changes a row's messageId; if no row has that messageId, nothing is updated and no row
        // is added.
        stmt.bindLong(16, value.getMessageId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // SQLite table names are case-insensitive, so the lowercase name refers to the same
        // MessageResponse table; without a WHERE clause every row is removed.
        final String _query = "DELETE FROM messageresponse";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBuddyChatHistoryLocally = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Seven placeholders. The OR pair matches the conversation in both directions, so rows
        // sent from the user to the buddy and from the buddy to the user are both removed.
        final String _query = "Delete FROM MessageResponse WHERE clientId = ? AND loginMemberId = ? AND isGroupMsg = ? AND ((senderId = ? AND recipientId = ?) OR (recipientId = ? AND senderId = ?))";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteGroupHistoryLocally = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Matches on recipientId alone; rows are removed whatever their clientId, loginMemberId or
        // isGroupMsg values.
        final String _query = "Delete FROM MessageResponse where recipientId =?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkDeleteLocally = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new status and 2 to 4 select the row, so callers must pass status
        // first.
        final String _query = "UPDATE MessageResponse set status =? where clientId = ? AND loginMemberId =? AND messageId=?";
        return _query;
      }
    };
  }

  @Override
  public void insertMessage(final MessageResponse messageResponse) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A row skipped by OR IGNORE raises no error, so the caller cannot tell here whether a row
      // was added.
      __insertionAdapterOfMessageResponse.insert(messageResponse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllMessages(final List<MessageResponse> messages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageResponse.insert(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMessage(final MessageResponse messageResponse) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMessageResponse.handle(messageResponse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released only after
    // endTransaction, so it is returned to the holder even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteBuddyChatHistoryLocally(final int clientId, final int currentUserId,
      final boolean isGroupMsg, final int buddyId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBuddyChatHistoryLocally.acquire();
    // Bind order follows the placeholders in the query: clientId, loginMemberId, isGroupMsg, then
    // the two sender and recipient pairs.
    _stmt.bindLong(1, clientId);
    _stmt.bindLong(2, currentUserId);
    final int _tmp;
    _tmp = isGroupMsg ? 1 : 0;
    _stmt.bindLong(3, _tmp);
    // currentUserId and buddyId are each bound twice, once per direction of the OR clause;
    // currentUserId also serves as the loginMemberId filter at index 2.
    _stmt.bindLong(4, currentUserId);
    _stmt.bindLong(5, buddyId);
    _stmt.bindLong(6, currentUserId);
    _stmt.bindLong(7, buddyId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBuddyChatHistoryLocally.release(_stmt);
    }
  }

  @Override
  public void deleteGroupHistoryLocally(final int groupId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGroupHistoryLocally.acquire();
    _stmt.bindLong(1, groupId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteGroupHistoryLocally.release(_stmt);
    }
  }

  @Override
  public void markDeleteLocally(final int status, final int clientId, final int currentUserId,
      final int msgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDeleteLocally.acquire();
    _stmt.bindLong(1, status);
    _stmt.bindLong(2, clientId);
    _stmt.bindLong(3, currentUserId);
    _stmt.bindLong(4, msgId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkDeleteLocally.release(_stmt);
    }
  }

  @Override
  public List<MessageResponse> getAllDeletedMessagesForMe(final int clientId,
      final int currentUserId) {
    // The status value is fixed in the SQL; rows written with any other status by
    // markDeleteLocally are not returned here.
    final String _sql = "SELECT * FROM MessageResponse WHERE clientId = ? AND loginMemberId = ? AND status = 3";
    // The argument count given to acquire must equal the number of placeholders in the SQL; the
    // pooled query is handed back by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, clientId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, currentUserId);
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly: the false argument asks for no copy of the results, and no
    // cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once before the loop; getColumnIndexOrThrow throws if the
      // table lacks a column, which surfaces schema mismatches before any row is read.
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "senderId");
      final int _cursorIndexOfRecipientId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientId");
      final int _cursorIndexOfIsGroupMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroupMsg");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfSharedMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedMsg");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sentDate");
      final int _cursorIndexOfReadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "readDate");
      final int _cursorIndexOfGroupMsgSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupMsgSenderName");
      final int _cursorIndexOfFriendId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendId");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
      final int _cursorIndexOfLoginMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "loginMemberId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Capacity is set from the cursor's row count; a query with no matches leaves the loop unrun
      // and returns the empty list.
      final List<MessageResponse> _result = new ArrayList<MessageResponse>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MessageResponse _item;
        _item = new MessageResponse();
        final int _tmpMessageId;
        _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
        _item.setMessageId(_tmpMessageId);
        final int _tmpSenderId;
        _tmpSenderId = _cursor.getInt(_cursorIndexOfSenderId);
        _item.setSenderId(_tmpSenderId);
        final int _tmpRecipientId;
        _tmpRecipientId = _cursor.getInt(_cursorIndexOfRecipientId);
        _item.setRecipientId(_tmpRecipientId);
        final boolean _tmpIsGroupMsg;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsGroupMsg);
        // Any nonzero stored value maps to true, so 1 gives true and 0 gives false.
        _tmpIsGroupMsg = _tmp != 0;
        _item.setGroupMsg(_tmpIsGroupMsg);
        final String _tmpMessage;
        // NULL columns are checked with isNull first because getString is not relied on for NULL
        // values.
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        _item.setMessage(_tmpMessage);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSharedMsg)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfSharedMsg);
        }
        // The stored text, or null when the column is NULL, is passed to Converters.messageShared
        // to rebuild the shared message object.
        _item.setSharedMsg(Converters.messageShared(_tmp_1));
        final int _tmpMessageType;
        _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
        _item.setMessageType(_tmpMessageType);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSentDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfSentDate);
        }
        // The Long timestamp, or null for NULL, is turned back into a date by
        // DateConverter.toDate.
        _item.setSentDate(DateConverter.toDate(_tmp_2));
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfReadDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfReadDate);
        }
        _item.setReadDate(DateConverter.toDate(_tmp_3));
        final String _tmpGroupMsgSenderName;
        if (_cursor.isNull(_cursorIndexOfGroupMsgSenderName)) {
          _tmpGroupMsgSenderName = null;
        } else {
          _tmpGroupMsgSenderName = _cursor.getString(_cursorIndexOfGroupMsgSenderName);
        }
        _item.setGroupMsgSenderName(_tmpGroupMsgSenderName);
        final int _tmpFriendId;
        _tmpFriendId = _cursor.getInt(_cursorIndexOfFriendId);
        _item.setFriendId(_tmpFriendId);
        final int _tmpClientId;
        _tmpClientId = _cursor.getInt(_cursorIndexOfClientId);
        _item.setClientId(_tmpClientId);
        final int _tmpLoginMemberId;
        _tmpLoginMemberId = _cursor.getInt(_cursorIndexOfLoginMemberId);
        _item.setLoginMemberId(_tmpLoginMemberId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if the mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MessageResponse> getAllMessageHistory(final int clientId, final int currentUserId,
      final boolean isGroupMsg, final int buddyId) {
    final String _sql = "SELECT * FROM MessageResponse WHERE clientId = ? AND loginMemberId = ? AND isGroupMsg = ? AND ((senderId = ? AND recipientId = ?) OR (recipientId = ? AND senderId = ?))";
    // Seven placeholders, matching the seven bindLong calls below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, clientId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, currentUserId);
    _argIndex = 3;
    final int _tmp;
    _tmp = isGroupMsg ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 4;
    // currentUserId and buddyId are bound twice so both directions of the OR clause use the same
    // pair; currentUserId also fills the loginMemberId filter at index 2.
    _statement.bindLong(_argIndex, currentUserId);
    _argIndex = 5;
    _statement.bindLong(_argIndex, buddyId);
    _argIndex = 6;
    _statement.bindLong(_argIndex, currentUserId);
    _argIndex = 7;
    _statement.bindLong(_argIndex, buddyId);
    __db.assertNotSuspendingTransaction();
    // Same cursor handling as the other queries: read in place, no cancellation, closed in the
    // finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "senderId");
      final int _cursorIndexOfRecipientId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientId");
      final int _cursorIndexOfIsGroupMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroupMsg");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfSharedMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedMsg");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sentDate");
      final int _cursorIndexOfReadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "readDate");
      final int _cursorIndexOfGroupMsgSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupMsgSenderName");
      final int _cursorIndexOfFriendId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendId");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
      final int _cursorIndexOfLoginMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "loginMemberId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<MessageResponse> _result = new ArrayList<MessageResponse>(_cursor.getCount());
      // Each row becomes a fresh MessageResponse filled through its setters, with the same null,
      // boolean, shared message and date conversions as the other readers.
      while (_cursor.moveToNext()) {
        final MessageResponse _item;
        _item = new MessageResponse();
        final int _tmpMessageId;
        _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
        _item.setMessageId(_tmpMessageId);
        final int _tmpSenderId;
        _tmpSenderId = _cursor.getInt(_cursorIndexOfSenderId);
        _item.setSenderId(_tmpSenderId);
        final int _tmpRecipientId;
        _tmpRecipientId = _cursor.getInt(_cursorIndexOfRecipientId);
        _item.setRecipientId(_tmpRecipientId);
        final boolean _tmpIsGroupMsg;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsGroupMsg);
        _tmpIsGroupMsg = _tmp_1 != 0;
        _item.setGroupMsg(_tmpIsGroupMsg);
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        _item.setMessage(_tmpMessage);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSharedMsg)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSharedMsg);
        }
        _item.setSharedMsg(Converters.messageShared(_tmp_2));
        final int _tmpMessageType;
        _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
        _item.setMessageType(_tmpMessageType);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfSentDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfSentDate);
        }
        _item.setSentDate(DateConverter.toDate(_tmp_3));
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfReadDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfReadDate);
        }
        _item.setReadDate(DateConverter.toDate(_tmp_4));
        final String _tmpGroupMsgSenderName;
        if (_cursor.isNull(_cursorIndexOfGroupMsgSenderName)) {
          _tmpGroupMsgSenderName = null;
        } else {
          _tmpGroupMsgSenderName = _cursor.getString(_cursorIndexOfGroupMsgSenderName);
        }
        _item.setGroupMsgSenderName(_tmpGroupMsgSenderName);
        final int _tmpFriendId;
        _tmpFriendId = _cursor.getInt(_cursorIndexOfFriendId);
        _item.setFriendId(_tmpFriendId);
        final int _tmpClientId;
        _tmpClientId = _cursor.getInt(_cursorIndexOfClientId);
        _item.setClientId(_tmpClientId);
        final int _tmpLoginMemberId;
        _tmpLoginMemberId = _cursor.getInt(_cursorIndexOfLoginMemberId);
        _item.setLoginMemberId(_tmpLoginMemberId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MessageResponse> getMessagesHistory(final int clientId, final int currentUserId,
      final boolean isGroupMsg, final int buddyId, final int messageId) {
    final String _sql = "SELECT * FROM MessageResponse WHERE clientId = ? AND loginMemberId = ? AND isGroupMsg = ? AND messageId < ? AND ((senderId = ? AND recipientId = ?) OR (recipientId = ? AND senderId = ?))";
    // Eight placeholders, one more than getAllMessageHistory for the messageId bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, clientId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, currentUserId);
    _argIndex = 3;
    final int _tmp;
    _tmp = isGroupMsg ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 4;
    // messageId goes to index 4 because its placeholder sits before the sender and recipient pairs
    // in the SQL.
    _statement.bindLong(_argIndex, messageId);
    _argIndex = 5;
    // Indices 5 to 8 carry the two directions of the conversation, as in getAllMessageHistory.
    _statement.bindLong(_argIndex, currentUserId);
    _argIndex = 6;
    _statement.bindLong(_argIndex, buddyId);
    _argIndex = 7;
    _statement.bindLong(_argIndex, currentUserId);
    _argIndex = 8;
    _statement.bindLong(_argIndex, buddyId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "senderId");
      final int _cursorIndexOfRecipientId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientId");
      final int _cursorIndexOfIsGroupMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroupMsg");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfSharedMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedMsg");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sentDate");
      final int _cursorIndexOfReadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "readDate");
      final int _cursorIndexOfGroupMsgSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupMsgSenderName");
      final int _cursorIndexOfFriendId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendId");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
      final int _cursorIndexOfLoginMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "loginMemberId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<MessageResponse> _result = new ArrayList<MessageResponse>(_cursor.getCount());
      // Row mapping matches the other query methods column for column.
      while (_cursor.moveToNext()) {
        final MessageResponse _item;
        _item = new MessageResponse();
        final int _tmpMessageId;
        _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
        _item.setMessageId(_tmpMessageId);
        final int _tmpSenderId;
        _tmpSenderId = _cursor.getInt(_cursorIndexOfSenderId);
        _item.setSenderId(_tmpSenderId);
        final int _tmpRecipientId;
        _tmpRecipientId = _cursor.getInt(_cursorIndexOfRecipientId);
        _item.setRecipientId(_tmpRecipientId);
        final boolean _tmpIsGroupMsg;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsGroupMsg);
        _tmpIsGroupMsg = _tmp_1 != 0;
        _item.setGroupMsg(_tmpIsGroupMsg);
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        _item.setMessage(_tmpMessage);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSharedMsg)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSharedMsg);
        }
        _item.setSharedMsg(Converters.messageShared(_tmp_2));
        final int _tmpMessageType;
        _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
        _item.setMessageType(_tmpMessageType);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfSentDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfSentDate);
        }
        _item.setSentDate(DateConverter.toDate(_tmp_3));
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfReadDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfReadDate);
        }
        _item.setReadDate(DateConverter.toDate(_tmp_4));
        final String _tmpGroupMsgSenderName;
        if (_cursor.isNull(_cursorIndexOfGroupMsgSenderName)) {
          _tmpGroupMsgSenderName = null;
        } else {
          _tmpGroupMsgSenderName = _cursor.getString(_cursorIndexOfGroupMsgSenderName);
        }
        _item.setGroupMsgSenderName(_tmpGroupMsgSenderName);
        final int _tmpFriendId;
        _tmpFriendId = _cursor.getInt(_cursorIndexOfFriendId);
        _item.setFriendId(_tmpFriendId);
        final int _tmpClientId;
        _tmpClientId = _cursor.getInt(_cursorIndexOfClientId);
        _item.setClientId(_tmpClientId);
        final int _tmpLoginMemberId;
        _tmpLoginMemberId = _cursor.getInt(_cursorIndexOfLoginMemberId);
        _item.setLoginMemberId(_tmpLoginMemberId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MessageResponse> getAllMessages() {
    final String _sql = "SELECT * FROM MessageResponse";
    // Zero arguments because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "senderId");
      final int _cursorIndexOfRecipientId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientId");
      final int _cursorIndexOfIsGroupMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroupMsg");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfSharedMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedMsg");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sentDate");
      final int _cursorIndexOfReadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "readDate");
      final int _cursorIndexOfGroupMsgSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupMsgSenderName");
      final int _cursorIndexOfFriendId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendId");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
      final int _cursorIndexOfLoginMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "loginMemberId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<MessageResponse> _result = new ArrayList<MessageResponse>(_cursor.getCount());
      // Each row is copied into a new MessageResponse, so changes to the returned objects do not
      // reach the database until passed to updateMessage or insertMessage.
      while (_cursor.moveToNext()) {
        final MessageResponse _item;
        _item = new MessageResponse();
        final int _tmpMessageId;
        _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
        _item.setMessageId(_tmpMessageId);
        final int _tmpSenderId;
        _tmpSenderId = _cursor.getInt(_cursorIndexOfSenderId);
        _item.setSenderId(_tmpSenderId);
        final int _tmpRecipientId;
        _tmpRecipientId = _cursor.getInt(_cursorIndexOfRecipientId);
        _item.setRecipientId(_tmpRecipientId);
        final boolean _tmpIsGroupMsg;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsGroupMsg);
        _tmpIsGroupMsg = _tmp != 0;
        _item.setGroupMsg(_tmpIsGroupMsg);
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        _item.setMessage(_tmpMessage);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSharedMsg)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfSharedMsg);
        }
        _item.setSharedMsg(Converters.messageShared(_tmp_1));
        final int _tmpMessageType;
        _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
        _item.setMessageType(_tmpMessageType);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSentDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfSentDate);
        }
        _item.setSentDate(DateConverter.toDate(_tmp_2));
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfReadDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfReadDate);
        }
        _item.setReadDate(DateConverter.toDate(_tmp_3));
        final String _tmpGroupMsgSenderName;
        if (_cursor.isNull(_cursorIndexOfGroupMsgSenderName)) {
          _tmpGroupMsgSenderName = null;
        } else {
          _tmpGroupMsgSenderName = _cursor.getString(_cursorIndexOfGroupMsgSenderName);
        }
        _item.setGroupMsgSenderName(_tmpGroupMsgSenderName);
        final int _tmpFriendId;
        _tmpFriendId = _cursor.getInt(_cursorIndexOfFriendId);
        _item.setFriendId(_tmpFriendId);
        final int _tmpClientId;
        _tmpClientId = _cursor.getInt(_cursorIndexOfClientId);
        _item.setClientId(_tmpClientId);
        final int _tmpLoginMemberId;
        _tmpLoginMemberId = _cursor.getInt(_cursorIndexOfLoginMemberId);
        _item.setLoginMemberId(_tmpLoginMemberId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the query mirrors the other readers and runs even when
      // a column conversion throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list: Converters and DateConverter are called as static methods directly in
   * the bind and read code, so no converter instance is listed here.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
