/*
 * Parses a decimal int, giving null instead of an exception for text that is not one.
 */
package unnamed;

public final class NumberParsing {
    public static Integer toIntOrNull(String s) {
        try {
            return Integer.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
