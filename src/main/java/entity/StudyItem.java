/*
 * The constructor leaves quanoMexId at 0; timeStamp and customName come from the caller.
 */
package entity;

/**
 * One row of time_studies_table: a study with its creation time and its name.
 */
public class StudyItem {
    public int quanoMexId;
    public String timeStamp;
    public String customName;

    public StudyItem(String timeStamp, String customName) {
        this.timeStamp = timeStamp;
        this.customName = customName;
    }
}
