/*
 * Callback contract for attach, detach, start and stop events; the first two receive the
 * Attachable involved.
 */
package unnamed;

public interface LifecycleCallbacks {
    void onAttach(Attachable obj);

    void onDetach(Attachable obj);

    void onStart();

    void onStop();
}
