/*
 * Row holder for the study entry list. It looks up five text views and two icons once for each
 * created view.
 */
package app.ui.studylist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.recyclerview.widget.RecyclerView;

import com.meldatia.zeitstudie_stoppuhr.R;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

    public final TextView idText;
    public final TextView titleText;
    public final TextView dateText;
    public final TextView timeText;
    public final TextView countText;
    /**
     * StudyListAdapter shows only one of these two icons: editIcon when the entry has a note and
     * deleteIcon when it has none.
     */
    public final ImageView editIcon;
    public final ImageView deleteIcon;

    public ItemViewHolder(@NonNull View itemView) {
        super(itemView);
        idText = itemView.findViewById(R.id.measurementId);
        titleText = itemView.findViewById(R.id.title);
        dateText = itemView.findViewById(R.id.date);
        timeText = itemView.findViewById(R.id.measured_time);
        countText = itemView.findViewById(R.id.counts);
        editIcon = itemView.findViewById(R.id.editSmall);
        deleteIcon = itemView.findViewById(R.id.deleteItem);
    }
}
