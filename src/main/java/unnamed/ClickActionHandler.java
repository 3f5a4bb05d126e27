/*
 * One click listener serves many list rows, buttons and menu entries: the constructor stores a
 * target, a kind code and a payload, and onClick switches on kind, casts the two objects to the
 * types that branch expects and acts on them. Most branches read the row's item through the
 * holder's binding-adapter position and start an activity with JSON or id extras. Others open a
 * bottom sheet, popup menu, confirm dialog or send intent. The song branch rebuilds the shared
 * PlayerHolder.queue and queueIndex before opening the player. The kind must match the pair of
 * objects passed, or the casts throw ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import dev.welretro.uranophilelab.R;
import dev.welretro.uranophilelab.activities.ArtistProfileActivity;
import dev.welretro.uranophilelab.activities.ListActivity;
import dev.welretro.uranophilelab.activities.MusicOverviewActivity;
import dev.welretro.uranophilelab.activities.SearchActivity;
import dev.welretro.uranophilelab.activities.SettingsActivity;
import dev.welretro.uranophilelab.model.AlbumItem;
import dev.welretro.uranophilelab.model.BasicDataRecord;
import dev.welretro.uranophilelab.model.EqPreset;
import dev.welretro.uranophilelab.model.history.SongHistoryItem;
import dev.welretro.uranophilelab.records.AlbumSearch;
import dev.welretro.uranophilelab.records.AlbumsSearch;
import dev.welretro.uranophilelab.records.ArtistsSearch;
import dev.welretro.uranophilelab.records.GlobalSearch;
import dev.welretro.uranophilelab.records.PlaylistSearch;
import dev.welretro.uranophilelab.records.SongResponse;
import dev.welretro.uranophilelab.records.sharedpref.SavedLibraries;
import dev.welretro.uranophilelab.utils.TrackDownloader;

import java.util.ArrayList;
import java.util.List;

public final class ClickActionHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 11 each have their own case, and any other value falls
     * through to the default history-row case.
     */
    public final int kind;
    /**
     * Meaning depends on kind, for example a view holder for row clicks, an activity for toolbar
     * actions, or a preset selector for kind 6.
     */
    public final Object target;
    public final Object payload;

    /**
     * Argument order differs from the field order: target comes first, then kind, then payload.
     */
    public ClickActionHandler(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
    switch (this.kind) {
        case 0: {
            AlbumSearchHolder holder = (AlbumSearchHolder) this.target;
            AlbumSearchAdapter adapter = (AlbumSearchAdapter) this.payload;

            // The item is read at the holder's current adapter position, so it follows moves made
            // since binding. A null item skips the whole launch.
            int position = holder.getBindingAdapterPosition();
            AlbumsSearch.Data.Results obj = (AlbumsSearch.Data.Results) CollectionUtils.getOrNull(adapter.items, position);
            if (obj != null) {
                List<GlobalSearch.Image> image = obj.getImage();
                GlobalSearch.Image imgx;
                String url;
                // The cover URL comes from the second image only, at index 1. A null or empty
                // list, a null entry or a null URL all leave an empty string.
                if (image == null || image.isEmpty() || (imgx = (GlobalSearch.Image) CollectionUtils.getOrNull(image, 1)) == null
                        || (url = imgx.getUrl()) == null) {
                    url = "";
                }
                String name = obj.name();
                int year = obj.getYear();
                String language = obj.getLanguage();
                // Subtitle is year, " | ", language. For year 2020 and language "hindi" it is
                // "2020 | hindi"; a null language gives "2020 | ".
                AlbumItem album = new AlbumItem(name, year + " | " + (language != null ? language : ""), url, obj.getId(), null, 16, null);

                // ListActivity gets the album as JSON under "data", the fixed type "album", and
                // the id once more as a separate extra.
                holder.itemView.getContext().startActivity(new Intent(holder.itemView.getContext(), ListActivity.class).putExtra("data", new Gson().toJson(album)).putExtra("type", "album").putExtra("id", obj.getId()));
            }
            return;
        }

        case 1: {
            DownloadHolder holder = (DownloadHolder) this.target;
            DownloadAdapter adapter2 = (DownloadAdapter) this.payload;

            // The position is checked against -1 and the list size before get, so a stale or
            // detached holder does nothing.
            ArrayList trackList = adapter2.tracks;
            final int i = holder.getBindingAdapterPosition();
            if (i != -1 && i < trackList.size()) {
                final TrackDownloader.DownloadedTrack downloadTrack = (TrackDownloader.DownloadedTrack) trackList.get(i);

                // The view is checked only after the track lookup; a null view returns without
                // building the sheet.
                if (view == null) {
                    return;
                }

                Context context = view.getContext();
                // The sheet is built fresh on every click and given the inflated layout as content
                // below.
                final BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.MyBottomSheetDialogTheme);
                LayoutInflater layoutInflater = LayoutInflater.from(view.getContext());
                View inflate = layoutInflater.inflate(R.layout.download_manager_more_view, null, false);

                // Binds the views of the inflated layout; a missing one ends in the error below
                int id = R.id.albumTitle;
                // Before each lookup, id is set to the view being sought. When a lookup fails, id
                // still names that first missing view for the error message below.
                TextView albumTitle = (TextView) ImageTypeParsers.findChildView(R.id.albumTitle, inflate);
                if (albumTitle != null) {
                    id = R.id.bar;
                    // The bar view is only checked for presence and is not used afterwards.
                    if (ImageTypeParsers.findChildView(R.id.bar, inflate) != null) {
                        id = R.id.bitrate;
                        TextView bitrate = (TextView) ImageTypeParsers.findChildView(R.id.bitrate, inflate);
                        if (bitrate != null) {
                            id = R.id.button;
                            LinearLayout button = (LinearLayout) ImageTypeParsers.findChildView(R.id.button, inflate);
                            if (button != null) {
                                id = R.id.coverImage;
                                ImageView coverImage = (ImageView) ImageTypeParsers.findChildView(R.id.coverImage, inflate);
                                if (coverImage != null) {
                                    id = R.id.delete_button;
                                    LinearLayout linearLayout = (LinearLayout) ImageTypeParsers.findChildView(R.id.delete_button, inflate);
                                    if (linearLayout != null) {
                                        id = R.id.duration;
                                        TextView duration = (TextView) ImageTypeParsers.findChildView(R.id.duration, inflate);
                                        if (duration != null) {
                                            id = R.id.main;
                                            LinearLayout main = (LinearLayout) ImageTypeParsers.findChildView(R.id.main, inflate);
                                            if (main != null) {
                                                id = R.id.songSubTitle;
                                                TextView songSubTitle = (TextView) ImageTypeParsers.findChildView(R.id.songSubTitle, inflate);
                                                if (songSubTitle != null) {
                                                    id = R.id.songTitle;
                                                    TextView songTitle = (TextView) ImageTypeParsers.findChildView(R.id.songTitle, inflate);
                                                    if (songTitle != null) {
                                                        id = R.id.songYear;
                                                        TextView songYear = (TextView) ImageTypeParsers.findChildView(R.id.songYear, inflate);
                                                        if (songYear != null) {
                                                            // The inflated root is cast to ConstraintLayout and
                                                            // becomes the dialog content.
                                                            ConstraintLayout binding = (ConstraintLayout) inflate;
                                                            songTitle.setText(downloadTrack.getTitle());
                                                            songSubTitle.setText(downloadTrack.getArtist());
                                                            if (downloadTrack.getCoverImage() != null) {
                                                                coverImage.setImageBitmap(downloadTrack.getCoverImage());
                                                            } else {
                                                                coverImage.setImageResource(R.drawable.headphone);
                                                            }
                                                            albumTitle.setText(downloadTrack.getAlbum());
                                                            songYear.setText(downloadTrack.getYear());
                                                            String bitrateText = downloadTrack.getBitrate();
                                                            if (bitrateText == null) {
                                                                // A null bitrate is shown as "320 kbps" rather than
                                                                // left blank.
                                                                bitrateText = "320";
                                                            }
                                                            bitrate.setText(bitrateText.concat(" kbps"));
                                                            String lengthText = downloadTrack.getTrackLength();
                                                            if (lengthText == null) {
                                                                // A null track length is shown as "0 Seconds".
                                                                lengthText = "0";
                                                            }
                                                            duration.setText(lengthText.concat(" Seconds"));
                                                            // The play button gets the clicked view, the track
                                                            // and the dialog. The delete button also gets the
                                                            // adapter and row index i, so removal can target
                                                            // this row.
                                                            button.setOnClickListener(new PlayTrackListener(view, downloadTrack, dialog, 0));
                                                            linearLayout.setOnClickListener(new DeleteTrackListener(downloadTrack, adapter2, i, dialog));
                                                            dialog.setContentView(binding);
                                                            dialog.show();
                                                            // Returning here means the error report below runs
                                                            // only when some lookup returned null.
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // getResourceName gives the full resource name of the first missing view, which is
                // appended to the failure message.
                String nestedResourceName = inflate.getResources().getResourceName(id);
                ErrorReporter.fail("Missing required view with ID: ".concat(nestedResourceName));
            }
            return;
        }

        case 2: {
            ArtistSearchHolder holder3 = (ArtistSearchHolder) this.target;
            ArtistSearchAdapter adapter3 = (ArtistSearchAdapter) this.payload;
            // Same position lookup as in case 0, applied to the artist search list.
            ArtistsSearch.Data.Results resultS = (ArtistsSearch.Data.Results) CollectionUtils.getOrNull(adapter3.items, holder3.getBindingAdapterPosition());
            if (resultS != null) {
                List<GlobalSearch.Image> image = resultS.getImage();
                GlobalSearch.Image imgx;
                String url;
                if (image == null || image.isEmpty() || (imgx = (GlobalSearch.Image) CollectionUtils.getOrNull(image, 1)) == null
                        || (url = imgx.getUrl()) == null) {
                    url = "";
                }

                // Only this branch checks the view and its context for null before starting the
                // activity.
                if (view != null) {
                    Context ctx = view.getContext();

                    if (ctx != null) {
                        Intent intent = new Intent(ctx, ArtistProfileActivity.class);
                        Gson gson = new Gson();
                        // The artist record carries id, name, an empty third field and the cover
                        // URL, and is passed as JSON under "data".
                        BasicDataRecord dataObj = new BasicDataRecord(resultS.getId(), resultS.name(), "", url);
                        String dataJson = gson.toJson(dataObj);
                        intent.putExtra("data", dataJson);
                        ctx.startActivity(intent);
                    }
                }
            }
            return;
        }

        case 3: {
            AlbumResultHolder holder4 = (AlbumResultHolder) this.target;
            AlbumResultAdapter adapter4 = (AlbumResultAdapter) this.payload;

            // Same steps as case 0 for a different holder and adapter. Here year is an Integer, so
            // a null year would print as "null" in the subtitle.
            AlbumsSearch.Data.Results resultA = (AlbumsSearch.Data.Results) CollectionUtils.getOrNull(adapter4.items, holder4.getBindingAdapterPosition());
            if (resultA != null) {
                List<GlobalSearch.Image> image = resultA.getImage();
                GlobalSearch.Image imgx;
                String url;
                if (image == null || image.isEmpty() || (imgx = (GlobalSearch.Image) CollectionUtils.getOrNull(image, 1)) == null
                        || (url = imgx.getUrl()) == null) {
                    url = "";
                }

                String name = resultA.name();
                Integer year = resultA.getYear();
                String language = resultA.getLanguage();
                AlbumItem album = new AlbumItem(name, year + " | " + (language != null ? language : ""), url, resultA.getId(), null, 16, null);

                holder4.itemView.getContext().startActivity(new Intent(holder4.itemView.getContext(), ListActivity.class).putExtra("data", new Gson().toJson(album)).putExtra("type", "album").putExtra("id", resultA.getId()));
            }
            return;
        }

        case 4: {
            SongResultHolder holder5 = (SongResultHolder) this.target;
            SongResultAdapter adapter5 = (SongResultAdapter) this.payload;

            final ArrayList SongList = adapter5.items;
            final int i5 = holder5.getBindingAdapterPosition();
            SongResponse.Song songs5 = (SongResponse.Song) CollectionUtils.getOrNull(SongList, i5);

            if (songs5 != null) {
                // The shared queue is created if absent and then cleared, so after this click it
                // holds only entries from this list.
                List queue = PlayerHolder.queue;
                if (queue == null) {
                    queue = new ArrayList();
                    PlayerHolder.queue = queue;
                }

                queue.clear();

                int newIndex = 0;
                int uniqueCount = 0;

                int i = 0;

                // Rebuild the play queue from the real (non-placeholder) songs
                while(true) {
                    // The loop ends once every row is scanned. Only then are the index and the
                    // player launch written, so the queue is complete before MusicOverviewActivity
                    // starts.
                    if (i >= SongList.size()) {
                        PlayerHolder.queueIndex = newIndex;
                        view.getContext().startActivity(new Intent(view.getContext(), MusicOverviewActivity.class).putExtra("id", songs5.getId()));
                        return;
                    }

                    SongResponse.Song songx = (SongResponse.Song) SongList.get(i);
                    String id5 = songx != null ? songx.getId() : null;
                    // Null songs, null ids and "<shimmer>" placeholder rows are skipped. For rows
                    // [shimmer, A, B] with B clicked (i5 = 2), the queue becomes [A, B] and
                    // newIndex becomes 1.
                    if (id5 != null && !ImageTypeParsers.areEqual(songx.getId(), "<shimmer>")) {
                        List current = PlayerHolder.queue;
                        if (current != null) {
                            current.add(songx.getId());
                        }

                        // uniqueCount counts only rows that were queued, so newIndex maps the
                        // clicked row to its place in the queue. If the clicked row was skipped,
                        // newIndex stays 0.
                        if (i == i5) {
                            newIndex = uniqueCount;
                        }

                        ++uniqueCount;
                    }

                    ++i;
                }
            }
            return;
        }

        case 5: {
            SongItemViewHolder holder = (SongItemViewHolder) this.target;
            SongListAdapter adapter = (SongListAdapter) this.payload;

            Context context2 = view.getContext();

            // A popup menu is anchored to the clicked view and carries one item, "Remove from
            // history", with group, id and order all 0.
            final PopupMenu popup = new PopupMenu(context2, view);

            popup.getMenu().add(0, 0, 0, "Remove from history");

            // The listener is set before the popup shows, so the single item is wired when it
            // first appears.
            popup.setOnMenuItemClickListener(new HistoryRemoveListener(holder, adapter, context2, 0));

            // A popup that is already showing is left alone. Without an anchor view,
            // show throws IllegalStateException instead of showing.
            popup.show();
            return;
        }

        case 6: {
            EqPresetSelector sel = (EqPresetSelector) this.target;
            EqPreset selected = (EqPreset) this.payload;

            // The chosen preset is passed straight to the selector's callback; nothing else is
            // done here.
            sel.onPresetSelected.invoke(selected);
            return;
        }

        case 7: {
            PlaylistSearch.Data d = (PlaylistSearch.Data) this.target;
            // The ListActivity is only used as a Context to send the intent.
            Context a7 = (ListActivity) this.payload;

            String url7 = d.getUrl();

            // A null or blank playlist URL does nothing. Otherwise the URL is sent as plain text
            // through an ACTION_SEND intent.
            if (url7 != null && !StringChecks.isBlank(url7)) {
                Intent i7 = new Intent();
                i7.setAction("android.intent.action.SEND");
                i7.putExtra("android.intent.extra.TEXT", d.getUrl());
                i7.setType("text/plain");
                a7.startActivity(i7);
            }

            return;
        }

        case 8: {
            ListActivity act7 = (ListActivity) this.target;
            AppInitializer env7 = (AppInitializer) this.payload;
            // With no album loaded yet the click is ignored, and refreshMenu is not called.
            AlbumItem albm7 = act7.album;

            if (albm7 == null) {
                return;
            }

            // If the album is already in the saved libraries, removal goes through a confirm
            // dialog; adding happens at once with no prompt.
            boolean contains7 = ListActivity.isInLibrary(albm7, env7.getSavedLibraries());
            if (contains7) {
                MaterialAlertDialogBuilder cb7 = new MaterialAlertDialogBuilder(act7, 0).setTitle("Are you sure?");

                cb7.setMessage("Do you want to remove this album from your library?");

                // The actual removal happens in RemoveAlbumListener only if the user picks Yes.
                cb7.setPositiveButton("Yes", new RemoveAlbumListener(act7, albm7, env7, 0));
                cb7.setNegativeButton("No", new DismissListener(1));

                cb7.show();
            } else {
                ArrayList<SavedLibraries.Library.Songs> emptyList7 = new ArrayList<>();
                // The library entry takes its title and subtitle from the text shown in the title
                // and subtitle views, not from the album fields, and starts with an empty song
                // list. The false flag and act7.inLibrary are passed as they stand.
                SavedLibraries.Library lib7 = new SavedLibraries.Library(albm7.getId(), false, act7.inLibrary, act7.binding.subtitleView.getText().toString(), albm7.getAlbumCover(), act7.binding.titleView.getText().toString(), emptyList7);

                env7.saveLibrary(lib7);

                Snackbar mb7 = Snackbar.make(act7.binding.rootView, "Added to Library", Snackbar.LENGTH_SHORT);
                mb7.show();
            }

            // Runs in both branches. On the remove path it runs as soon as the dialog is shown,
            // before the user answers.
            act7.refreshMenu();
            return;
        }

        case 9: {
            AlbumSearch.Data obj5 = (AlbumSearch.Data) this.target;
            Context listActivity5 = (ListActivity) this.payload;

            String url5 = obj5.getUrl();
            // Same as case 7 for an album: a null or blank URL sends nothing.
            if (url5 != null && !StringChecks.isBlank(url5)) {
                Intent iNew5 = new Intent();
                iNew5.setAction("android.intent.action.SEND");
                iNew5.putExtra("android.intent.extra.TEXT", obj5.getUrl());
                iNew5.setType("text/plain");
                listActivity5.startActivity(iNew5);
            }
            return;
        }

        case 10: {
            SearchActivity activity3 = (SearchActivity) this.target;
            String query = (String) this.payload;

            // The query is stored on the activity before the input text changes.
            activity3.setQuery(query);

            activity3.binding.searchInput.setText(query);
            // Places the cursor after the last character of the inserted query.
            activity3.binding.searchInput.setSelection(query.length());
            // refresh runs before search, and both use the query just set.
            activity3.refresh();
            activity3.search(query);
            return;
        }

        case 11: {
            SettingsActivity settings = (SettingsActivity) this.target;
            AppInitializer env = (AppInitializer) this.payload;

            // Only Yes is wired to ClearCacheListener; No is given no listener.
            new MaterialAlertDialogBuilder(settings).setTitle("Clear Cache").setPositiveButton("Yes", new ClearCacheListener(env, settings, 1)).setNegativeButton("No", null).show();
            return;
        }

        default: {
            SongItemViewHolder historyHolder = (SongItemViewHolder) this.target;
            SongListAdapter adapter = (SongListAdapter) this.payload;

            int pos5 = historyHolder.getBindingAdapterPosition();
            // History rows are looked up by adapter position; a missing item does nothing.
            SongHistoryItem item5 = (SongHistoryItem) CollectionUtils.getOrNull((List) adapter.items, pos5);

            if (item5 != null) {
                String t5 = item5.getId();

                // Null or empty ids are ignored. Unlike case 4, this opens the player with the id
                // alone and leaves PlayerHolder.queue untouched.
                if (t5 != null && t5.length() != 0) {
                    Context ctx = view.getContext();

                    Intent intent = new Intent(ctx, MusicOverviewActivity.class).putExtra("id", item5.getId());

                    view.getContext().startActivity(intent);
                }
            }
            return;
        }
    }
    }
}
