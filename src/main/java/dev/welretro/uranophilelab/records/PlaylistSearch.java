/*
 * The songs API's answer for one playlist: a success flag and the playlist with its songs.
 */
package dev.welretro.uranophilelab.records;

import java.util.List;

public final class PlaylistSearch {
    private boolean success;
    private Data data;

    public boolean getSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    public static final class Data {
        /** Web page of the playlist, shared as a link. */
        private String url;
        private List<SongResponse.Song> songs;

        public String getUrl() {
            return url;
        }

        public List<SongResponse.Song> getSongs() {
            return songs;
        }
    }
}
