// Stand-in for androidx.media3.datasource.ByteArrayDataSource's private lambda (library internal).
package unnamed;

import android.net.Uri;

public final class ByteArrayDataSource {
    public interface UriResolver extends androidx.media3.datasource.ByteArrayDataSource.UriResolver {
    }

    public static byte[] b(byte[] data, Uri uri) {
        return null;
    }
}
