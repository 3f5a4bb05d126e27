/*
 * The songs API's answer for one song (by id or by link) or a list of songs (suggestions): a
 * success flag and the songs. Song, Artists, Artist, Image and Album are the parts of a song that
 * the search answers reuse. Gson fills these records from the JSON; name() is a method, as in every
 * record.
 */
package dev.welretro.uranophilelab.records;

import java.util.List;

public final class SongResponse {
    private boolean success;
    private List<Song> data;

    public boolean getSuccess() {
        return success;
    }

    public List<Song> getData() {
        return data;
    }

    public static final class Song {
        private String id;
        private String name;
        private String type;
        private String year;
        private String releaseDate;
        /** Length in seconds. */
        private Double duration;
        private String label;
        private Boolean explicitContent;
        private Long playCount;
        private String language;
        private Boolean hasLyrics;
        private String lyricsId;
        /** Web page of the song, also the link that /api/songs?link= resolves. */
        private String url;
        private String copyright;
        private Album album;
        private Integer trackNumber;
        private Artists artists;
        /** Covers from the smallest to the largest. */
        private List<Image> image;
        /** Audio files; quality names the bit rate. */
        private List<Image> downloadUrl;
        private String source;

        public Song(String id, String name, String type, String year, String releaseDate,
                    Double duration, String label, Boolean explicitContent, Long playCount,
                    String language, Boolean hasLyrics, String lyricsId, String url, String copyright,
                    Album album, Integer trackNumber, Artists artists, List<Image> image,
                    List<Image> downloadUrl, String source) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.year = year;
            this.releaseDate = releaseDate;
            this.duration = duration;
            this.label = label;
            this.explicitContent = explicitContent;
            this.playCount = playCount;
            this.language = language;
            this.hasLyrics = hasLyrics;
            this.lyricsId = lyricsId;
            this.url = url;
            this.copyright = copyright;
            this.album = album;
            this.trackNumber = trackNumber;
            this.artists = artists;
            this.image = image;
            this.downloadUrl = downloadUrl;
            this.source = source;
        }

        public String getId() {
            return id;
        }

        public String name() {
            return name;
        }

        public String getYear() {
            return year;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public Double getDuration() {
            return duration;
        }

        public String getLanguage() {
            return language;
        }

        public String getUrl() {
            return url;
        }

        public String getCopyright() {
            return copyright;
        }

        public Album getAlbum() {
            return album;
        }

        public Artists getArtists() {
            return artists;
        }

        public List<Image> getImage() {
            return image;
        }

        public List<Image> getDownloadUrl() {
            return downloadUrl;
        }
    }

    /** A song's artists: the main ones, the featured ones and everyone credited. */
    public static final class Artists {
        private List<Artist> primary;
        private List<Artist> featured;
        private List<Artist> all;

        public Artists(List<Artist> primary, List<Artist> featured, List<Artist> all) {
            this.primary = primary;
            this.featured = featured;
            this.all = all;
        }

        public List<Artist> getPrimary() {
            return primary;
        }
    }

    public static final class Artist {
        private String id;
        private String name;
        private String role;
        private String type;
        private List<Image> image;
        private String url;

        public Artist(String id, String name, String role, String type, List<Image> image, String url) {
            this.id = id;
            this.name = name;
            this.role = role;
            this.type = type;
            this.image = image;
            this.url = url;
        }

        public String name() {
            return name;
        }
    }

    /** One picture or audio file: its size or bit rate, and where to get it. */
    public static final class Image {
        private String quality;
        private String url;

        public Image(String quality, String url) {
            this.quality = quality;
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        /** For audio, the bit rate, e.g. "320kbps". */
        public String getQuality() {
            return quality;
        }
    }

    public static final class Album {
        private String id;
        private String name;
        private String url;

        public String name() {
            return name;
        }
    }
}
