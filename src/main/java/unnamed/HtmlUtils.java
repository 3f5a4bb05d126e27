/*
 * Turns HTML-escaped text into plain text by parsing it with Android's Html and keeping the
 * results in a shared LRU cache keyed by the input string.
 */
package unnamed;

import android.text.Html;
import android.util.LruCache;

public abstract class HtmlUtils {
    /**
     * Holds at most 500 input-to-output pairs, evicting the least recently used first.
     */
    public static final LruCache htmlCache = new LruCache(500);

    public static String unescapeHtml(String str) {
        // Null and empty input both yield the empty string.
        if (str == null || str.length() == 0) {
            return "";
        }
        // Only strings that may contain markup or entities are parsed.
        if (!StringUtils.containsChar(str, '&') && !StringUtils.containsChar(str, '<')) {
            return str;
        }
        String str2 = (String) htmlCache.get(str);
        if (str2 != null) {
            return str2;
        }
        // Legacy parsing mode. For example, "a &amp; b" becomes "a & b", and that result
        // is cached for the next call with the same input.
        str2 = Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY).toString();
        htmlCache.put(str, str2);
        return str2;
    }
}
