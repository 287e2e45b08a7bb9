/*
 * Implements ClientDao on top of a Room database, mapping each Client to a row of the Client table
 * with 25 columns. The constructor builds three reusable statement adapters, one each for insert,
 * delete and update. The write methods run one adapter inside a transaction. The two read methods
 * run a query and copy each cursor row into a new Client. Column order in the SQL strings, the
 * bind positions and the cursor column names must match exactly, so changing a Client field means
 * changing all of them together.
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

import com.normevo.commodorec.coredata.Client;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps one database handle and three statement adapters for its whole life. Every method on this
 * class uses the same database.
 */
public final class ClientDao_Impl implements ClientDao {
  private final RoomDatabase __db;

  /**
   * Its SQL starts with INSERT OR REPLACE, so adding a Client whose key conflicts with an existing
   * row overwrites that row instead of failing.
   */
  private final EntityInsertionAdapter<Client> __insertionAdapterOfClient;

  /**
   * Deletes match on clientId alone, so only the id of the passed Client matters. Its other fields
   * are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<Client> __deletionAdapterOfClient;

  /**
   * Binds all 25 columns plus the clientId used in the WHERE clause, for 26 parameters in total.
   */
  private final EntityDeletionOrUpdateAdapter<Client> __updateAdapterOfClient;

  public ClientDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClient = new EntityInsertionAdapter<Client>(__db) {
      @Override
      public String createQuery() {
        // Lists 25 columns and 25 placeholders, in the same order that bind uses for positions 1
        // to 25.
        return "INSERT OR REPLACE INTO `Client` (`clientId`,`clientName`,`uniqueId`,`protocol`,`clientServer`,`clientServerPort`,`clientAdminEmail`,`applicationName`,`urlExt`,`isDataHolder`,`status`,`version`,`dataSourceType`,`isDefault`,`servicesRoot`,`applicationRootUrl`,`freshdeskURL`,`freshdeskAPIKey`,`freshdeskAPIPassword`,`validationCode`,`publicKey`,`companyId`,`siteId`,`unit`,`tenantId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Client value) {
        statement.bindLong(1, value.getClientId());
        if (value.getClientName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getClientName());
        }
        if (value.getUniqueId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getUniqueId());
        }
        if (value.getProtocol() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getProtocol());
        }
        if (value.getClientServer() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getClientServer());
        }
        // clientServerPort is the only boxed Integer field, so it needs a null check before it is
        // unboxed into bindLong. The other numeric fields are primitives and are bound straight
        // away.
        if (value.getClientServerPort() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, value.getClientServerPort());
        }
        if (value.getClientAdminEmail() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getClientAdminEmail());
        }
        if (value.getApplicationName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getApplicationName());
        }
        if (value.getUrlExt() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getUrlExt());
        }
        // isDataHolder, version, dataSourceType, isDefault, companyId, siteId and tenantId are
        // primitive ints, so they can never be bound as NULL.
        statement.bindLong(10, value.getIsDataHolder());
        if (value.getStatus() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getStatus());
        }
        statement.bindLong(12, value.getVersion());
        statement.bindLong(13, value.getDataSourceType());
        statement.bindLong(14, value.getIsDefault());
        if (value.getServicesRoot() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getServicesRoot());
        }
        if (value.getApplicationRootUrl() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getApplicationRootUrl());
        }
        if (value.getFreshdeskURL() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getFreshdeskURL());
        }
        if (value.getFreshdeskAPIKey() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getFreshdeskAPIKey());
        }
        if (value.getFreshdeskAPIPassword() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getFreshdeskAPIPassword());
        }
        if (value.getValidationCode() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.getValidationCode());
        }
        if (value.getPublicKey() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.getPublicKey());
        }
        statement.bindLong(22, value.getCompanyId());
        statement.bindLong(23, value.getSiteId());
        if (value.getUnit() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, value.getUnit());
        }
        // Position 25 is the last placeholder. If a column is added, the SQL and these positions
        // must both grow by one.
        statement.bindLong(25, value.getTenantId());
      }
    };
    this.__deletionAdapterOfClient = new EntityDeletionOrUpdateAdapter<Client>(__db) {
      @Override
      public String createQuery() {
        // One placeholder, bound to the Client's id. A Client whose id matches no row deletes
        // nothing.
        return "DELETE FROM `Client` WHERE `clientId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Client value) {
        statement.bindLong(1, value.getClientId());
      }
    };
    this.__updateAdapterOfClient = new EntityDeletionOrUpdateAdapter<Client>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a constraint conflict caused by the new values removes the conflicting
        // row instead of aborting. The WHERE placeholder is number 26.
        return "UPDATE OR REPLACE `Client` SET `clientId` = ?,`clientName` = ?,`uniqueId` = ?,`protocol` = ?,`clientServer` = ?,`clientServerPort` = ?,`clientAdminEmail` = ?,`applicationName` = ?,`urlExt` = ?,`isDataHolder` = ?,`status` = ?,`version` = ?,`dataSourceType` = ?,`isDefault` = ?,`servicesRoot` = ?,`applicationRootUrl` = ?,`freshdeskURL` = ?,`freshdeskAPIKey` = ?,`freshdeskAPIPassword` = ?,`validationCode` = ?,`publicKey` = ?,`companyId` = ?,`siteId` = ?,`unit` = ?,`tenantId` = ? WHERE `clientId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Client value) {
        // Positions 1 to 25 repeat the insert binding, so the SET values match the insert column
        // order.
        statement.bindLong(1, value.getClientId());
        if (value.getClientName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getClientName());
        }
        if (value.getUniqueId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getUniqueId());
        }
        if (value.getProtocol() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getProtocol());
        }
        if (value.getClientServer() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getClientServer());
        }
        if (value.getClientServerPort() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, value.getClientServerPort());
        }
        if (value.getClientAdminEmail() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getClientAdminEmail());
        }
        if (value.getApplicationName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getApplicationName());
        }
        if (value.getUrlExt() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getUrlExt());
        }
        statement.bindLong(10, value.getIsDataHolder());
        if (value.getStatus() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getStatus());
        }
        statement.bindLong(12, value.getVersion());
        statement.bindLong(13, value.getDataSourceType());
        statement.bindLong(14, value.getIsDefault());
        if (value.getServicesRoot() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getServicesRoot());
        }
        if (value.getApplicationRootUrl() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getApplicationRootUrl());
        }
        if (value.getFreshdeskURL() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getFreshdeskURL());
        }
        if (value.getFreshdeskAPIKey() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getFreshdeskAPIKey());
        }
        if (value.getFreshdeskAPIPassword() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getFreshdeskAPIPassword());
        }
        if (value.getValidationCode() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.getValidationCode());
        }
        if (value.getPublicKey() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.getPublicKey());
        }
        statement.bindLong(22, value.getCompanyId());
        statement.bindLong(23, value.getSiteId());
        if (value.getUnit() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, value.getUnit());
        }
        statement.bindLong(25, value.getTenantId());
        // The WHERE value comes from the same getClientId as position 1. This method therefore
        // updates the row that already has this id and cannot move a row to a new id. If no row
        // has the id, nothing changes.
        statement.bindLong(26, value.getClientId());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    // The Client columns use only types SQLite can store directly, so no type converters are
    // needed.
    return Collections.emptyList();
  }

  /**
   * Runs the insert in its own transaction. If the insert throws, the success flag is never set,
   * so endTransaction in the finally block rolls the transaction back.
   */
  @Override
  public void addClient(Client client) {
    // Blocks use from inside a suspending coroutine transaction, where this blocking call would
    // run on the wrong thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfClient.insert(client);
      // Must come after the insert and before endTransaction. Without it, endTransaction discards
      // the write.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transaction pattern as addClient, but removes the row whose clientId matches.
   */
  @Override
  public void deleteClient(Client client) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected, but that count is dropped here, so callers
      // cannot tell whether a row was deleted.
      __deletionAdapterOfClient.handle(client);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reads every row of Client into a new list. An empty table gives an empty list, not null.
   */
  @Override
  public List<Client> getAllClients() {
    final String _sql = "SELECT * FROM Client";
    // Takes a pooled query object for zero bound arguments. It must be released in the finally
    // block so the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false and null arguments ask for no cursor copy and no cancellation signal. The query
    // runs on the calling thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once, before the loop. getColumnIndexOrThrow throws if the
      // table has no column with that name, which surfaces a schema mismatch straight away.
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
      final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
      final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
      final int _cursorIndexOfClientServer = CursorUtil.getColumnIndexOrThrow(_cursor, "clientServer");
      final int _cursorIndexOfClientServerPort = CursorUtil.getColumnIndexOrThrow(_cursor, "clientServerPort");
      final int _cursorIndexOfClientAdminEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "clientAdminEmail");
      final int _cursorIndexOfApplicationName = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationName");
      final int _cursorIndexOfUrlExt = CursorUtil.getColumnIndexOrThrow(_cursor, "urlExt");
      final int _cursorIndexOfIsDataHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isDataHolder");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfDataSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataSourceType");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfServicesRoot = CursorUtil.getColumnIndexOrThrow(_cursor, "servicesRoot");
      final int _cursorIndexOfApplicationRootUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationRootUrl");
      final int _cursorIndexOfFreshdeskURL = CursorUtil.getColumnIndexOrThrow(_cursor, "freshdeskURL");
      final int _cursorIndexOfFreshdeskAPIKey = CursorUtil.getColumnIndexOrThrow(_cursor, "freshdeskAPIKey");
      final int _cursorIndexOfFreshdeskAPIPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "freshdeskAPIPassword");
      final int _cursorIndexOfValidationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "validationCode");
      final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "publicKey");
      final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      // Sized from the row count so the list does not grow while rows are added.
      final List<Client> _result = new ArrayList<Client>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Client _item;
        final int _tmpClientId;
        // Primitive columns are read without a NULL check. Nullable columns are checked with
        // isNull first, so a NULL stays null in the Client instead of becoming an empty value.
        _tmpClientId = _cursor.getInt(_cursorIndexOfClientId);
        final String _tmpClientName;
        if (_cursor.isNull(_cursorIndexOfClientName)) {
          _tmpClientName = null;
        } else {
          _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
        }
        final String _tmpUniqueId;
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _tmpUniqueId = null;
        } else {
          _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        }
        final String _tmpProtocol;
        if (_cursor.isNull(_cursorIndexOfProtocol)) {
          _tmpProtocol = null;
        } else {
          _tmpProtocol = _cursor.getString(_cursorIndexOfProtocol);
        }
        final String _tmpClientServer;
        if (_cursor.isNull(_cursorIndexOfClientServer)) {
          _tmpClientServer = null;
        } else {
          _tmpClientServer = _cursor.getString(_cursorIndexOfClientServer);
        }
        final Integer _tmpClientServerPort;
        // The port is read into a boxed Integer so that a NULL column can be kept as null. A
        // primitive int has no way to hold null.
        if (_cursor.isNull(_cursorIndexOfClientServerPort)) {
          _tmpClientServerPort = null;
        } else {
          _tmpClientServerPort = _cursor.getInt(_cursorIndexOfClientServerPort);
        }
        final String _tmpClientAdminEmail;
        if (_cursor.isNull(_cursorIndexOfClientAdminEmail)) {
          _tmpClientAdminEmail = null;
        } else {
          _tmpClientAdminEmail = _cursor.getString(_cursorIndexOfClientAdminEmail);
        }
        final String _tmpApplicationName;
        if (_cursor.isNull(_cursorIndexOfApplicationName)) {
          _tmpApplicationName = null;
        } else {
          _tmpApplicationName = _cursor.getString(_cursorIndexOfApplicationName);
        }
        final String _tmpUrlExt;
        if (_cursor.isNull(_cursorIndexOfUrlExt)) {
          _tmpUrlExt = null;
        } else {
          _tmpUrlExt = _cursor.getString(_cursorIndexOfUrlExt);
        }
        // Read without an isNull check, matching the primitive int field it fills.
        final int _tmpIsDataHolder;
        _tmpIsDataHolder = _cursor.getInt(_cursorIndexOfIsDataHolder);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final int _tmpDataSourceType;
        _tmpDataSourceType = _cursor.getInt(_cursorIndexOfDataSourceType);
        final int _tmpIsDefault;
        _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault);
        final String _tmpServicesRoot;
        if (_cursor.isNull(_cursorIndexOfServicesRoot)) {
          _tmpServicesRoot = null;
        } else {
          _tmpServicesRoot = _cursor.getString(_cursorIndexOfServicesRoot);
        }
        final String _tmpApplicationRootUrl;
        if (_cursor.isNull(_cursorIndexOfApplicationRootUrl)) {
          _tmpApplicationRootUrl = null;
        } else {
          _tmpApplicationRootUrl = _cursor.getString(_cursorIndexOfApplicationRootUrl);
        }
        final String _tmpFreshdeskURL;
        if (_cursor.isNull(_cursorIndexOfFreshdeskURL)) {
          _tmpFreshdeskURL = null;
        } else {
          _tmpFreshdeskURL = _cursor.getString(_cursorIndexOfFreshdeskURL);
        }
        final String _tmpFreshdeskAPIKey;
        if (_cursor.isNull(_cursorIndexOfFreshdeskAPIKey)) {
          _tmpFreshdeskAPIKey = null;
        } else {
          _tmpFreshdeskAPIKey = _cursor.getString(_cursorIndexOfFreshdeskAPIKey);
        }
        final String _tmpFreshdeskAPIPassword;
        if (_cursor.isNull(_cursorIndexOfFreshdeskAPIPassword)) {
          _tmpFreshdeskAPIPassword = null;
        } else {
          _tmpFreshdeskAPIPassword = _cursor.getString(_cursorIndexOfFreshdeskAPIPassword);
        }
        final String _tmpValidationCode;
        if (_cursor.isNull(_cursorIndexOfValidationCode)) {
          _tmpValidationCode = null;
        } else {
          _tmpValidationCode = _cursor.getString(_cursorIndexOfValidationCode);
        }
        final String _tmpPublicKey;
        if (_cursor.isNull(_cursorIndexOfPublicKey)) {
          _tmpPublicKey = null;
        } else {
          _tmpPublicKey = _cursor.getString(_cursorIndexOfPublicKey);
        }
        final int _tmpCompanyId;
        _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
        final int _tmpSiteId;
        _tmpSiteId = _cursor.getInt(_cursorIndexOfSiteId);
        final String _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        }
        final int _tmpTenantId;
        _tmpTenantId = _cursor.getInt(_cursorIndexOfTenantId);
        // Builds the Client through its setters, so Client must have a no-argument constructor and
        // a setter for every column.
        _item = new Client();
        _item.setClientId(_tmpClientId);
        _item.setClientName(_tmpClientName);
        _item.setUniqueId(_tmpUniqueId);
        _item.setProtocol(_tmpProtocol);
        _item.setClientServer(_tmpClientServer);
        _item.setClientServerPort(_tmpClientServerPort);
        _item.setClientAdminEmail(_tmpClientAdminEmail);
        _item.setApplicationName(_tmpApplicationName);
        _item.setUrlExt(_tmpUrlExt);
        _item.setIsDataHolder(_tmpIsDataHolder);
        _item.setStatus(_tmpStatus);
        _item.setVersion(_tmpVersion);
        _item.setDataSourceType(_tmpDataSourceType);
        _item.setIsDefault(_tmpIsDefault);
        _item.setServicesRoot(_tmpServicesRoot);
        _item.setApplicationRootUrl(_tmpApplicationRootUrl);
        _item.setFreshdeskURL(_tmpFreshdeskURL);
        _item.setFreshdeskAPIKey(_tmpFreshdeskAPIKey);
        _item.setFreshdeskAPIPassword(_tmpFreshdeskAPIPassword);
        _item.setValidationCode(_tmpValidationCode);
        _item.setPublicKey(_tmpPublicKey);
        _item.setCompanyId(_tmpCompanyId);
        _item.setSiteId(_tmpSiteId);
        _item.setUnit(_tmpUnit);
        _item.setTenantId(_tmpTenantId);
        // Adds rows in cursor order. The query has no ORDER BY, so that order is whatever SQLite
        // returns.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally frees both even when reading a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same row mapping as getAllClients, but filtered to rows whose clientId equals the argument. If
   * none match, it returns an empty list.
   */
  @Override
  public List<Client> getClientByClientId(int clientId) {
    // The single placeholder is filled by position, not by name.
    final String _sql = "Select * FROM Client where clientId =?";
    // The 1 tells the pooled query how many arguments to expect. It must match the number of
    // placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds clientId to placeholder 1. For example, a call with 7 runs the query with clientId =
    // 7.
    _statement.bindLong(_argIndex, clientId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
      final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
      final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
      final int _cursorIndexOfClientServer = CursorUtil.getColumnIndexOrThrow(_cursor, "clientServer");
      final int _cursorIndexOfClientServerPort = CursorUtil.getColumnIndexOrThrow(_cursor, "clientServerPort");
      final int _cursorIndexOfClientAdminEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "clientAdminEmail");
      final int _cursorIndexOfApplicationName = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationName");
      final int _cursorIndexOfUrlExt = CursorUtil.getColumnIndexOrThrow(_cursor, "urlExt");
      final int _cursorIndexOfIsDataHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isDataHolder");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfDataSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataSourceType");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfServicesRoot = CursorUtil.getColumnIndexOrThrow(_cursor, "servicesRoot");
      final int _cursorIndexOfApplicationRootUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationRootUrl");
      final int _cursorIndexOfFreshdeskURL = CursorUtil.getColumnIndexOrThrow(_cursor, "freshdeskURL");
      final int _cursorIndexOfFreshdeskAPIKey = CursorUtil.getColumnIndexOrThrow(_cursor, "freshdeskAPIKey");
      final int _cursorIndexOfFreshdeskAPIPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "freshdeskAPIPassword");
      final int _cursorIndexOfValidationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "validationCode");
      final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "publicKey");
      final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      // For a clientId that exists, this list holds its row or rows. Otherwise the loop body never
      // runs and the list stays empty.
      final List<Client> _result = new ArrayList<Client>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Client _item;
        final int _tmpClientId;
        _tmpClientId = _cursor.getInt(_cursorIndexOfClientId);
        final String _tmpClientName;
        if (_cursor.isNull(_cursorIndexOfClientName)) {
          _tmpClientName = null;
        } else {
          _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
        }
        final String _tmpUniqueId;
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _tmpUniqueId = null;
        } else {
          _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        }
        final String _tmpProtocol;
        if (_cursor.isNull(_cursorIndexOfProtocol)) {
          _tmpProtocol = null;
        } else {
          _tmpProtocol = _cursor.getString(_cursorIndexOfProtocol);
        }
        final String _tmpClientServer;
        if (_cursor.isNull(_cursorIndexOfClientServer)) {
          _tmpClientServer = null;
        } else {
          _tmpClientServer = _cursor.getString(_cursorIndexOfClientServer);
        }
        final Integer _tmpClientServerPort;
        if (_cursor.isNull(_cursorIndexOfClientServerPort)) {
          _tmpClientServerPort = null;
        } else {
          _tmpClientServerPort = _cursor.getInt(_cursorIndexOfClientServerPort);
        }
        final String _tmpClientAdminEmail;
        if (_cursor.isNull(_cursorIndexOfClientAdminEmail)) {
          _tmpClientAdminEmail = null;
        } else {
          _tmpClientAdminEmail = _cursor.getString(_cursorIndexOfClientAdminEmail);
        }
        final String _tmpApplicationName;
        if (_cursor.isNull(_cursorIndexOfApplicationName)) {
          _tmpApplicationName = null;
        } else {
          _tmpApplicationName = _cursor.getString(_cursorIndexOfApplicationName);
        }
        final String _tmpUrlExt;
        if (_cursor.isNull(_cursorIndexOfUrlExt)) {
          _tmpUrlExt = null;
        } else {
          _tmpUrlExt = _cursor.getString(_cursorIndexOfUrlExt);
        }
        final int _tmpIsDataHolder;
        _tmpIsDataHolder = _cursor.getInt(_cursorIndexOfIsDataHolder);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final int _tmpDataSourceType;
        _tmpDataSourceType = _cursor.getInt(_cursorIndexOfDataSourceType);
        final int _tmpIsDefault;
        _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault);
        final String _tmpServicesRoot;
        if (_cursor.isNull(_cursorIndexOfServicesRoot)) {
          _tmpServicesRoot = null;
        } else {
          _tmpServicesRoot = _cursor.getString(_cursorIndexOfServicesRoot);
        }
        final String _tmpApplicationRootUrl;
        if (_cursor.isNull(_cursorIndexOfApplicationRootUrl)) {
          _tmpApplicationRootUrl = null;
        } else {
          _tmpApplicationRootUrl = _cursor.getString(_cursorIndexOfApplicationRootUrl);
        }
        final String _tmpFreshdeskURL;
        if (_cursor.isNull(_cursorIndexOfFreshdeskURL)) {
          _tmpFreshdeskURL = null;
        } else {
          _tmpFreshdeskURL = _cursor.getString(_cursorIndexOfFreshdeskURL);
        }
        final String _tmpFreshdeskAPIKey;
        if (_cursor.isNull(_cursorIndexOfFreshdeskAPIKey)) {
          _tmpFreshdeskAPIKey = null;
        } else {
          _tmpFreshdeskAPIKey = _cursor.getString(_cursorIndexOfFreshdeskAPIKey);
        }
        final String _tmpFreshdeskAPIPassword;
        if (_cursor.isNull(_cursorIndexOfFreshdeskAPIPassword)) {
          _tmpFreshdeskAPIPassword = null;
        } else {
          _tmpFreshdeskAPIPassword = _cursor.getString(_cursorIndexOfFreshdeskAPIPassword);
        }
        final String _tmpValidationCode;
        if (_cursor.isNull(_cursorIndexOfValidationCode)) {
          _tmpValidationCode = null;
        } else {
          _tmpValidationCode = _cursor.getString(_cursorIndexOfValidationCode);
        }
        final String _tmpPublicKey;
        if (_cursor.isNull(_cursorIndexOfPublicKey)) {
          _tmpPublicKey = null;
        } else {
          _tmpPublicKey = _cursor.getString(_cursorIndexOfPublicKey);
        }
        final int _tmpCompanyId;
        _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
        final int _tmpSiteId;
        _tmpSiteId = _cursor.getInt(_cursorIndexOfSiteId);
        final String _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        }
        final int _tmpTenantId;
        _tmpTenantId = _cursor.getInt(_cursorIndexOfTenantId);
        _item = new Client();
        _item.setClientId(_tmpClientId);
        _item.setClientName(_tmpClientName);
        _item.setUniqueId(_tmpUniqueId);
        _item.setProtocol(_tmpProtocol);
        _item.setClientServer(_tmpClientServer);
        _item.setClientServerPort(_tmpClientServerPort);
        _item.setClientAdminEmail(_tmpClientAdminEmail);
        _item.setApplicationName(_tmpApplicationName);
        _item.setUrlExt(_tmpUrlExt);
        _item.setIsDataHolder(_tmpIsDataHolder);
        _item.setStatus(_tmpStatus);
        _item.setVersion(_tmpVersion);
        _item.setDataSourceType(_tmpDataSourceType);
        _item.setIsDefault(_tmpIsDefault);
        _item.setServicesRoot(_tmpServicesRoot);
        _item.setApplicationRootUrl(_tmpApplicationRootUrl);
        _item.setFreshdeskURL(_tmpFreshdeskURL);
        _item.setFreshdeskAPIKey(_tmpFreshdeskAPIKey);
        _item.setFreshdeskAPIPassword(_tmpFreshdeskAPIPassword);
        _item.setValidationCode(_tmpValidationCode);
        _item.setPublicKey(_tmpPublicKey);
        _item.setCompanyId(_tmpCompanyId);
        _item.setSiteId(_tmpSiteId);
        _item.setUnit(_tmpUnit);
        _item.setTenantId(_tmpTenantId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same transaction pattern as addClient. If the update throws, it is rolled back, and a row
   * count of zero is not reported to the caller.
   */
  @Override
  public void updateClient(Client client) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfClient.handle(client);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
