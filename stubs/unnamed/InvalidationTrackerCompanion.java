// Stand-in for androidx.room.InvalidationTracker.Companion (library internal).
package unnamed;

public final class InvalidationTrackerCompanion {
}
