/*
 * Throws with the given message (the same as Errors.fail).
 */
package unnamed;

public final class Failures {
    public static void raise(String message) {
        Errors.fail(message);
    }

    public static void fail(String message) {
        Errors.fail(message);
    }
}
