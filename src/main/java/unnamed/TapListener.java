/*
 * A click on the cover (kind 0) or on its frame (kind 1): runs the shared cover action.
 */
package unnamed;

import android.view.View;

public final class TapListener implements View.OnClickListener {
    public final ActionRouter router;
    public final int kind;

    public TapListener(ActionRouter router, int kind) {
        this.router = router;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        router.run();
    }
}
