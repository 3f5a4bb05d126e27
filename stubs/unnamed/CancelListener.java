// Stand-in for a CancellationSignal.OnCancelListener lambda's interface under its R8 name (library internal).
package unnamed;

public interface CancelListener {
    void onCancel();
}
