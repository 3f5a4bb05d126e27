/*
 * Creates, checks and opens the cache database's schema: the key_value table and Room's master
 * table holding the identity hash.
 */
package unnamed;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import dev.welretro.uranophilelab.utils.CacheDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room calls these hooks while it opens the cache database: createAllTables on a fresh file,
 * onValidateSchema to check an existing key_value table, and onOpen once the database is open.
 */
public final class CacheOpenDelegate extends RoomOpenDelegate {
    private static final String HASH = "2f4c1f7e0d9b4d8e9a6b3c5d7e8f9a0b";
    private final CacheDatabase_Impl database;

    public CacheOpenDelegate(CacheDatabase_Impl database) {
        // Schema version 1, with the same hash given as both the identity hash and the legacy
        // identity hash.
        super(1, HASH, HASH);
        this.database = database;
    }

    @Override
    public void createAllTables(SQLiteConnection connection) {
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `key_value` (`key` TEXT NOT NULL, `json` TEXT, `last_updated` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // The master table keeps the hash in one fixed row; INSERT OR REPLACE overwrites that row
        // instead of adding a second one.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        try (SQLiteStatement insert = connection.prepare("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)")) {
            insert.bindText(1, HASH);
            insert.step();
        }
    }

    @Override
    public void dropAllTables(SQLiteConnection connection) {
        // Only key_value is dropped; the master table stays.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `key_value`");
    }

    @Override
    public void onCreate(SQLiteConnection connection) {
    }

    @Override
    public void onOpen(SQLiteConnection connection) {
        // Starts the invalidation tracker on this connection so it can follow changes to
        // key_value.
        database.getInvalidationTracker().internalInit$room_runtime(connection);
    }

    @Override
    public void onPreMigrate(SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
    }

    @Override
    public void onPostMigrate(SQLiteConnection connection) {
    }

    @Override
    public ValidationResult onValidateSchema(SQLiteConnection connection) {
        // The expected columns: key is a non-null TEXT primary key at position 1, json is nullable
        // TEXT, and last_updated is a non-null INTEGER; no foreign keys or indices are expected.
        HashMap<String, TableInfo.Column> columns = new HashMap<>();
        columns.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("json", new TableInfo.Column("json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("last_updated", new TableInfo.Column("last_updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        TableInfo expected = new TableInfo("key_value", columns, new HashSet<>(), new HashSet<>());
        TableInfo existing = TableInfo.read(connection, "key_value");
        // Any difference, such as a missing column or a nullable last_updated, fails validation,
        // and the message carries both table descriptions.
        if (!expected.equals(existing)) {
            return new ValidationResult(false, "key_value(KeyValue).\n Expected:\n" + expected + "\n Found:\n" + existing);
        }
        return new ValidationResult(true, null);
    }
}
