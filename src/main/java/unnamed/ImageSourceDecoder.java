/*
 * Decides whether an image input is animated WebP, or animated AVIF on API 31 and later, and
 * decodes such inputs with the platform ImageDecoder. The type field fixes the input form for both
 * methods: 0 expects a ByteBuffer, and any other value expects an InputStream. handles asks
 * ImageHeaderParserUtils for the format using the holder's parser list. decode passes an
 * ImageDecoder source, the requested size and the options to AnimatedImageDecoder.decode.
 */
package unnamed;

import android.graphics.ImageDecoder;
import android.os.Build;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class ImageSourceDecoder implements ResourceDecoder {
    public final int type;
    public final AnimatedImageDecoder holder;

    public ImageSourceDecoder(AnimatedImageDecoder holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public final boolean handles(Object object, Options options) throws IOException {
        // Both methods cast the input according to type, so an object of the other form throws
        // ClassCastException; static AVIF and every other format return false.
        switch(this.type) {
            case 0:
                ByteBuffer buffer = (ByteBuffer)object;
                ImageHeaderParser.ImageType bufferType = ImageHeaderParserUtils.getType((ArrayList)this.holder.parsers, buffer);
                if (
                        bufferType == ImageHeaderParser.ImageType.ANIMATED_WEBP
                        || Build.VERSION.SDK_INT >= 31 && bufferType == ImageHeaderParser.ImageType.ANIMATED_AVIF
                ) return true;
                else return false;
            default:
                InputStream stream = (InputStream)object;
                // The stream lookup also takes the holder's byte pool, which the buffer lookup
                // does not need.
                ImageHeaderParser.ImageType streamType = ImageHeaderParserUtils.getType((ArrayList)this.holder.parsers, stream, (ArrayPool)this.holder.bytePool);
                if (
                        streamType == ImageHeaderParser.ImageType.ANIMATED_WEBP
                        || Build.VERSION.SDK_INT >= 31 && streamType == ImageHeaderParser.ImageType.ANIMATED_AVIF)
                    return true;
                return false;
        }
    }

    @Override
    public final Resource decode(Object object, int width, int height, Options options) throws IOException {
        switch(this.type) {
            case 0:
                ByteBuffer buffer = (ByteBuffer)object;
                return AnimatedImageDecoder.decode(ImageDecoder.createSource(buffer), width, height, options);
            default:
                InputStream inputStream = (InputStream)object;
                // The stream is not used as a source directly: it is first read whole into a
                // ByteBuffer, so the full input is held in memory before decoding starts.
                return AnimatedImageDecoder.decode(ImageDecoder.createSource(ByteBufferUtil.fromStream(inputStream)), width, height, options);
        }
    }
}
