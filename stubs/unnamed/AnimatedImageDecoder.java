// Stand-in for com.bumptech.glide.load.resource.drawable.AnimatedImageDecoder's private members (library internal; the name ChoreographerHolder belongs to the app).
package unnamed;

import android.graphics.ImageDecoder;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

public final class AnimatedImageDecoder {
    public Object parsers;
    public Object bytePool;

    public static Resource decode(ImageDecoder.Source source, int width, int height, Options options) {
        return null;
    }
}
