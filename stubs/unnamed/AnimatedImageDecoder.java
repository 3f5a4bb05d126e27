// Stand-in for com.bumptech.glide.load.resource.drawable.AnimatedImageDecoder's private members (library internal; the name ChoreographerHolder belongs to the app).
package unnamed;

import android.graphics.ImageDecoder;

public final class AnimatedImageDecoder {
    public Object parsers;
    public Object bytePool;

    public static DecodeResult decode(ImageDecoder.Source source, int width, int height, DecodeOptions options) {
        return null;
    }
}
