/*
 * Saves songs for offline play: downloads a song's audio (its best downloadUrl entry) and cover
 * into app storage under files/downloads, next to a small JSON file with the song's details, and
 * lists and deletes what was saved. Downloads run on one background thread; the listener hears the
 * outcome on the main thread.
 */
package dev.welretro.uranophilelab.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import dev.welretro.uranophilelab.records.SongResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.DownloadListener;

/**
 * Static helpers only; the class cannot be instantiated. download checks the song, then on the
 * worker thread fetches the audio and cover through fetch and writes the details JSON last.
 * listDownloads reads those JSON files back into DownloadedTrack objects, delete removes a track's
 * files, and toSong turns a track back into a song for the player. Every file in the folder is
 * named after the song id: id.json, the id plus the audio extension, and id.cover.
 */
public final class TrackDownloader {
    /**
     * One worker thread, so downloads run one at a time in the order submitted; as a daemon, the
     * thread does not keep the process alive.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "track-downloader");
        t.setDaemon(true);
        return t;
    });
    private static final Gson gson = new Gson();

    private TrackDownloader() {
    }

    /**
     * Only names the folder; download creates it when needed, and listDownloads copes with it
     * being absent.
     */
    public static File downloadDir(Context context) {
        return new File(context.getFilesDir(), "downloads");
    }

    /** Downloads the song unless it is saved already (then onIdle). */
    public static void download(Context context, SongResponse.Song song, DownloadListener listener) {
        File dir = downloadDir(context);
        // Created on the calling thread but bound to the main looper, so every listener call is
        // posted to the main thread.
        Handler main = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            try {
                String id = song.getId();
                List<SongResponse.Image> audio = song.getDownloadUrl();
                // The last downloadUrl entry counts as the best; a missing id, an empty list or a
                // null URL on that entry fails at once with onError.
                if (id == null || audio == null || audio.isEmpty() || audio.get(audio.size() - 1).getUrl() == null) {
                    throw new IOException("No audio for " + song.name());
                }
                File details = new File(dir, id + ".json");
                // The details file is written only after the audio, and any cover, are in place,
                // so its presence means a finished download; an interrupted download leaves no
                // JSON and is fetched again on the next call.
                if (details.exists()) {
                    main.post(listener::onIdle);
                    return;
                }
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    throw new IOException("Cannot create " + dir);
                }
                SongResponse.Image best = audio.get(audio.size() - 1);
                String url = best.getUrl();
                String path = new URL(url).getPath();
                // The extension comes from the URL path, without any query: in "/a/b/song.mp4" the
                // last dot, at 9, comes after the last slash, at 4, giving ".mp4"; in "/a.b/song"
                // the dot, at 2, comes before the slash, at 4, so ".m4a" is used.
                String ext = path.lastIndexOf('.') > path.lastIndexOf('/') ? path.substring(path.lastIndexOf('.')) : ".m4a";
                File audioFile = new File(dir, id + ext);
                fetch(url, audioFile);

                Stored stored = new Stored();
                stored.id = id;
                stored.title = song.name();
                stored.artist = artistOf(song);
                stored.album = song.getAlbum() != null ? song.getAlbum().name() : null;
                stored.year = song.getYear();
                // "320kbps" is stored as "320"; toSong adds the unit back.
                stored.bitrate = best.getQuality() != null ? best.getQuality().replace("kbps", "") : null;
                // Seconds are rounded to a whole number: 215.6 becomes "216".
                stored.trackLength = song.getDuration() != null ? String.valueOf(Math.round(song.getDuration())) : null;
                stored.audio = audioFile.getName();
                List<SongResponse.Image> images = song.getImage();
                // The last image entry, the largest cover, is the one saved.
                if (images != null && !images.isEmpty() && images.get(images.size() - 1).getUrl() != null) {
                    File coverFile = new File(dir, id + ".cover");
                    try {
                        fetch(images.get(images.size() - 1).getUrl(), coverFile);
                        stored.cover = coverFile.getName();
                    } catch (IOException e) {
                        // a song without its cover is still a download
                        coverFile.delete();
                    }
                }
                try (Writer w = new OutputStreamWriter(new FileOutputStream(details), StandardCharsets.UTF_8)) {
                    gson.toJson(stored, w);
                }
                main.post(listener::onSuccess);
            } catch (Exception e) {
                String message = "Download failed: " + (e.getMessage() != null ? e.getMessage() : e.toString());
                main.post(() -> listener.onError(message));
            }
        });
    }

    /** What has been downloaded, in file-name order. */
    public static ArrayList<DownloadedTrack> listDownloads(Context context) {
        ArrayList<DownloadedTrack> tracks = new ArrayList<>();
        File dir = downloadDir(context);
        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        // listFiles gives null when the folder is missing or cannot be read, and that yields an
        // empty list.
        if (files == null) {
            return tracks;
        }
        // Files sort by path, and each name is the id plus ".json", so the list comes out ordered
        // by song id.
        Arrays.sort(files);
        for (File file : files) {
            try (Reader r = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                Stored stored = gson.fromJson(r, Stored.class);
                // A details file whose audio file is gone is skipped, so that track does not show
                // in the list.
                if (stored != null && stored.audio != null && new File(dir, stored.audio).exists()) {
                    tracks.add(new DownloadedTrack(dir, stored));
                }
            } catch (Exception ignored) {
                // an unreadable entry is left out of the list
            }
        }
        return tracks;
    }

    /** Deletes the track's audio, cover and details; true when the audio is gone. */
    public static boolean delete(DownloadedTrack track) {
        if (track.coverFile != null) {
            track.coverFile.delete();
        }
        // The details path is rebuilt from the audio file's folder and the id, the same way
        // download named it.
        new File(track.file.getParentFile(), track.id + ".json").delete();
        // Also true when the audio was already absent; the cover and details are removed first,
        // whatever this returns.
        return track.file.delete() || !track.file.exists();
    }

    /**
     * Joins the primary artists' names with ", ", skipping null entries and null names, so ["A",
     * null, "B"] gives "A, B". The result is null only when there are no artists or no primary
     * list; an empty list gives "".
     */
    private static String artistOf(SongResponse.Song song) {
        if (song.getArtists() == null || song.getArtists().getPrimary() == null) {
            return null;
        }
        StringBuilder names = new StringBuilder();
        for (SongResponse.Artist artist : song.getArtists().getPrimary()) {
            if (artist != null && artist.name() != null) {
                names.append(names.length() > 0 ? ", " : "").append(artist.name());
            }
        }
        return names.toString();
    }

    private static void fetch(String url, File into) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try {
            // 10 s to connect and 30 s between reads; getResponseCode() below sends the request,
            // and any status of 400 or more fails the download.
            c.setConnectTimeout(10000);
            c.setReadTimeout(30000);
            if (c.getResponseCode() >= 400) {
                throw new IOException("HTTP " + c.getResponseCode() + " for " + url);
            }
            // Bytes go to a .part file, which is renamed into place only once complete, so the
            // final name never holds a partial file.
            File part = new File(into.getPath() + ".part");
            try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            if (!part.renameTo(into)) {
                part.delete();
                throw new IOException("Cannot write " + into);
            }
        } finally {
            c.disconnect();
        }
    }

    /** The details file's fields (Gson). */
    static final class Stored {
        /**
         * The field names are the JSON keys that Gson reads and writes, so renaming one makes that
         * value unreadable in files already saved; audio and cover hold file names relative to the
         * downloads folder, not full paths.
         */
        String id;
        String title;
        String artist;
        String album;
        String year;
        String bitrate;
        String trackLength;
        String audio;
        String cover;
    }

    /** One saved song: its details, audio file and cover. */
    public static final class DownloadedTrack {
        private final String id;
        private final String title;
        private final String artist;
        private final String album;
        private final String year;
        private final String bitrate;
        private final String trackLength;
        private final File file;
        private final File coverFile;
        /**
         * Cached after the first successful decode; if decodeFile returns null, the next call
         * tries again.
         */
        private Bitmap coverImage;

        DownloadedTrack(File dir, Stored stored) {
            this.id = stored.id;
            this.title = stored.title;
            this.artist = stored.artist;
            this.album = stored.album;
            this.year = stored.year;
            this.bitrate = stored.bitrate;
            this.trackLength = stored.trackLength;
            this.file = new File(dir, stored.audio);
            // Null when no cover was saved or its file has since gone, so getCoverImage and toSong
            // leave the cover out.
            this.coverFile = stored.cover != null && new File(dir, stored.cover).exists() ? new File(dir, stored.cover) : null;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getArtist() {
            return artist;
        }

        public String getAlbum() {
            return album;
        }

        public String getYear() {
            return year;
        }

        /** Bit rate in kbps, without the unit. */
        public String getBitrate() {
            return bitrate;
        }

        /** Length in whole seconds. */
        public String getTrackLength() {
            return trackLength;
        }

        public File getFile() {
            return file;
        }

        public File getCoverFile() {
            return coverFile;
        }

        /** The cover, decoded on first use; null when there is none. */
        public Bitmap getCoverImage() {
            if (coverImage == null && coverFile != null) {
                coverImage = BitmapFactory.decodeFile(coverFile.getPath());
            }
            return coverImage;
        }

        /** The track as a song the player can prepare, its audio at the given URI. */
        public SongResponse.Song toSong(String audioUri) {
            List<SongResponse.Image> audio = new ArrayList<>();
            // One audio entry at audioUri; the stored "320" becomes "320kbps" again, or the
            // quality is null when no bit rate was saved.
            audio.add(new SongResponse.Image(bitrate != null ? bitrate + "kbps" : null, audioUri));
            List<SongResponse.Image> image = new ArrayList<>();
            if (coverFile != null) {
                image.add(new SongResponse.Image(null, android.net.Uri.fromFile(coverFile).toString()));
            }
            List<SongResponse.Artist> primary = new ArrayList<>();
            // The stored artist string, which may hold several joined names, becomes one primary
            // artist, used as both the primary and the all list.
            primary.add(new SongResponse.Artist(null, artist, "primary", "artist", null, null));
            Double duration = null;
            try {
                // A trackLength that does not parse leaves the duration null instead of failing.
                duration = trackLength != null ? Double.valueOf(trackLength) : null;
            } catch (NumberFormatException ignored) {
                // no length known
            }
            // Only the fields kept in the details file are filled; explicitContent and hasLyrics
            // are false, type is "song", source is "download", and the rest are null.
            return new SongResponse.Song(id, title, "song", year, null, duration, null, false, null, null, false, null, null, null, null, null, new SongResponse.Artists(primary, null, primary), image, audio, "download");
        }
    }
}
