// Stand-in for androidx.media3.exoplayer.offline.DownloadManager's private onRequirementsStateChanged (library internal).
package unnamed;

import androidx.media3.exoplayer.scheduler.RequirementsWatcher;

public final class DownloadManager {
    public static void a(DownloadManager target, RequirementsWatcher requirementsWatcher, int notMetRequirements) {
    }
}
