/*
 * RecyclerView adapter that shows one detail row per study entry: the entry's id, five statistic
 * strings as stored, and four statistics plus a standard deviation in the time unit chosen in the
 * default shared preferences. The unit is read at construction and read again whenever the
 * time_units preference changes, and that change rebinds every row. Rows come from one layout and
 * are bound through DetailViewHolder, with each element of items cast to StudyEntry.
 */
package app.ui.studylist;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import entity.StudyEntry;

import java.util.ArrayList;

public final class DetailListAdapter extends RecyclerView.Adapter
        implements SharedPreferences.OnSharedPreferenceChangeListener{

    public final LayoutInflater inflater;

    public final SharedPreferences preferences;
    /**
     * Preference value that selects which unit-specific fields are shown; it is "im" when the
     * preference is unset.
     */
    public String timeUnit;
    /**
     * Raw list read by position in onBindViewHolder; every element must be a StudyEntry or binding
     * throws ClassCastException.
     */
    public ArrayList items = new ArrayList<>();

    public DetailListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Registering here lets onSharedPreferenceChanged update timeUnit while this adapter is
        // registered.
        preferences.registerOnSharedPreferenceChangeListener(this);
        timeUnit = preferences.getString("time_units", "im");
    }

    // Get Items
    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView shows no rows instead of failing.
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Holders come from onCreateViewHolder, which only builds DetailViewHolder, so this cast
        // holds.
        DetailViewHolder holder = ((DetailViewHolder) viewHolder);
        StudyEntry item = (StudyEntry) items.get(position);

        holder.indexText.setText(String.valueOf(item.idRow));

        holder.valueText1.setText(item.mean);
        holder.valueText2.setText(item.median);
        holder.valueText3.setText(item.min);
        holder.valueText4.setText(item.max);
        holder.valueText5.setText(item.staDev);

        // "im" and any unrecognised value share the first block, so an unknown unit such as "xyz"
        // still binds meanIM to primaryText.
        switch(timeUnit) { //im,dm,hm,sc,tmu
            case "im" :
            default : {
                holder.primaryText.setText(item.meanIM);
                holder.secondaryText.setText(item.medianIM);
                holder.tertiaryText.setText(item.minIM);
                holder.quaternaryText.setText(item.maxIM);
                break;
            }
            case "dm" : {
                holder.primaryText.setText(item.meanDM);
                holder.secondaryText.setText(item.medianDM);
                holder.tertiaryText.setText(item.minDM);
                holder.quaternaryText.setText(item.maxDM);
                break;
            }
            case "hm" : {
                holder.primaryText.setText(item.meanHM);
                holder.secondaryText.setText(item.medianHM);
                holder.tertiaryText.setText(item.minHM);
                holder.quaternaryText.setText(item.maxHM);
                break;
            }
            case "sc" : {
                holder.primaryText.setText(item.meanSC);
                holder.secondaryText.setText(item.medianSC);
                holder.tertiaryText.setText(item.minSC);
                holder.quaternaryText.setText(item.maxSC);
                break;
            }
            case "tmu" : {
                holder.primaryText.setText(item.meanTMU);
                holder.secondaryText.setText(item.medianTMU);
                holder.tertiaryText.setText(item.minTMU);
                holder.quaternaryText.setText(item.maxTMU);
                break;
            }
        }
        // The deviation in the chosen unit is only filled when the list holds at least two
        // entries; with a single entry totalText is not touched here.
        if (items.size() > 1) {
            switch(timeUnit) { //im,dm,hm,sc,tmu
                case "im" :
                default : {
                    holder.totalText.setText(item.staDevIM);
                    break;
                }
                case "dm" : {
                    holder.totalText.setText(item.staDevDM);
                    break;
                }
                case "hm" : {
                    holder.totalText.setText(item.staDevHM);
                    break;
                }
                case "sc" : {
                    holder.totalText.setText(item.staDevSC);
                    break;
                }
                case "tmu" : {
                    holder.totalText.setText(item.staDevTMU);
                    break;
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent to get layout parameters but not attached, because RecyclerView
        // attaches the row itself.
        View view = inflater.inflate(2131493006, parent, false);
        return new DetailViewHolder(view);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Other keys are ignored. A new unit changes the unit text of every row, so all rows are
        // rebound rather than one.
        if (key.equalsIgnoreCase("time_units")) {
            timeUnit = preferences.getString("time_units", "im");
            notifyDataSetChanged();
        }
    }
}
