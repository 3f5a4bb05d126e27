/*
 * The Room database of the response cache: one key_value table. Room builds it from the generated
 * CacheDatabase_Impl.
 */
package dev.welretro.uranophilelab.utils;

import androidx.room.RoomDatabase;

public abstract class CacheDatabase extends RoomDatabase {
    public abstract KeyValueDao keyValueDao();
}
