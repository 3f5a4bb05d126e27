// Stand-in for a private library lambda (probably material ClearTextEndIconDelegate's animateIcon) (library internal).
package unnamed;

public final class ToggleController {
    public void setActive(boolean active) {
    }
}
