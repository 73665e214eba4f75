/*
 * Keeps a single final reference to the StartActivity, set once in the constructor.
 */
package app.start;

import com.meldatia.zeitstudie_stoppuhr.ui.view.activities.StartActivity;

/**
 * Hands the study list's row listeners the activity that opens or deletes a study.
 */
public final class ActivityHolder {

    public final StartActivity activity;

    public ActivityHolder(StartActivity activity) {
        this.activity = activity;
    }
}
