package app.quanomex.dao;

import com.meldatia.zeitstudie_stoppuhr.data.api.TimeRoomDatabase_Impl;

import entity.StudyEntry;
import entity.StudyItem;
import u0.j_2;

/**
 * Builds the insert statements for both tables. Kind 0 writes StudyEntry rows into times_table;
 * any other kind writes StudyItem rows into time_studies_table. The SQL from l() and the positions
 * used in p() must change together.
 */
public final class EntityInsertAdapter extends q0.d {
    public final int kind;

    public EntityInsertAdapter(TimeRoomDatabase_Impl db, int k) {
        super(db);
        this.kind = k;
    }

    @Override
    public final String l() {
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
    public final void p(j_2 st, Object value) {
        switch (this.kind) {
            case 0:
                StudyEntry value2 = (StudyEntry)value;
                st.c(1, value2.timeId);
                st.c(2, value2.quanoMexOwnerId);
                st.c(3, value2.idRow);
                st.c(4, value2.lgTotalTime);
                st.c(5, value2.lgLapTime);
                // Columns 6 to 9 are derived from the two stored times, not read from fields.
                // Example: lgTotalTime 36000 gives 36000 / 0.036 / 1000 = 1000.0 in column 8 and
                // 1.0 in column 6. Column 6 is always column 8 divided by 1000.
                st.i(6, (float)(value2.lgTotalTime / 0.036d / 1000.0d) / 1000.0F);
                st.i(7, (float)(value2.lgLapTime / 0.036d / 1000.0d) / 1000.0F);
                st.i(8, (float)(value2.lgTotalTime / 0.036d / 1000.0d));
                st.i(9, (float)(value2.lgLapTime / 0.036d / 1000.0d));
                // Integer division runs before the multiplication, and again after the cast, so
                // remainders are dropped twice. Example: 3600 / 3 * 5 = 6000, stored as 6; 1000 /
                // 3 * 5 = 1665, stored as 1.
                st.c(10, (int)(value2.lgTotalTime / 3L * 5L) / 1000);
                // Column 11 comes from the field inLapHM as it is and is not recomputed from
                // lgLapTime.
                st.c(11, value2.inLapHM);
                // Columns 12 to 15 all come from TimeFormatter.toSeconds applied to the two times. The DM columns
                // hold that value divided by 60.0, the SC columns hold it unchanged, so each pair
                // keeps a fixed 60-to-1 ratio.
                st.i(12, formatting.TimeFormatter.toSeconds(value2.lgTotalTime) / 60.0d);
                st.i(13, formatting.TimeFormatter.toSeconds(value2.lgLapTime) / 60.0d);
                st.c(14, formatting.TimeFormatter.toSeconds(value2.lgTotalTime));
                st.c(15, formatting.TimeFormatter.toSeconds(value2.lgLapTime));
                st.c(16, value2.startTime);
                // Each nullable text field is checked first. A null value takes the st.f path and
                // is never passed to st.g.
                String text0 = value2.note;
                if (text0 == null) {
                    st.f(17);
                } else {
                    st.g(text0, 17);
                }
                String text1 = value2.startTimeStr;
                if (text1 == null) {
                    st.f(18);
                } else {
                    st.g(text1, 18);
                }
                String text2 = value2.mean;
                if (text2 == null) {
                    st.f(19);
                } else {
                    st.g(text2, 19);
                }
                String text3 = value2.median;
                if (text3 == null) {
                    st.f(20);
                } else {
                    st.g(text3, 20);
                }
                String text4 = value2.min;
                if (text4 == null) {
                    st.f(21);
                } else {
                    st.g(text4, 21);
                }
                String text5 = value2.max;
                if (text5 == null) {
                    st.f(22);
                } else {
                    st.g(text5, 22);
                }
                String text6 = value2.staDev;
                if (text6 == null) {
                    st.f(23);
                } else {
                    st.g(text6, 23);
                }
                String text7 = value2.meanIM;
                if (text7 == null) {
                    st.f(24);
                } else {
                    st.g(text7, 24);
                }
                String text8 = value2.medianIM;
                if (text8 == null) {
                    st.f(25);
                } else {
                    st.g(text8, 25);
                }
                String text9 = value2.minIM;
                if (text9 == null) {
                    st.f(26);
                } else {
                    st.g(text9, 26);
                }
                String text10 = value2.maxIM;
                if (text10 == null) {
                    st.f(27);
                } else {
                    st.g(text10, 27);
                }
                String text11 = value2.staDevIM;
                if (text11 == null) {
                    st.f(28);
                } else {
                    st.g(text11, 28);
                }
                String text12 = value2.meanTMU;
                if (text12 == null) {
                    st.f(29);
                } else {
                    st.g(text12, 29);
                }
                String text13 = value2.medianTMU;
                if (text13 == null) {
                    st.f(30);
                } else {
                    st.g(text13, 30);
                }
                String text14 = value2.minTMU;
                if (text14 == null) {
                    st.f(31);
                } else {
                    st.g(text14, 31);
                }
                String text15 = value2.maxTMU;
                if (text15 == null) {
                    st.f(32);
                } else {
                    st.g(text15, 32);
                }
                String text16 = value2.staDevTMU;
                if (text16 == null) {
                    st.f(33);
                } else {
                    st.g(text16, 33);
                }
                String text17 = value2.meanHM;
                if (text17 == null) {
                    st.f(34);
                } else {
                    st.g(text17, 34);
                }
                String text18 = value2.medianHM;
                if (text18 == null) {
                    st.f(35);
                } else {
                    st.g(text18, 35);
                }
                String text19 = value2.minHM;
                if (text19 == null) {
                    st.f(36);
                } else {
                    st.g(text19, 36);
                }
                String text20 = value2.maxHM;
                if (text20 == null) {
                    st.f(37);
                } else {
                    st.g(text20, 37);
                }
                String text21 = value2.staDevHM;
                if (text21 == null) {
                    st.f(38);
                } else {
                    st.g(text21, 38);
                }
                String text22 = value2.meanDM;
                if (text22 == null) {
                    st.f(39);
                } else {
                    st.g(text22, 39);
                }
                String text23 = value2.medianDM;
                if (text23 == null) {
                    st.f(40);
                } else {
                    st.g(text23, 40);
                }
                String text24 = value2.minDM;
                if (text24 == null) {
                    st.f(41);
                } else {
                    st.g(text24, 41);
                }
                String text25 = value2.maxDM;
                if (text25 == null) {
                    st.f(42);
                } else {
                    st.g(text25, 42);
                }
                String text26 = value2.staDevDM;
                if (text26 == null) {
                    st.f(43);
                } else {
                    st.g(text26, 43);
                }
                String text27 = value2.meanSC;
                if (text27 == null) {
                    st.f(44);
                } else {
                    st.g(text27, 44);
                }
                String text28 = value2.medianSC;
                if (text28 == null) {
                    st.f(45);
                } else {
                    st.g(text28, 45);
                }
                String text29 = value2.minSC;
                if (text29 == null) {
                    st.f(46);
                } else {
                    st.g(text29, 46);
                }
                String text30 = value2.maxSC;
                if (text30 == null) {
                    st.f(47);
                } else {
                    st.g(text30, 47);
                }
                String text31 = value2.staDevSC;
                if (text31 == null) {
                    st.f(48);
                } else {
                    st.g(text31, 48);
                }
                break;
            default:
                // A study row has only three columns. Position 1 carries the id, which the nullif
                // in l() turns into NULL when it is 0.
                StudyItem value0 = (StudyItem)value;
                st.c(1, value0.quanoMexId);
                String text0_1 = value0.timeStamp;
                if (text0_1 == null) {
                    st.f(2);
                } else {
                    st.g(text0_1, 2);
                }
                String text1_1 = value0.customName;
                if (text1_1 == null) {
                    st.f(3);
                } else {
                    st.g(text1_1, 3);
                }
                break;
        }
    }
}
