/*
 * Function object of arity 3 bound to RequestDispatcher.registerSelectForOnJoin. Its invoke takes
 * the dispatcher first, starts it from its current incomplete state and then registers a
 * JoinHandler on it through JobCompletion.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlinx.coroutines.Incomplete;

public final class RegisterSelectFunction extends FunctionReferenceImpl implements Function3 {

    /**
     * One shared instance that holds no per-call state.
     */
    public static final RegisterSelectFunction REGISTER_SELECT = new RegisterSelectFunction(3, RequestDispatcher.class, "registerSelectForOnJoin", "registerSelectForOnJoin(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0);

    public RegisterSelectFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p0, Object select, Object param) {
        RequestDispatcher dispatcher = (RequestDispatcher) p0;
        if (select != null) {
            throw new ClassCastException();
        }
        int stability = RequestDispatcher.STABILITY;
        Object state;
        // Retries until the dispatcher can be started from its incomplete state.
        do {
            state = dispatcher.getState();
            if (!(state instanceof Incomplete)) {
                throw null;
            }
        } while (dispatcher.startInternal(state) < 0);
        JobCompletion.registerHandler(dispatcher, true, new JoinHandler());
        throw null;
    }
}
