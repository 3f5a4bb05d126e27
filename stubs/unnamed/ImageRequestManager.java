// Stand-in for com.bumptech.glide.RequestManager as ImageRequestManagerRetriever creates it (library internal: its Lifecycle and tree-node types are package-private). The app uses the real Glide.with(...).
package unnamed;

import android.content.Context;

public final class ImageRequestManager {
    public ImageRequestManager(com.bumptech.glide.Glide glide, Object lifecycle, RequestTreeNode treeNode, Context context) {
    }

    public void start() {
    }
}
