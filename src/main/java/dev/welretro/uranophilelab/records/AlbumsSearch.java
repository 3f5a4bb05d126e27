/*
 * The songs API's answer to an album search: a success flag and one page of albums.
 */
package dev.welretro.uranophilelab.records;

import java.util.List;

/**
 * Gson fills an instance from the album-search JSON and the rest of the code only reads it; there
 * are no setters. Any level may be null when the JSON lacks it, so a reader checks getData() and
 * then getResults() before walking the albums.
 */
public final class AlbumsSearch {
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
             * Boxed, so an album without a year stays null instead of 0; unboxing it without a
             * check would throw.
             */
            private Integer year;
            private String language;
            private List<GlobalSearch.Image> image;

            public String getId() {
                return id;
            }

            public String name() {
                return name;
            }

            public Integer getYear() {
                return year;
            }

            public String getLanguage() {
                return language;
            }

            public List<GlobalSearch.Image> getImage() {
                return image;
            }
        }
    }
}
