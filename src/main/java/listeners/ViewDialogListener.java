/*
 * onClick closes the dialog through the DialogInterface passed in, so it works for whichever
 * dialog the listener is set on.
 */
package listeners;

import android.content.DialogInterface;
import android.view.View;

import com.meldatia.zeitstudie_stoppuhr.ui.view.activities.MainActivity;

/**
 * The OK button of the help dialog, which shows view: it closes the dialog.
 */
public final class ViewDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final View view;
    public final int kind;

    public ViewDialogListener(MainActivity activity, View view, int kind) {
        this.activity = activity;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
