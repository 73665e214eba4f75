package ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.J_2;
import androidx.lifecycle.LiveData;

import com.jjoe64.graphview.GraphView;

import observer.FragmentObserver;
import viewmodel.RecordsViewModel;

/**
 * Draws the graph for the studies at the position given in ARG_PARAM1.
 */
public class GraphFragment extends Fragment {

    public static final String ARG_PARAM1 = "param1";

    public GraphView graphView;
    public int position;

    /**
     * Android recreates fragments through a public no-argument constructor, so the position must
     * arrive in the arguments bundle, not here.
     */
    public GraphFragment() {
        // Required empty public constructor
    }

    @Override
    public final void w(Bundle savedInstanceState) {
        super.w(savedInstanceState);
        // When t is null, position keeps its default of 0.
        if (t != null) {
            position = t.getInt(ARG_PARAM1);
        }
    }

    @Override
    public final View x(LayoutInflater inflater, ViewGroup container) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_graph, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState){
        graphView = view.findViewById(R.id.graph_view);

        RecordsViewModel recordsViewModel = J_2.b(this).q(RecordsViewModel.class);
        LiveData studies = recordsViewModel.getStudies(position);
        // Fails fast instead of observing with a null c0.
        if (c0 == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        studies.observe(c0, new FragmentObserver(11, this));
    }
}
