// Stand-in for java.lang.UnsupportedOperationException under its R8 name (library internal).
package unnamed;

public final class UnsupportedCallException extends UnsupportedOperationException {
}
