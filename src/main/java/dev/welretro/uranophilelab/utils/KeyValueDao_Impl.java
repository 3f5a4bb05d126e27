/*
 * Reads and writes rows of the key_value table (key, json, last_updated). Each public method packs
 * its arguments into a task object and passes it with the database to FontResultCallback.execute.
 * Writes use the flags false, true and reads use true, false. The work ends in a private body that
 * prepares SQL on the given connection, binds parameters, steps, and always closes the statement.
 */
package dev.welretro.uranophilelab.utils;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.CloseHelper;
import unnamed.ConnectionTask;
import unnamed.FontFileMapper;
import unnamed.FontResultCallback;
import unnamed.KeyTask;
import unnamed.KeyValueInsertAdapter;
import unnamed.PairTask;

public final class KeyValueDao_Impl implements KeyValueDao {
    private final RoomDatabase db;
    private final EntityInsertAdapter insertAdapterOfKeyValue;

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public KeyValueDao_Impl(RoomDatabase database) {
        this.db = database;
        this.insertAdapterOfKeyValue = new KeyValueInsertAdapter();
    }

    // Entry points called by the task objects handed to the database runner
    public static Object runDeleteAllExcept(String sql, List list, SQLiteConnection connection) {
        return _lambda$deleteAllExcept$6(sql, list, connection);
    }

    public static Boolean runExists(String key, SQLiteConnection connection) {
        return _lambda$exists$2(key, connection);
    }

    public static List runGetAll(SQLiteConnection connection) {
        return _lambda$getAll$3(connection);
    }

    public static String runGetJson(String key, SQLiteConnection connection) {
        return _lambda$getJson$1(key, connection);
    }

    public static Object runClearSearchArtistHomeCache(SQLiteConnection connection) {
        return _lambda$clearSearchArtistHomeCache$5(connection);
    }

    /**
     * Needs the DAO instance because the upsert body is an instance method.
     */
    public static Object runUpsert(KeyValueDao_Impl dao, KeyValue keyValue, SQLiteConnection connection) {
        return dao._lambda$upsert$0(keyValue, connection);
    }

    public static Object runDeleteByKey(String key, SQLiteConnection connection) {
        return _lambda$deleteByKey$4(key, connection);
    }

    @Override
    public void upsert(final KeyValue kv) {
        // Dereferencing kv makes a null entity fail with NullPointerException here, before any
        // task is queued.
        kv.getClass();
        FontResultCallback.execute(this.db, false, true, new PairTask(this, 6, kv));
    }

    @Override
    public void deleteByKey(final String k) {
        FontResultCallback.execute(this.db, false, true, new KeyTask(k, 2));
    }

    @Override
    public void deleteAllExcept(final List<String> list) {
        // For three keys the SQL becomes DELETE FROM key_value WHERE `key` NOT IN (?,?,?); an
        // empty list yields NOT IN (), which SQLite treats as excluding nothing, so every row
        // goes.
        StringBuilder builder = new StringBuilder("DELETE FROM key_value WHERE `key` NOT IN (");
        // One placeholder per key that is kept
        int size = list.size();
        for (int i = 0; i < size; i++) {
            builder.append("?");
            if (i < size - 1) {
                builder.append(",");
            }
        }
        builder.append(")");
        final String sb = builder.toString();
        // The list travels with the SQL, so its keys bind in the same order that the placeholders
        // were counted.
        FontResultCallback.execute(this.db, false, true, new PairTask(sb, 5, list));
    }

    @Override
    public void clearSearchArtistHomeCache() {
        FontResultCallback.execute(this.db, false, true, new ConnectionTask(2));
    }

    @Override
    public String getJson(final String k) {
        return (String) FontResultCallback.execute(this.db, true, false, new KeyTask(k, 0));
    }

    @Override
    public boolean exists(final String k) {
        return ((Boolean) FontResultCallback.execute(this.db, true, false, new KeyTask(k, 1))).booleanValue();
    }

    @Override
    public List<KeyValue> getAll() {
        // Returns an empty list when the table has no rows.
        return (List) FontResultCallback.execute(this.db, true, false, new ConnectionTask(3));
    }

    private Object _lambda$upsert$0(KeyValue keyValue, SQLiteConnection connection) {
        // These getClass calls act only as null checks on the adapter and the connection.
        this.insertAdapterOfKeyValue.getClass();
        connection.getClass();
        if (keyValue == null) {
            return null;
        }
        // INSERT OR REPLACE replaces any existing row that conflicts on a unique constraint
        // instead of failing.
        SQLiteStatement statement = connection.prepare("INSERT OR REPLACE INTO `key_value` (`key`,`json`,`last_updated`) VALUES (?,?,?)");
        try {
            if (keyValue.getKey() == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, keyValue.getKey());
            }
            if (keyValue.getJson() == null) {
                statement.bindNull(2);
            } else {
                statement.bindText(2, keyValue.getJson());
            }
            statement.bindLong(3, keyValue.getLastUpdated());
            statement.step();
        } catch (Throwable error) {
            try {
                throw error;
            } finally {
                CloseHelper.closeFinally(statement, error);
            }
        }
        CloseHelper.closeFinally(statement, null);
        return null;
    }

    private static Object _lambda$deleteByKey$4(String key, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("DELETE FROM key_value WHERE `key` = ?");
        try {
            // A null key binds SQL NULL, and since = never matches NULL, nothing is deleted.
            if (key == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, key);
            }
            statement.step();
            return null;
        } finally {
            statement.close();
        }
    }

    private static Object _lambda$deleteAllExcept$6(String sql, List list, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare(sql);
        try {
            // Parameter indices are 1-based, so the first key binds to index 1.
            int i = 1;
            for (Object item : list) {
                String key = (String) item;
                if (key == null) {
                    statement.bindNull(i);
                } else {
                    statement.bindText(i, key);
                }
                i++;
            }
            statement.step();
            return null;
        } finally {
            statement.close();
        }
    }

    private static Object _lambda$clearSearchArtistHomeCache$5(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("DELETE FROM key_value WHERE `key` LIKE 'search://%' OR `key` LIKE 'artistData://%' OR `key` LIKE 'home_%'");
        try {
            statement.step();
            return null;
        } finally {
            statement.close();
        }
    }

    private static String _lambda$getJson$1(String key, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("SELECT json FROM key_value WHERE `key` = ? LIMIT 1");
        try {
            if (key == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, key);
            }
            // step returns false when no row matched, so a missing key and a null json column both
            // give null.
            if (!statement.step() || statement.isNull(0)) {
                return null;
            }
            return statement.getText(0);
        } finally {
            statement.close();
        }
    }

    private static Boolean _lambda$exists$2(String key, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("SELECT 1 FROM key_value WHERE `key` = ?");
        try {
            if (key == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, key);
            }
            // SELECT 1 yields 1 for a present key, so any returned row reads as true; no row gives
            // false.
            if (statement.step()) {
                return (int) statement.getLong(0) != 0;
            }
            return false;
        } finally {
            statement.close();
        }
    }

    private static List _lambda$getAll$3(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("SELECT * FROM key_value");
        try {
            // Columns are found by name, so the order in which SELECT * returns them does not
            // matter.
            int keyIndex = FontFileMapper.getColumnIndex(statement, "key");
            int jsonIndex = FontFileMapper.getColumnIndex(statement, "json");
            int lastUpdatedIndex = FontFileMapper.getColumnIndex(statement, "last_updated");
            ArrayList arrayList = new ArrayList();
            while (statement.step()) {
                // key and json become null when their column is null; last_updated is read with
                // getLong as is.
                arrayList.add(new KeyValue(statement.isNull(keyIndex) ? null : statement.getText(keyIndex), statement.isNull(jsonIndex) ? null : statement.getText(jsonIndex), statement.getLong(lastUpdatedIndex)));
            }
            return arrayList;
        } finally {
            statement.close();
        }
    }
}
