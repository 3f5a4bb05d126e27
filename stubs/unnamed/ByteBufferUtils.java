// Stand-in for com.bumptech.glide.util.ByteBufferUtil under its R8 name (library internal).
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ByteBufferUtils {
    public static ByteBuffer fromFile(File file) throws IOException {
        return null;
    }

    public static ByteBuffer readToByteBuffer(InputStream stream) throws IOException {
        return null;
    }
}
