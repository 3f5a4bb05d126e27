/*
 * Throws with the given message (the same as Errors.fail).
 */
package unnamed;

public final class ErrorReporter {
    public static void fail(String message) {
        Errors.fail(message);
    }
}
