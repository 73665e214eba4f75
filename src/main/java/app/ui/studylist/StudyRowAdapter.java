package app.ui.studylist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import entity.StudyItem;
import androidx.recyclerview.widget.RecyclerView;
import app.start.ActivityHolder;

import java.util.List;

/** An adapter for showing a list of studies.
 *  The ViewHolder for every row consists of the child instance {@link StudyViewHolder}
 *  which has the field properties for every row.
 *  When a clickListener is invoked on a row,
 *  the clickHandler's activity opens the associated study.
 *   */
public final class StudyRowAdapter extends RecyclerView.Adapter {

    /**
     * studies, clickHandler and longClickHandler are set from outside. A null studies list shows
     * no rows, and a null handler disables that gesture.
     */
    public List studies;
    public ActivityHolder clickHandler;
    public ActivityHolder longClickHandler;

    @Override
    public int getItemCount() {
        if (studies != null) {
            return this.studies.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        StudyViewHolder holder = (StudyViewHolder) viewHolder;
        StudyItem item = (StudyItem) studies.get(position);
        holder.nameText.setText(item.customName);
        holder.descriptionText.setText(item.timeStamp);
        // Listeners keep the position, not the item, and read studies at click time. The list must
        // still hold that index then.
        StudyClickListener listener = new StudyClickListener(this, position);
        holder.itemView.setOnClickListener(listener);
        StudyLongClickListener longListener = new StudyLongClickListener(this, position);
        holder.itemView.setOnLongClickListener(longListener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent's context, so the adapter needs no context of its own.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(2131493005, parent, false);
        return new StudyViewHolder(view);
    }
}
