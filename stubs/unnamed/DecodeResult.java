// Stand-in for com.bumptech.glide.load.engine.Resource under its R8 name (library internal).
package unnamed;

public interface DecodeResult {
}
