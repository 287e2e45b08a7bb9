/*
 * Room database exposing member, client and message DAOs through one process-wide instance that
 * getDatabase creates on first use. Double-checked locking on a volatile field makes concurrent
 * first callers build only one instance, and later calls return it without taking the lock.
 */
package com.normevo.commodorec.dao.sqlitedb;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.normevo.commodorec.dao.chat.ClientDao;
import com.normevo.commodorec.dao.chat.MemberDao;
import com.normevo.commodorec.dao.chat.MessagesDao;

public abstract class AppDatabase extends RoomDatabase {

    public abstract MemberDao memberDao();
    public abstract ClientDao clientDao();
    public abstract MessagesDao messagesDao();

   /**
    * volatile makes a fully built instance visible to other threads that read the field without
    * locking.
    */
   private static volatile  AppDatabase INSTANCE;

    public static AppDatabase getDatabase(final Context context) {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE =
                            Room
                                    .databaseBuilder(
                                            context.getApplicationContext(),
                                            AppDatabase.class,
                                            AppDatabase.class.getSimpleName())
                                    .allowMainThreadQueries()
                                    .fallbackToDestructiveMigration()
                                    .build();
                }
            }
        }
        return INSTANCE;
    }
}
