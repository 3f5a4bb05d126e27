// Stand-in for kotlinx.coroutines.JobNode's getOnCancelling/invoke as ErrorHandlingCallback overrides them (library internal; the name ResultCallback belongs to the app's interface).
package unnamed;

public abstract class ChildJobNode {

    public abstract boolean isRetryable();

    public abstract void onError(Throwable cause);
}
