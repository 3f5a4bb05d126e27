// Stand-in for androidx.lifecycle.LifecycleRegistry under its R8 name (library internal).
package androidx.lifecycle;

public class a {
    public void d(Object event) {
    }
}
