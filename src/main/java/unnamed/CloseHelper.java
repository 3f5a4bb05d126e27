/*
 * Closes a resource after its work, keeping the first error if closing fails too.
 */
package unnamed;

public final class CloseHelper {
    public static void closeFinally(AutoCloseable resource, Throwable cause) {
        kotlin.jdk7.AutoCloseableKt.closeFinally(resource, cause);
    }
}
