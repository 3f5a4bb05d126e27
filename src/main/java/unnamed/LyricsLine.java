/*
 * One line of lyrics and the time it starts in ms (-1 for plain, unsynced lyrics). parse reads
 * LRC text ("[mm:ss.xx] words") or plain text, one line each.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LyricsLine {
    /**
     * Matched against a trimmed line and anchored at both ends. Group 1 holds minutes, group 2
     * seconds, group 3 an optional fraction after "." or ":", and group 4 the rest of the line as
     * the text.
     */
    static final Pattern TIME = Pattern.compile("^\\[(\\d+):(\\d+)(?:[.:](\\d+))?]\\s*(.*)$");
    public final long timeMs;
    public final String text;

    public LyricsLine(long timeMs, String text) {
        this.timeMs = timeMs;
        this.text = text;
    }

    /**
     * Synced text wins whenever at least one of its lines matches TIME. Unmatched synced lines are
     * dropped. If none match, or synced is null or blank, plain is used instead; with plain also
     * null the result is empty.
     */
    public static List<LyricsLine> parse(String synced, String plain) {
        List<LyricsLine> lines = new ArrayList<>();
        if (synced != null && !synced.trim().isEmpty()) {
            for (String raw : synced.split("\n")) {
                Matcher m = TIME.matcher(raw.trim());
                if (!m.matches()) continue;
                // For "[01:23.45] hi" this gives 1*60000 + 23*1000 = 83000 before the fraction is
                // added.
                long ms = Long.parseLong(m.group(1)) * 60000 + Long.parseLong(m.group(2)) * 1000;
                String frac = m.group(3);
                if (frac != null) {
                    // Scales the fraction to ms by its digit count: "45" gives 45*10 = 450 (total
                    // 83450), "5" gives 500, and "1234" gives 1234*0.1, rounded to 123.
                    ms += Math.round(Long.parseLong(frac) * Math.pow(10, 3 - frac.length()));
                }
                lines.add(new LyricsLine(ms, m.group(4)));
            }
            if (!lines.isEmpty()) return lines;
        }
        if (plain != null) {
            for (String raw : plain.split("\n")) {
                // Every plain line is kept, blank ones too, as an empty text with time -1.
                lines.add(new LyricsLine(-1, raw.trim()));
            }
        }
        return lines;
    }
}
