// Stand-in for kotlinx.coroutines.JobSupport's private members nextChild, tryWaitForChild, finalizeFinishingState, startInternal (library internal).
package unnamed;

public class RequestDispatcher {
    public static int STABILITY;

    public static ResponseData nextResponse(ResponseData node) {
        return null;
    }

    public boolean tryDispatch(RequestChannel state, ResponseData child, Object proposedUpdate) {
        return false;
    }

    public Object finalizeState(RequestChannel state, Object proposedUpdate) {
        return null;
    }

    public void complete(Object state) {
    }

    public Object getState() {
        return null;
    }

    public int startInternal(Object state) {
        // Returns 0, which the library uses for an already-started job.
        return 0;
    }
}
