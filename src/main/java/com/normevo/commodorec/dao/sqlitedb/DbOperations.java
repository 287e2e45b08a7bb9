package com.normevo.commodorec.dao.sqlitedb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.gson.Gson;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Base of the on-device operations classes: the GenericDao calls for an entity kept in the app's
 * Room database (AppDatabase). The table is the entity's class simple name, as Room names it; the
 * columns are read from the table itself and each is matched to the entity field of the same
 * name; the key is the table's primary-key column. Fields that are not columns are left alone.
 */
public class DbOperations<T> implements GenericDao<T> {

    /**
     * Used only to reach AppDatabase on each database() call.
     */
    protected final Context context;

    public DbOperations(Context context) {
        this.context = context;
    }

    /**
     * Returns the same instance it was given; no generated row id is written back into it.
     */
    @Override
    public T create(T entity) {
        // A record whose key is already stored makes the insert fail with an SQLException.
        database().insert(tableOf(entity), SQLiteDatabase.CONFLICT_ABORT, valuesOf(entity));
        return entity;
    }

    /**
     * Builds a fresh instance through the no-argument constructor and copies each result column
     * into the field of the same name; columns with no such field are skipped, and fields with no
     * column keep their constructor defaults.
     */
    @Override
    public T read(T entity) {
        String table = tableOf(entity);
        String key = keyColumn(table);
        // Only the key value can be a bound argument; the table and column names are spliced in
        // between backquotes.
        Cursor cursor = database().query("SELECT * FROM `" + table + "` WHERE `" + key + "` = ?",
                new Object[]{valueOf(entity, key)});
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            @SuppressWarnings("unchecked")
            T found = (T) newInstance(entity.getClass());
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                Field field = fieldOf(entity.getClass(), cursor.getColumnName(i));
                if (field != null) {
                    field.set(found, readValue(cursor, i, field));
                }
            }
            return found;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            // Runs on every exit, the early null return included.
            cursor.close();
        }
    }

    /**
     * The values include the key column itself, so the row keeps its key; when no row has that key
     * nothing is written and the entity is still returned.
     */
    @Override
    public T update(T entity) {
        String table = tableOf(entity);
        String key = keyColumn(table);
        database().update(table, SQLiteDatabase.CONFLICT_REPLACE, valuesOf(entity),
                "`" + key + "` = ?", new Object[]{valueOf(entity, key)});
        return entity;
    }

    @Override
    public void delete(T entity) {
        String table = tableOf(entity);
        String key = keyColumn(table);
        database().delete(table, "`" + key + "` = ?", new Object[]{valueOf(entity, key)});
    }

    /**
     * With CONFLICT_REPLACE an existing row with the same key is deleted and the new one inserted,
     * so columns the entity has no field for fall back to their defaults instead of keeping the
     * old values.
     */
    @Override
    public void save(T entity) {
        database().insert(tableOf(entity), SQLiteDatabase.CONFLICT_REPLACE, valuesOf(entity));
    }

    /**
     * Deletes the record and, in the same transaction, the rows of every other table that has a
     * column named like its key (deleting a Client also removes the MemberCD and MessageResponse
     * rows with that clientId).
     */
    @Override
    public void deleteExtended(T entity) {
        String table = tableOf(entity);
        String key = keyColumn(table);
        Object keyValue = valueOf(entity, key);
        SupportSQLiteDatabase db = database();
        // If any delete throws, endTransaction runs without setTransactionSuccessful and every
        // delete of this call is rolled back.
        db.beginTransaction();
        try {
            for (String other : tables(db)) {
                // A table qualifies by column name alone, so any table with a column of that name
                // loses its rows holding the same value.
                if (other.equals(table) || columns(db, other).contains(key)) {
                    db.delete(other, "`" + key + "` = ?", new Object[]{keyValue});
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private SupportSQLiteDatabase database() {
        return AppDatabase.getDatabase(context).getOpenHelper().getWritableDatabase();
    }

    private String tableOf(T entity) {
        return entity.getClass().getSimpleName();
    }

    /**
     * The pk column of table_info gives a column's position in the primary key and 0 for other
     * columns, so pk 1 is the only key column or the first of a composite key. An unknown table
     * yields no rows and ends in the exception, as does a table without a declared key.
     */
    private String keyColumn(String table) {
        Cursor cursor = database().query("PRAGMA table_info(`" + table + "`)");
        try {
            while (cursor.moveToNext()) {
                if (cursor.getInt(cursor.getColumnIndexOrThrow("pk")) == 1) {
                    return cursor.getString(cursor.getColumnIndexOrThrow("name"));
                }
            }
        } finally {
            cursor.close();
        }
        throw new IllegalArgumentException("No table with a primary key for " + table);
    }

    /**
     * Column names in declared order; an unknown table gives an empty list.
     */
    private List<String> columns(SupportSQLiteDatabase db, String table) {
        List<String> columns = new ArrayList<>();
        Cursor cursor = db.query("PRAGMA table_info(`" + table + "`)");
        try {
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            }
        } finally {
            cursor.close();
        }
        return columns;
    }

    /**
     * The app's own tables: Room's bookkeeping tables and SQLite's are left out.
     */
    private List<String> tables(SupportSQLiteDatabase db) {
        // Because SQLite's internal tables, Room's room_ tables and android_metadata are excluded,
        // deleteExtended never deletes from them.
        List<String> tables = new ArrayList<>();
        Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'table'"
                + " AND name NOT LIKE 'sqlite_%' AND name NOT LIKE 'room_%'"
                + " AND name != 'android_metadata'");
        try {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return tables;
    }

    /**
     * Columns without a matching field are left out, which leaves them to the table default on
     * insert and unchanged on update. Any type not listed, a boxed Float or Short included, is
     * written as Gson JSON text.
     */
    private ContentValues valuesOf(T entity) {
        ContentValues values = new ContentValues();
        for (String column : columns(database(), tableOf(entity))) {
            Field field = fieldOf(entity.getClass(), column);
            if (field == null) {
                continue;
            }
            Object value = valueOf(entity, column);
            if (value == null) {
                values.putNull(column);
            } else if (value instanceof String) {
                values.put(column, (String) value);
            } else if (value instanceof Integer) {
                values.put(column, (Integer) value);
            } else if (value instanceof Long) {
                values.put(column, (Long) value);
            } else if (value instanceof Double) {
                values.put(column, (Double) value);
            } else if (value instanceof Boolean) {
                values.put(column, (Boolean) value ? 1 : 0);
            } else if (value instanceof Date) {
                values.put(column, ((Date) value).getTime());
            } else {
                // Other objects are stored as JSON text, as Converters stores them.
                values.put(column, new Gson().toJson(value));
            }
        }
        return values;
    }

    /**
     * Throws when the entity has no field for the column, which is how read, update and delete
     * fail for an entity lacking a field for its key column.
     */
    private Object valueOf(T entity, String column) {
        Field field = fieldOf(entity.getClass(), column);
        if (field == null) {
            throw new IllegalArgumentException(entity.getClass().getSimpleName()
                    + " has no field for column " + column);
        }
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Chooses the getter by the field's declared type, not by what the column holds, mirroring
     * valuesOf: 1/0 back to boolean, epoch milliseconds back to Date, and JSON text parsed with
     * the field's generic type so a List keeps its element type.
     */
    private Object readValue(Cursor cursor, int index, Field field) {
        Class<?> type = field.getType();
        // Field.set rejects null for a primitive field, which is why those types get their zero
        // value here.
        if (cursor.isNull(index)) {
            // A NULL in a primitive field leaves the type's default, as Room reads it.
            if (type == int.class) {
                return 0;
            } else if (type == long.class) {
                return 0L;
            } else if (type == double.class) {
                return 0d;
            } else if (type == boolean.class) {
                return false;
            }
            return null;
        }
        if (type == String.class) {
            return cursor.getString(index);
        } else if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (type == Date.class) {
            return new Date(cursor.getLong(index));
        }
        return new Gson().fromJson(cursor.getString(index), field.getGenericType());
    }

    /**
     * Walks from the class up to, but not including, Object, so inherited fields map too; a
     * subclass field shadows a superclass one of the same name. Returns null when none matches.
     */
    private static Field fieldOf(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // Look in the superclass.
            }
        }
        return null;
    }

    /**
     * Accepts a private no-argument constructor too, because setAccessible is applied first.
     */
    private static Object newInstance(Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(type.getName() + " needs a no-argument constructor", e);
        }
    }
}
