/*
 * Error callback that steps through a chain of responses when a request fails. It asks
 * RequestDispatcher for the response after the stored one and tries to dispatch it on the same
 * channel with the same value. If that cannot happen, it closes the channel's queue and tries once
 * more. Only when that also fails does it complete the dispatcher with a finalized state.
 */
package unnamed;

import kotlinx.coroutines.NodeList;

public final class ErrorHandlingCallback extends ChildJobNode {
    public final RequestDispatcher dispatcher;
    public final RequestChannel channel;
    public final ResponseData response;
    public final Object value;

    public ErrorHandlingCallback(RequestDispatcher requestDispatcher, RequestChannel outbound, ResponseData inbound, Object event1) {
        this.dispatcher = requestDispatcher;
        this.channel = outbound;
        this.response = inbound;
        this.value = event1;
    }

    @Override
    public final boolean isRetryable() {
        return false;
    }

    @Override
    public final void onError(Throwable th) {
        ResponseData responseData = this.response;
        ResponseData next = RequestDispatcher.nextResponse(responseData);
        RequestDispatcher requestDispatcher = this.dispatcher;
        RequestChannel requestChannel = this.channel;
        Object obj = this.value;
        // A null next response and a rejected dispatch both count as a failed first attempt.
        if (next == null || !requestDispatcher.tryDispatch(requestChannel, next, obj)) {
            NodeList channelRequest = requestChannel.queue;
            channelRequest.close(2);
            // The lookup is repeated with the same stored response after the queue is closed. The
            // work is finalized only if this second attempt also yields nothing dispatchable.
            next = RequestDispatcher.nextResponse(responseData);
            if (next == null || !requestDispatcher.tryDispatch(requestChannel, next, obj)) {
                requestDispatcher.complete(requestDispatcher.finalizeState(requestChannel, obj));
            }
        }
    }
}
