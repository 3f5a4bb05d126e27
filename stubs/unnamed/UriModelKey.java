// Stand-in for com.bumptech.glide.signature.ObjectKey under its R8 name (library internal).
package unnamed;

public final class UriModelKey {
    public UriModelKey(Object model) {
    }
}
