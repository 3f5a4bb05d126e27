// Stand-in for androidx.core.view.ContentInfoCompat's private BuilderCompatImpl (library internal).
package unnamed;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

/**
 * Fields are never read, and build returns null, unlike the library.
 */
public final class ClipDataBuilderLegacy implements ClipDataBuilder {
    public ClipData clip;
    public int source;

    @Override
    public void setLinkUri(Uri linkUri) {
    }

    @Override
    public void setExtras(Bundle extras) {
    }

    @Override
    public ContentInfoCompat build() {
        return null;
    }
}
