// Stand-in for the unidentified library type LifecycleCallbacks receives on attach/detach (library internal).
package unnamed;

public interface Attachable {
}
