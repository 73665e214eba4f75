/*
 * Turns millisecond counts into display texts: a clock text, a truncated count of seconds, or a
 * number with two decimals in one of the time-study units.
 */
package formatting;

import java.util.Locale;

/**
 * Time texts of the app. The units of a time study: 1 im = 36 s, 1 tmu = 36 ms, 1 hm = 0.6 s,
 * dm = minutes and sc = seconds; an unknown unit shows im.
 */
public final class TimeFormatter {

    /** 5025 ms gives "00:00:05.025". */
    public static String formatTime(long ms) {
        // Hours don't wrap at 24: 90000000 ms gives 25:00:00.000.
        return String.format(Locale.US, "%02d:%02d:%02d.%03d", ms / 3600000L, ms / 60000L % 60, ms / 1000L % 60, ms % 1000L);
    }

    public static long toSeconds(long ms) {
        return ms / 1000L;
    }

    public static String formatInUnits(String unit, long ms) {
        double value;
        // A null unit throws NullPointerException from the string switch.
        switch (unit) {
            case "tmu":
                value = ms / 36.0;
                break;
            case "hm":
                value = ms / 600.0;
                break;
            case "dm":
                value = ms / 60000.0;
                break;
            case "sc":
                value = ms / 1000.0;
                break;
            default:
                value = ms / 36000.0;
        }
        // Uses the default locale, so the decimal separator may be a comma; 72000 ms gives 2.00 in
        // im and 1.20 in dm.
        return String.format(Locale.getDefault(), "%.2f", value);
    }
}
