// Stand-in for com.bumptech.glide.load.model.ModelLoader.LoadData under its R8 name (library internal).
package unnamed;

public final class LoadData {
    public LoadData(Object key, Object fetcher) {
    }
}
