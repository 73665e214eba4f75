/*
 * Checks each unit's conversion from milliseconds: 36000 ms is 1 im, 1000 tmu, 60 hm, 0.60 dm and
 * 36 sc, and unknown units are treated like im. Also checks the clock format and second
 * truncation.
 */
package formatting;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

public class TimeFormatterTest {

    @Test
    public void eachUnitConvertsMilliseconds() {
        Locale before = Locale.getDefault();
        // Locale.US fixes the decimal point; the finally block restores the default so later tests
        // are unaffected.
        Locale.setDefault(Locale.US);
        try {
            assertEquals("1.00", TimeFormatter.formatInUnits("im", 36000));
            assertEquals("1000.00", TimeFormatter.formatInUnits("tmu", 36000));
            assertEquals("60.00", TimeFormatter.formatInUnits("hm", 36000));
            assertEquals("0.60", TimeFormatter.formatInUnits("dm", 36000));
            assertEquals("36.00", TimeFormatter.formatInUnits("sc", 36000));
            assertEquals("1.00", TimeFormatter.formatInUnits("other", 36000));
        } finally {
            Locale.setDefault(before);
        }
        assertEquals("01:02:03.004", TimeFormatter.formatTime(3723004));
        // The fraction is dropped: 36999 ms gives 36, not 37.
        assertEquals(36, TimeFormatter.toSeconds(36999));
    }
}
