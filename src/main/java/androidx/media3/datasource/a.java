/*
 * Wraps two static filters of DefaultHttpDataSource.NullFilteringHeadersMap as ValueFilter
 * instances, so one class serves both; apply casts its argument to the type that the chosen filter
 * expects.
 */
package androidx.media3.datasource;

import java.util.Map;

import unnamed.ValueFilter;

public final class a implements ValueFilter {
    public final int b;

    public a(int i) {
        this.b = i;
    }

    @Override
    public final boolean apply(Object obj) {
        // b selects which of the header filters this instance applies
        switch (this.b) {
            case 0:
                return NullFilteringHeadersMap.b((Map.Entry) obj);
            default:
                return NullFilteringHeadersMap.c((String) obj);
        }
    }
}
