package ui;

import app.ui.studylist.DetailListAdapter;
import model.StudyEntry;
import viewmodel.RecordsViewModel;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.J_2;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import observer.FragmentObserver;
import preference.PreferenceHelper;

import java.util.ArrayList;

/**
 * Shows a summary of the studies at the given position. It redraws when the "time_units"
 * preference changes.
 */
public class StatsFragment extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    public static final String ARG_PARAM1 = "param1";
    public int position;

    public RecyclerView recyclerView;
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
     * One of "dm", "hm", "im", "sc" or "tmu". It is read with "im" as the default when the
     * preference is unset.
     */
    public String timeUnits;
    /**
     * Its size is shown as the count, and it decides whether the quaternary unit and the extra
     * value are written.
     */
    public ArrayList items;

    public StatsFragment() {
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
        return inflater.inflate(R.layout.fragment_stats, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState){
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

        // Taken once here and reused for the preferences below.
        Context context = J();

        preferences = context.getSharedPreferences(PreferenceHelper.getPreferencesName(context), Context.MODE_PRIVATE);
        // Registered here and unregistered in y(). Without the unregister, preference changes
        // would keep calling updateViews on this fragment.
        preferences.registerOnSharedPreferenceChangeListener(this);
        // Read after registering, so a change made in between still reaches
        // onSharedPreferenceChanged.
        timeUnits = preferences.getString("time_units", "im");

        recyclerView = view.findViewById(R.id.details_list);

        adapter = new DetailListAdapter(J());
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
        // FragmentObserver receives the studies for this position under code 12.
        studies.observe(c0, new FragmentObserver(12, this));
    }

    /**
     * Does nothing until both summary and items are set, so it can be called before the data
     * arrives.
     */
    public final void updateViews(){
        if(summary != null){
            if(items != null) {
                countView.setText(String.valueOf(items.size()));
                nameView.setText(summary.name);

                // Each value is shown in the currently selected time units
                String primaryValue;
                // Picks the field matching timeUnits. Any other value falls back to the "im"
                // field, as in every switch below. For example, "sc" shows scPrimary and an
                // unknown "xy" shows imPrimary.
                switch (timeUnits) {
                    case "dm":
                        primaryValue = summary.dmPrimary;
                        break;
                    case "hm":
                        primaryValue = summary.hmPrimary;
                        break;
                    case "im":
                        primaryValue = summary.imPrimary;
                        break;
                    case "sc":
                        primaryValue = summary.scPrimary;
                        break;
                    case "tmu":
                        primaryValue = summary.tmuPrimary;
                        break;
                    default:
                        primaryValue = summary.imPrimary;
                        break;
                }
                primaryValueView.setText(primaryValue);
                // The unit text comes from a single field, whatever the time units are.
                primaryUnitView.setText(summary.primaryUnit);

                String secondaryValue;
                switch (timeUnits) {
                    case "dm":
                        secondaryValue = summary.dmSecondary;
                        break;
                    case "hm":
                        secondaryValue = summary.hmSecondary;
                        break;
                    case "im":
                        secondaryValue = summary.imSecondary;
                        break;
                    case "sc":
                        secondaryValue = summary.scSecondary;
                        break;
                    case "tmu":
                        secondaryValue = summary.tmuSecondary;
                        break;
                    default:
                        secondaryValue = summary.imSecondary;
                        break;
                }
                secondaryValueView.setText(secondaryValue);
                secondaryUnitView.setText(summary.secondaryUnit);

                String tertiaryValue;
                switch (timeUnits) {
                    case "dm":
                        tertiaryValue = summary.dmTertiary;
                        break;
                    case "hm":
                        tertiaryValue = summary.hmTertiary;
                        break;
                    case "im":
                        tertiaryValue = summary.imTertiary;
                        break;
                    case "sc":
                        tertiaryValue = summary.scTertiary;
                        break;
                    case "tmu":
                        tertiaryValue = summary.tmuTertiary;
                        break;
                    default:
                        tertiaryValue = summary.imTertiary;
                        break;
                }
                tertiaryValueView.setText(tertiaryValue);
                tertiaryUnitView.setText(summary.tertiaryUnit);

                String quaternaryValue;
                switch (timeUnits) {
                    case "dm":
                        quaternaryValue = summary.dmQuaternary;
                        break;
                    case "hm":
                        quaternaryValue = summary.hmQuaternary;
                        break;
                    case "im":
                        quaternaryValue = summary.imQuaternary;
                        break;
                    case "sc":
                        quaternaryValue = summary.scQuaternary;
                        break;
                    case "tmu":
                        quaternaryValue = summary.tmuQuaternary;
                        break;
                    default:
                        quaternaryValue = summary.imQuaternary;
                        break;
                }
                quaternaryValueView.setText(quaternaryValue);
                // With one item or none, the quaternary unit and the extra value are not written.
                // Those views keep whatever text they already had.
                if (items.size() > 1) {
                    quaternaryUnitView.setText(summary.quaternaryUnit);

                    String extraValue;
                    switch (timeUnits) {
                        case "dm":
                            extraValue = summary.dmExtra;
                            break;
                        case "hm":
                            extraValue = summary.hmExtra;
                            break;
                        case "im":
                            extraValue = summary.imExtra;
                            break;
                        case "sc":
                            extraValue = summary.scExtra;
                            break;
                        case "tmu":
                            extraValue = summary.tmuExtra;
                            break;
                        default:
                            extraValue = summary.imExtra;
                            break;
                    }
                    extraValueView.setText(extraValue);
                }
            }


        }
    }

    @Override
    public final void y() {
        super.y();
        // Pairs with the registration in onViewCreated.
        preferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences shared, String key) {
        // The key match ignores case, but the value is read back under the exact key "time_units".
        if(key.equalsIgnoreCase("time_units")){
            timeUnits = shared.getString("time_units", "im");
            // Redraws at once with the new units. Until summary and items are set, this changes
            // nothing.
            updateViews();
        }
    }
}
