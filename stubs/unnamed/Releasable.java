// Stand-in for the unidentified library type ActionLambda's default kind releases (library internal).
package unnamed;

public interface Releasable {
    void release();
}
