/*
 * Row holder for the study list. It finds the name and description text views once for each
 * created view, and StudyRowAdapter fills them with a study's customName and timeStamp.
 */
package app.ui.studylist;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.recyclerview.widget.RecyclerView;

import com.meldatia.zeitstudie_stoppuhr.R;

public final class StudyViewHolder extends RecyclerView.ViewHolder {

    public final TextView nameText;
    public final TextView descriptionText;

    public StudyViewHolder(@NonNull View itemView) {
        super(itemView);

        nameText = itemView.findViewById(R.id.list_item_element_update);
        descriptionText = itemView.findViewById(R.id.title);
    }
}
