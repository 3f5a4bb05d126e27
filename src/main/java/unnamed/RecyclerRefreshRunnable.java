/*
 * The now-playing screen's two polling loops: kind 0 the seekbar and lyrics, kind 3 the controls.
 */
package unnamed;

import dev.welretro.uranophilelab.activities.MusicOverviewActivity;

public final class RecyclerRefreshRunnable implements Runnable {
    public final MusicOverviewActivity activity;
    public final int kind;

    public RecyclerRefreshRunnable(MusicOverviewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            activity.updateSeekbar();
        } else {
            activity.refreshPlayerState();
        }
    }
}
