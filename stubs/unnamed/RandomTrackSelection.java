// Stand-in for androidx.media3.exoplayer.trackselection.RandomTrackSelection.Factory's private lambda (library internal).
package unnamed;

import androidx.media3.exoplayer.trackselection.ExoTrackSelection;

public final class RandomTrackSelection {
    public static final class Factory {
        public static ExoTrackSelection a(Factory target, ExoTrackSelection.Definition definition) {
            // Null here; the library builds a random selection.
            return null;
        }
    }
}
