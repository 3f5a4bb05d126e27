// Stand-in for kotlinx.coroutines.JobSupport$Finishing, a package-private class (library internal).
package unnamed;

import kotlinx.coroutines.NodeList;

public final class RequestChannel {
    public NodeList queue;
}
