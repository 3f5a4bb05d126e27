// Stand-in for kotlinx.coroutines.JobSupport$SelectOnJoinCompletionHandler, a package-private class (library internal).
package unnamed;

public final class JoinHandler {
}
