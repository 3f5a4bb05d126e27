// Stand-in for com.google.android.material.button.MaterialButton's private lambda (library internal).
package unnamed;

public final class MaterialButton {
    public void e() {
    }
}
