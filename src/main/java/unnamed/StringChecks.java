/*
 * Blank test (the same as StringUtils.isBlank).
 */
package unnamed;

public final class StringChecks {
    public static boolean isBlank(CharSequence s) {
        return StringUtils.isBlank(s);
    }
}
