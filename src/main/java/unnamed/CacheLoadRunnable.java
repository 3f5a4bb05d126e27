/*
 * Imports the legacy "cache" SharedPreferences entries into the store's response cache, keeping
 * any newer entry the store already holds, then runs the runnable it was given.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class CacheLoadRunnable implements Runnable {
    private final HashMap<String, Object> entries;
    private final AppInitializer store;
    private final Runnable then;
    private final int kind;

    public CacheLoadRunnable(HashMap<String, Object> entries, AppInitializer store, Runnable then, int kind) {
        this.entries = entries;
        this.store = store;
        this.then = then;
        this.kind = kind;
    }

    @Override
    public void run() {
        for (Map.Entry<String, Object> entry : entries.entrySet()) {
            if (entry.getValue() instanceof String && store.getString(entry.getKey()) == null) {
                store.put(entry.getKey(), (String) entry.getValue());
            }
        }
        then.run();
    }
}
