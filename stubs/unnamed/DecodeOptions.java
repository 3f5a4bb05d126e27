// Stand-in for com.bumptech.glide.load.Options under its R8 name (library internal).
package unnamed;

public final class DecodeOptions {
    public Object get(Object option) {
        return null;
    }
}
