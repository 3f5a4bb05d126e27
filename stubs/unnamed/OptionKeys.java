// Stand-in for com.bumptech.glide.load.resource.bitmap.VideoDecoder's option constants (library internal).
package unnamed;

public final class OptionKeys {
    public static final Object FRAME_TIME = null;
}
