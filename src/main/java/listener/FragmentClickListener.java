/*
 * onClick dismisses the held ToolbarDialogFragment whatever view was clicked, so one instance can
 * act as the toolbar's navigation listener.
 */
package listener;

import android.view.View;

import ui.ToolbarDialogFragment;

/**
 * Kind 4: the help dialog's toolbar navigation closes the dialog.
 */
public class FragmentClickListener implements View.OnClickListener {

    public final int kind;
    public final ToolbarDialogFragment fragment;

    public FragmentClickListener(int kind, ToolbarDialogFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.dismiss();
    }
}
