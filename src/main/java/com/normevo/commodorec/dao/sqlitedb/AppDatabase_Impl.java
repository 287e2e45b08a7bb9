package com.normevo.commodorec.dao.sqlitedb;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.c0;
import androidx.room.k0;
import androidx.room.m0;
import androidx.room.t0.d_2;
import androidx.room.u;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.normevo.commodorec.dao.chat.ClientDao;
import com.normevo.commodorec.dao.chat.ClientDao_Impl;
import com.normevo.commodorec.dao.chat.MemberDao;
import com.normevo.commodorec.dao.chat.MemberDao_Impl;
import com.normevo.commodorec.dao.chat.MessagesDao;
import com.normevo.commodorec.dao.chat.MessagesDao_Impl;

import e.s.a.h_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room-generated database over three tables: MessageResponse, MemberCD and Client. The DDL in
 * createAllTables and the expected columns in onValidateSchema must describe the same schema, or
 * every open fails validation.
 */
@Instrumented
public final class AppDatabase_Impl extends AppDatabase {
    private volatile ClientDao _clientDao;
    private volatile MemberDao _memberDao;
    private volatile MessagesDao _messagesDao;

    /**
     * The invalidation tracker watches the three listed tables, so DAO observers are notified when
     * rows in them change. Both maps are empty because there are no shadow tables or views.
     */
    @Override
    protected c0 createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new c0(this, hashMap, hashMap2, "MessageResponse", "MemberCD", "Client");
    }

    @Override
    protected h_2 createOpenHelper(u configuration) {
        // Schema version 8. Raising it without a matching migration makes Room fall back to the
        // configured destructive or failing path.
        m0 callback = new m0(configuration, new m0.b_2(8) {
            @Override
            public void createAllTables(e.s.a.g_2 db) {
                // Each statement runs through SQLiteInstrumentation when the handle is a platform
                // SQLiteDatabase, so the monitoring agent records it. Any other handle executes it
                // directly through d.
                if ((Object) db instanceof SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `MessageResponse` (`messageId` INTEGER NOT NULL, `senderId` INTEGER NOT NULL, `recipientId` INTEGER NOT NULL, `isGroupMsg` INTEGER NOT NULL, `message` TEXT, `sharedMsg` TEXT, `messageType` INTEGER NOT NULL, `status` INTEGER NOT NULL, `sentDate` INTEGER, `readDate` INTEGER, `groupMsgSenderName` TEXT, `friendId` INTEGER NOT NULL, `clientId` INTEGER NOT NULL, `loginMemberId` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`messageId`))");
                } else {
                    db.d("CREATE TABLE IF NOT EXISTS `MessageResponse` (`messageId` INTEGER NOT NULL, `senderId` INTEGER NOT NULL, `recipientId` INTEGER NOT NULL, `isGroupMsg` INTEGER NOT NULL, `message` TEXT, `sharedMsg` TEXT, `messageType` INTEGER NOT NULL, `status` INTEGER NOT NULL, `sentDate` INTEGER, `readDate` INTEGER, `groupMsgSenderName` TEXT, `friendId` INTEGER NOT NULL, `clientId` INTEGER NOT NULL, `loginMemberId` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`messageId`))");
                }
                if ((Object) db instanceof SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `MemberCD` (`MemberCDUK` TEXT NOT NULL, `memberNumber` TEXT, `password` TEXT, `clientId` INTEGER NOT NULL, `primaryEmail` TEXT, `encryptedMemberId` TEXT, PRIMARY KEY(`MemberCDUK`))");
                } else {
                    db.d("CREATE TABLE IF NOT EXISTS `MemberCD` (`MemberCDUK` TEXT NOT NULL, `memberNumber` TEXT, `password` TEXT, `clientId` INTEGER NOT NULL, `primaryEmail` TEXT, `encryptedMemberId` TEXT, PRIMARY KEY(`MemberCDUK`))");
                }
                if ((Object) db instanceof SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `Client` (`clientId` INTEGER NOT NULL, `clientName` TEXT, `uniqueId` TEXT, `protocol` TEXT, `clientServer` TEXT, `clientServerPort` INTEGER, `clientAdminEmail` TEXT, `applicationName` TEXT, `urlExt` TEXT, `isDataHolder` INTEGER NOT NULL, `status` TEXT, `version` INTEGER NOT NULL, `dataSourceType` INTEGER NOT NULL, `isDefault` INTEGER NOT NULL, `servicesRoot` TEXT, `applicationRootUrl` TEXT, `freshdeskURL` TEXT, `freshdeskAPIKey` TEXT, `freshdeskAPIPassword` TEXT, `validationCode` TEXT, `publicKey` TEXT, `companyId` INTEGER NOT NULL, `siteId` INTEGER NOT NULL, `unit` TEXT, `tenantId` INTEGER NOT NULL, PRIMARY KEY(`clientId`))");
                } else {
                    db.d("CREATE TABLE IF NOT EXISTS `Client` (`clientId` INTEGER NOT NULL, `clientName` TEXT, `uniqueId` TEXT, `protocol` TEXT, `clientServer` TEXT, `clientServerPort` INTEGER, `clientAdminEmail` TEXT, `applicationName` TEXT, `urlExt` TEXT, `isDataHolder` INTEGER NOT NULL, `status` TEXT, `version` INTEGER NOT NULL, `dataSourceType` INTEGER NOT NULL, `isDefault` INTEGER NOT NULL, `servicesRoot` TEXT, `applicationRootUrl` TEXT, `freshdeskURL` TEXT, `freshdeskAPIKey` TEXT, `freshdeskAPIPassword` TEXT, `validationCode` TEXT, `publicKey` TEXT, `companyId` INTEGER NOT NULL, `siteId` INTEGER NOT NULL, `unit` TEXT, `tenantId` INTEGER NOT NULL, PRIMARY KEY(`clientId`))");
                }
                // room_master_table stores the identity hash that Room compares on each open to
                // detect a schema change made without a version bump.
                if ((Object) db instanceof SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                } else {
                    db.d("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                }
                if ((Object) db instanceof SQLiteDatabase) {
                    // Id 42 is the fixed row Room reads back. The hash literal must equal the
                    // first hash passed to the m0 constructor, or the next open reports a
                    // mismatch.
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '804f43bb846af4fcb230a4e749ef91e2')");
                } else {
                    db.d("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '804f43bb846af4fcb230a4e749ef91e2')");
                }
            }

            @Override
            public void dropAllTables(e.s.a.g_2 db) {
                if ((Object) db instanceof SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `MessageResponse`");
                } else {
                    db.d("DROP TABLE IF EXISTS `MessageResponse`");
                }
                if ((Object) db instanceof SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `MemberCD`");
                } else {
                    db.d("DROP TABLE IF EXISTS `MemberCD`");
                }
                if ((Object) db instanceof SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `Client`");
                } else {
                    db.d("DROP TABLE IF EXISTS `Client`");
                }
                // Registered callbacks are told after the tables are dropped, so they see an empty
                // schema.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((k0.b_2) AppDatabase_Impl.this.mCallbacks.get(i)).b(db);
                    }
                }
            }

            @Override
            public void onCreate(e.s.a.g_2 db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((k0.b_2) AppDatabase_Impl.this.mCallbacks.get(i)).a(db);
                    }
                }
            }

            @Override
            public void onOpen(e.s.a.g_2 db) {
                // mDatabase must be assigned before the invalidation tracker is initialised and
                // before callbacks run, because both may query through it.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((k0.b_2) AppDatabase_Impl.this.mCallbacks.get(i)).c(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(e.s.a.g_2 db) {
                // Runs before migrations. The t0 helper it calls is not shown here.
                androidx.room.t0.b_2.a(db);
            }

            @Override
            public void onPostMigrate(e.s.a.g_2 db) {
            }

            // Compares each table as found on disk with the expected column set: name, type, NOT
            // NULL and primary-key position. The first mismatch returns false, with both
            // descriptions in the message. Indices and foreign keys are expected to be empty sets.
            @Override
            public m0.c_2 onValidateSchema(e.s.a.g_2 db) {
                HashMap hashMap = new HashMap(15);
                // A primary-key position of 1 marks messageId as the only key column. All other
                // columns use 0.
                hashMap.put("messageId", new d_2.a("messageId", "INTEGER", true, 1, null, 1));
                hashMap.put("senderId", new d_2.a("senderId", "INTEGER", true, 0, null, 1));
                hashMap.put("recipientId", new d_2.a("recipientId", "INTEGER", true, 0, null, 1));
                hashMap.put("isGroupMsg", new d_2.a("isGroupMsg", "INTEGER", true, 0, null, 1));
                hashMap.put("message", new d_2.a("message", "TEXT", false, 0, null, 1));
                hashMap.put("sharedMsg", new d_2.a("sharedMsg", "TEXT", false, 0, null, 1));
                hashMap.put("messageType", new d_2.a("messageType", "INTEGER", true, 0, null, 1));
                hashMap.put("status", new d_2.a("status", "INTEGER", true, 0, null, 1));
                // sentDate and readDate are nullable INTEGER columns, consistent with Converters
                // storing a Date as epoch milliseconds and a null Date as NULL.
                hashMap.put("sentDate", new d_2.a("sentDate", "INTEGER", false, 0, null, 1));
                hashMap.put("readDate", new d_2.a("readDate", "INTEGER", false, 0, null, 1));
                hashMap.put("groupMsgSenderName", new d_2.a("groupMsgSenderName", "TEXT", false, 0, null, 1));
                hashMap.put("friendId", new d_2.a("friendId", "INTEGER", true, 0, null, 1));
                hashMap.put("clientId", new d_2.a("clientId", "INTEGER", true, 0, null, 1));
                hashMap.put("loginMemberId", new d_2.a("loginMemberId", "INTEGER", true, 0, null, 1));
                hashMap.put("id", new d_2.a("id", "INTEGER", true, 0, null, 1));
                d_2 expectedMemberInfo = new d_2("MessageResponse", hashMap, new HashSet(0), new HashSet(0));
                d_2 foundRelationInfo = d_2.a(db, "MessageResponse");
                if (!expectedMemberInfo.equals(foundRelationInfo)) {
                    return new m0.c_2(false, "MessageResponse(com.normevo.commodorec.model.chat.MessageResponse).\n Expected:\n" + expectedMemberInfo + "\n Found:\n" + foundRelationInfo);
                }
                HashMap hashMap2 = new HashMap(6);
                hashMap2.put("MemberCDUK", new d_2.a("MemberCDUK", "TEXT", true, 1, null, 1));
                hashMap2.put("memberNumber", new d_2.a("memberNumber", "TEXT", false, 0, null, 1));
                hashMap2.put("password", new d_2.a("password", "TEXT", false, 0, null, 1));
                hashMap2.put("clientId", new d_2.a("clientId", "INTEGER", true, 0, null, 1));
                hashMap2.put("primaryEmail", new d_2.a("primaryEmail", "TEXT", false, 0, null, 1));
                hashMap2.put("encryptedMemberId", new d_2.a("encryptedMemberId", "TEXT", false, 0, null, 1));
                d_2 expectedMemberInfo2 = new d_2("MemberCD", hashMap2, new HashSet(0), new HashSet(0));
                d_2 foundRelationInfo2 = d_2.a(db, "MemberCD");
                if (!expectedMemberInfo2.equals(foundRelationInfo2)) {
                    return new m0.c_2(false, "MemberCD(com.normevo.commodorec.coredata.MemberCD).\n Expected:\n" + expectedMemberInfo2 + "\n Found:\n" + foundRelationInfo2);
                }
                HashMap hashMap3 = new HashMap(25);
                hashMap3.put("clientId", new d_2.a("clientId", "INTEGER", true, 1, null, 1));
                hashMap3.put("clientName", new d_2.a("clientName", "TEXT", false, 0, null, 1));
                hashMap3.put("uniqueId", new d_2.a("uniqueId", "TEXT", false, 0, null, 1));
                hashMap3.put("protocol", new d_2.a("protocol", "TEXT", false, 0, null, 1));
                hashMap3.put("clientServer", new d_2.a("clientServer", "TEXT", false, 0, null, 1));
                hashMap3.put("clientServerPort", new d_2.a("clientServerPort", "INTEGER", false, 0, null, 1));
                hashMap3.put("clientAdminEmail", new d_2.a("clientAdminEmail", "TEXT", false, 0, null, 1));
                hashMap3.put("applicationName", new d_2.a("applicationName", "TEXT", false, 0, null, 1));
                hashMap3.put("urlExt", new d_2.a("urlExt", "TEXT", false, 0, null, 1));
                hashMap3.put("isDataHolder", new d_2.a("isDataHolder", "INTEGER", true, 0, null, 1));
                hashMap3.put("status", new d_2.a("status", "TEXT", false, 0, null, 1));
                hashMap3.put("version", new d_2.a("version", "INTEGER", true, 0, null, 1));
                hashMap3.put("dataSourceType", new d_2.a("dataSourceType", "INTEGER", true, 0, null, 1));
                hashMap3.put("isDefault", new d_2.a("isDefault", "INTEGER", true, 0, null, 1));
                hashMap3.put("servicesRoot", new d_2.a("servicesRoot", "TEXT", false, 0, null, 1));
                hashMap3.put("applicationRootUrl", new d_2.a("applicationRootUrl", "TEXT", false, 0, null, 1));
                hashMap3.put("freshdeskURL", new d_2.a("freshdeskURL", "TEXT", false, 0, null, 1));
                hashMap3.put("freshdeskAPIKey", new d_2.a("freshdeskAPIKey", "TEXT", false, 0, null, 1));
                hashMap3.put("freshdeskAPIPassword", new d_2.a("freshdeskAPIPassword", "TEXT", false, 0, null, 1));
                hashMap3.put("validationCode", new d_2.a("validationCode", "TEXT", false, 0, null, 1));
                hashMap3.put("publicKey", new d_2.a("publicKey", "TEXT", false, 0, null, 1));
                hashMap3.put("companyId", new d_2.a("companyId", "INTEGER", true, 0, null, 1));
                hashMap3.put("siteId", new d_2.a("siteId", "INTEGER", true, 0, null, 1));
                hashMap3.put("unit", new d_2.a("unit", "TEXT", false, 0, null, 1));
                hashMap3.put("tenantId", new d_2.a("tenantId", "INTEGER", true, 0, null, 1));
                d_2 expectedMemberInfo3 = new d_2("Client", hashMap3, new HashSet(0), new HashSet(0));
                d_2 foundRelationInfo3 = d_2.a(db, "Client");
                if (!expectedMemberInfo3.equals(foundRelationInfo3)) {
                    return new m0.c_2(false, "Client(com.normevo.commodorec.coredata.Client).\n Expected:\n" + expectedMemberInfo3 + "\n Found:\n" + foundRelationInfo3);
                }
                // Reached only when all three tables match exactly.
                return new m0.c_2(true, null);
            }
        }, "804f43bb846af4fcb230a4e749ef91e2", "06df96fdf078062b584772eaea25e7ea");
        h_2.b_2 helperConfiguration = h_2.b_2.a(configuration.a).c(configuration.b).b(callback).a();
        return configuration.c.a(helperConfiguration);
    }

    @Override
    public List<androidx.room.s0.a> getAutoMigrations(Map<Class<?>, ?> map) {
        // No auto-migrations are declared, so every schema change needs a manual migration or a
        // destructive fallback.
        return Arrays.asList(new androidx.room.s0.a[0]);
    }

    @Override
    public Set<Class<?>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        hashMap.put(MessagesDao.class, MessagesDao_Impl.getRequiredConverters());
        hashMap.put(MemberDao.class, MemberDao_Impl.getRequiredConverters());
        hashMap.put(ClientDao.class, ClientDao_Impl.getRequiredConverters());
        return hashMap;
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread, because the deletes and VACUUM can block for a long time.
        super.assertNotMainThread();
        e.s.a.g_2 writableDatabase = super.getOpenHelper().A();
        try {
            // The three deletes commit together; if one throws, none is applied. There are no
            // foreign keys, so the delete order is free.
            super.beginTransaction();
            if ((Object) writableDatabase instanceof SQLiteDatabase) {
                SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) writableDatabase, "DELETE FROM `MessageResponse`");
            } else {
                writableDatabase.d("DELETE FROM `MessageResponse`");
            }
            if ((Object) writableDatabase instanceof SQLiteDatabase) {
                SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) writableDatabase, "DELETE FROM `MemberCD`");
            } else {
                writableDatabase.d("DELETE FROM `MemberCD`");
            }
            if ((Object) writableDatabase instanceof SQLiteDatabase) {
                SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) writableDatabase, "DELETE FROM `Client`");
            } else {
                writableDatabase.d("DELETE FROM `Client`");
            }
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint and VACUUM run after endTransaction because VACUUM cannot run inside
            // a transaction. They run in finally, so they also run after a failed delete. The
            // checkpoint flushes the write-ahead log before the file is compacted.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM is skipped while any transaction is still open on this connection, such as an
            // outer caller's transaction.
            if (!writableDatabase.E()) {
                if ((Object) writableDatabase instanceof SQLiteDatabase) {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) writableDatabase, "VACUUM");
                } else {
                    writableDatabase.d("VACUUM");
                }
            }
        }
    }

    /**
     * Double-checked lazy creation. The volatile field lets the unsynchronised first read see a
     * fully built DAO, and the lock ensures only one instance is created. The same pattern is used
     * in memberDao and clientDao.
     */
    @Override
    public MessagesDao messagesDao() {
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
