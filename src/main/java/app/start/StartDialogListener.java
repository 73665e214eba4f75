/*
 * Each click builds a TypedWrapper from the Application and submits the delete to a new
 * single-thread executor, because DAO writes must stay off the main thread; the dialog returns at
 * once.
 */
package app.start;

import android.content.DialogInterface;

import app.quanomex.TypedWrapper;
import app.quanomex.dao.DatabaseHolder;

import com.meldatia.zeitstudie_stoppuhr.ui.view.activities.StartActivity;

import entity.StudyItem;

import java.util.concurrent.Executors;

/**
 * OK of the delete-study dialog (kind 2): deletes the study, and with it (ON DELETE CASCADE) its
 * entries, off the main thread. The list redraws when the studies query refreshes.
 */
public final class StartDialogListener implements DialogInterface.OnClickListener {

    public final StartActivity activity;
    public final StudyItem item;

    public StartDialogListener(StartActivity activity, StudyItem item, int kind) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TypedWrapper repository = new TypedWrapper(activity.getApplication());
        Executors.newSingleThreadExecutor().submit(
                () -> ((DatabaseHolder) repository.value).deleteStudy(item));
    }
}
