// Stand-in for the View captured by InputConnectionCompat's private commit-content lambda (library internal).
package unnamed;

public final class ConnectionHolder {
}
