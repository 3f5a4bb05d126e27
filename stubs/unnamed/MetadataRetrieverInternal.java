// Stand-in for androidx.media3.exoplayer.MetadataRetrieverInternal's private lambda (library internal).
package unnamed;

public final class MetadataRetrieverInternal {
    public static void Q(MetadataRetrieverInternal target) {
    }
}
