/*
 * Takes the studies list from a LiveData and shows the times of its first study in a
 * StudyListAdapter. It hides the progress bar once data is applied and shows the empty image only
 * when that study has no times.
 */
package ui;

import app.ui.studylist.StudyListAdapter;
import entity.Study;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class ListUpdateObserver implements Observer {
    public final StudyListAdapter adapter;
    public final RecyclerView recyclerView;
    public final ImageView emptyView;
    public final ProgressBar progressBar;

    public ListUpdateObserver(StudyListAdapter adapter, RecyclerView recyclerView, ImageView emptyView, ProgressBar progressBar) {
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.progressBar = progressBar;
    }

    @Override
    public final void onChanged(Object o){
        // Update the cached copy of the records in the adapter.
        List<Study> list = (List<Study>) o;
        // A null or empty list changes nothing, so the progress bar keeps its current visibility.
        // Only the first study is ever read.
        if(list != null && !list.isEmpty()) {
            if(list.get(0).times.size() > 0) {
                adapter.setItems(list.get(0).times);
                recyclerView.scrollToPosition(list.get(0).times.size());
                emptyView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }else {
                // Clears items left from an earlier update, so a study whose times are now empty
                // does not keep showing old entries.
                adapter.setItems(new ArrayList<>());
                emptyView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        }
    }
}
