/*
 * The item the now-playing screen shows: its song id, and whether something about it (its
 * favourite state) changed elsewhere and must be read again.
 */
package unnamed;

public final class TrackEntry {
    public final String id;
    public boolean changed;

    public TrackEntry(String id) {
        this.id = id;
    }
}
