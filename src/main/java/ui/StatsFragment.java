/*
 * Shows statistics for one study: an entry count, a name view, four value and label pairs and an
 * extra value, plus a detail list. onViewCreated binds the views, reads the time_units preference,
 * registers for preference changes and observes the studies LiveData through a FragmentObserver
 * with code 12. updateViews writes the values from summary in the unit chosen by timeUnits, and
 * onSharedPreferenceChanged reruns it when that preference changes. The listener registered in
 * onViewCreated is removed in onDestroyView.
 */
package ui;

import app.ui.studylist.DetailListAdapter;
import entity.StudyEntry;
import viewmodels.RecordsViewModel;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import observer.FragmentObserver;
import androidx.preference.PreferenceManager;

import com.meldatia.zeitstudie_stoppuhr.R;

import java.util.ArrayList;

public class StatsFragment extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Argument key holding the study index, which onCreate reads.
     */
    public static final String ARG_PARAM1 = "param1";
    public int position;

    public RecyclerView recyclerView;
    /**
     * Source of every displayed value; updateViews does nothing while it is null.
     */
    public StudyEntry summary;
    public TextView primaryValueView, primaryUnitView;
    public TextView secondaryValueView, secondaryUnitView;
    public TextView tertiaryValueView, tertiaryUnitView;
    public TextView quaternaryValueView, quaternaryUnitView;
    public TextView extraValueView;
    public TextView nameView, countView;
    public DetailListAdapter adapter;
    public SharedPreferences preferences;
    /**
     * Key that selects which unit variant of each value is shown, such as "dm", "hm", "im", "sc"
     * or "tmu". It starts from the saved preference, with "im" as the default.
     */
    public String timeUnits;
    /**
     * Only its size is read. It sets the count shown and decides whether the max label and the
     * extra value are written.
     */
    public ArrayList items;

    public StatsFragment() {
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
        return inflater.inflate(R.layout.fragment_stats, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState){
        // Views are kept in fields because updateViews runs later, on preference changes, long
        // after this method returns.
        countView = view.findViewById(R.id.count);
        nameView = view.findViewById(R.id.name);
        primaryValueView = view.findViewById(R.id.primary_value);
        primaryUnitView = view.findViewById(R.id.primary_unit);
        secondaryValueView = view.findViewById(R.id.secondary_value);
        secondaryUnitView = view.findViewById(R.id.secondary_unit);
        tertiaryValueView = view.findViewById(R.id.tertiary_value);
        tertiaryUnitView = view.findViewById(R.id.tertiary_unit);
        quaternaryValueView = view.findViewById(R.id.quaternary_value);
        quaternaryUnitView = view.findViewById(R.id.quaternary_unit);
        extraValueView = view.findViewById(R.id.extra_value);

        // requireContext() throws IllegalStateException instead of returning null when the
        // fragment is not attached, so the calls below never receive a null context.
        Context context = requireContext();

        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Registered here and unregistered in onDestroyView(). Without the unregister, preference changes
        // would keep calling updateViews on this fragment.
        preferences.registerOnSharedPreferenceChangeListener(this);
        // Read once per view; later changes reach timeUnits through onSharedPreferenceChanged.
        timeUnits = preferences.getString("time_units", "im");

        recyclerView = view.findViewById(R.id.details_list);

        adapter = new DetailListAdapter(requireContext());
        recyclerView.setAdapter(adapter);

        LinearLayoutManager linearLayout = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayout);

        // Same reversed, bottom-anchored layout as the item list, so adapter position 0 is drawn
        // at the bottom.
        linearLayout.setReverseLayout(true);
        linearLayout.setStackFromEnd(true);

        RecordsViewModel recordsViewModel = new ViewModelProvider(this).get(RecordsViewModel.class);
        LiveData studies = recordsViewModel.getStudies(position);
        // Bound to the view lifecycle, so updates stop after onDestroyView, which is also where
        // the preference listener is removed.
        studies.observe(getViewLifecycleOwner(), new FragmentObserver(12, this));
    }

    /**
     * Refreshes every stat view from summary and items without reading the LiveData itself, so it
     * can run from the preference listener as well as from other callers. It returns with no
     * change unless both fields are non-null.
     */
    public final void updateViews(){
        if(summary != null){
            if(items != null) {
                // The count is the size of items, not a field of summary.
                countView.setText(String.valueOf(items.size()));
                nameView.setText(summary.staDev);

                // Each value is shown in the currently selected time units
                String primaryValue;
                // Picks the field matching timeUnits. Any other value falls back to the "im"
                // field, as in every switch below. For example, "sc" shows meanSC and an
                // unknown "xy" shows meanIM.
                switch (timeUnits) {
                    case "dm":
                        primaryValue = summary.meanDM;
                        break;
                    case "hm":
                        primaryValue = summary.meanHM;
                        break;
                    case "im":
                        primaryValue = summary.meanIM;
                        break;
                    case "sc":
                        primaryValue = summary.meanSC;
                        break;
                    case "tmu":
                        primaryValue = summary.meanTMU;
                        break;
                    default:
                        primaryValue = summary.meanIM;
                        break;
                }
                primaryValueView.setText(primaryValue);
                // Each label view gets the unit-independent summary string, here summary.mean,
                // while the value view gets the unit-specific one.
                primaryUnitView.setText(summary.mean);

                String secondaryValue;
                // The three switches below pick the median, min and max fields with the same
                // mapping and default as the one above.
                switch (timeUnits) {
                    case "dm":
                        secondaryValue = summary.medianDM;
                        break;
                    case "hm":
                        secondaryValue = summary.medianHM;
                        break;
                    case "im":
                        secondaryValue = summary.medianIM;
                        break;
                    case "sc":
                        secondaryValue = summary.medianSC;
                        break;
                    case "tmu":
                        secondaryValue = summary.medianTMU;
                        break;
                    default:
                        secondaryValue = summary.medianIM;
                        break;
                }
                secondaryValueView.setText(secondaryValue);
                secondaryUnitView.setText(summary.median);

                String tertiaryValue;
                switch (timeUnits) {
                    case "dm":
                        tertiaryValue = summary.minDM;
                        break;
                    case "hm":
                        tertiaryValue = summary.minHM;
                        break;
                    case "im":
                        tertiaryValue = summary.minIM;
                        break;
                    case "sc":
                        tertiaryValue = summary.minSC;
                        break;
                    case "tmu":
                        tertiaryValue = summary.minTMU;
                        break;
                    default:
                        tertiaryValue = summary.minIM;
                        break;
                }
                tertiaryValueView.setText(tertiaryValue);
                tertiaryUnitView.setText(summary.min);

                String quaternaryValue;
                switch (timeUnits) {
                    case "dm":
                        quaternaryValue = summary.maxDM;
                        break;
                    case "hm":
                        quaternaryValue = summary.maxHM;
                        break;
                    case "im":
                        quaternaryValue = summary.maxIM;
                        break;
                    case "sc":
                        quaternaryValue = summary.maxSC;
                        break;
                    case "tmu":
                        quaternaryValue = summary.maxTMU;
                        break;
                    default:
                        quaternaryValue = summary.maxIM;
                        break;
                }
                quaternaryValueView.setText(quaternaryValue);
                // With one item or none, the max label and the extra value are left as they were.
                // For example, when items has size 1, the max value is written but summary.max and
                // the extra value are not.
                if (items.size() > 1) {
                    quaternaryUnitView.setText(summary.max);

                    String extraValue;
                    switch (timeUnits) {
                        case "dm":
                            extraValue = summary.staDevDM;
                            break;
                        case "hm":
                            extraValue = summary.staDevHM;
                            break;
                        case "im":
                            extraValue = summary.staDevIM;
                            break;
                        case "sc":
                            extraValue = summary.staDevSC;
                            break;
                        case "tmu":
                            extraValue = summary.staDevTMU;
                            break;
                        default:
                            extraValue = summary.staDevIM;
                            break;
                    }
                    extraValueView.setText(extraValue);
                }
            }


        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated and uses the preferences field set there.
        preferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences shared, String key) {
        // The key comparison ignores case, and only this key triggers a refresh.
        if(key.equalsIgnoreCase("time_units")){
            // Re-read with the same "im" default as in onViewCreated. updateViews then shows the
            // new unit at once if summary and items are set.
            timeUnits = shared.getString("time_units", "im");
            updateViews();
        }
    }
}
