/*
 * Follows the playback position in synced lyrics: marks the line that has started last and
 * scrolls the list to it. Plain lyrics (no times) are left alone.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class LyricsSync {
    public final List<LyricsLine> lines;
    public final LyricsAdapter adapter;
    public int currentIndex = -1;

    public LyricsSync(List<LyricsLine> lines, LyricsAdapter adapter) {
        this.lines = lines;
        this.adapter = adapter;
    }

    /** Index of the last line starting at or before positionMs, -1 before the first one. */
    public int indexFor(long positionMs) {
        int found = -1;
        for (int i = 0; i < lines.size(); i++) {
            long t = lines.get(i).timeMs;
            if (t < 0) return -1;
            if (t <= positionMs) found = i;
            else break;
        }
        return found;
    }

    public void syncTo(long positionMs, RecyclerView recycler) {
        int index = indexFor(positionMs);
        if (index == currentIndex) return;
        currentIndex = index;
        adapter.setActive(index);
        if (recycler != null && index >= 0) {
            RecyclerView.LayoutManager lm = recycler.getLayoutManager();
            if (lm instanceof LinearLayoutManager) {
                ((LinearLayoutManager) lm).scrollToPositionWithOffset(index, recycler.getHeight() / 3);
            } else {
                recycler.scrollToPosition(index);
            }
        }
    }
}
