/*
 * Click listener for a study row. It opens MainActivity for the study at the captured position,
 * starting it from the start activity held by the adapter's clickHandler.
 */
package app.ui.studylist;

import android.content.Intent;
import android.view.View;

import entity.StudyItem;
import app.start.ActivityHolder;

import com.meldatia.zeitstudie_stoppuhr.ui.view.activities.MainActivity;
import com.meldatia.zeitstudie_stoppuhr.ui.view.activities.StartActivity;

public final class StudyClickListener implements View.OnClickListener {

    public final StudyRowAdapter adapter;
    public final int position;

    public StudyClickListener(StudyRowAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ActivityHolder handler = adapter.clickHandler;
        // Without a clickHandler the click is ignored.
        if (handler != null) {
            StudyItem item = (StudyItem) adapter.studies.get(position);
            StartActivity activity = handler.activity;
            Intent intent = new Intent(activity, MainActivity.class);
            // MainActivity receives the study's quanoMexId under TIME_STUDY_ID, and isloaded is
            // set to true in the start activity's preferences just before launch.
            intent.putExtra("TIME_STUDY_ID", item.quanoMexId);
            activity.preferences.edit().putBoolean("isloaded", true).apply();
            activity.startActivity(intent);
        }
    }
}
