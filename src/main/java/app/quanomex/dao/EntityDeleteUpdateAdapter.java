/*
 * Turns StudyItem and StudyEntry objects into the parameters of four statements, one chosen by
 * kind when the adapter is built. createQuery() returns the SQL text and bind() fills its numbered
 * placeholders, so the positions used in one switch must match the placeholders of the other. The
 * time update sets 48 columns and uses position 49 for the WHERE id; its column order matches the
 * time insert in EntityInsertAdapter, including the columns computed from lgTotalTime and
 * lgLapTime. Kinds 0 and the default expect a StudyEntry and kinds 1 and 2 a StudyItem; any other
 * object fails the cast in bind() with a ClassCastException.
 */
package app.quanomex.dao;

import com.meldatia.zeitstudie_stoppuhr.data.api.TimeRoomDatabase_Impl;

import entity.StudyEntry;
import entity.StudyItem;
import room.EntityAdapter;
import sqlite.SupportProgram;

/**
 * Builds the delete and update statements. Kind 0 deletes a time, 1 deletes a study, 2 updates a
 * study, and any other kind updates a time. Rows are matched only by timeId or quanoMexId; no
 * other field of the passed entity decides which row is hit.
 */
public final class EntityDeleteUpdateAdapter extends EntityAdapter {
    /**
     * Fixed in the constructor and read by both createQuery() and bind(), so one instance always
     * builds and fills the same statement; a caller needs a separate adapter for each kind.
     */
    public final int kind;

    public EntityDeleteUpdateAdapter(TimeRoomDatabase_Impl db, int kind) {
        super(db);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        // Each kind maps to one fixed string with no entity data in it; values reach SQLite only
        // through the placeholders that bind() fills.
        switch (this.kind) {
            case 0:
                return "DELETE FROM `times_table` WHERE `timeId` = ?";
            case 1:
                return "DELETE FROM `time_studies_table` WHERE `quanoMexId` = ?";
            case 2:
                // OR ABORT makes SQLite stop this statement and undo its own changes when a
                // constraint fails, while changes made earlier in an enclosing transaction are
                // kept.
                return "UPDATE OR ABORT `time_studies_table` SET `quanoMexId` = ?,`timeStamp` = ?,`customName` = ? WHERE `quanoMexId` = ?";
            default:
                // The SET list has 48 columns in the same order as the time insert; placeholder 49
                // is the WHERE timeId.
                return "UPDATE OR ABORT `times_table` SET `timeId` = ?,`quanoMexOwnerId` = ?,`id_row` = ?,`lgTotalTime` = ?,`lgLapTime` = ?,`flIM` = ?,`flLapIM` = ?,`flTMU` = ?,`flLapTMU` = ?,`inHM` = ?,`inLapHM` = ?,`dbDM` = ?,`dbLapDM` = ?,`inSC` = ?,`inLapSC` = ?,`StartTime` = ?,`note` = ?,`StartTimeStr` = ?,`mean` = ?,`median` = ?,`min` = ?,`max` = ?,`staDev` = ?,`meanIM` = ?,`medianIM` = ?,`minIM` = ?,`maxIM` = ?,`staDevIM` = ?,`meanTMU` = ?,`medianTMU` = ?,`minTMU` = ?,`maxTMU` = ?,`staDevTMU` = ?,`meanHM` = ?,`medianHM` = ?,`minHM` = ?,`maxHM` = ?,`staDevHM` = ?,`meanDM` = ?,`medianDM` = ?,`minDM` = ?,`maxDM` = ?,`staDevDM` = ?,`meanSC` = ?,`medianSC` = ?,`minSC` = ?,`maxSC` = ?,`staDevSC` = ? WHERE `timeId` = ?";
        }
    }

    /**
     * Reads the fields of value in placeholder order and hands each to st; the object's type must
     * be the entity the kind expects.
     */
    @Override
    public final void bind(SupportProgram st, Object value) {
        switch (this.kind) {
            case 0:
                st.bindLong(1, ((StudyEntry) value).timeId);
                return;
            case 1:
                st.bindLong(1, ((StudyItem) value).quanoMexId);
                return;
            case 2:
                StudyItem study = (StudyItem) value;
                // Positions 1 and 4 both take quanoMexId: 1 is the new value in SET, 4 selects
                // the row in WHERE. An update therefore never moves a study to another id.
                st.bindLong(1, study.quanoMexId);
                // As with the text fields of a time, a null timeStamp or customName is bound as
                // NULL, which clears the stored value on update rather than keeping the old one.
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
                st.bindLong(4, study.quanoMexId);
                // This break has the same effect as the return used by kinds 0 and 1, since
                // nothing follows the switch.
                break;
            default:
                // A null value passes this cast and then fails at the first field read with a
                // NullPointerException.
                StudyEntry entry = (StudyEntry) value;
                // timeId goes to position 1 here and again to 49 in the WHERE, so the id written
                // back is always the one that selects the row.
                st.bindLong(1, entry.timeId);
                // quanoMexOwnerId is in the SET list, so changing it on the entry before an update
                // moves the time to another study's id.
                st.bindLong(2, entry.quanoMexOwnerId);
                st.bindLong(3, entry.idRow);
                st.bindLong(4, entry.lgTotalTime);
                st.bindLong(5, entry.lgLapTime);
                // Positions 6 to 9 are computed from the two times, not read from entry fields.
                // Example for lgTotalTime 36000: 36000 / 0.036 / 1000 gives 1000.0, so position 8
                // gets 1000.0 and position 6 gets 1.0. The double is cast to float before the last
                // division, so precision beyond about seven significant digits is lost.
                st.bindDouble(6, (float)(entry.lgTotalTime / 0.036d / 1000.0d) / 1000.0F);
                st.bindDouble(7, (float)(entry.lgLapTime / 0.036d / 1000.0d) / 1000.0F);
                st.bindDouble(8, (float)(entry.lgTotalTime / 0.036d / 1000.0d));
                st.bindDouble(9, (float)(entry.lgLapTime / 0.036d / 1000.0d));
                // All integer arithmetic, dividing by 3 before multiplying by 5: 36000 / 3 =
                // 12000, times 5 = 60000, divided by 1000 gives 60; 1000 gives 333, then 1665,
                // then 1. The product is cast to int before the division by 1000, so a value above
                // Integer.MAX_VALUE wraps.
                st.bindLong(10, (int)(entry.lgTotalTime / 3L * 5L) / 1000);
                // Unlike position 10, position 11 takes the stored inLapHM field as it is, so
                // changing lgLapTime alone does not change this column.
                st.bindLong(11, entry.inLapHM);
                // Positions 12 to 15 take TimeFormatter.toSeconds of each time, the first pair
                // divided by 60.0 as doubles and the second bound as longs; if toSeconds returns
                // 90, positions 12 and 14 get 1.5 and 90.
                st.bindDouble(12, formatting.TimeFormatter.toSeconds(entry.lgTotalTime) / 60.0d);
                st.bindDouble(13, formatting.TimeFormatter.toSeconds(entry.lgLapTime) / 60.0d);
                st.bindLong(14, formatting.TimeFormatter.toSeconds(entry.lgTotalTime));
                st.bindLong(15, formatting.TimeFormatter.toSeconds(entry.lgLapTime));
                st.bindLong(16, entry.startTime);
                // Positions 17 to 48 are text. A null field is bound as NULL, so updating with a
                // null field clears the stored text rather than keeping the old value.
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
                        // The statistics text for each unit is written as the entry holds it;
                        // nothing here computes it or checks it against the times bound above.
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
                        // If no row has this timeId, the statement changes nothing and bind()
                        // cannot tell.
                        st.bindLong(49, entry.timeId);
                break;
        }
    }
}
