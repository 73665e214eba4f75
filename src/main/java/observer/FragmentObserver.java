/*
 * Both kinds read the entry list of the first study in the delivered list and push it into the
 * fragment, which is cast to the type that its kind handles.
 */
package observer;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

import entity.Study;
import entity.StudyEntry;

import java.util.ArrayList;
import java.util.List;

import ui.GraphFragment;
import ui.StatsFragment;

/**
 * Receives the study with its entries. Kind 11 draws them on a GraphFragment, kind 12 fills a
 * StatsFragment.
 */
public final class FragmentObserver implements Observer {

    public final int kind;
    public final Fragment fragment;

    public FragmentObserver(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        // Expects a non-empty list; an empty one throws IndexOutOfBoundsException at get(0).
        ArrayList times = ((List<Study>) o).get(0).times;
        switch (kind) {
            case 11: {
                // One point per entry: x is the entry's place in the study's list (1..n), y its lap.
                // The graph needs x in ascending order; the entry numbers may repeat after deletes.
                DataPoint[] points = new DataPoint[times.size()];
                for (int i = 0; i < points.length; i++) {
                    StudyEntry entry = (StudyEntry) times.get(i);
                    // Laps of 1200, 900 and 1500 ms give the points (1, 1200), (2, 900) and (3,
                    // 1500).
                    points[i] = new DataPoint(i + 1, entry.lgLapTime);
                }
                GraphFragment graphFragment = (GraphFragment) fragment;
                // Old series are removed first, so each change redraws one line rather than
                // stacking a new one.
                graphFragment.graphView.removeAllSeries();
                graphFragment.graphView.addSeries(new LineGraphSeries<>(points));
                break;
            }
            default: {
                // The latest entry holds the statistics over all laps.
                StatsFragment statsFragment = (StatsFragment) fragment;
                statsFragment.summary = times.isEmpty() ? null : (StudyEntry) times.get(times.size() - 1);
                // summary, items and the adapter's items all refer to the same list, so
                // notifyDataSetChanged redraws the rows and updateViews refreshes the rest.
                statsFragment.items = times;
                statsFragment.adapter.items = times;
                statsFragment.adapter.notifyDataSetChanged();
                statsFragment.updateViews();
                break;
            }
        }
    }
}
