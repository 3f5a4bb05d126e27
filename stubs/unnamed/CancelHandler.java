// Stand-in for the object a library OnCancelListener lambda cancels, under its R8 name (library internal).
package unnamed;

public interface CancelHandler {
    void cancel();
}
