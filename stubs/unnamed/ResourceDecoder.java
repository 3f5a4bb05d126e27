// Stand-in for com.bumptech.glide.load.ResourceDecoder as R8 left it (library internal; handles/decode renamed).
package unnamed;

import java.io.IOException;

public interface ResourceDecoder {
    boolean canDecode(Object source, DecodeOptions options);

    DecodeResult decodeImage(Object source, int width, int height, DecodeOptions options) throws IOException;
}
