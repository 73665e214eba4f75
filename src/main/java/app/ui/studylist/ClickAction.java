/*
 * Click listener for a row icon in the study entry list. It keeps the adapter, the entry, the
 * bound position and a mode, and on click it asks the adapter to open the note dialog for that
 * entry.
 */
package app.ui.studylist;

import android.view.View;

import entity.StudyEntry;

public final class ClickAction implements View.OnClickListener {

    public final StudyListAdapter adapter;
    public final StudyEntry item;
    public final int position;
    public final int mode;

    public ClickAction(StudyListAdapter adapter, StudyEntry item, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        switch(mode) {
            case 0 :
                adapter.showEditDialog(item, position);
                break;
            default :
                adapter.showEditDialog(item, position);
                break;
        }
    }
}
