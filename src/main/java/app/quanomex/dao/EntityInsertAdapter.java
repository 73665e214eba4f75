/*
 * Adds new rows: kind picks between a time insert into times_table and a study insert into
 * time_studies_table, createQuery() returns the INSERT text and bind() copies the entity fields
 * into its placeholders. The time insert lists the same 48 columns in the same order as the time
 * update in EntityDeleteUpdateAdapter, and both bind methods compute the same derived values, so
 * keeping inserted and updated rows consistent means changing a layout or formula in both files.
 * Both inserts wrap the id in nullif and use OR IGNORE, so an insert that breaks a constraint does
 * not throw; the row is just absent.
 */
package app.quanomex.dao;

import com.meldatia.zeitstudie_stoppuhr.data.api.TimeRoomDatabase_Impl;

import entity.StudyEntry;
import entity.StudyItem;
import room.EntityAdapter;
import sqlite.SupportProgram;

/**
 * Builds the insert statements for both tables. Kind 0 writes StudyEntry rows into times_table;
 * any other kind writes StudyItem rows into time_studies_table. The SQL from createQuery() and the positions
 * used in bind() must change together.
 */
public final class EntityInsertAdapter extends EntityAdapter {
    /**
     * Set once in the constructor; kind 0 means times and every other value, negative ones
     * included, means studies.
     */
    public final int kind;

    /**
     * db goes to the EntityAdapter base; this class itself only keeps kind.
     */
    public EntityInsertAdapter(TimeRoomDatabase_Impl db, int kind) {
        super(db);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        // Each kind maps to one fixed string with no entity data in it; values reach SQLite only
        // through placeholders.
        switch (this.kind) {
            case 0:
                // The 48 columns are filled by bind() at positions 1 to 48 in this order. Position
                // 1 goes through nullif, so a timeId of 0 is stored as NULL, and OR IGNORE drops a
                // row that breaks a constraint instead of failing the statement.
                return "INSERT OR IGNORE INTO `times_table` (`timeId`,`quanoMexOwnerId`,`id_row`,`lgTotalTime`,`lgLapTime`,`flIM`,`flLapIM`,`flTMU`,`flLapTMU`,`inHM`,`inLapHM`,`dbDM`,`dbLapDM`,`inSC`,`inLapSC`,`StartTime`,`note`,`StartTimeStr`,`mean`,`median`,`min`,`max`,`staDev`,`meanIM`,`medianIM`,`minIM`,`maxIM`,`staDevIM`,`meanTMU`,`medianTMU`,`minTMU`,`maxTMU`,`staDevTMU`,`meanHM`,`medianHM`,`minHM`,`maxHM`,`staDevHM`,`meanDM`,`medianDM`,`minDM`,`maxDM`,`staDevDM`,`meanSC`,`medianSC`,`minSC`,`maxSC`,`staDevSC`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            default:
                // Same rules as for times: a quanoMexId of 0 is sent as NULL, and a conflicting
                // row is skipped silently.
                return "INSERT OR IGNORE INTO `time_studies_table` (`quanoMexId`,`timeStamp`,`customName`) VALUES (nullif(?, 0),?,?)";
        }
    }

    /**
     * Casts value to the entity the kind expects, so a StudyItem passed to kind 0 or a StudyEntry
     * to any other kind throws ClassCastException; null fails at the first field read.
     */
    @Override
    public final void bind(SupportProgram st, Object value) {
        switch (this.kind) {
            case 0:
                StudyEntry entry = (StudyEntry)value;
                // The raw timeId is bound; turning 0 into NULL happens in the SQL, not here.
                st.bindLong(1, entry.timeId);
                st.bindLong(2, entry.quanoMexOwnerId);
                // idRow goes to the column id_row; the field and column names differ, so searching
                // by one name does not find the other.
                st.bindLong(3, entry.idRow);
                st.bindLong(4, entry.lgTotalTime);
                st.bindLong(5, entry.lgLapTime);
                // Example for lgTotalTime 72000: 72000 / 0.036 / 1000 gives 2000.0, cast to float,
                // then divided by 1000 gives 2.0 for position 6, while position 8 gets 2000.0 from
                // the same expression without the last division.
                st.bindDouble(6, (float)(entry.lgTotalTime / 0.036d / 1000.0d) / 1000.0F);
                st.bindDouble(7, (float)(entry.lgLapTime / 0.036d / 1000.0d) / 1000.0F);
                st.bindDouble(8, (float)(entry.lgTotalTime / 0.036d / 1000.0d));
                st.bindDouble(9, (float)(entry.lgLapTime / 0.036d / 1000.0d));
                // Integer steps: 72000 / 3 = 24000, times 5 = 120000, cast to int and divided by
                // 1000 gives 120. Any value below 600 ends at 0, since the last division
                // truncates.
                st.bindLong(10, (int)(entry.lgTotalTime / 3L * 5L) / 1000);
                // The lap HM column is the stored inLapHM, not computed from lgLapTime the way
                // position 10 is computed from lgTotalTime.
                st.bindLong(11, entry.inLapHM);
                // Columns 12 to 15 all come from TimeFormatter.toSeconds applied to the two times. The DM columns
                // hold that value divided by 60.0, the SC columns hold it unchanged, so each pair
                // keeps a fixed 60-to-1 ratio.
                st.bindDouble(12, formatting.TimeFormatter.toSeconds(entry.lgTotalTime) / 60.0d);
                st.bindDouble(13, formatting.TimeFormatter.toSeconds(entry.lgLapTime) / 60.0d);
                st.bindLong(14, formatting.TimeFormatter.toSeconds(entry.lgTotalTime));
                st.bindLong(15, formatting.TimeFormatter.toSeconds(entry.lgLapTime));
                // startTime is bound as an integer; its text form startTimeStr goes separately to
                // position 18, and nothing here checks that the two agree.
                st.bindLong(16, entry.startTime);
                // Each nullable text field is checked first. A null value takes the st.bindNull path and
                // is never passed to st.bindString.
                String note = entry.note;
                if (note == null) {
                    st.bindNull(17);
                } else {
                    st.bindString(note, 17);
                }
                String startTimeStr = entry.startTimeStr;
                if (startTimeStr == null) {
                    st.bindNull(18);
                } else {
                    st.bindString(startTimeStr, 18);
                }
                // From here to position 48 come the statistics strings, five per unit in the order
                // mean, median, min, max, staDev; a reordering on either side puts values into the
                // wrong columns without any error.
                String mean = entry.mean;
                if (mean == null) {
                    st.bindNull(19);
                } else {
                    st.bindString(mean, 19);
                }
                String median = entry.median;
                if (median == null) {
                    st.bindNull(20);
                } else {
                    st.bindString(median, 20);
                }
                String min = entry.min;
                if (min == null) {
                    st.bindNull(21);
                } else {
                    st.bindString(min, 21);
                }
                String max = entry.max;
                if (max == null) {
                    st.bindNull(22);
                } else {
                    st.bindString(max, 22);
                }
                String staDev = entry.staDev;
                if (staDev == null) {
                    st.bindNull(23);
                } else {
                    st.bindString(staDev, 23);
                }
                String meanIM = entry.meanIM;
                if (meanIM == null) {
                    st.bindNull(24);
                } else {
                    st.bindString(meanIM, 24);
                }
                String medianIM = entry.medianIM;
                if (medianIM == null) {
                    st.bindNull(25);
                } else {
                    st.bindString(medianIM, 25);
                }
                String minIM = entry.minIM;
                if (minIM == null) {
                    st.bindNull(26);
                } else {
                    st.bindString(minIM, 26);
                }
                String maxIM = entry.maxIM;
                if (maxIM == null) {
                    st.bindNull(27);
                } else {
                    st.bindString(maxIM, 27);
                }
                String staDevIM = entry.staDevIM;
                if (staDevIM == null) {
                    st.bindNull(28);
                } else {
                    st.bindString(staDevIM, 28);
                }
                // The TMU group at positions 29 to 33 is text, unlike the numeric flTMU at 8; this
                // code does not link the two.
                String meanTMU = entry.meanTMU;
                if (meanTMU == null) {
                    st.bindNull(29);
                } else {
                    st.bindString(meanTMU, 29);
                }
                String medianTMU = entry.medianTMU;
                if (medianTMU == null) {
                    st.bindNull(30);
                } else {
                    st.bindString(medianTMU, 30);
                }
                String minTMU = entry.minTMU;
                if (minTMU == null) {
                    st.bindNull(31);
                } else {
                    st.bindString(minTMU, 31);
                }
                String maxTMU = entry.maxTMU;
                if (maxTMU == null) {
                    st.bindNull(32);
                } else {
                    st.bindString(maxTMU, 32);
                }
                String staDevTMU = entry.staDevTMU;
                if (staDevTMU == null) {
                    st.bindNull(33);
                } else {
                    st.bindString(staDevTMU, 33);
                }
                String meanHM = entry.meanHM;
                if (meanHM == null) {
                    st.bindNull(34);
                } else {
                    st.bindString(meanHM, 34);
                }
                String medianHM = entry.medianHM;
                if (medianHM == null) {
                    st.bindNull(35);
                } else {
                    st.bindString(medianHM, 35);
                }
                String minHM = entry.minHM;
                if (minHM == null) {
                    st.bindNull(36);
                } else {
                    st.bindString(minHM, 36);
                }
                String maxHM = entry.maxHM;
                if (maxHM == null) {
                    st.bindNull(37);
                } else {
                    st.bindString(maxHM, 37);
                }
                String staDevHM = entry.staDevHM;
                if (staDevHM == null) {
                    st.bindNull(38);
                } else {
                    st.bindString(staDevHM, 38);
                }
                String meanDM = entry.meanDM;
                if (meanDM == null) {
                    st.bindNull(39);
                } else {
                    st.bindString(meanDM, 39);
                }
                String medianDM = entry.medianDM;
                if (medianDM == null) {
                    st.bindNull(40);
                } else {
                    st.bindString(medianDM, 40);
                }
                String minDM = entry.minDM;
                if (minDM == null) {
                    st.bindNull(41);
                } else {
                    st.bindString(minDM, 41);
                }
                String maxDM = entry.maxDM;
                if (maxDM == null) {
                    st.bindNull(42);
                } else {
                    st.bindString(maxDM, 42);
                }
                String staDevDM = entry.staDevDM;
                if (staDevDM == null) {
                    st.bindNull(43);
                } else {
                    st.bindString(staDevDM, 43);
                }
                String meanSC = entry.meanSC;
                if (meanSC == null) {
                    st.bindNull(44);
                } else {
                    st.bindString(meanSC, 44);
                }
                String medianSC = entry.medianSC;
                if (medianSC == null) {
                    st.bindNull(45);
                } else {
                    st.bindString(medianSC, 45);
                }
                String minSC = entry.minSC;
                if (minSC == null) {
                    st.bindNull(46);
                } else {
                    st.bindString(minSC, 46);
                }
                String maxSC = entry.maxSC;
                if (maxSC == null) {
                    st.bindNull(47);
                } else {
                    st.bindString(maxSC, 47);
                }
                String staDevSC = entry.staDevSC;
                if (staDevSC == null) {
                    st.bindNull(48);
                } else {
                    st.bindString(staDevSC, 48);
                }
                // Position 49 is not used by the insert; only the time update binds its WHERE id
                // there.
                break;
            default:
                // A study row has only three columns. Position 1 carries the id, which the nullif
                // in createQuery() turns into NULL when it is 0.
                StudyItem study = (StudyItem)value;
                st.bindLong(1, study.quanoMexId);
                // A null timeStamp or customName is bound as NULL, never turned into an empty
                // string.
                String timeStamp = study.timeStamp;
                if (timeStamp == null) {
                    st.bindNull(2);
                } else {
                    st.bindString(timeStamp, 2);
                }
                String customName = study.customName;
                if (customName == null) {
                    st.bindNull(3);
                } else {
                    st.bindString(customName, 3);
                }
                break;
        }
    }
}
