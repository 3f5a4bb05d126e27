/*
 * The app-wide store that every screen reads and writes, one instance per process: the play
 * history, the favourites and the saved libraries live in SharedPreferences, and the JSON response
 * cache lives in the key_value table of the cache database. It owns one Gson and one background
 * executor. The favourites also show as the user's "liked_songs" library.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.room.Room;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dev.welretro.uranophilelab.model.history.SongHistoryItem;
import dev.welretro.uranophilelab.records.SongResponse;
import dev.welretro.uranophilelab.records.sharedpref.SavedLibraries;
import dev.welretro.uranophilelab.utils.CacheDatabase;
import dev.welretro.uranophilelab.utils.KeyValue;
import dev.welretro.uranophilelab.utils.KeyValueDao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppInitializer {
    private static final String HISTORY = "history";
    private static final String FAVORITES = "favorites";
    private static final String LIBRARIES = "saved_libraries";
    private static final String LIKED_SONGS = "liked_songs";
    private static AppInitializer instance;

    public final Gson gson = new Gson();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Context context;
    private final SharedPreferences prefs;
    private final KeyValueDao dao;
    private SavedLibraries savedLibraries;

    private AppInitializer(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("library", Context.MODE_PRIVATE);
        dao = Room.databaseBuilder(context, CacheDatabase.class, "cache.db").allowMainThreadQueries().build().keyValueDao();
        reload();
    }

    // One store per application.
    public static synchronized AppInitializer getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new AppInitializer(application);
        }
        return instance;
    }

    // Runs at start once the legacy cache entries are imported.
    public static void initialize(Application application) {
        getInstance(application).reload();
    }

    // History, newest first; playing a song again moves it to the top.
    public synchronized void addHistory(SongHistoryItem item) {
        List<SongHistoryItem> history = removeId(getHistory(), item.getId());
        history.add(0, item);
        write(HISTORY, history);
    }

    public synchronized List<SongHistoryItem> getHistory() {
        return readItems(HISTORY);
    }

    public synchronized void removeHistory(String id) {
        write(HISTORY, removeId(getHistory(), id));
    }

    public synchronized List<SongHistoryItem> getFavorites() {
        return readItems(FAVORITES);
    }

    public synchronized boolean isFavorite(String id) {
        for (SongHistoryItem item : getFavorites()) {
            if (item.getId().equals(id)) {
                return true;
            }
        }
        return false;
    }

    // Favourites a song known by id alone, with what the history knows of it.
    public synchronized void toggleFavorite(String id) {
        SongHistoryItem known = new SongHistoryItem(id, null, null, null);
        for (SongHistoryItem item : getHistory()) {
            if (item.getId().equals(id)) {
                known = item;
                break;
            }
        }
        toggleItem(known);
    }

    // Adds the song to the favourites or takes it out; true when it is a favourite now.
    public synchronized boolean toggleItem(SongHistoryItem item) {
        List<SongHistoryItem> before = getFavorites();
        List<SongHistoryItem> favorites = removeId(before, item.getId());
        boolean wasFavorite = favorites.size() != before.size();
        if (!wasFavorite) {
            favorites.add(0, item);
        }
        write(FAVORITES, favorites);
        reload();
        return !wasFavorite;
    }

    public synchronized SavedLibraries getSavedLibraries() {
        return savedLibraries;
    }

    // Re-reads the saved libraries, the liked songs first.
    public synchronized void reload() {
        List<SavedLibraries.Library> lists = storedLibraries();
        List<SongHistoryItem> favorites = getFavorites();
        if (!favorites.isEmpty()) {
            List<SavedLibraries.Library.Songs> songs = new ArrayList<>();
            for (SongHistoryItem item : favorites) {
                songs.add(new SavedLibraries.Library.Songs(item.getId(), item.getTitle(), item.getArtist(), item.getImageUrl()));
            }
            lists.add(0, new SavedLibraries.Library(LIKED_SONGS, true, false, favorites.size() + " songs", null, "Liked Songs", songs));
        }
        savedLibraries = new SavedLibraries(lists);
    }

    // Saves a library, replacing a saved one with the same id.
    public synchronized void saveLibrary(SavedLibraries.Library library) {
        List<SavedLibraries.Library> lists = removeLibrary(storedLibraries(), library.getId());
        lists.add(library);
        write(LIBRARIES, new SavedLibraries(lists));
        reload();
    }

    public synchronized void deleteLibrary(String id) {
        write(LIBRARIES, new SavedLibraries(removeLibrary(storedLibraries(), id)));
        reload();
    }

    // The JSON response cache
    public String getString(String key) {
        return dao.getJson(key);
    }

    public void put(String key, String json) {
        dao.upsert(new KeyValue(key, json, System.currentTimeMillis()));
    }

    public void putCache(String key, String json) {
        put(key, json);
    }

    // Empties the response cache.
    public void clearCache() {
        dao.deleteAllExcept(new ArrayList<>());
    }

    // A song's response as cached under its id.
    public SongResponse getCachedResponse(String songId) {
        String json = getString(songId);
        return json == null ? null : gson.fromJson(json, SongResponse.class);
    }

    private List<SongHistoryItem> readItems(String key) {
        List<SongHistoryItem> items = gson.fromJson(prefs.getString(key, null), new TypeToken<List<SongHistoryItem>>() {}.getType());
        return items != null ? items : new ArrayList<>();
    }

    private List<SavedLibraries.Library> storedLibraries() {
        SavedLibraries saved = gson.fromJson(prefs.getString(LIBRARIES, null), SavedLibraries.class);
        return saved != null && saved.getLists() != null ? new ArrayList<>(saved.getLists()) : new ArrayList<>();
    }

    private static List<SongHistoryItem> removeId(List<SongHistoryItem> items, String id) {
        List<SongHistoryItem> kept = new ArrayList<>();
        for (SongHistoryItem item : items) {
            if (!item.getId().equals(id)) {
                kept.add(item);
            }
        }
        return kept;
    }

    private static List<SavedLibraries.Library> removeLibrary(List<SavedLibraries.Library> lists, String id) {
        List<SavedLibraries.Library> kept = new ArrayList<>();
        for (SavedLibraries.Library library : lists) {
            if (library != null && !id.equals(library.getId())) {
                kept.add(library);
            }
        }
        return kept;
    }

    private void write(String key, Object value) {
        prefs.edit().putString(key, gson.toJson(value)).apply();
    }
}
