// Stand-in for the unidentified library listener type that CallbackRegistry registers (library internal).
package unnamed;

public interface Listener {
}
