// Stand-in for com.bumptech.glide.util.Util.assertMainThread under its R8 name (library internal).
package unnamed;

public final class ThreadChecks {
    public static void assertMainThread() {
    }
}
