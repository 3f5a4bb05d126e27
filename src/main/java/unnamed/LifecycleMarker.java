/*
 * Marker type that adds nothing to Marker and only tags implementers as a distinct kind.
 */
package unnamed;

public interface LifecycleMarker extends Marker {}
