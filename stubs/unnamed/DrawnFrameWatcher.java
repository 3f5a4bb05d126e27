// Stand-in for com.bumptech.glide.manager.FirstFrameWaiter (package-private; library internal).
package unnamed;

import android.app.Activity;

public final class DrawnFrameWatcher implements ActivityWatcher {
    @Override
    public void watch(Activity activity) {
    }
}
