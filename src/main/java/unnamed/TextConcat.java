/*
 * Joins a prefix, a value and a suffix into one string.
 */
package unnamed;

public final class TextConcat {
    public static String concat(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }
}
