/*
 * Menu of a saved-library row. "Play All" queues the library's songs and opens the player on the
 * first; "Delete Playlist" asks in a sheet, then deletes the library from the store and its row.
 * Every item has id 0, so the title tells them apart.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import dev.welretro.uranophilelab.R;
import dev.welretro.uranophilelab.activities.ListActivity;
import dev.welretro.uranophilelab.records.sharedpref.SavedLibraries;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes the context from the anchor view and matches the clicked item's title text, so titles must
 * stay exactly "Play All" and "Delete Playlist". Play All collects song ids and hands them to
 * ListActivity.playQueue. Delete Playlist builds a confirm sheet on each click: cancel only
 * dismisses it, and OK deletes from the store and then removes the row. Any other title returns
 * false, leaving the click unhandled.
 */
public final class LibraryMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final SavedLibraries.Library library;
    public final View anchor;
    public final SongItemViewHolder holder;
    public final LibrarySongsAdapter adapter;

    public LibraryMenuClickListener(SavedLibraries.Library library, View anchor, SongItemViewHolder holder, LibrarySongsAdapter adapter) {
        this.library = library;
        this.anchor = anchor;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Context context = anchor.getContext();
        // String.valueOf turns a null title into "null", which matches neither branch and ends at
        // false.
        String title = String.valueOf(item.getTitle());
        if (title.equals("Play All")) {
            List<String> queue = new ArrayList<>();
            if (library.getSongs() != null) {
                for (SavedLibraries.Library.Songs song : library.getSongs()) {
                    // Skips null songs, null ids and the literal "<shimmer>" id: songs a, null,
                    // "<shimmer>", b queue [a, b].
                    if (song != null && song.getId() != null && !song.getId().equals("<shimmer>")) {
                        queue.add(song.getId());
                    }
                }
            }
            // An empty queue still counts as handled (true), with a toast instead of starting
            // playback.
            if (queue.isEmpty()) {
                Toast.makeText(context, "Nothing to play in " + library.getName(), Toast.LENGTH_SHORT).show();
                return true;
            }
            // Index 0 starts playback at the first collected id.
            ListActivity.playQueue(context, queue, 0);
            return true;
        }
        if (title.equals("Delete Playlist")) {
            BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.MyBottomSheetDialogTheme);
            View sheet = LayoutInflater.from(context).inflate(R.layout.lists_confirm_sheet, null, false);
            ((TextView) sheet.findViewById(R.id.confirm_text)).setText("Delete \"" + library.getName() + "\"?");
            sheet.findViewById(R.id.confirm_cancel).setOnClickListener(new DialogDismissClickListener(dialog, 2));
            sheet.findViewById(R.id.confirm_ok).setOnClickListener(v -> {
                AppInitializer.getInstance(context).deleteLibrary(library.getId());
                // The row may have moved since the menu opened, so the library is looked up in the
                // current list; the holder's position is the fallback.
                int index = adapter.libraries.indexOf(library);
                if (index < 0) {
                    index = holder.getBindingAdapterPosition();
                }
                // The range check covers a -1 fallback and a list that shrank meanwhile.
                if (index >= 0 && index < adapter.libraries.size()) {
                    adapter.libraries.remove(index);
                    adapter.notifyItemRemoved(index);
                }
                // The sheet is dismissed even when no row matched, since the store deletion has
                // already run.
                dialog.dismiss();
            });
            dialog.setContentView(sheet);
            dialog.show();
            return true;
        }
        // Returning false leaves unknown items to other handlers.
        return false;
    }
}
