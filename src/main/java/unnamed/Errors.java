/*
 * Throws IllegalArgumentException with the given message; Failures and ErrorReporter are the same
 * thing under other names.
 */
package unnamed;

public final class Errors {
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
