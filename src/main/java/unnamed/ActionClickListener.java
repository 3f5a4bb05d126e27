/*
 * One click listener that acts in one of four ways depending on which constructor built it. Mode
 * 0 dismisses a dialog and opens ListActivity for an album; mode 1 dismisses a dialog and opens
 * the system share chooser with a text about the item; mode 2 toggles a song through
 * AppInitializer and shows or hides an indicator image; mode 3 runs a PendingAction (the home
 * screen's "see all" and section title). The generic Object fields hold different
 * things in each mode, and onClick casts them back according to mode, so the constructor used
 * fixes the meaning of every field.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import dev.welretro.uranophilelab.activities.ListActivity;
import dev.welretro.uranophilelab.model.AlbumItem;
import dev.welretro.uranophilelab.model.history.SongHistoryItem;
import dev.welretro.uranophilelab.records.SongResponse;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {

    public final int mode;

    /**
     * The BottomSheetDialog in modes 0 and 1; the song's artist list in mode 2; the PendingAction
     * in mode 3.
     */
    public final Object source;

    /**
     * The item title in modes 0 and 1; the song id in mode 2, where null or empty makes the click
     * do nothing.
     */
    public final String destination;

    /**
     * The cover in mode 0, the subtitle in mode 1, the Song in mode 2.
     */
    public final Object payload;

    /**
     * The item id in modes 0 and 1; the AppInitializer in mode 2.
     */
    public final Object extra;

    /**
     * The Context that starts activities in modes 0 and 1; the indicator ImageView in mode 2.
     */
    public final Object target;

    /**
     * Mode 0 takes title, cover and id before the context, while the mode 1 constructor takes the
     * context first; swapping them silently changes which field each string lands in.
     */
    public ActionClickListener(BottomSheetDialog dialog, String title, String cover, String id, Context context) {
        this.mode = 0;
        this.source = dialog;
        this.destination = title;
        this.payload = cover;
        this.extra = id;
        this.target = context;
    }

    @Override
    public final void onClick(View view) {

        switch (this.mode) {
            case 3:
                ((PendingAction) this.source).invoke();
                return;
            case 1:
                ((BottomSheetDialog) this.source).dismiss();

                String subtitle = (String) this.payload;
                String id = (String) this.extra;

                Intent shareIntent = new Intent();
                shareIntent.setAction("android.intent.action.SEND");
                // The text names the title and subtitle, then ends with a share link followed by
                // the item id.
                shareIntent.putExtra("android.intent.extra.TEXT", SharedHelpers.builderOf("Listen to ", this.destination, " by ", subtitle, " on Welretro!\nhttps://saavn.me/s/").append(id).toString());
                shareIntent.setType("text/plain");
                ((Context) this.target).startActivity(Intent.createChooser(shareIntent, "Share via"));
                return;
            case 0:
                ((BottomSheetDialog) this.source).dismiss();

                String cover = (String) this.payload;
                String id2 = (String) this.extra;
                Context context = (Context) this.target;
                // The item is serialised with Gson into the "data" extra, with id2 also passed on
                // its own as "id".
                AlbumItem item = new AlbumItem("", this.destination, cover, id2, "album");
                Intent intent = new Intent(context, ListActivity.class);
                intent.putExtra("type", "album");
                intent.putExtra("id", id2);
                intent.putExtra("data", (new Gson()).toJson(item));
                context.startActivity(intent);
                return;
            default:
                List list = (List) this.source;
                SongResponse.Song song = (SongResponse.Song) this.payload;
                AppInitializer appInitializer = (AppInitializer) this.extra;
                ImageView imageView = (ImageView) this.target;
                Intrinsics.checkNotNull(view);
                String songId = this.destination;
                // With no song id there is nothing to toggle, so the image visibility is left
                // unchanged too.
                if (songId != null && songId.length() != 0) {
                    String artistsName = "";
                    // Only the first artist is used; an empty list, a null first artist or a null
                    // name all leave the name as "".
                    if (!list.isEmpty()) {
                        final SongResponse.Artist artist = (SongResponse.Artist) list.get(0);
                        if (artist != null) {
                            String name = artist.name();
                            if (name != null) {
                                artistsName = name;
                            }
                        }
                    }
                    List image = song.getImage();
                    String artistImage = "";
                    if (image != null && !image.isEmpty()) {
                        // The image is chosen by SharedHelpers.getFromEnd with offset 1; a null
                        // entry or null URL leaves the image as "".
                        final SongResponse.Image image2 = (SongResponse.Image) SharedHelpers.getFromEnd(image, 1);
                        if (image2 != null) {
                            String url = image2.getUrl();
                            if (url != null) {
                                artistImage = url;
                            }
                        }
                    }
                    boolean isFavorite = appInitializer.toggleItem(new SongHistoryItem(songId, song.name(), artistsName, artistImage, 0L, 16, null));
                    // When the toggle reports true and the current TrackEntry has the same id as
                    // this song, that entry is marked changed; an entry for another song is left
                    // alone.
                    if (isFavorite) {
                        TrackEntry entry = CurrentItemHolder.current;
                        if (entry != null) {
                            if (!entry.id.equals(songId)) {
                                entry = null;
                            }
                            if (entry != null) {
                                entry.changed = true;
                            }
                        }
                    }
                    // The indicator is shown exactly when the toggle returned true.
                    imageView.setVisibility(isFavorite ? View.VISIBLE : View.GONE);
                    return;
                }
                return;
        }
    }

    public ActionClickListener(BottomSheetDialog searchItemDialog, Context context, String title, String subtitle, String id) {
        this.mode = 1;
        this.source = searchItemDialog;
        this.target = context;
        this.destination = title;
        this.payload = subtitle;
        this.extra = id;
    }

    /**
     * Mode 3: the action is kept in source; which view it serves (0 "see all", 1 the title) is kept
     * in payload and changes nothing.
     */
    public ActionClickListener(PendingAction action, int which) {
        this.mode = 3;
        this.source = action;
        this.payload = which;
        this.destination = null;
        this.extra = null;
        this.target = null;
    }

    public ActionClickListener(String songId, List<SongResponse.Artist> list, SongResponse.Song song, AppInitializer appInitializer, ImageView imageView) {
        this.mode = 2;
        this.destination = songId;
        this.source = list;
        this.payload = song;
        this.extra = appInitializer;
        this.target = imageView;
    }
}
