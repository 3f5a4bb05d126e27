// Stand-in for androidx.core.provider.FontRequestWorker's typeface LruCache (library internal).
package unnamed;

public final class TypefaceCache {
    public TypefaceCache(int maxSize) {
    }

    public Object get(Object key) {
        return null;
    }

    public Object put(Object key, Object value) {
        return null;
    }
}
