/*
 * Work waiting for a permission result: run when every permission was granted.
 */
package unnamed;

public interface PermissionCallback {
    void invoke();
}
