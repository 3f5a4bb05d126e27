// Stand-in for androidx.emoji2.text.FontRequestEmojiCompatConfig.FontRequestMetadataLoader (library internal).
package unnamed;

import android.content.Context;

public final class FontRequestLoader {
    public final Object lock = new Object();
    public LoaderCallback callback;
    public Context context;

    public FontInfo fetchFont() {
        // Returns null here, unlike the library.
        return null;
    }

    public void cleanUp() {
    }
}
