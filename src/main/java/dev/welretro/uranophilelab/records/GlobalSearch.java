/*
 * The search screen's result as it is kept and cached: a success flag and, for one query, the
 * songs, albums, artists and playlists found (the screen puts the four category answers
 * together). Image is the picture entry that the album, artist and playlist search results share.
 */
package dev.welretro.uranophilelab.records;

import java.util.List;

public final class GlobalSearch {
    private boolean success;
    private Data data;

    public GlobalSearch(boolean success, Data data) {
        this.success = success;
        this.data = data;
    }

    public boolean getSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    /** The results of one query, per category. */
    public static final class Data {
        private List<SongResponse.Song> songs;
        private List<AlbumsSearch.Data.Results> albums;
        private List<ArtistsSearch.Data.Results> artists;
        private List<PlaylistsSearch.Data.Results> playlists;

        public Data(List<SongResponse.Song> songs, List<AlbumsSearch.Data.Results> albums,
                List<ArtistsSearch.Data.Results> artists, List<PlaylistsSearch.Data.Results> playlists) {
            this.songs = songs;
            this.albums = albums;
            this.artists = artists;
            this.playlists = playlists;
        }

        public List<SongResponse.Song> getSongs() {
            return songs;
        }

        public List<AlbumsSearch.Data.Results> getAlbums() {
            return albums;
        }

        public List<ArtistsSearch.Data.Results> getArtists() {
            return artists;
        }

        public List<PlaylistsSearch.Data.Results> getPlaylists() {
            return playlists;
        }
    }

    /** One picture: its size and where to get it. */
    public static final class Image {
        private String quality;
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
