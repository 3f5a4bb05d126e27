/*
 * Helpers for click and coroutine call sites: recordClick only checks that the clicked view is
 * there, and launch starts a coroutine in the scope on the given context (the last argument is
 * the call form's default mask; the start mode is always the default).
 */
package unnamed;

import android.view.View;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class MediaUtils2 {
    public static void recordClick(View v) {
        Intrinsics.checkNotNull(v);
    }

    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int defaults) {
        return BuildersKt.launch(scope, context, CoroutineStart.DEFAULT, block);
    }
}
