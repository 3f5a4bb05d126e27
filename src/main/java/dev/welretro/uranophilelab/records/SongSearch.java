/*
 * The songs API's answer to a song search: a success flag and one page of songs.
 */
package dev.welretro.uranophilelab.records;

import java.util.List;

public final class SongSearch {
    private boolean success;
    private Data data;

    public boolean getSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    public static final class Data {
        private List<SongResponse.Song> results;

        public List<SongResponse.Song> getResults() {
            return results;
        }
    }
}
