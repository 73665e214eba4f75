/*
 * Lists the time entries of a study in a RecyclerView. onCreate reads the study index from the
 * arguments. onViewCreated builds an empty StudyListAdapter and a reversed, bottom-anchored
 * vertical layout, then observes the studies LiveData for that index from RecordsViewModel. Each
 * update goes to a ListUpdateObserver, which fills the adapter and switches the progress bar and
 * the empty image.
 */
package ui;

import app.ui.studylist.StudyListAdapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldatia.zeitstudie_stoppuhr.R;

import viewmodels.RecordsViewModel;

public class ItemListFragment extends Fragment {

    public static final String ARG_PARAM1 = "param1";
    public int position;

    public ItemListFragment() {
        // Required empty public constructor
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When there are no arguments, position keeps its default of 0, and the studies at index 0 are loaded.
        if (getArguments() != null) {
            position = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_item_list, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState){
        // Both views are only handed to the observer, which hides the progress bar once data
        // arrives and shows the empty image when the study has no times.
        final ProgressBar progressBar = view.findViewById(R.id.loading_progress_bar);
        final ImageView emptyView = view.findViewById(R.id.empty_view);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview_list);

        Context context = getContext();
        StudyListAdapter adapter = new StudyListAdapter(context);
        recyclerView.setAdapter(adapter);

        LinearLayoutManager linearLayout = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayout);

        // With reverse layout, adapter position 0 sits at the bottom and later positions stack
        // upward, while stacking from the end anchors the content to the bottom edge. For three
        // entries, entry 2 is drawn at the top and entry 0 at the bottom.
        linearLayout.setReverseLayout(true);
        linearLayout.setStackFromEnd(true);

        RecordsViewModel recordsViewModel = new ViewModelProvider(this).get(RecordsViewModel.class);
        LiveData studies = recordsViewModel.getStudies(position);
        // Observing through getViewLifecycleOwner() ties the updates to the view rather than to the fragment itself.
        studies.observe(getViewLifecycleOwner(), new ListUpdateObserver(adapter, recyclerView, emptyView, progressBar));
    }
}
