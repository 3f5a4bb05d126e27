/*
 * The songs API's answer for one album: a success flag and the album with its songs.
 */
package dev.welretro.uranophilelab.records;

import java.util.List;

public final class AlbumSearch {
    private boolean success;
    private Data data;

    public boolean getSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    public static final class Data {
        /** Web page of the album, shared as a link. */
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
