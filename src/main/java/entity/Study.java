/*
 * Pairs a StudyItem (quanoMex) with its list of StudyEntry rows (times).
 */
package entity;

import java.util.ArrayList;

/**
 * A study together with its entries from times_table.
 */
public class Study {
    public StudyItem quanoMex;
    public ArrayList times;
}
