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
    public final int kind;

    public EntityDeleteUpdateAdapter(TimeRoomDatabase_Impl db, int k) {
        super(db);
        this.kind = k;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // A timeId that is no longer stored matches no row, and the statement changes
                // nothing.
                return "DELETE FROM `times_table` WHERE `timeId` = ?";
            case 1:
                // This statement names only time_studies_table. The times of that study are
                // removed by DeleteTimesStatement kind 0.
                return "DELETE FROM `time_studies_table` WHERE `quanoMexId` = ?";
            case 2:
                // With OR ABORT, a constraint violation fails with an error and undoes this
                // statement's changes, unlike the OR IGNORE used for inserts.
                return "UPDATE OR ABORT `time_studies_table` SET `quanoMexId` = ?,`timeStamp` = ?,`customName` = ? WHERE `quanoMexId` = ?";
            default:
                // The SET list mirrors the insert column list in EntityInsertAdapter, plus one
                // placeholder at the end for the WHERE. Both must be edited together.
                return "UPDATE OR ABORT `times_table` SET `timeId` = ?,`quanoMexOwnerId` = ?,`id_row` = ?,`lgTotalTime` = ?,`lgLapTime` = ?,`flIM` = ?,`flLapIM` = ?,`flTMU` = ?,`flLapTMU` = ?,`inHM` = ?,`inLapHM` = ?,`dbDM` = ?,`dbLapDM` = ?,`inSC` = ?,`inLapSC` = ?,`StartTime` = ?,`note` = ?,`StartTimeStr` = ?,`mean` = ?,`median` = ?,`min` = ?,`max` = ?,`staDev` = ?,`meanIM` = ?,`medianIM` = ?,`minIM` = ?,`maxIM` = ?,`staDevIM` = ?,`meanTMU` = ?,`medianTMU` = ?,`minTMU` = ?,`maxTMU` = ?,`staDevTMU` = ?,`meanHM` = ?,`medianHM` = ?,`minHM` = ?,`maxHM` = ?,`staDevHM` = ?,`meanDM` = ?,`medianDM` = ?,`minDM` = ?,`maxDM` = ?,`staDevDM` = ?,`meanSC` = ?,`medianSC` = ?,`minSC` = ?,`maxSC` = ?,`staDevSC` = ? WHERE `timeId` = ?";
        }
    }

    @Override
    public final void bind(SupportProgram st, Object value) {
        switch (this.kind) {
            case 0:
                // Only the key is bound. No nullif is applied here, so an id of 0 is compared as
                // 0.
                st.bindLong(1, ((StudyEntry) value).timeId);
                return;
            case 1:
                st.bindLong(1, ((StudyItem) value).quanoMexId);
                return;
            case 2:
                StudyItem entity_2 = (StudyItem) value;
                // Positions 1 and 4 both take quanoMexId: 1 is the new value in SET, 4 selects
                // the row in WHERE. An update therefore never moves a study to another id.
                st.bindLong(1, entity_2.quanoMexId);
                String text_2 = entity_2.timeStamp;
                if (text_2 == null) {
                    st.bindNull(2);
                } else {
                    st.bindString(text_2, 2);
                }
                String text_3 = entity_2.customName;
                if (text_3 == null) {
                    st.bindNull(3);
                } else {
                    st.bindString(text_3, 3);
                }
                st.bindLong(4, entity_2.quanoMexId);
                break;
            default:
                StudyEntry entity_3 = (StudyEntry) value;
                // The first 48 positions are filled exactly as in EntityInsertAdapter, derived
                // columns included. An update thus recomputes columns 6 to 10 and 12 to 15 from
                // lgTotalTime and lgLapTime, overwriting whatever was stored there.
                st.bindLong(1, entity_3.timeId);
                st.bindLong(2, entity_3.quanoMexOwnerId);
                st.bindLong(3, entity_3.idRow);
                st.bindLong(4, entity_3.lgTotalTime);
                st.bindLong(5, entity_3.lgLapTime);
                // Example: lgLapTime 72000 gives 72000 / 0.036 / 1000 = 2000.0 in column 9 and 2.0
                // in column 7.
                st.bindDouble(6, (float)(entity_3.lgTotalTime / 0.036d / 1000.0d) / 1000.0F);
                st.bindDouble(7, (float)(entity_3.lgLapTime / 0.036d / 1000.0d) / 1000.0F);
                st.bindDouble(8, (float)(entity_3.lgTotalTime / 0.036d / 1000.0d));
                st.bindDouble(9, (float)(entity_3.lgLapTime / 0.036d / 1000.0d));
                // The remainder is cut before multiplying. Example: 9000 / 3 * 5 = 15000, stored
                // as 15; 1000 gives 1665, stored as 1.
                st.bindLong(10, (int)(entity_3.lgTotalTime / 3L * 5L) / 1000);
                st.bindLong(11, entity_3.inLapHM);
                st.bindDouble(12, formatting.TimeFormatter.toSeconds(entity_3.lgTotalTime) / 60.0d);
                st.bindDouble(13, formatting.TimeFormatter.toSeconds(entity_3.lgLapTime) / 60.0d);
                st.bindLong(14, formatting.TimeFormatter.toSeconds(entity_3.lgTotalTime));
                st.bindLong(15, formatting.TimeFormatter.toSeconds(entity_3.lgLapTime));
                st.bindLong(16, entity_3.startTime);
                String text_5 = entity_3.note;
                        if (text_5 == null) {
                            st.bindNull(17);
                        } else {
                            st.bindString(text_5, 17);
                        }
                        String text_6 = entity_3.startTimeStr;
                        if (text_6 == null) {
                            st.bindNull(18);
                        } else {
                            st.bindString(text_6, 18);
                        }
                        String text_7 = entity_3.mean;
                        if (text_7 == null) {
                            st.bindNull(19);
                        } else {
                            st.bindString(text_7, 19);
                        }
                        String text_8 = entity_3.median;
                        if (text_8 == null) {
                            st.bindNull(20);
                        } else {
                            st.bindString(text_8, 20);
                        }
                        String text_9 = entity_3.min;
                        if (text_9 == null) {
                            st.bindNull(21);
                        } else {
                            st.bindString(text_9, 21);
                        }
                        String text_10 = entity_3.max;
                        if (text_10 == null) {
                            st.bindNull(22);
                        } else {
                            st.bindString(text_10, 22);
                        }
                        String text_11 = entity_3.staDev;
                        if (text_11 == null) {
                            st.bindNull(23);
                        } else {
                            st.bindString(text_11, 23);
                        }
                        String text_12 = entity_3.meanIM;
                        if (text_12 == null) {
                            st.bindNull(24);
                        } else {
                            st.bindString(text_12, 24);
                        }
                        String text_13 = entity_3.medianIM;
                        if (text_13 == null) {
                            st.bindNull(25);
                        } else {
                            st.bindString(text_13, 25);
                        }
                        String text_14 = entity_3.minIM;
                        if (text_14 == null) {
                            st.bindNull(26);
                        } else {
                            st.bindString(text_14, 26);
                        }
                        String text_15 = entity_3.maxIM;
                        if (text_15 == null) {
                            st.bindNull(27);
                        } else {
                            st.bindString(text_15, 27);
                        }
                        String text_16 = entity_3.staDevIM;
                        if (text_16 == null) {
                            st.bindNull(28);
                        } else {
                            st.bindString(text_16, 28);
                        }
                        String text_17 = entity_3.meanTMU;
                        if (text_17 == null) {
                            st.bindNull(29);
                        } else {
                            st.bindString(text_17, 29);
                        }
                        String text_18 = entity_3.medianTMU;
                        if (text_18 == null) {
                            st.bindNull(30);
                        } else {
                            st.bindString(text_18, 30);
                        }
                        String text_19 = entity_3.minTMU;
                        if (text_19 == null) {
                            st.bindNull(31);
                        } else {
                            st.bindString(text_19, 31);
                        }
                        String text_20 = entity_3.maxTMU;
                        if (text_20 == null) {
                            st.bindNull(32);
                        } else {
                            st.bindString(text_20, 32);
                        }
                        String text_21 = entity_3.staDevTMU;
                        if (text_21 == null) {
                            st.bindNull(33);
                        } else {
                            st.bindString(text_21, 33);
                        }
                        String text_22 = entity_3.meanHM;
                        if (text_22 == null) {
                            st.bindNull(34);
                        } else {
                            st.bindString(text_22, 34);
                        }
                        String text_23 = entity_3.medianHM;
                        if (text_23 == null) {
                            st.bindNull(35);
                        } else {
                            st.bindString(text_23, 35);
                        }
                        String text_24 = entity_3.minHM;
                        if (text_24 == null) {
                            st.bindNull(36);
                        } else {
                            st.bindString(text_24, 36);
                        }
                        String text_25 = entity_3.maxHM;
                        if (text_25 == null) {
                            st.bindNull(37);
                        } else {
                            st.bindString(text_25, 37);
                        }
                        String text_26 = entity_3.staDevHM;
                        if (text_26 == null) {
                            st.bindNull(38);
                        } else {
                            st.bindString(text_26, 38);
                        }
                        String text_27 = entity_3.meanDM;
                        if (text_27 == null) {
                            st.bindNull(39);
                        } else {
                            st.bindString(text_27, 39);
                        }
                        String text_28 = entity_3.medianDM;
                        if (text_28 == null) {
                            st.bindNull(40);
                        } else {
                            st.bindString(text_28, 40);
                        }
                        String text_29 = entity_3.minDM;
                        if (text_29 == null) {
                            st.bindNull(41);
                        } else {
                            st.bindString(text_29, 41);
                        }
                        String text_30 = entity_3.maxDM;
                        if (text_30 == null) {
                            st.bindNull(42);
                        } else {
                            st.bindString(text_30, 42);
                        }
                        String text_31 = entity_3.staDevDM;
                        if (text_31 == null) {
                            st.bindNull(43);
                        } else {
                            st.bindString(text_31, 43);
                        }
                        String text_32 = entity_3.meanSC;
                        if (text_32 == null) {
                            st.bindNull(44);
                        } else {
                            st.bindString(text_32, 44);
                        }
                        String text_33 = entity_3.medianSC;
                        if (text_33 == null) {
                            st.bindNull(45);
                        } else {
                            st.bindString(text_33, 45);
                        }
                        String text_34 = entity_3.minSC;
                        if (text_34 == null) {
                            st.bindNull(46);
                        } else {
                            st.bindString(text_34, 46);
                        }
                        String text_35 = entity_3.maxSC;
                        if (text_35 == null) {
                            st.bindNull(47);
                        } else {
                            st.bindString(text_35, 47);
                        }
                        String text_36 = entity_3.staDevSC;
                        if (text_36 == null) {
                            st.bindNull(48);
                        } else {
                            st.bindString(text_36, 48);
                        }
                        // Position 49 is the WHERE placeholder. timeId is written at 1 and matched
                        // at 49, so the row keeps its id.
                        st.bindLong(49, entity_3.timeId);
                break;
        }
    }
}
