// Stand-in for the unidentified library marker interface LifecycleMarker extends (library internal).
package unnamed;

public interface Marker {
}
