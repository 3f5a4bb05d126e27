/*
 * Contract for objects that keep Listener instances, adding one on register and dropping it on
 * unregister.
 */
package unnamed;

public interface CallbackRegistry {
    void register(Listener listener);

    void unregister(Listener listener);
}
