/*
 * Shows a graph for one study list, chosen by the index passed in the arguments. onCreate reads
 * that index and onCreateView inflates the layout. onViewCreated then looks up the GraphView, asks
 * a RecordsViewModel for the studies at that index and passes each update to a FragmentObserver
 * built with the code 11 and this fragment.
 */
package ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.LiveData;

import com.jjoe64.graphview.GraphView;
import com.meldatia.zeitstudie_stoppuhr.R;

import observer.FragmentObserver;
import viewmodels.RecordsViewModel;

public class GraphFragment extends Fragment {

    public static final String ARG_PARAM1 = "param1";

    public GraphView graphView;
    public int position;

    public GraphFragment() {
        // Required empty public constructor
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When there are no arguments, position keeps its default of 0.
        if (getArguments() != null) {
            position = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_graph, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState){
        // Assigned before observe() below, since LiveData may deliver a value it already holds as
        // soon as the owner is started, and by then the public field is already set.
        graphView = view.findViewById(R.id.graph_view);

        RecordsViewModel recordsViewModel = new ViewModelProvider(this).get(RecordsViewModel.class);
        LiveData studies = recordsViewModel.getStudies(position);
        studies.observe(getViewLifecycleOwner(), new FragmentObserver(11, this));
    }
}
