/*
 * One-argument callback whose meaning is chosen by kind. Kind 3 is the home screen's bottom-bar
 * listener: it gets the tapped tab's id; Home stays, Search opens SearchActivity and Library opens
 * SavedLibrariesActivity. Any other kind gets a Throwable and logs it.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import dev.welretro.uranophilelab.R;
import dev.welretro.uranophilelab.activities.SavedLibrariesActivity;
import dev.welretro.uranophilelab.activities.SearchActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ErrorHandler implements Function1<Object, Unit> {
    public final int kind;
    public final Object target;

    public ErrorHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Unit invoke(Object arg) {
        if (kind == 3) {
            Activity activity = (Activity) target;
            int tabId = (Integer) arg;
            if (tabId == R.id.nav_search) {
                activity.startActivity(new Intent(activity, SearchActivity.class));
            } else if (tabId == R.id.nav_library) {
                activity.startActivity(new Intent(activity, SavedLibrariesActivity.class));
            }
        } else {
            Log.e("ErrorHandler", "Unhandled error", (Throwable) arg);
        }
        return Unit.INSTANCE;
    }
}
