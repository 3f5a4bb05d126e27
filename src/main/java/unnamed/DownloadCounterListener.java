/*
 * Download listener that adds each result to one of two counters and shows a single summary toast
 * once successes plus failures reach the batch total. The counters are held by reference, so every
 * update is visible to any other holder of them, and whichever callback completes the total
 * produces the message.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import dev.welretro.uranophilelab.activities.ListActivity;

public final class DownloadCounterListener implements DownloadListener {
    public final DownloadCounter successCounter;
    public final DownloadCounter failureCounter;
    /**
     * Number of downloads in the batch. The summary fires only when the combined count equals this
     * value exactly.
     */
    public final int total;
    public final ListActivity activity;

    public DownloadCounterListener(DownloadCounter successCounter, DownloadCounter failureCounter, int total, ListActivity activity) {
        this.successCounter = successCounter;
        this.failureCounter = failureCounter;
        this.total = total;
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        DownloadCounter success = this.successCounter;
        // The pre-increment means the comparison already includes this success. For example, with
        // total 5 and 1 failure, the fourth success gives 4 + 1 = 5 and the toast reads
        // "Downloaded 4 tracks (1 failed)".
        int successCounts = ++success.count;
        DownloadCounter failure = this.failureCounter;
        if (successCounts + failure.count == this.total) {
            final Activity activity = this.activity;
            // No toast is shown on an activity that is finishing or destroyed.
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                final int failureCounts = failure.count;
                successCounts = success.count;
                final String msg;
                if (failureCounts == 0) {
                    msg = "Downloaded " + successCounts + " tracks!";
                } else {
                    msg = "Downloaded " + successCounts + " tracks (" + failureCounts + " failed)";
                }
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onIdle() {
    }

    @Override
    public final void onError(String message) {
        DownloadCounter failure = this.failureCounter;
        int failureCounts = ++failure.count;
        DownloadCounter success = this.successCounter;
        if (success.count + failureCounts == this.total) {
            final Activity activity = this.activity;
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                final int successCounts = success.count;
                final String msg;
                // When nothing succeeded, the last error message is shown on its own instead of a
                // count.
                if (successCounts > 0) {
                    msg = "Downloaded " + successCounts + " tracks (" + failure.count + " failed)";
                } else {
                    msg = message;
                }
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
