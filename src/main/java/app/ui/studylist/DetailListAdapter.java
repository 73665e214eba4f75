package app.ui.studylist;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.model.StudyEntry;
import app.prefs.PreferenceNames;
import app.recycler.RecyclerAdapter;
import app.recycler.RecyclerViewHolder;

import java.util.ArrayList;

public final class DetailListAdapter extends RecyclerAdapter
        implements SharedPreferences.OnSharedPreferenceChangeListener{

    /**
     * Detail rows per entry. The time_units preference selects which precomputed unit strings are
     * shown, and a change of unit rebinds all rows.
     */
    public final LayoutInflater inflater;

    public final SharedPreferences preferences;
    public String timeUnit;
    public ArrayList items = new ArrayList<>();

    public DetailListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        preferences = context.getSharedPreferences(PreferenceNames.getDefaultName(context), Context.MODE_PRIVATE);
        preferences.registerOnSharedPreferenceChangeListener(this);
        // "im" is used until the preference has been set.
        timeUnit = preferences.getString("time_units", "im");
    }

    // Get Items
    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder viewHolder, int position) {
        DetailViewHolder holder = ((DetailViewHolder) viewHolder);
        StudyEntry item = (StudyEntry) items.get(position);

        holder.indexText.setText(String.valueOf(item.number));

        holder.valueText1.setText(item.firstValue);
        holder.valueText2.setText(item.secondValue);
        holder.valueText3.setText(item.thirdValue);
        holder.valueText4.setText(item.fourthValue);
        holder.valueText5.setText(item.fifthValue);

        // Any unit value not matched by its own case falls to default and shows the im fields.
        switch(timeUnit) { //im,dm,hm,sc,tmu
            case "im" :
            default : {
                holder.primaryText.setText(item.firstIm);
                holder.secondaryText.setText(item.secondIm);
                holder.tertiaryText.setText(item.thirdIm);
                holder.quaternaryText.setText(item.fourthIm);
                break;
            }
            case "dm" : {
                holder.primaryText.setText(item.firstDm);
                holder.secondaryText.setText(item.secondDm);
                holder.tertiaryText.setText(item.thirdDm);
                holder.quaternaryText.setText(item.fourthDm);
                break;
            }
            case "hm" : {
                holder.primaryText.setText(item.firstHm);
                holder.secondaryText.setText(item.secondHm);
                holder.tertiaryText.setText(item.thirdHm);
                holder.quaternaryText.setText(item.fourthHm);
                break;
            }
            case "sc" : {
                holder.primaryText.setText(item.firstSc);
                holder.secondaryText.setText(item.secondSc);
                holder.tertiaryText.setText(item.thirdSc);
                holder.quaternaryText.setText(item.fourthSc);
                break;
            }
            case "tmu" : {
                holder.primaryText.setText(item.firstTmu);
                holder.secondaryText.setText(item.secondTmu);
                holder.tertiaryText.setText(item.thirdTmu);
                holder.quaternaryText.setText(item.fourthTmu);
                break;
            }
        }
        // With a single entry, the total view is left untouched and keeps whatever text it already
        // had.
        if (items.size() > 1) {
            switch(timeUnit) { //im,dm,hm,sc,tmu
                case "im" :
                default : {
                    holder.totalText.setText(item.fifthIm);
                    break;
                }
                case "dm" : {
                    holder.totalText.setText(item.fifthDm);
                    break;
                }
                case "hm" : {
                    holder.totalText.setText(item.fifthHm);
                    break;
                }
                case "sc" : {
                    holder.totalText.setText(item.fifthSc);
                    break;
                }
                case "tmu" : {
                    holder.totalText.setText(item.fifthTmu);
                    break;
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies layout params only. RecyclerView attaches the view itself.
        View view = inflater.inflate(2131493006, parent, false);
        return new DetailViewHolder(view);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the unit key triggers a full rebind; other keys are ignored.
        if (key.equalsIgnoreCase("time_units")) {
            timeUnit = preferences.getString("time_units", "im");
            notifyDataSetChanged();
        }
    }
}
