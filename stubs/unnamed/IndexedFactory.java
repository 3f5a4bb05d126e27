// Stand-in for com.bumptech.glide.manager.RequestManagerRetriever's private DEFAULT_FACTORY (library internal).
package unnamed;

public final class IndexedFactory {
    public IndexedFactory(int kind) {
    }
}
