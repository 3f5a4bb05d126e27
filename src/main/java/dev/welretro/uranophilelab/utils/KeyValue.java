/*
 * One row of the key_value table: a cache key, its JSON and when it was written.
 */
package dev.welretro.uranophilelab.utils;

public final class KeyValue {
    private final String key;
    private final String json;
    private final long lastUpdated;

    public KeyValue(String key, String json, long lastUpdated) {
        this.key = key;
        this.json = json;
        this.lastUpdated = lastUpdated;
    }

    public String getKey() {
        return key;
    }

    public String getJson() {
        return json;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }
}
