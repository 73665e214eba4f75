/*
 * One listener for two dialogs, chosen by kind; every kind other than 0 takes the delete path.
 */
package listeners;

import android.app.Activity;
import android.content.DialogInterface;

import app.quanomex.TypedWrapper;
import app.quanomex.dao.DatabaseHolder;

import java.util.concurrent.Executors;

/**
 * Yes of a confirm dialog. Kind 0: MainActivity's exit is confirmed, so it finishes. Kind 1:
 * StartActivity's "delete all" is confirmed, so every study (and its entries) is deleted off the
 * main thread.
 */
public final class ConfirmDialogListener implements DialogInterface.OnClickListener {

    public final Activity activity;
    public final int kind;

    public ConfirmDialogListener(Object activity, int kind) {
        // The cast throws ClassCastException unless the argument is an Activity.
        this.activity = (Activity) activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            activity.finish();
        } else {
            TypedWrapper repository = new TypedWrapper(activity.getApplication());
            // A repository is built from the Application and the delete goes to a new
            // single-thread executor, because DAO writes must stay off the main thread.
            Executors.newSingleThreadExecutor().submit(
                    () -> ((DatabaseHolder) repository.value).deleteAllStudies());
        }
    }
}
