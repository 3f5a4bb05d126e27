/*
 * Database implementation for a single key_value table. It supplies the open delegate and the
 * invalidation tracker, clears that table, and declares no auto-migrations or migration specs. It
 * also lazily builds one shared KeyValueDao_Impl.
 */
package dev.welretro.uranophilelab.utils;

import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.CacheInvalidationTracker;
import unnamed.CacheOpenDelegate;

public final class CacheDatabase_Impl extends CacheDatabase {
    private volatile KeyValueDao _keyValueDao;

    @Override
    public RoomOpenDelegate createOpenDelegate() {
        return new CacheOpenDelegate(this);
    }

    @Override
    public CacheInvalidationTracker createInvalidationTracker() {
        // key_value is the only table handed to the tracker; both maps are empty.
        return new CacheInvalidationTracker(this, new HashMap(0), new HashMap(0), "key_value");
    }

    @Override
    public void clearAllTables() {
        performClear(false, "key_value");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // The DAO's converter list is empty, so the map has one key with nothing to register.
        hashMap.put(KeyValueDao.class, KeyValueDao_Impl.getRequiredConverters());
        return hashMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        return new ArrayList();
    }

    @Override
    public KeyValueDao keyValueDao() {
        KeyValueDao keyValueDao;
        // The volatile read skips the lock once the DAO exists, and the check under the lock keeps
        // concurrent first callers to one instance.
        if (this._keyValueDao != null) {
            return this._keyValueDao;
        }
        synchronized (this) {
            if (this._keyValueDao == null) {
                this._keyValueDao = new KeyValueDao_Impl(this);
            }
            keyValueDao = this._keyValueDao;
        }
        return keyValueDao;
    }
}
