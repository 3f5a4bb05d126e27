/*
 * Binds a list of saved libraries to rows inflated from activity_list_song_item, setting each
 * row's name, description and cover. The cover URL is the first song image that is non-null,
 * non-blank and not "<shimmer>". If no song qualifies, the library's own image is tried under the
 * same test. If both fail, Glide's load into the view is cleared and a static
 * icon is set: a green-tinted favourite icon for id "liked_songs", an album icon otherwise. Each
 * bind also attaches fresh LibraryClickListener instances to the more button and the row.
 */
package unnamed;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import dev.welretro.uranophilelab.R;
import dev.welretro.uranophilelab.records.sharedpref.SavedLibraries;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class LibrarySongsAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied, so getItemCount and onBindViewHolder always read the caller's
     * current list.
     */
    public final List<SavedLibraries.Library> libraries;

    @Override
    public final int getItemCount() { return libraries.size(); }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_list_song_item, parent, false);
        // requireNonNull turns a null inflate result into an immediate NullPointerException rather
        // than a holder without an item view.
        return new SongItemViewHolder(Objects.requireNonNull(view));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SongItemViewHolder viewHolder = (SongItemViewHolder) holder;
        ImageView cover = viewHolder.coverImage;
        // A null result from the lookup ends the bind early, so a reused holder keeps whatever
        // text and image an earlier bind gave it.
        final SavedLibraries.Library library = (SavedLibraries.Library) ListUtils.getOrNull(libraries, position);
        if (library == null) {
            return;
        }

        // Set title and description
        viewHolder.title.setText(library.getName());
        viewHolder.artist.setText(library.getDescription());

        // Determine cover image
        String coverUrl = null;

        // Check songs for thumbnails: the first song with a usable image wins
        Iterable<SavedLibraries.Library.Songs> songs = library.getSongs();
        if (songs != null) {
            SavedLibraries.Library.Songs thumbnailSong = null;
            Iterator<SavedLibraries.Library.Songs> iterator = songs.iterator();
            while (iterator.hasNext()) {
                SavedLibraries.Library.Songs song = iterator.next();
                // Null songs and unusable images are skipped. For song images ["", "<shimmer>",
                // "a.jpg"] only the third passes, so coverUrl becomes "a.jpg".
                String songImage = song != null ? song.getImage() : null;
                if (songImage != null && !StringUtils.isBlank(songImage)
                        && !Intrinsics.areEqual(song != null ? song.getImage() : null, "<shimmer>")) {
                    thumbnailSong = song;
                    break;
                }
            }

            if (thumbnailSong != null) {
                coverUrl = thumbnailSong.getImage();
            }
        }

        // Use library image as fallback
        if (coverUrl == null) {
            // Reached when no song qualified, including when getSongs returned null.
            String libraryImage = library.getImage();
            if (libraryImage != null) {
                boolean isBlank = StringUtils.isBlank(libraryImage);
                if (!isBlank && !libraryImage.equals("<shimmer>")) {
                    coverUrl = libraryImage;
                }
            }
        }

        // Load the cover image
        if (coverUrl == null || StringUtils.isBlank(coverUrl) || coverUrl.equals("<shimmer>")) {
            // Clear existing image and set default icon
            if (cover != null) {
                RequestManager requestManager = Glide.with(cover.getContext());
                requestManager.clear(cover);
            }

            // Rows are recycled and may carry a tint from an earlier row. So the liked_songs
            // branch sets spotify_green and the other branch clears the filter, and each branch
            // sets both the icon and the filter.
            if (Intrinsics.areEqual(library.getId(), "liked_songs")) {
                if (cover != null) {
                    cover.setImageResource(R.drawable.favorite_24px);
                }
                if (cover != null) {
                    cover.setColorFilter(holder.itemView.getContext().getResources().getColor(R.color.spotify_green, null));
                }
            } else {
                if (cover != null) {
                    cover.setImageResource(R.drawable.baseline_album_24);
                }
                if (cover != null) {
                    cover.clearColorFilter();
                }
            }
        } else {
            // Load the image with appropriate fallback
            if (cover != null) {
                // The filter is cleared before loading so a green tint left by a liked_songs row
                // does not colour a real cover. Both builder calls receive the same icon resource,
                // picked by the same liked_songs test.
                cover.clearColorFilter();
                ((RequestBuilder) ((RequestBuilder) Glide.with(cover.getContext()).load(Uri.parse(coverUrl))
                        .placeholder(Intrinsics.areEqual(library.getId(), "liked_songs") ? R.drawable.favorite_24px : R.drawable.baseline_album_24))
                        .error(Intrinsics.areEqual(library.getId(), "liked_songs") ? R.drawable.favorite_24px : R.drawable.baseline_album_24))
                        .into(cover);
            }
        }

        // Set up click listener for the more button
        ImageView moreButton = holder.itemView.findViewById(R.id.more);
        if (moreButton != null) {
            // Both listeners are rebuilt on every bind with this holder and adapter. The last
            // argument is 0 for the more button and 1 for the whole row.
            moreButton.setOnClickListener(new LibraryClickListener(viewHolder, this, 0));
        }

        // Set up click listener for library item
        viewHolder.itemView.setOnClickListener(new LibraryClickListener(viewHolder, this, 1));
    }

    public LibrarySongsAdapter(List<SavedLibraries.Library> libraries) {
        super();
        this.libraries = libraries;
    }
}
