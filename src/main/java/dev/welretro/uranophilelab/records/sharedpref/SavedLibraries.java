/*
 * The user's saved libraries as kept in SharedPreferences: albums and playlists saved from their
 * screens and playlists the user made, each with its songs.
 */
package dev.welretro.uranophilelab.records.sharedpref;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one list of Library entries, each a saved album, a saved playlist or a user-made playlist,
 * with its songs kept as plain strings. All fields are final, but the lists are stored as passed,
 * not copied, so a later change to a list passed in shows through the getters.
 */
public class SavedLibraries {
    private final List<Library> lists;

    public SavedLibraries(List<Library> lists) {
        this.lists = lists;
    }

    public List<Library> getLists() {
        return lists;
    }

    public static class Library {
        private final String id;
        /**
         * These two flags are the only way the code tells the kinds of library apart:
         * createdByUser for a playlist the user made, isAlbum for a saved album.
         */
        private final boolean createdByUser;
        private final boolean isAlbum;
        private final String description;
        private final String image;
        private final String name;
        private final List<Songs> songs;

        public Library(String id, boolean createdByUser, boolean isAlbum, String description, String image, String name, List<Songs> songs) {
            this.id = id;
            this.createdByUser = createdByUser;
            this.isAlbum = isAlbum;
            this.description = description;
            this.image = image;
            this.name = name;
            // A null songs argument becomes an empty list, so a Library built with this
            // constructor always returns a list from getSongs(), possibly an empty one.
            this.songs = songs != null ? songs : new ArrayList<>();
        }

        public String getId() {
            return id;
        }

        public boolean isCreatedByUser() {
            return createdByUser;
        }

        public boolean isAlbum() {
            return isAlbum;
        }

        public String getDescription() {
            return description;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public List<Songs> getSongs() {
            return songs;
        }

        /**
         * One song inside a library, kept as four strings with no reference to a full
         * SongResponse.Song.
         */
        public static class Songs {
            private final String id;
            private final String title;
            private final String artist;
            private final String image;

            public Songs(String id, String title, String artist, String image) {
                this.id = id;
                this.title = title;
                this.artist = artist;
                this.image = image;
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

            public String getImage() {
                return image;
            }
        }
    }
}
