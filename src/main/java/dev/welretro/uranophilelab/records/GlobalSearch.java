/*
 * The search screen's result as it is kept and cached: a success flag. Image is the picture entry
 * that the album, artist and playlist search results share.
 */
package dev.welretro.uranophilelab.records;

public final class GlobalSearch {
    private boolean success;

    public boolean getSuccess() {
        return success;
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
