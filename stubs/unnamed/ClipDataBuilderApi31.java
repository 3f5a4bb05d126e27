// Stand-in for androidx.core.view.ContentInfoCompat's private BuilderCompat31Impl (library internal).
package unnamed;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

/**
 * Builds nothing: build returns null, where the library returns a ContentInfoCompat.
 */
public final class ClipDataBuilderApi31 implements ClipDataBuilder {
    public ClipDataBuilderApi31(ClipData clip, int source) {
    }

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
