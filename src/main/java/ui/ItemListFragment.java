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
import androidx.lifecycle.J_2;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import viewmodel.RecordsViewModel;

/**
 * Lists the records of the studies at the position given in ARG_PARAM1.
 */
public class ItemListFragment extends Fragment {

    public static final String ARG_PARAM1 = "param1";
    public int position;

    /**
     * Android recreates fragments through a public no-argument constructor, so the position must
     * arrive in the arguments bundle.
     */
    public ItemListFragment() {
        // Required empty public constructor
    }

    @Override
    public final void w(Bundle savedInstanceState) {
        super.w(savedInstanceState);
        // When t is null, position keeps its default of 0, and the studies at index 0 are loaded.
        if (t != null) {
            position = t.getInt(ARG_PARAM1);
        }
    }

    @Override
    public final View x(LayoutInflater inflater, ViewGroup container) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_item_list, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState){
        // Marked final and handed to ListUpdateObserver, which hides the progress bar and shows
        // the empty view as data arrives.
        final ProgressBar progressBar = view.findViewById(R.id.loading_progress_bar);
        final ImageView emptyView = view.findViewById(R.id.empty_view);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview_list);

        Context context = i();
        // Throws before any adapter or layout is set up when c0 is null.
        if (c0 == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        // The adapter starts empty. ListUpdateObserver fills it with the first Study's records.
        StudyListAdapter adapter = new StudyListAdapter(context);
        recyclerView.setAdapter(adapter);

        LinearLayoutManager linearLayout = new LinearLayoutManager(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayout);

        linearLayout.d1(true);
        linearLayout.e1(true);

        RecordsViewModel recordsViewModel = J_2.b(this).q(RecordsViewModel.class);
        LiveData studies = recordsViewModel.getStudies(position);
        if (c0 == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        // Observing through c0 ties the updates to c0 rather than to the fragment itself.
        studies.observe(c0, new ListUpdateObserver(adapter, recyclerView, emptyView, progressBar));
    }
}
