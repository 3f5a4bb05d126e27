/*
 * Handles taps on a saved-library row, choosing behaviour by the kind given at construction. Kind
 * 0 shows a popup menu anchored to the tapped view, with a delete entry only for user-made
 * libraries. Any other kind opens ListActivity for the library, passing its id, a Gson-serialised
 * AlbumItem and a type. Both paths resolve the library from the adapter's list through the
 * holder's current binding position at click time, not at bind time.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.google.gson.Gson;

import dev.welretro.uranophilelab.activities.ListActivity;
import dev.welretro.uranophilelab.model.AlbumItem;
import dev.welretro.uranophilelab.records.sharedpref.SavedLibraries;

import java.util.Iterator;

public final class LibraryClickListener implements View.OnClickListener {

    /**
     * 0 selects the popup-menu path; every other value selects opening the library screen.
     */
    public final int kind;
    public final SongItemViewHolder holder;
    public final LibrarySongsAdapter adapter;

    public LibraryClickListener(SongItemViewHolder holder, LibrarySongsAdapter adapter, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        LibrarySongsAdapter adapter = this.adapter;
        SongItemViewHolder holder = this.holder;
        switch (this.kind) {
            case 0:
                // The position is read at click time so a row that has moved or is being removed
                // resolves to its current entry; when no library comes back, the click does
                // nothing.
                int bindingAdapterPosition = holder.getBindingAdapterPosition();
                SavedLibraries.Library library = (SavedLibraries.Library) CollectionUtils.getOrNull(adapter.libraries, bindingAdapterPosition);
                if (library == null) {
                    return;
                } else {
                    // The menu is anchored to the tapped view; show() checks the anchor.
                    PopupMenu popup = new PopupMenu(view.getContext(), view);

                    popup.getMenu().add(0, 0, 0, "Play All");

                    /*
                     Delete
                     */
                    if (library.isCreatedByUser()) {
                        // The library with id "liked_songs" never gets a delete entry, even when
                        // it counts as user-created.
                        if (!ImageTypeParsers.areEqual(library.getId(), "liked_songs")) {
                            popup.getMenu().add(0, 0, 0, "Delete Playlist");
                        }
                    }

                    /*
                     get click events
                     */
                    popup.setOnMenuItemClickListener(new LibraryMenuClickListener(library, view, holder, adapter));


                    /*
                     show popup
                     */
                    // A menu already on screen is left as it is rather than shown a second time;
                    // without an anchor the menu cannot be placed, so show() fails with
                    // IllegalStateException("MenuPopupHelper cannot be used without an anchor").
                    popup.show();
                    return;
                }
            default:
                int bindingAdapterPosition2 = holder.getBindingAdapterPosition();
                SavedLibraries.Library library2 = (SavedLibraries.Library) CollectionUtils.getOrNull(adapter.libraries, bindingAdapterPosition2);
                if (library2 == null) {
                    return;
                }

                // cover of the first song with a usable image, else the library's own image
                String imagePath = null;
                // The first song whose image is non-null, not blank and not the "<shimmer>"
                // placeholder wins; for images [null, "", "<shimmer>", "a.jpg", "b.jpg"] the cover
                // is "a.jpg".
                Iterable songsList = library2.getSongs();
                if (songsList != null) {
                    SavedLibraries.Library.Songs firstPlaylistSong = null;
                    Iterator it2 = songsList.iterator();
                    while (it2.hasNext()) {
                        SavedLibraries.Library.Songs songs = (SavedLibraries.Library.Songs) it2.next();
                        String songImage = songs != null ? songs.getImage() : null;
                        if (songImage != null && !StringUtils.isBlank(songImage) && !ImageTypeParsers.areEqual(songs != null ? songs.getImage() : null, "<shimmer>")) {
                            firstPlaylistSong = songs;
                            break;
                        }
                    }
                    if (firstPlaylistSong != null) {
                        imagePath = firstPlaylistSong.getImage();
                    }
                }

                // Only when no song gave a cover is the library's own image used, filtered by the
                // same rules, so an unusable image leaves the path null.
                if (imagePath == null) {
                    imagePath = library2.getImage();
                    if (imagePath == null || StringUtils.isBlank(imagePath) || imagePath.equals("<shimmer>")) {
                        imagePath = null;
                    }
                }

                // A null view or a view without a context ends the click without opening anything.
                if (view != null) {

                    Context context = view.getContext();
                    if (context != null) {
                        AlbumItem playlist = new AlbumItem(
                                library2.getName(),
                                library2.getDescription(),
                                imagePath,
                                library2.getId(),
                                null,
                                16,
                                null
                        );

                        // User-created libraries are always opened as "playlist" and flagged
                        // createdByUser; others are opened as "album" or "playlist" according to
                        // isAlbum.
                        if (library2.isCreatedByUser()) {
                            context.startActivity(new Intent(context, ListActivity.class)
                                    .putExtra("id", library2.getId())
                                    .putExtra("data", (new Gson()).toJson(playlist))
                                    .putExtra("type", "playlist")
                                    .putExtra("createdByUser", true));
                        } else {
                            context.startActivity(new Intent(context, ListActivity.class)
                                    .putExtra("data", (new Gson()).toJson(playlist))
                                    .putExtra("type", library2.isAlbum() ? "album" : "playlist")
                                    .putExtra("id", library2.getId()));
                        }
                        return;
                    }
                    return;
                } else {
                    return;
                }
        }
    }
}
