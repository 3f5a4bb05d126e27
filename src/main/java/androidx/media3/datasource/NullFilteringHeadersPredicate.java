/*
 * Wraps two static filters of DefaultHttpDataSource.NullFilteringHeadersMap as Predicate
 * instances, so one class serves both; apply casts its argument to the type that the chosen filter
 * expects.
 */
package androidx.media3.datasource;

import java.util.Map;

import com.google.common.base.Predicate;

public final class NullFilteringHeadersPredicate implements Predicate {
    public final int kind;

    public NullFilteringHeadersPredicate(int i) {
        this.kind = i;
    }

    @Override
    public final boolean apply(Object obj) {
        // kind selects which of the header filters this instance applies
        switch (this.kind) {
            case 0:
                return NullFilteringHeadersMap.b((Map.Entry) obj);
            default:
                return NullFilteringHeadersMap.c((String) obj);
        }
    }
}
