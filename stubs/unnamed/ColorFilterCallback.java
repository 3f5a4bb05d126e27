// Stand-in for androidx.appcompat.widget.AppCompatDrawableManager's anonymous ResourceManagerHooks (library internal).
package unnamed;

public final class ColorFilterCallback {
}
