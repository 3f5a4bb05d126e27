// Stand-in for kotlinx.coroutines.ChildHandleNode, a package-private class (library internal).
package unnamed;

public final class ResponseData {
}
