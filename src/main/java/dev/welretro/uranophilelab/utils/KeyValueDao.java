/*
 * Queries of the key_value table, implemented by the generated KeyValueDao_Impl.
 */
package dev.welretro.uranophilelab.utils;

import java.util.List;

public interface KeyValueDao {
    void upsert(KeyValue kv);

    void deleteByKey(String key);

    void deleteAllExcept(List<String> keys);

    void clearSearchArtistHomeCache();

    String getJson(String key);

    boolean exists(String key);

    List<KeyValue> getAll();
}
