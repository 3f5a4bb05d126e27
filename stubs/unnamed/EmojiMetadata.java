// Stand-in for androidx.emoji2.text.MetadataRepo's private constructor (library internal).
package unnamed;

import android.graphics.Typeface;

public final class EmojiMetadata {
    public EmojiMetadata(Typeface typeface, Object metadataList) {
    }
}
