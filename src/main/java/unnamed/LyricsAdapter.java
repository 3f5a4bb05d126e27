/*
 * Rows of the lyrics list (layout lyrics_row): the active line is shown in the accent colour and
 * larger, the others dimmed.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dev.welretro.uranophilelab.R;

import java.util.List;

/**
 * Row positions match indexes in lines one to one. activeIndex picks the single highlighted row,
 * and -1 highlights none.
 */
public final class LyricsAdapter extends RecyclerView.Adapter<LyricsAdapter.Holder> {
    public final List<LyricsLine> lines;
    /**
     * Change this through setActive rather than directly, or the affected rows are not redrawn.
     */
    public int activeIndex = -1;

    public LyricsAdapter(List<LyricsLine> lines) {
        this.lines = lines;
    }

    /**
     * Rebinds only the row losing the highlight and the row gaining it, not the whole list. For
     * example, moving from 3 to 4 redraws rows 3 and 4. A negative index clears the highlight.
     */
    public void setActive(int index) {
        int old = activeIndex;
        activeIndex = index;
        if (old >= 0) notifyItemChanged(old);
        if (index >= 0) notifyItemChanged(index);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to itself; parent is passed so
        // the row's layout params resolve against it.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lyrics_row, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        LyricsLine line = lines.get(position);
        holder.text.setText(line.text);
        boolean active = position == activeIndex;
        holder.text.setTextColor(holder.text.getResources().getColor(active ? R.color.spotify_green : R.color.textSec, null));
        // The one-argument setTextSize reads its value in sp, so the active line is 22sp and the
        // others 18sp.
        holder.text.setTextSize(active ? 22 : 18);
    }

    @Override
    public int getItemCount() {
        // The list is held by reference, so any change made to it elsewhere must be followed by a
        // notify call on this adapter.
        return lines.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView text;

        public Holder(View view) {
            super(view);
            text = view.findViewById(R.id.lyric_text);
        }
    }
}
