/*
 * Dialog button listener that acts on one study entry through StudyListAdapter, with the action
 * chosen by mode.
 */
package app.ui.studylist;

import android.content.DialogInterface;

import entity.StudyEntry;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {

    public final StudyListAdapter adapter;
    public final StudyEntry item;
    public final int position;
    public final int mode;

    public DialogConfirmListener(StudyListAdapter adapter, StudyEntry item, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Mode 0, used by the note dialog's negative button, clears the note and rebinds the row;
        // any other mode, such as the 1 passed by LongClickAction, deletes the entry at the
        // captured position.
        switch (mode) {
            case 0 :
                adapter.note(item);
                adapter.notifyItemChanged(position);
                dialog.dismiss();
                break;
            default :
                adapter.delete(item, position);
                dialog.dismiss();
                break;
        }
    }
}
