/*
 * Throws IllegalStateException with the given message.
 */
package unnamed;

public final class StateChecks {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
