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
    public final int kind;

    public EntityInsertAdapter(TimeRoomDatabase_Impl db, int k) {
        super(db);
        this.kind = k;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // OR IGNORE makes SQLite skip a row that breaks a constraint instead of failing. A
                // duplicate timeId therefore leaves the stored row as it is and raises no error.
                // nullif turns a timeId of 0 into NULL, so an entity without an id is never stored
                // under key 0.
                return "INSERT OR IGNORE INTO `times_table` (`timeId`,`quanoMexOwnerId`,`id_row`,`lgTotalTime`,`lgLapTime`,`flIM`,`flLapIM`,`flTMU`,`flLapTMU`,`inHM`,`inLapHM`,`dbDM`,`dbLapDM`,`inSC`,`inLapSC`,`StartTime`,`note`,`StartTimeStr`,`mean`,`median`,`min`,`max`,`staDev`,`meanIM`,`medianIM`,`minIM`,`maxIM`,`staDevIM`,`meanTMU`,`medianTMU`,`minTMU`,`maxTMU`,`staDevTMU`,`meanHM`,`medianHM`,`minHM`,`maxHM`,`staDevHM`,`meanDM`,`medianDM`,`minDM`,`maxDM`,`staDevDM`,`meanSC`,`medianSC`,`minSC`,`maxSC`,`staDevSC`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            default:
                // Same rules as for times: a quanoMexId of 0 is sent as NULL, and a conflicting
                // row is skipped silently.
                return "INSERT OR IGNORE INTO `time_studies_table` (`quanoMexId`,`timeStamp`,`customName`) VALUES (nullif(?, 0),?,?)";
        }
    }

    @Override
    public final void bind(SupportProgram st, Object value) {
        switch (this.kind) {
            case 0:
                StudyEntry value2 = (StudyEntry)value;
                st.bindLong(1, value2.timeId);
                st.bindLong(2, value2.quanoMexOwnerId);
                st.bindLong(3, value2.idRow);
                st.bindLong(4, value2.lgTotalTime);
                st.bindLong(5, value2.lgLapTime);
                // Columns 6 to 9 are derived from the two stored times, not read from fields.
                // Example: lgTotalTime 36000 gives 36000 / 0.036 / 1000 = 1000.0 in column 8 and
                // 1.0 in column 6. Column 6 is always column 8 divided by 1000.
                st.bindDouble(6, (float)(value2.lgTotalTime / 0.036d / 1000.0d) / 1000.0F);
                st.bindDouble(7, (float)(value2.lgLapTime / 0.036d / 1000.0d) / 1000.0F);
                st.bindDouble(8, (float)(value2.lgTotalTime / 0.036d / 1000.0d));
                st.bindDouble(9, (float)(value2.lgLapTime / 0.036d / 1000.0d));
                // Integer division runs before the multiplication, and again after the cast, so
                // remainders are dropped twice. Example: 3600 / 3 * 5 = 6000, stored as 6; 1000 /
                // 3 * 5 = 1665, stored as 1.
                st.bindLong(10, (int)(value2.lgTotalTime / 3L * 5L) / 1000);
                // Column 11 comes from the field inLapHM as it is and is not recomputed from
                // lgLapTime.
                st.bindLong(11, value2.inLapHM);
                // Columns 12 to 15 all come from TimeFormatter.toSeconds applied to the two times. The DM columns
                // hold that value divided by 60.0, the SC columns hold it unchanged, so each pair
                // keeps a fixed 60-to-1 ratio.
                st.bindDouble(12, formatting.TimeFormatter.toSeconds(value2.lgTotalTime) / 60.0d);
                st.bindDouble(13, formatting.TimeFormatter.toSeconds(value2.lgLapTime) / 60.0d);
                st.bindLong(14, formatting.TimeFormatter.toSeconds(value2.lgTotalTime));
                st.bindLong(15, formatting.TimeFormatter.toSeconds(value2.lgLapTime));
                st.bindLong(16, value2.startTime);
                // Each nullable text field is checked first. A null value takes the st.bindNull path and
                // is never passed to st.bindString.
                String text0 = value2.note;
                if (text0 == null) {
                    st.bindNull(17);
                } else {
                    st.bindString(text0, 17);
                }
                String text1 = value2.startTimeStr;
                if (text1 == null) {
                    st.bindNull(18);
                } else {
                    st.bindString(text1, 18);
                }
                String text2 = value2.mean;
                if (text2 == null) {
                    st.bindNull(19);
                } else {
                    st.bindString(text2, 19);
                }
                String text3 = value2.median;
                if (text3 == null) {
                    st.bindNull(20);
                } else {
                    st.bindString(text3, 20);
                }
                String text4 = value2.min;
                if (text4 == null) {
                    st.bindNull(21);
                } else {
                    st.bindString(text4, 21);
                }
                String text5 = value2.max;
                if (text5 == null) {
                    st.bindNull(22);
                } else {
                    st.bindString(text5, 22);
                }
                String text6 = value2.staDev;
                if (text6 == null) {
                    st.bindNull(23);
                } else {
                    st.bindString(text6, 23);
                }
                String text7 = value2.meanIM;
                if (text7 == null) {
                    st.bindNull(24);
                } else {
                    st.bindString(text7, 24);
                }
                String text8 = value2.medianIM;
                if (text8 == null) {
                    st.bindNull(25);
                } else {
                    st.bindString(text8, 25);
                }
                String text9 = value2.minIM;
                if (text9 == null) {
                    st.bindNull(26);
                } else {
                    st.bindString(text9, 26);
                }
                String text10 = value2.maxIM;
                if (text10 == null) {
                    st.bindNull(27);
                } else {
                    st.bindString(text10, 27);
                }
                String text11 = value2.staDevIM;
                if (text11 == null) {
                    st.bindNull(28);
                } else {
                    st.bindString(text11, 28);
                }
                String text12 = value2.meanTMU;
                if (text12 == null) {
                    st.bindNull(29);
                } else {
                    st.bindString(text12, 29);
                }
                String text13 = value2.medianTMU;
                if (text13 == null) {
                    st.bindNull(30);
                } else {
                    st.bindString(text13, 30);
                }
                String text14 = value2.minTMU;
                if (text14 == null) {
                    st.bindNull(31);
                } else {
                    st.bindString(text14, 31);
                }
                String text15 = value2.maxTMU;
                if (text15 == null) {
                    st.bindNull(32);
                } else {
                    st.bindString(text15, 32);
                }
                String text16 = value2.staDevTMU;
                if (text16 == null) {
                    st.bindNull(33);
                } else {
                    st.bindString(text16, 33);
                }
                String text17 = value2.meanHM;
                if (text17 == null) {
                    st.bindNull(34);
                } else {
                    st.bindString(text17, 34);
                }
                String text18 = value2.medianHM;
                if (text18 == null) {
                    st.bindNull(35);
                } else {
                    st.bindString(text18, 35);
                }
                String text19 = value2.minHM;
                if (text19 == null) {
                    st.bindNull(36);
                } else {
                    st.bindString(text19, 36);
                }
                String text20 = value2.maxHM;
                if (text20 == null) {
                    st.bindNull(37);
                } else {
                    st.bindString(text20, 37);
                }
                String text21 = value2.staDevHM;
                if (text21 == null) {
                    st.bindNull(38);
                } else {
                    st.bindString(text21, 38);
                }
                String text22 = value2.meanDM;
                if (text22 == null) {
                    st.bindNull(39);
                } else {
                    st.bindString(text22, 39);
                }
                String text23 = value2.medianDM;
                if (text23 == null) {
                    st.bindNull(40);
                } else {
                    st.bindString(text23, 40);
                }
                String text24 = value2.minDM;
                if (text24 == null) {
                    st.bindNull(41);
                } else {
                    st.bindString(text24, 41);
                }
                String text25 = value2.maxDM;
                if (text25 == null) {
                    st.bindNull(42);
                } else {
                    st.bindString(text25, 42);
                }
                String text26 = value2.staDevDM;
                if (text26 == null) {
                    st.bindNull(43);
                } else {
                    st.bindString(text26, 43);
                }
                String text27 = value2.meanSC;
                if (text27 == null) {
                    st.bindNull(44);
                } else {
                    st.bindString(text27, 44);
                }
                String text28 = value2.medianSC;
                if (text28 == null) {
                    st.bindNull(45);
                } else {
                    st.bindString(text28, 45);
                }
                String text29 = value2.minSC;
                if (text29 == null) {
                    st.bindNull(46);
                } else {
                    st.bindString(text29, 46);
                }
                String text30 = value2.maxSC;
                if (text30 == null) {
                    st.bindNull(47);
                } else {
                    st.bindString(text30, 47);
                }
                String text31 = value2.staDevSC;
                if (text31 == null) {
                    st.bindNull(48);
                } else {
                    st.bindString(text31, 48);
                }
                break;
            default:
                // A study row has only three columns. Position 1 carries the id, which the nullif
                // in createQuery() turns into NULL when it is 0.
                StudyItem value0 = (StudyItem)value;
                st.bindLong(1, value0.quanoMexId);
                String text0_1 = value0.timeStamp;
                if (text0_1 == null) {
                    st.bindNull(2);
                } else {
                    st.bindString(text0_1, 2);
                }
                String text1_1 = value0.customName;
                if (text1_1 == null) {
                    st.bindNull(3);
                } else {
                    st.bindString(text1_1, 3);
                }
                break;
        }
    }
}
