/*
 * Builds the SQLite storage for the app's chat data: three tables (MessageResponse, MemberCD,
 * Client), Room's room_master_table, and one shared DAO for each data access interface.
 * createOpenHelper gives the open helper a delegate that it calls back into. createAllTables and
 * dropAllTables build or tear down the tables, onValidateSchema compares the file with the
 * expected layout, and onOpen stores the handle and starts change tracking. clearAllTables empties
 * the three tables in one transaction and then compacts the file. The three DAO getters each
 * create their DAO on first use and return that same instance afterwards.
 */
package com.normevo.commodorec.dao.sqlitedb;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.normevo.commodorec.dao.chat.ClientDao;
import com.normevo.commodorec.dao.chat.ClientDao_Impl;
import com.normevo.commodorec.dao.chat.MemberDao;
import com.normevo.commodorec.dao.chat.MemberDao_Impl;
import com.normevo.commodorec.dao.chat.MessagesDao;
import com.normevo.commodorec.dao.chat.MessagesDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Instrumented
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each DAO field starts null and is set at most once, by its getter below; volatile lets the
     * getter's unlocked first check see a DAO that another thread already stored.
     */
    private volatile ClientDao _clientDao;
    private volatile MemberDao _memberDao;
    private volatile MessagesDao _messagesDao;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps stay empty because this schema has neither shadow tables (first map) nor views
        // over base tables (second map); the names after them are the only tables whose changes
        // observers can be notified about.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "MessageResponse", "MemberCD", "Client");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 8 is the schema version stored in the file, and the two strings after the delegate
        // are the identity hash and a legacy hash, either of which room_master_table may hold for
        // an open to pass; a file at a lower version is upgraded through the configured migrations
        // or, when none applies and migration is not required, rebuilt by dropAllTables followed
        // by createAllTables.
        RoomOpenHelper callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Each statement runs through SQLiteInstrumentation when the handle is a platform
                // SQLiteDatabase, so the monitoring agent records it. Any other handle executes it
                // directly through execSQL.
                if ((Object) db instanceof SQLiteDatabase) {
                    // Any change to these columns (name, type, NOT NULL, key) must be made to the
                    // MessageResponse map in onValidateSchema as well, or a freshly created file
                    // fails validation; here messageId is the only key, and sentDate and readDate
                    // are the only nullable INTEGER columns.
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `MessageResponse` (`messageId` INTEGER NOT NULL, `senderId` INTEGER NOT NULL, `recipientId` INTEGER NOT NULL, `isGroupMsg` INTEGER NOT NULL, `message` TEXT, `sharedMsg` TEXT, `messageType` INTEGER NOT NULL, `status` INTEGER NOT NULL, `sentDate` INTEGER, `readDate` INTEGER, `groupMsgSenderName` TEXT, `friendId` INTEGER NOT NULL, `clientId` INTEGER NOT NULL, `loginMemberId` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`messageId`))");
                } else {
                    db.execSQL("CREATE TABLE IF NOT EXISTS `MessageResponse` (`messageId` INTEGER NOT NULL, `senderId` INTEGER NOT NULL, `recipientId` INTEGER NOT NULL, `isGroupMsg` INTEGER NOT NULL, `message` TEXT, `sharedMsg` TEXT, `messageType` INTEGER NOT NULL, `status` INTEGER NOT NULL, `sentDate` INTEGER, `readDate` INTEGER, `groupMsgSenderName` TEXT, `friendId` INTEGER NOT NULL, `clientId` INTEGER NOT NULL, `loginMemberId` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`messageId`))");
                }
                if ((Object) db instanceof SQLiteDatabase) {
                    // MemberCD is keyed by the TEXT column MemberCDUK rather than a number; as
                    // with the other tables, its column list must stay in step with the MemberCD
                    // map in onValidateSchema.
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `MemberCD` (`MemberCDUK` TEXT NOT NULL, `memberNumber` TEXT, `password` TEXT, `clientId` INTEGER NOT NULL, `primaryEmail` TEXT, `encryptedMemberId` TEXT, PRIMARY KEY(`MemberCDUK`))");
                } else {
                    db.execSQL("CREATE TABLE IF NOT EXISTS `MemberCD` (`MemberCDUK` TEXT NOT NULL, `memberNumber` TEXT, `password` TEXT, `clientId` INTEGER NOT NULL, `primaryEmail` TEXT, `encryptedMemberId` TEXT, PRIMARY KEY(`MemberCDUK`))");
                }
                if ((Object) db instanceof SQLiteDatabase) {
                    // Client is keyed by clientId, and clientServerPort is its only nullable
                    // INTEGER column; the 25 columns here match the 25 entries checked in
                    // onValidateSchema.
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `Client` (`clientId` INTEGER NOT NULL, `clientName` TEXT, `uniqueId` TEXT, `protocol` TEXT, `clientServer` TEXT, `clientServerPort` INTEGER, `clientAdminEmail` TEXT, `applicationName` TEXT, `urlExt` TEXT, `isDataHolder` INTEGER NOT NULL, `status` TEXT, `version` INTEGER NOT NULL, `dataSourceType` INTEGER NOT NULL, `isDefault` INTEGER NOT NULL, `servicesRoot` TEXT, `applicationRootUrl` TEXT, `freshdeskURL` TEXT, `freshdeskAPIKey` TEXT, `freshdeskAPIPassword` TEXT, `validationCode` TEXT, `publicKey` TEXT, `companyId` INTEGER NOT NULL, `siteId` INTEGER NOT NULL, `unit` TEXT, `tenantId` INTEGER NOT NULL, PRIMARY KEY(`clientId`))");
                } else {
                    db.execSQL("CREATE TABLE IF NOT EXISTS `Client` (`clientId` INTEGER NOT NULL, `clientName` TEXT, `uniqueId` TEXT, `protocol` TEXT, `clientServer` TEXT, `clientServerPort` INTEGER, `clientAdminEmail` TEXT, `applicationName` TEXT, `urlExt` TEXT, `isDataHolder` INTEGER NOT NULL, `status` TEXT, `version` INTEGER NOT NULL, `dataSourceType` INTEGER NOT NULL, `isDefault` INTEGER NOT NULL, `servicesRoot` TEXT, `applicationRootUrl` TEXT, `freshdeskURL` TEXT, `freshdeskAPIKey` TEXT, `freshdeskAPIPassword` TEXT, `validationCode` TEXT, `publicKey` TEXT, `companyId` INTEGER NOT NULL, `siteId` INTEGER NOT NULL, `unit` TEXT, `tenantId` INTEGER NOT NULL, PRIMARY KEY(`clientId`))");
                }
                if ((Object) db instanceof SQLiteDatabase) {
                    // The bookkeeping table is created after the data tables and before the insert
                    // below, which needs it to exist.
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                } else {
                    db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                }
                if ((Object) db instanceof SQLiteDatabase) {
                    // Id 42 is the fixed row Room reads back. The hash literal must equal the
                    // first hash passed to the RoomOpenHelper constructor, or the next open
                    // reports a mismatch.
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '804f43bb846af4fcb230a4e749ef91e2')");
                } else {
                    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '804f43bb846af4fcb230a4e749ef91e2')");
                }
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only the three data tables are dropped; room_master_table stays, and its single
                // row is overwritten when createAllTables runs again.
                if ((Object) db instanceof SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `MessageResponse`");
                } else {
                    db.execSQL("DROP TABLE IF EXISTS `MessageResponse`");
                }
                if ((Object) db instanceof SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `MemberCD`");
                } else {
                    db.execSQL("DROP TABLE IF EXISTS `MemberCD`");
                }
                if ((Object) db instanceof SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `Client`");
                } else {
                    db.execSQL("DROP TABLE IF EXISTS `Client`");
                }
                // mCallbacks may be null, so it is checked before the loop; each registered
                // callback is told that the data was discarded.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // Table creation has already happened in createAllTables by now, so this only
                // notifies the callbacks about the new file.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The handle is stored first, so the invalidation tracker and any callback that
                // works through this database find it open.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Runs before migrations: drops the FTS sync triggers (this schema has no FTS
                // tables, so there are none to drop).
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            // Each expected layout is compared, one table at a time, with the layout
            // TableInfo.read finds in the file. The first mismatch returns an invalid result whose
            // message prints both layouts, and the open helper rejects the open with that message.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap hashMap = new HashMap(15);
                // The arguments are column name, SQL type, NOT NULL flag and primary-key position:
                // messageId gets 1 as the first and only key column, and every other column gets
                // 0.
                hashMap.put("messageId", new TableInfo.Column("messageId", "INTEGER", true, 1, null, 1));
                hashMap.put("senderId", new TableInfo.Column("senderId", "INTEGER", true, 0, null, 1));
                hashMap.put("recipientId", new TableInfo.Column("recipientId", "INTEGER", true, 0, null, 1));
                hashMap.put("isGroupMsg", new TableInfo.Column("isGroupMsg", "INTEGER", true, 0, null, 1));
                hashMap.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
                hashMap.put("sharedMsg", new TableInfo.Column("sharedMsg", "TEXT", false, 0, null, 1));
                hashMap.put("messageType", new TableInfo.Column("messageType", "INTEGER", true, 0, null, 1));
                hashMap.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                hashMap.put("sentDate", new TableInfo.Column("sentDate", "INTEGER", false, 0, null, 1));
                hashMap.put("readDate", new TableInfo.Column("readDate", "INTEGER", false, 0, null, 1));
                hashMap.put("groupMsgSenderName", new TableInfo.Column("groupMsgSenderName", "TEXT", false, 0, null, 1));
                hashMap.put("friendId", new TableInfo.Column("friendId", "INTEGER", true, 0, null, 1));
                hashMap.put("clientId", new TableInfo.Column("clientId", "INTEGER", true, 0, null, 1));
                hashMap.put("loginMemberId", new TableInfo.Column("loginMemberId", "INTEGER", true, 0, null, 1));
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
                // The two empty sets declare no foreign keys and no indices; adding either to this
                // table means adding it both here and in createAllTables.
                TableInfo expectedMemberInfo = new TableInfo("MessageResponse", hashMap, new HashSet(0), new HashSet(0));
                TableInfo foundRelationInfo = TableInfo.read(db, "MessageResponse");
                // TableInfo equality compares columns, keys and indices, so a file whose status
                // column is TEXT rather than INTEGER already fails at this point.
                if (!expectedMemberInfo.equals(foundRelationInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "MessageResponse(com.normevo.commodorec.model.chat.MessageResponse).\n Expected:\n" + expectedMemberInfo + "\n Found:\n" + foundRelationInfo);
                }
                // Sized for the six MemberCD columns; MemberCDUK is the key column and gets key
                // position 1.
                HashMap hashMap2 = new HashMap(6);
                hashMap2.put("MemberCDUK", new TableInfo.Column("MemberCDUK", "TEXT", true, 1, null, 1));
                hashMap2.put("memberNumber", new TableInfo.Column("memberNumber", "TEXT", false, 0, null, 1));
                hashMap2.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, 1));
                hashMap2.put("clientId", new TableInfo.Column("clientId", "INTEGER", true, 0, null, 1));
                hashMap2.put("primaryEmail", new TableInfo.Column("primaryEmail", "TEXT", false, 0, null, 1));
                hashMap2.put("encryptedMemberId", new TableInfo.Column("encryptedMemberId", "TEXT", false, 0, null, 1));
                TableInfo expectedMemberInfo2 = new TableInfo("MemberCD", hashMap2, new HashSet(0), new HashSet(0));
                TableInfo foundRelationInfo2 = TableInfo.read(db, "MemberCD");
                if (!expectedMemberInfo2.equals(foundRelationInfo2)) {
                    return new RoomOpenHelper.ValidationResult(false, "MemberCD(com.normevo.commodorec.coredata.MemberCD).\n Expected:\n" + expectedMemberInfo2 + "\n Found:\n" + foundRelationInfo2);
                }
                // Sized for the 25 Client columns; clientId is the key column and gets key
                // position 1.
                HashMap hashMap3 = new HashMap(25);
                hashMap3.put("clientId", new TableInfo.Column("clientId", "INTEGER", true, 1, null, 1));
                hashMap3.put("clientName", new TableInfo.Column("clientName", "TEXT", false, 0, null, 1));
                hashMap3.put("uniqueId", new TableInfo.Column("uniqueId", "TEXT", false, 0, null, 1));
                hashMap3.put("protocol", new TableInfo.Column("protocol", "TEXT", false, 0, null, 1));
                hashMap3.put("clientServer", new TableInfo.Column("clientServer", "TEXT", false, 0, null, 1));
                hashMap3.put("clientServerPort", new TableInfo.Column("clientServerPort", "INTEGER", false, 0, null, 1));
                hashMap3.put("clientAdminEmail", new TableInfo.Column("clientAdminEmail", "TEXT", false, 0, null, 1));
                hashMap3.put("applicationName", new TableInfo.Column("applicationName", "TEXT", false, 0, null, 1));
                hashMap3.put("urlExt", new TableInfo.Column("urlExt", "TEXT", false, 0, null, 1));
                hashMap3.put("isDataHolder", new TableInfo.Column("isDataHolder", "INTEGER", true, 0, null, 1));
                // status is TEXT in Client but INTEGER in MessageResponse; each table's map is
                // checked on its own, so the same column name may differ between tables.
                hashMap3.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
                hashMap3.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, 1));
                hashMap3.put("dataSourceType", new TableInfo.Column("dataSourceType", "INTEGER", true, 0, null, 1));
                hashMap3.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", true, 0, null, 1));
                hashMap3.put("servicesRoot", new TableInfo.Column("servicesRoot", "TEXT", false, 0, null, 1));
                hashMap3.put("applicationRootUrl", new TableInfo.Column("applicationRootUrl", "TEXT", false, 0, null, 1));
                hashMap3.put("freshdeskURL", new TableInfo.Column("freshdeskURL", "TEXT", false, 0, null, 1));
                hashMap3.put("freshdeskAPIKey", new TableInfo.Column("freshdeskAPIKey", "TEXT", false, 0, null, 1));
                hashMap3.put("freshdeskAPIPassword", new TableInfo.Column("freshdeskAPIPassword", "TEXT", false, 0, null, 1));
                hashMap3.put("validationCode", new TableInfo.Column("validationCode", "TEXT", false, 0, null, 1));
                hashMap3.put("publicKey", new TableInfo.Column("publicKey", "TEXT", false, 0, null, 1));
                hashMap3.put("companyId", new TableInfo.Column("companyId", "INTEGER", true, 0, null, 1));
                hashMap3.put("siteId", new TableInfo.Column("siteId", "INTEGER", true, 0, null, 1));
                hashMap3.put("unit", new TableInfo.Column("unit", "TEXT", false, 0, null, 1));
                hashMap3.put("tenantId", new TableInfo.Column("tenantId", "INTEGER", true, 0, null, 1));
                TableInfo expectedMemberInfo3 = new TableInfo("Client", hashMap3, new HashSet(0), new HashSet(0));
                TableInfo foundRelationInfo3 = TableInfo.read(db, "Client");
                if (!expectedMemberInfo3.equals(foundRelationInfo3)) {
                    return new RoomOpenHelper.ValidationResult(false, "Client(com.normevo.commodorec.coredata.Client).\n Expected:\n" + expectedMemberInfo3 + "\n Found:\n" + foundRelationInfo3);
                }
                // Reached only after all three tables matched; the null message is used only on
                // failure.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "804f43bb846af4fcb230a4e749ef91e2", "06df96fdf078062b584772eaea25e7ea");
        // The helper uses the caller's context and file name and takes the RoomOpenHelper as its
        // callback; the factory from the configuration decides which SQLite implementation
        // actually opens the file.
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(callback).build();
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto-migrations are declared, so the spec map goes unused and the list is empty;
        // upgrades depend only on the migrations in the configuration.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation reports; Room reads
        // this map when the database is initialized, to match those classes with converter
        // instances from the configuration.
        HashMap hashMap = new HashMap();
        hashMap.put(MessagesDao.class, MessagesDao_Impl.getRequiredConverters());
        hashMap.put(MemberDao.class, MemberDao_Impl.getRequiredConverters());
        hashMap.put(ClientDao.class, ClientDao_Impl.getRequiredConverters());
        return hashMap;
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless main-thread queries were allowed, because the deletes,
        // checkpoint and VACUUM below can block for a long time.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // All three deletes share one transaction: if any of them throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back every delete.
            super.beginTransaction();
            if ((Object) writableDatabase instanceof SQLiteDatabase) {
                SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) writableDatabase, "DELETE FROM `MessageResponse`");
            } else {
                writableDatabase.execSQL("DELETE FROM `MessageResponse`");
            }
            if ((Object) writableDatabase instanceof SQLiteDatabase) {
                SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) writableDatabase, "DELETE FROM `MemberCD`");
            } else {
                writableDatabase.execSQL("DELETE FROM `MemberCD`");
            }
            if ((Object) writableDatabase instanceof SQLiteDatabase) {
                SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) writableDatabase, "DELETE FROM `Client`");
            } else {
                writableDatabase.execSQL("DELETE FROM `Client`");
            }
            super.setTransactionSuccessful();
        } finally {
            // These steps run even after a failure. The transaction is ended first, then a full
            // WAL checkpoint is forced and its cursor closed, so the logged changes reach the main
            // database file.
            super.endTransaction();
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so when clearAllTables was called inside
            // an outer transaction, the nested endTransaction leaves that one open and compaction
            // is skipped; otherwise VACUUM rebuilds the file and gives back the freed pages.
            if (!writableDatabase.inTransaction()) {
                if ((Object) writableDatabase instanceof SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) writableDatabase, "VACUUM");
                } else {
                    writableDatabase.execSQL("VACUUM");
                }
            }
        }
    }

    @Override
    public MessagesDao messagesDao() {
        // Double-checked locking: an existing DAO is returned without locking, otherwise the null
        // check is repeated while holding this database's monitor, so two racing threads cannot
        // each create and keep a DAO.
        MessagesDao messagesDao;
        if (this._messagesDao != null) {
            return this._messagesDao;
        }
        synchronized (this) {
            if (this._messagesDao == null) {
                this._messagesDao = new MessagesDao_Impl(this);
            }
            messagesDao = this._messagesDao;
        }
        return messagesDao;
    }

    @Override
    public MemberDao memberDao() {
        // Same lazy, double-checked creation as messagesDao, for the member DAO.
        MemberDao memberDao;
        if (this._memberDao != null) {
            return this._memberDao;
        }
        synchronized (this) {
            if (this._memberDao == null) {
                this._memberDao = new MemberDao_Impl(this);
            }
            memberDao = this._memberDao;
        }
        return memberDao;
    }

    @Override
    public ClientDao clientDao() {
        // Same lazy, double-checked creation as messagesDao, for the client DAO.
        ClientDao clientDao;
        if (this._clientDao != null) {
            return this._clientDao;
        }
        synchronized (this) {
            if (this._clientDao == null) {
                this._clientDao = new ClientDao_Impl(this);
            }
            clientDao = this._clientDao;
        }
        return clientDao;
    }
}
