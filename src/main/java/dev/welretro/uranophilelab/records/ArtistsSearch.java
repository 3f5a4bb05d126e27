/*
 * The songs API's answer to an artist search: a success flag and one page of artists.
 */
package dev.welretro.uranophilelab.records;

import java.util.List;

/**
 * Read-only holder that Gson fills from the artist-search JSON; a reader goes getData(), then
 * getResults(), checking each for null, since a part missing from the JSON stays null.
 */
public final class ArtistsSearch {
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
            private String role;
            private String type;
            private String url;
            private List<GlobalSearch.Image> image;

            /**
             * Unlike the album and playlist results, an artist result can also be built in code;
             * role, type and url are kept, but only id, name and image can be read back.
             */
            public Results(String id, String name, String role, String type, String url, List<GlobalSearch.Image> image) {
                this.id = id;
                this.name = name;
                this.role = role;
                this.type = type;
                this.url = url;
                this.image = image;
            }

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
