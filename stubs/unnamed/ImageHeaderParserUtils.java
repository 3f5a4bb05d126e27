// Stand-in for com.bumptech.glide.load.ImageHeaderParserUtils as R8 left it (library internal; the name ImageTypeParsers belongs to the app).
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class ImageHeaderParserUtils {
    public static ImageHeaderParser.ImageType getType(List parsers, ByteBuffer buffer) {
        return null;
    }

    public static ImageHeaderParser.ImageType getType(List parsers, InputStream stream, BytePool bytePool) {
        return null;
    }
}
