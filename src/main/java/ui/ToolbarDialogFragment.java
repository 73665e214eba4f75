/*
 * Shows a dialog with a toolbar and no window title that fills the screen. onCreateDialog removes
 * the title, and onCreateView inflates the layout and keeps the Toolbar. onViewCreated hands the
 * toolbar's navigation click to a FragmentClickListener built with the code 4 and this fragment,
 * and onStart stretches the window to match its parent in both directions.
 */
package ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import listener.FragmentClickListener;

import com.meldatia.zeitstudie_stoppuhr.R;

public class ToolbarDialogFragment extends DialogFragment {
    public Toolbar toolbar;

    public ToolbarDialogFragment() {
    }

    /**
     * Sets the width and height of the fragment's dialog
     * to MATCH_PARENT for both.
     */
    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() may be null, so the window is resized only when a dialog exists.
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_toolbar, container, false);
        // Kept in a field because onViewCreated, which runs after this method, attaches the
        // navigation listener to it.
        toolbar = view.findViewById(R.id.toolbar);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Listeners
        toolbar.setNavigationOnClickListener(new FragmentClickListener(4, this));
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Requested here, before the dialog gets its content, because window features must be
        // requested before any content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }
}
