// Stand-in for androidx.emoji2.text.MetadataListReader.read (library internal).
package unnamed;

import java.nio.ByteBuffer;

public final class FontHelper {
    public static Object readMetadata(ByteBuffer buffer) {
        return null;
    }
}
