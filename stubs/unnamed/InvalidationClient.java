// Stand-in for androidx.room.MultiInstanceInvalidationClient (library internal).
package unnamed;

public final class InvalidationClient {
}
