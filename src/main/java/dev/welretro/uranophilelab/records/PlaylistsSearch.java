/*
 * The songs API's answer to a playlist search: a success flag and one page of playlists.
 */
package dev.welretro.uranophilelab.records;

import java.util.List;

/**
 * Read-only holder filled by Gson from the playlist-search JSON; a reader checks getData() and
 * getResults() for null before walking the results.
 */
public final class PlaylistsSearch {
    private boolean success;
    private Data data;

    public boolean getSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    public static final class Data {
        private List<Results> results;

        public List<Results> getResults() {
            return results;
        }

        public static final class Results {
            private String id;
            private String name;
            /**
             * Pictures use GlobalSearch.Image, the type the search results share, not
             * SongResponse.Image; the two types are not interchangeable.
             */
            private List<GlobalSearch.Image> image;

            public String getId() {
                return id;
            }

            public String name() {
                return name;
            }

            public List<GlobalSearch.Image> getImage() {
                return image;
            }
        }
    }
}
