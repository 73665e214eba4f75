/*
 * Long-press listener for a study entry row that asks for confirmation before the entry is
 * deleted.
 */
package app.ui.studylist;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import entity.StudyEntry;

public final class LongClickAction implements View.OnLongClickListener {

    public final StudyListAdapter adapter;
    public final StudyEntry item;
    public final int position;

    public LongClickAction(StudyListAdapter adapter, StudyEntry item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        // The confirmation text is a string resource formatted with "#" and the entry's idRow, for
        // example "#7".
        String confirmation = adapter.context.getString(2131886157,
                "#" + item.idRow);
        builder.setMessage(confirmation);
        // OK passes mode 1 to DialogConfirmListener, which deletes the entry; dismissing the
        // dialog leaves the entry in place.
        builder.setPositiveButton(android.R.string.ok, new DialogConfirmListener(adapter, item, position, 1));
        builder.create().show();
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
