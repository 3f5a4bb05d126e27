// Stand-in for com.bumptech.glide.manager.FrameWaiter (package-private; library internal).
package unnamed;

import android.app.Activity;

public interface ActivityWatcher {
    void watch(Activity activity);
}
