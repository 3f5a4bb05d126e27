/*
 * Handles the search response for the home screen's new releases. It parses the JSON into
 * SongSearch, keeps songs that pass MainActivity.isFreshRelease, turns each kept song into an
 * AlbumItem appended to the shared albumItems list, then merges the results into the activity and
 * caches the parsed response. A failure, an unsuccessful response or an exception falls back to
 * cached sections, but only while the activity's yearReleases list is still empty. onLoadFinished
 * is called on every path.
 */
package unnamed;

import android.util.Log;

import com.google.gson.Gson;

import dev.welretro.uranophilelab.BaseApplicationClass;
import dev.welretro.uranophilelab.activities.MainActivity;
import dev.welretro.uranophilelab.model.AlbumItem;
import dev.welretro.uranophilelab.records.SongResponse;
import dev.welretro.uranophilelab.records.SongSearch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class NewReleasesCallback implements SearchResultCallback {
    public final List albumItems;
    /**
     * Used as the year label for songs whose own year is null.
     */
    public final String fallbackYear;
    public final MainActivity activity;
    public final int filterFlags;

    public NewReleasesCallback(List albumItems, String fallbackYear, MainActivity activity, int filterFlags) {
        this.albumItems = albumItems;
        this.fallbackYear = fallbackYear;
        this.activity = activity;
        this.filterFlags = filterFlags;
    }

    @Override
    public final void onFailure(String str) {
        MainActivity mainActivity = this.activity;
        // Cached sections are loaded only when nothing is already shown, so releases already
        // displayed are not replaced.
        if (mainActivity.yearReleases.isEmpty()) {
            mainActivity.loadCachedSections("newReleases");
        }
        mainActivity.onLoadFinished();
    }

    @Override
    public final void onSuccess(String str, HashMap map) {
        MainActivity mainActivity = this.activity;
        ArrayList arrayList = mainActivity.yearReleases;
        try {
            SongSearch fromJson = new Gson().fromJson(str, SongSearch.class);
            if (fromJson != null && fromJson.getSuccess()) {
                SongSearch.Data data = fromJson.getData();
                List results;
                // A missing data block or result list is treated as no results. The loops below
                // then run zero times, and the merge and cache steps still happen.
                if (data == null || (results = data.getResults()) == null) {
                    results = EmptyItemList.INSTANCE;
                }
                ArrayList songs = ListUtils.toArrayList(results);
                int filterFlags = this.filterFlags;
                ArrayList filtered = new ArrayList();
                int songCount = songs.size();
                int i = 0;
                while (i < songCount) {
                    Object obj = songs.get(i);
                    i++;
                    // Filtering is a separate first pass, so the mapping loop sees only songs that
                    // pass isFreshRelease with these flags.
                    if (MainActivity.isFreshRelease((SongResponse.Song) obj, filterFlags)) {
                        filtered.add(obj);
                    }
                }
                int size = filtered.size();
                int j = 0;
                while (j < size) {
                    SongResponse.Song song = (SongResponse.Song) filtered.get(j);
                    j++;
                    List<SongResponse.Image> images = song.getImage();
                    String url;
                    SongResponse.Image lastImage;
                    // The last image in the list is used as artwork. A null list, an empty list, a
                    // null entry or a null URL all give an empty URL.
                    if (images == null || images.isEmpty() || (lastImage = images.get(images.size() - 1)) == null
                            || (url = lastImage.getUrl()) == null) {
                        url = "";
                    }
                    String language = song.getLanguage();
                    if (language == null) {
                        language = "";
                    }
                    String year = song.getYear();
                    if (year == null) {
                        year = this.fallbackYear;
                    }
                    this.albumItems.add(new AlbumItem(song.name(),
                            StringUtils.trim(language + " " + year).toString(), url, song.getId(), "song"));
                }
                MainActivity.mergeNewReleases(mainActivity);
                AppInitializer cacheStore = BaseApplicationClass.cacheManager;
                if (cacheStore != null) {
                    // The whole parsed response, not only the filtered songs, is serialized and
                    // stored under this key, and only when the application's cache store exists.
                    cacheStore.put("home_new_releases_recommended", cacheStore.gson.toJson(fromJson));
                }
            } else {
                if (arrayList.isEmpty()) {
                    mainActivity.loadCachedSections("newReleases");
                }
            }
        } catch (Exception e) {
            // Parse and mapping errors are logged under the activity's tag instead of being
            // thrown.
            Log.e(mainActivity.logTag, "onResponse category new release error: ", e);
            if (arrayList.isEmpty()) {
                mainActivity.loadCachedSections("newReleases");
            }
        } finally {
            // Runs after a success, an unsuccessful response or an exception alike.
            mainActivity.onLoadFinished();
        }
    }
}
