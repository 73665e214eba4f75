/*
 * Uses the theme's divider drawable with VERTICAL orientation, so a line is drawn below each row.
 */
package decorations;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * A divider line between the rows of the study list.
 */
public final class ListItemDecoration extends DividerItemDecoration {

    public ListItemDecoration(Context context) {
        super(context, DividerItemDecoration.VERTICAL);
    }
}
