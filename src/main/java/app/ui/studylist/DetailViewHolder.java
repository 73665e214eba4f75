/*
 * Row holder for the detail list. It looks up its eleven text views once, when the holder is
 * created, so DetailListAdapter can bind an entry without searching the view again.
 */
package app.ui.studylist;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.recyclerview.widget.RecyclerView;

import com.meldatia.zeitstudie_stoppuhr.R;

public final class DetailViewHolder extends RecyclerView.ViewHolder {

    public final TextView indexText;
    public final TextView valueText1;
    public final TextView valueText2;
    public final TextView valueText3;
    public final TextView valueText4;
    public final TextView valueText5;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final TextView tertiaryText;
    public final TextView quaternaryText;
    public final TextView totalText;

    public DetailViewHolder(@NonNull View itemView) {
        super(itemView);
        indexText = itemView.findViewById(R.id.measurementId);
        // valueText1 to valueText5 receive the entry's mean, median, min, max and standard
        // deviation strings as stored.
        valueText1 = itemView.findViewById(R.id.tw_12_ms);
        valueText2 = itemView.findViewById(R.id.tw_16_ms);
        valueText3 = itemView.findViewById(R.id.tw_20_ms);
        valueText4 = itemView.findViewById(R.id.before);
        valueText5 = itemView.findViewById(R.id.elapsed);
        // These four receive the mean, median, min and max in the selected time unit, and
        // totalText receives the deviation in that unit.
        primaryText = itemView.findViewById(R.id.tw_12);
        secondaryText = itemView.findViewById(R.id.tw_16);
        tertiaryText = itemView.findViewById(R.id.tw_20);
        quaternaryText = itemView.findViewById(R.id.before_time);
        totalText = itemView.findViewById(R.id.elapsed_time);
    }
}
