/*
 * Stores and reads MemberCD rows in the Room database. The constructor builds three statement
 * adapters once, tied to __db, and each binds a member's fields to the insert, delete or update
 * SQL. addMember, deleteMember and updateMember each run one adapter inside its own transaction.
 * getAllUsers and getMemberByClientId run SELECT queries and rebuild MemberCD objects column by
 * column through the setters. Each call blocks the calling thread until the database work is done.
 */
package com.normevo.commodorec.dao.chat;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.normevo.commodorec.coredata.MemberCD;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of MemberDao over the MemberCD table, keyed by MemberCDUK; every query and
 * bind position must match the column order of the MemberCD table. memberId is not a column, so it
 * is neither written nor read here.
 */
public final class MemberDao_Impl implements MemberDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MemberCD> __insertionAdapterOfMemberCD;

  private final EntityDeletionOrUpdateAdapter<MemberCD> __deletionAdapterOfMemberCD;

  private final EntityDeletionOrUpdateAdapter<MemberCD> __updateAdapterOfMemberCD;

  /**
   * The adapters keep the database so they can compile their statements and reuse them. The
   * constructor creates all three before any DAO method can run.
   */
  public MemberDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMemberCD = new EntityInsertionAdapter<MemberCD>(__db) {
      @Override
      public String createQuery() {
        // Same MemberCDUK replaces the existing row, so addMember also works as an upsert.
        return "INSERT OR REPLACE INTO `MemberCD` (`MemberCDUK`,`memberNumber`,`password`,`clientId`,`primaryEmail`,`encryptedMemberId`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MemberCD value) {
        // A nullable string column is bound as SQL NULL when its getter returns null, because
        // bindString does not accept null. The same pattern repeats for every string field.
        if (value.getMemberCDUK() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getMemberCDUK());
        }
        if (value.getMemberNumber() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getMemberNumber());
        }
        if (value.getPassword() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getPassword());
        }
        // clientId is a primitive int, so it has no null case, and a member created without one is
        // stored with 0.
        statement.bindLong(4, value.getClientId());
        if (value.getPrimaryEmail() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getPrimaryEmail());
        }
        if (value.getEncryptedMemberId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getEncryptedMemberId());
        }
      }
    };
    this.__deletionAdapterOfMemberCD = new EntityDeletionOrUpdateAdapter<MemberCD>(__db) {
      @Override
      public String createQuery() {
        // Only MemberCDUK matters for deletion; the other fields of the passed member are ignored.
        return "DELETE FROM `MemberCD` WHERE `MemberCDUK` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MemberCD value) {
        // A null MemberCDUK binds NULL, and since "= NULL" never matches in SQL, such a member
        // deletes nothing.
        if (value.getMemberCDUK() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getMemberCDUK());
        }
      }
    };
    // Positions 1 and 7 both come from getMemberCDUK, so the key column is set to the same value
    // it is matched by and never changes through this statement.
    this.__updateAdapterOfMemberCD = new EntityDeletionOrUpdateAdapter<MemberCD>(__db) {
      @Override
      public String createQuery() {
        // The extra 7th placeholder is the WHERE key, so the row is matched by the MemberCDUK
        // currently stored in the object.
        return "UPDATE OR REPLACE `MemberCD` SET `MemberCDUK` = ?,`memberNumber` = ?,`password` = ?,`clientId` = ?,`primaryEmail` = ?,`encryptedMemberId` = ? WHERE `MemberCDUK` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MemberCD value) {
        if (value.getMemberCDUK() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getMemberCDUK());
        }
        if (value.getMemberNumber() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getMemberNumber());
        }
        if (value.getPassword() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getPassword());
        }
        statement.bindLong(4, value.getClientId());
        if (value.getPrimaryEmail() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getPrimaryEmail());
        }
        if (value.getEncryptedMemberId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getEncryptedMemberId());
        }
        // Binds the WHERE MemberCDUK; this must stay last to line up with the final placeholder.
        if (value.getMemberCDUK() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getMemberCDUK());
        }
      }
    };
  }

  /**
   * No type converters are needed because every MemberCD column maps to a plain string or integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void addMember(MemberCD member) {
    // Throws if the database is inside a suspending transaction, which this blocking call must not
    // run within.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMemberCD.insert(member);
      // This is reached only when the insert returns normally. If the insert throws, the mark is
      // skipped and the endTransaction in finally rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on every path, so the transaction is always closed; it commits only when it was
      // marked successful first.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMember(MemberCD member) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, but this method discards it, so deleting a
      // member that is not stored fails silently.
      __deletionAdapterOfMemberCD.handle(member);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMember(MemberCD member) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A member whose MemberCDUK matches no row updates nothing and raises no error, because the
      // affected-row count is discarded here as well.
      __updateAdapterOfMemberCD.handle(member);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MemberCD> getAllUsers() {
    // Reads every stored member; the result is empty, not null, when the table has no rows.
    final String _sql = "SELECT * FROM MemberCD";
    // Takes a pooled query object with no arguments; the finally block must hand it back through
    // release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once per query, not once per row.
      // getColumnIndexOrThrow throws when a column is missing, so a renamed column surfaces here
      // instead of as wrong data.
      final int _cursorIndexOfMemberCDUK = CursorUtil.getColumnIndexOrThrow(_cursor, "MemberCDUK");
      final int _cursorIndexOfMemberNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "memberNumber");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
      final int _cursorIndexOfPrimaryEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryEmail");
      final int _cursorIndexOfEncryptedMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptedMemberId");
      // The initial capacity is the cursor's row count, so adding the rows never has to resize the
      // list.
      final List<MemberCD> _result = new ArrayList<MemberCD>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MemberCD _item;
        final String _tmpMemberCDUK;
        // isNull is checked before getString so that a NULL column becomes a null field.
        if (_cursor.isNull(_cursorIndexOfMemberCDUK)) {
          _tmpMemberCDUK = null;
        } else {
          _tmpMemberCDUK = _cursor.getString(_cursorIndexOfMemberCDUK);
        }
        final String _tmpMemberNumber;
        if (_cursor.isNull(_cursorIndexOfMemberNumber)) {
          _tmpMemberNumber = null;
        } else {
          _tmpMemberNumber = _cursor.getString(_cursorIndexOfMemberNumber);
        }
        final String _tmpPassword;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        final int _tmpClientId;
        // clientId is read with no null check; this DAO writes it only through bindLong, as a
        // non-null int.
        _tmpClientId = _cursor.getInt(_cursorIndexOfClientId);
        final String _tmpPrimaryEmail;
        if (_cursor.isNull(_cursorIndexOfPrimaryEmail)) {
          _tmpPrimaryEmail = null;
        } else {
          _tmpPrimaryEmail = _cursor.getString(_cursorIndexOfPrimaryEmail);
        }
        final String _tmpEncryptedMemberId;
        if (_cursor.isNull(_cursorIndexOfEncryptedMemberId)) {
          _tmpEncryptedMemberId = null;
        } else {
          _tmpEncryptedMemberId = _cursor.getString(_cursorIndexOfEncryptedMemberId);
        }
        // A new MemberCD is built for each row, so callers can change one returned item without
        // touching the others or the stored row until they call updateMember.
        _item = new MemberCD();
        _item.setMemberCDUK(_tmpMemberCDUK);
        _item.setMemberNumber(_tmpMemberNumber);
        _item.setPassword(_tmpPassword);
        _item.setClientId(_tmpClientId);
        _item.setPrimaryEmail(_tmpPrimaryEmail);
        _item.setEncryptedMemberId(_tmpEncryptedMemberId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MemberCD> getMemberByClientId(int clientId) {
    // Returns every stored member with this clientId, which may be several or none.
    final String _sql = "SELECT * FROM MemberCD WHERE clientId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Argument positions start at 1, matching the query's single placeholder.
    _statement.bindLong(_argIndex, clientId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMemberCDUK = CursorUtil.getColumnIndexOrThrow(_cursor, "MemberCDUK");
      final int _cursorIndexOfMemberNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "memberNumber");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
      final int _cursorIndexOfPrimaryEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryEmail");
      final int _cursorIndexOfEncryptedMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptedMemberId");
      final List<MemberCD> _result = new ArrayList<MemberCD>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MemberCD _item;
        final String _tmpMemberCDUK;
        if (_cursor.isNull(_cursorIndexOfMemberCDUK)) {
          _tmpMemberCDUK = null;
        } else {
          _tmpMemberCDUK = _cursor.getString(_cursorIndexOfMemberCDUK);
        }
        final String _tmpMemberNumber;
        if (_cursor.isNull(_cursorIndexOfMemberNumber)) {
          _tmpMemberNumber = null;
        } else {
          _tmpMemberNumber = _cursor.getString(_cursorIndexOfMemberNumber);
        }
        final String _tmpPassword;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        final int _tmpClientId;
        _tmpClientId = _cursor.getInt(_cursorIndexOfClientId);
        final String _tmpPrimaryEmail;
        if (_cursor.isNull(_cursorIndexOfPrimaryEmail)) {
          _tmpPrimaryEmail = null;
        } else {
          _tmpPrimaryEmail = _cursor.getString(_cursorIndexOfPrimaryEmail);
        }
        final String _tmpEncryptedMemberId;
        if (_cursor.isNull(_cursorIndexOfEncryptedMemberId)) {
          _tmpEncryptedMemberId = null;
        } else {
          _tmpEncryptedMemberId = _cursor.getString(_cursorIndexOfEncryptedMemberId);
        }
        _item = new MemberCD();
        _item.setMemberCDUK(_tmpMemberCDUK);
        _item.setMemberNumber(_tmpMemberNumber);
        _item.setPassword(_tmpPassword);
        _item.setClientId(_tmpClientId);
        _item.setPrimaryEmail(_tmpPrimaryEmail);
        _item.setEncryptedMemberId(_tmpEncryptedMemberId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
