/*
 * Loads typefaces for a list of font requests and caches them. loadFontSync first checks a shared
 * cache keyed by a string, then resolves the requests into font families, reduces their statuses
 * to one result code, builds a Typeface for code 0, and caches it. joinFontKeys builds the kind of
 * key the cache uses. The executor, lock and timestamp map are shared static state kept for async
 * loading.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Trace;

import androidx.collection.SimpleArrayMap;
import androidx.core.os.TraceCompat;

import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class FontLoader {

    /**
     * Holds up to 16 typefaces keyed by the joined request string. Only successful loads are
     * added.
     */
    public static final TypefaceCache typefaceCache = new TypefaceCache(16);

    /**
     * With no core threads, at most one worker and an unbounded queue, font jobs run one at a time
     * in order of submission. An idle worker ends after 10 seconds.
     */
    public static final ThreadPoolExecutor fontExecutor = new ThreadPoolExecutor(0, 1, 10000L, TimeUnit.MILLISECONDS, new LinkedBlockingDeque<Runnable>(), new PriorityThreadFactory(2));

    public static final Object lock = new Object();

    public static final SimpleArrayMap sharedState = new SimpleArrayMap(0);

    static {
        FontLoader.fontExecutor.allowCoreThreadTimeOut(true);
    }

    /**
     * Joins each request's identifier with "-" and i, separated by ";". For identifiers "a" and
     * "b" with i = 400 the key is "a-400;b-400"; an empty list gives "".
     */
    public static String joinFontKeys(List fontRequests, int i) {
        StringBuilder sb = new StringBuilder();
        int i2 = 0;
        while (i2 < fontRequests.size()) {
            sb.append(((FontRequest) fontRequests.get(i2)).identifier);
            sb.append("-");
            sb.append(i);
            if (i2 < fontRequests.size() - 1) {
                sb.append(";");
            }
            i2++;
        }
        String sb2 = sb.toString();

        return sb2;
    }

    /**
     * Result codes: 0 means built, 1 means the first family had no fonts, -1 means the provider
     * package was not found, -2 means resolution status 1, and -3 covers other failures. A
     * positive font status is passed through as it is.
     */
    public static FontLoadResult loadFontSync(String str, Context context, List list, int i) {

        TypefaceCache typefaceCache2 = typefaceCache;
        TraceCompat.beginSection("getFontSync");
        try {
            Typeface font = (Typeface) typefaceCache2.get(str);
            // A cache hit returns at once, without resolving anything; the finally block still
            // closes the trace section.
            if (font != null) {
                FontLoadResult fontLoadResult = new FontLoadResult(font);
                return fontLoadResult;
            }
            int i2 = -3;
            try {
                FontResolution fontResolution = FontFamilyResolver.resolve(context, list);
                List families = (List) fontResolution.families;
                int status = fontResolution.statusCode;
                if (status != 0) {
                    // A resolution status of 1 maps to -2, and any other non-zero status maps to
                    // -3.
                    i2 = status != 1 ? -3 : -2;
                } else {
                    FontInfo[] fontFamily = (FontInfo[]) families.get(0);
                    FontInfo[] fontFamily2 = fontFamily;
                    // Only the first family is checked for emptiness and font statuses. A null or
                    // empty first family gives code 1.
                    boolean resultsEmpty = fontFamily == null || fontFamily2.length == 0;
                    if (resultsEmpty) {
                        i2 = 1;
                    } else {
                        int length = fontFamily2.length;
                        int i3 = 0;
                        // The first font with a non-zero status decides the result
                        while (true) {
                            if (i3 >= length) {
                                i2 = 0;
                                break;
                            }
                            FontInfo fontInfo = fontFamily2[i3];
                            // Any negative font status becomes -3. For fonts with statuses [0, 2,
                            // -1], the loop stops at 2 and returns 2.
                            if (fontInfo.statusCode != 0) {
                                int fontStatus = fontInfo.statusCode;
                                i2 = fontStatus < 0 ? -3 : fontStatus;
                                break;
                            } else {
                                i3++;
                            }
                        }
                    }
                }
                Integer num = i2;
                if (!(num == null || num.intValue() != 0)) {
                    Typeface typeface;
                    // On API 29 and up with more than one family, all families are combined into a
                    // fallback chain. Otherwise only the first family is used.
                    if (families.size() > 1 && Build.VERSION.SDK_INT >= 29) {
                        TraceCompat.beginSection("TypefaceCompat.createFromFontInfoWithFallback");
                        try {
                            typeface = TypefaceFactory.impl.createFromFontInfoWithFallback(context, families, i);
                        } finally {
                            Trace.endSection();
                        }
                    } else {
                        FontInfo[] firstFamily = (FontInfo[]) families.get(0);
                        TraceCompat.beginSection("TypefaceCompat.createFromFontInfo");
                        try {
                            typeface = TypefaceFactory.impl.createFromFontInfo(context, firstFamily, i);
                        } finally {
                            Trace.endSection();
                        }
                    }
                    if (typeface != null) {
                        typefaceCache.put(str, typeface);
                        FontLoadResult fontLoadResult2 = new FontLoadResult(typeface);
                        return fontLoadResult2;
                    }
                    // Resolution succeeded but no typeface could be built, so the general failure
                    // -3 is returned and nothing is cached.
                    FontLoadResult fontLoadResult3 = new FontLoadResult(-3);

                    return fontLoadResult3;
                }
                FontLoadResult fontLoadResult4 = new FontLoadResult(num.intValue());

                return fontLoadResult4;
            } catch (PackageManager.NameNotFoundException e) {
                FontLoadResult fontLoadResult5 = new FontLoadResult(-1);

                return fontLoadResult5;
            }
        } finally {
            // Closes the getFontSync section on every exit path, including the cache hit and the
            // exception path.
            Trace.endSection();
        }
    }
}
