/*
 * Puts each delivered study list into StartActivity. The activity's field and the adapter's list
 * become the same list object, the adapter redraws every row, the progress bar is hidden, and the
 * empty text follows the list's size.
 */
package observers;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.meldatia.zeitstudie_stoppuhr.ui.view.activities.StartActivity;

import java.util.List;

/**
 * Observes all studies (kind 4): hands each list to StartActivity and its adapter, hides the
 * progress bar once a result is there, and shows the empty text only while there are no studies.
 */
public final class ListStateObserver implements Observer<List> {

    public final StartActivity activity;
    public final ProgressBar progressBar;
    public final TextView emptyText;

    public ListStateObserver(StartActivity activity, ProgressBar progressBar, TextView emptyText, int kind) {
        this.activity = activity;
        this.progressBar = progressBar;
        this.emptyText = emptyText;
    }

    /**
     * Runs on the main thread for each delivered list, and studies must not be null because
     * isEmpty is called on it. Nothing here shows the progress bar again, so it stays hidden after
     * the first call. A later non-empty list hides an empty text shown earlier.
     */
    @Override
    public void onChanged(List studies) {
        activity.studies = studies;
        activity.studyAdapter.studies = studies;
        activity.studyAdapter.notifyDataSetChanged();
        progressBar.setVisibility(View.GONE);
        emptyText.setVisibility(studies.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
