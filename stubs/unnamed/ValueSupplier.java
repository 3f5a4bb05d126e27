// Stand-in for com.bumptech.glide.util.GlideSuppliers.GlideSupplier (Glide 5) under its R8 name (library internal).
package unnamed;

public interface ValueSupplier {
    Object get();
}
