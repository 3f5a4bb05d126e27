// Stand-in for kotlinx.coroutines.JobKt.invokeOnCompletion as the RegisterSelectFunction copy calls it (library internal).
package unnamed;

public final class JobCompletion {

    public static void registerHandler(RequestDispatcher dispatcher, boolean onCancelling, JoinHandler handler) {
    }
}
