// Stand-in for androidx.media3.exoplayer.trackselection.DefaultTrackSelector's private TrackInfo and private static lambda (library internal).
package unnamed;

import androidx.media3.common.TrackGroup;

import java.util.List;

public final class DefaultTrackSelector {
    public static final class Parameters {
    }

    public abstract static class TrackInfo {
        public interface Factory {
            List create(int rendererIndex, TrackGroup trackGroup, int[] formatSupports);
        }
    }

    public static List b(Parameters parameters, int rendererIndex, TrackGroup trackGroup, int[] formatSupports) {
        // Returns null here, while the library lambda builds a track list.
        return null;
    }
}
