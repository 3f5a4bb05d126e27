// Stand-in for com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool under its R8 name (library internal).
package unnamed;

public interface BytePool {
}
