// Stand-in for the cue consumer a media3 SubtitleParser lambda hands cues to, under its R8 name (library internal).
package unnamed;

import androidx.media3.extractor.text.CuesWithTiming;

public interface CueSink {
    void onCues(CuesWithTiming cues);
}
