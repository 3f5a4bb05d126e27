// Stand-in for androidx.core.os.TraceCompat under its R8 name (library internal).
package unnamed;

public final class TraceUtil {
    public static void beginSection(String sectionName) {
    }
}
