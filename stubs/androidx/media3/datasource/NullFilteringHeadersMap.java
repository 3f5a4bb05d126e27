// Stand-in for androidx.media3.datasource.DefaultHttpDataSource.NullFilteringHeadersMap's private lambdas (library internal).
package androidx.media3.datasource;

import java.util.Map;

final class NullFilteringHeadersMap {
    static boolean b(Map.Entry entry) {
        return false;
    }

    static boolean c(String key) {
        return false;
    }
}
