// Stand-in for androidx.collection.SimpleArrayMap under its R8 name (library internal).
package unnamed;

public final class TimestampMap {
    public TimestampMap(int capacity) {
    }

    public Object get(Object key) {
        return null;
    }

    public Object remove(Object key) {
        return null;
    }
}
