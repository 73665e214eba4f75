/*
 * Long-press listener for a study row. When the adapter has a longClickHandler, it shows a
 * confirmation dialog in the held start activity, and on OK it passes the study to
 * StartDialogListener with the value 2.
 */
package app.ui.studylist;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import entity.StudyItem;
import app.start.ActivityHolder;
import app.start.StartDialogListener;

import com.meldatia.zeitstudie_stoppuhr.ui.view.activities.StartActivity;

public final class StudyLongClickListener implements View.OnLongClickListener {

    public final StudyRowAdapter adapter;
    public final int position;

    public StudyLongClickListener(StudyRowAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        ActivityHolder handler = adapter.longClickHandler;
        if (handler != null) {
            StudyItem item = (StudyItem) adapter.studies.get(position);
            StartActivity activity = handler.activity;
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // The message is a string resource formatted with the study's customName.
            String confirmation = activity.getString(2131886157, item.customName);
            builder.setMessage(confirmation);
            // zum Fortfahren
            builder.setPositiveButton(android.R.string.ok,
                    new StartDialogListener(activity, item, 2));
            builder.create().show();
            // The long press is consumed only when a dialog was shown; without a handler it stays
            // unconsumed.
            return true;
        }
        return false;
    }
}
