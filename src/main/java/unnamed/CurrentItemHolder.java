/*
 * The TrackEntry of the song on screen now, or null.
 */
package unnamed;

public final class CurrentItemHolder {
    public static TrackEntry current;
}
