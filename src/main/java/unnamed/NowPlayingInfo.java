/*
 * Title, artist and cover URL of the song playing, as the now-playing screen puts them together.
 */
package unnamed;

public final class NowPlayingInfo {
    public final String title;
    public final String artist;
    public final String coverUrl;

    public NowPlayingInfo(String title, String artist, String coverUrl) {
        this.title = title != null ? title : "";
        this.artist = artist != null ? artist : "";
        this.coverUrl = coverUrl != null ? coverUrl : "";
    }
}
