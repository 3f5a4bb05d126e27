// Stand-in for glide's package-private DoNothingFirstFrameWaiter, EmptyRequestManagerTreeNode and SupportRequestManagerTreeNode under one R8 name (library internal).
package unnamed;

import android.app.Activity;

public final class RequestTreeNode implements ActivityWatcher {
    public RequestTreeNode(int kind) {
    }

    public RequestTreeNode(LifecycleRetriever retriever, androidx.fragment.app.FragmentManager fragments) {
    }

    @Override
    public void watch(Activity activity) {
    }
}
