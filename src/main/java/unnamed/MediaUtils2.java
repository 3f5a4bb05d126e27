/*
 * Helpers for click call sites: recordClick only checks that the clicked view is there.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class MediaUtils2 {
    public static void recordClick(View v) {
        Intrinsics.checkNotNull(v);
    }
}
