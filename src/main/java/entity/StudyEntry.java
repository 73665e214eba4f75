/*
 * Holds one times_table row in mutable fields: ids and times, the note and start time, and thirty
 * statistics texts in six groups. The no-argument constructor leaves everything at its default for
 * readEntry to fill, and the other one stamps the current wall-clock time and its text in the
 * default locale. setLaps reads lgLapTime, so that must be set first, and it overwrites inLapHM
 * and every statistics field.
 */
package entity;

import formatting.TimeFormatter;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

/**
 * One row of times_table: an entry (lap) of a study with its statistics over the laps so far.
 */
public class StudyEntry {
    public int timeId;
    public int quanoMexOwnerId;
    public int idRow;
    public long lgTotalTime;
    public long lgLapTime;
    public int inLapHM;
    public long startTime;
    public String note;
    public String startTimeStr;
    public String mean, median, min, max, staDev;
    public String meanIM, medianIM, minIM, maxIM, staDevIM;
    public String meanTMU, medianTMU, minTMU, maxTMU, staDevTMU;
    public String meanHM, medianHM, minHM, maxHM, staDevHM;
    public String meanDM, medianDM, minDM, maxDM, staDevDM;
    public String meanSC, medianSC, minSC, maxSC, staDevSC;

    public StudyEntry() {
    }

    /** A new entry taken now. */
    public StudyEntry(int idRow, long lgTotalTime) {
        this.idRow = idRow;
        this.lgTotalTime = lgTotalTime;
        this.startTime = System.currentTimeMillis();
        this.startTimeStr = DateFormat.getDateTimeInstance().format(new Date(startTime));
    }

    /**
     * Computes the lap in HM and the statistics of the previous entries' laps and this lap:
     * mean, median, min, max and standard deviation, as time texts and in each unit.
     */
    public void setLaps(ArrayList previousEntries) {
        // One HM is 0.6 s, so this is lap/600 done in integer steps: 1200 ms gives 400*5 = 2000
        // and then 2, while 1000 ms gives 1665 and then 1 (truncated).
        inLapHM = (int) (lgLapTime / 3L * 5L) / 1000;
        ArrayList<Long> laps = new ArrayList<>();
        for (Object entry : previousEntries) {
            laps.add(((StudyEntry) entry).lgLapTime);
        }
        laps.add(lgLapTime);
        // Only the local copy is sorted, so previousEntries keeps its order; after sorting,
        // laps.get(0) is the min and the last element is the max.
        Collections.sort(laps);
        int n = laps.size();
        double sum = 0;
        for (long lap : laps) {
            sum += lap;
        }
        double average = sum / n;
        double squares = 0;
        for (long lap : laps) {
            squares += (lap - average) * (lap - average);
        }
        // With laps 1000, 2000 and 4000, the mean 2333.3 rounds to 2333, the median is 2000 (an
        // odd count takes the middle), and the sample deviation is sqrt(4666666.7/2), about 1528.
        // With two laps of 1000 and 3000, the median is 2000. A single lap gives a deviation of 0
        // rather than dividing by zero.
        long[] values = {
                Math.round(average),
                n % 2 == 1 ? laps.get(n / 2) : Math.round((laps.get(n / 2 - 1) + laps.get(n / 2)) / 2.0),
                laps.get(0),
                laps.get(n - 1),
                n > 1 ? Math.round(Math.sqrt(squares / (n - 1))) : 0L};
        // Row 0 holds time texts and rows 1-5 the unit texts in the order of units; column i
        // formats values[i] (mean, median, min, max, deviation).
        String[][] texts = new String[6][5];
        String[] units = {"im", "tmu", "hm", "dm", "sc"};
        for (int i = 0; i < 5; i++) {
            texts[0][i] = TimeFormatter.formatTime(values[i]);
            for (int u = 0; u < units.length; u++) {
                texts[u + 1][i] = TimeFormatter.formatInUnits(units[u], values[i]);
            }
        }
        mean = texts[0][0]; median = texts[0][1]; min = texts[0][2]; max = texts[0][3]; staDev = texts[0][4];
        meanIM = texts[1][0]; medianIM = texts[1][1]; minIM = texts[1][2]; maxIM = texts[1][3]; staDevIM = texts[1][4];
        meanTMU = texts[2][0]; medianTMU = texts[2][1]; minTMU = texts[2][2]; maxTMU = texts[2][3]; staDevTMU = texts[2][4];
        meanHM = texts[3][0]; medianHM = texts[3][1]; minHM = texts[3][2]; maxHM = texts[3][3]; staDevHM = texts[3][4];
        meanDM = texts[4][0]; medianDM = texts[4][1]; minDM = texts[4][2]; maxDM = texts[4][3]; staDevDM = texts[4][4];
        meanSC = texts[5][0]; medianSC = texts[5][1]; minSC = texts[5][2]; maxSC = texts[5][3]; staDevSC = texts[5][4];
    }
}
