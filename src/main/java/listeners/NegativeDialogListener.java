/*
 * Dismisses the dialog it was called for and does nothing else, so the activity stays as it was.
 */
package listeners;

import android.content.DialogInterface;

/**
 * The "no" button of the exit dialog: the dialog closes and the timer screen stays.
 */
public final class NegativeDialogListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
