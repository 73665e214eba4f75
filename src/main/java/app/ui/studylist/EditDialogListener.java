/*
 * Positive-button listener of the note dialog. It saves the text typed into the dialog's EditText
 * as the entry's note.
 */
package app.ui.studylist;

import android.content.DialogInterface;
import android.widget.EditText;

import entity.StudyEntry;

public final class EditDialogListener implements DialogInterface.OnClickListener {

    public final StudyListAdapter adapter;
    public final EditText editText;
    public final StudyEntry item;
    public final int position;

    public EditDialogListener(StudyListAdapter adapter, EditText editText, StudyEntry item, int position) {
        this.adapter = adapter;
        this.editText = editText;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The adapter stores the text, or null when it is blank, and rebinding the row then
        // updates which icon the row shows.
        adapter.note(editText, item);
        adapter.notifyItemChanged(position);
        dialog.dismiss();
    }
}
