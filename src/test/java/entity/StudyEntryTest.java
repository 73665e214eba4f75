/*
 * Checks that setLaps computes statistics over the given laps plus the entry's own. With laps of
 * 10, 40, 30 and 20 seconds, the mean and median are both 25 s, and the sample standard deviation
 * is the square root of 500/3, about 12.910 s.
 */
package entity;

import static org.junit.Assert.assertEquals;

import formatting.TimeFormatter;

import java.util.ArrayList;

import org.junit.Test;

public class StudyEntryTest {

    private static StudyEntry lap(long ms) {
        StudyEntry entry = new StudyEntry();
        entry.lgLapTime = ms;
        return entry;
    }

    @Test
    public void setLapsComputesStatisticsOverAllLaps() {
        ArrayList<StudyEntry> previous = new ArrayList<>();
        previous.add(lap(10000));
        previous.add(lap(40000));
        previous.add(lap(30000));
        StudyEntry entry = new StudyEntry(4, 100000);
        entry.lgLapTime = 20000;
        entry.setLaps(previous);
        assertEquals("00:00:25.000", entry.mean);
        assertEquals("00:00:25.000", entry.median);
        assertEquals("00:00:10.000", entry.min);
        assertEquals("00:00:40.000", entry.max);
        assertEquals("00:00:12.910", entry.staDev);
        // At 600 ms per hm, as in TimeFormatterTest, the 20000 ms lap is 33.3 hm, held as the
        // whole number 33.
        assertEquals(33, entry.inLapHM);
        assertEquals(TimeFormatter.formatInUnits("tmu", 10000), entry.minTMU);
        assertEquals(TimeFormatter.formatInUnits("sc", 40000), entry.maxSC);
    }
}
