// Stand-in for com.google.common.base.Predicate under its R8 name (library internal).
package unnamed;

public interface ValueFilter {
    boolean apply(Object value);
}
