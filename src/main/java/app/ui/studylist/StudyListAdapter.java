/*
 * RecyclerView adapter for the entries of one study. Each row shows an entry's id, its total and
 * lap times both as clock time and in the chosen unit, and an icon that depends on whether the
 * entry has a note. Row clicks go to small listener objects that call back into showEditDialog,
 * note and delete. These change the entry and hand the database write to EntryUpdateTask or
 * EntryDeleteTask on a one-off background executor. A change to the time unit preference rebinds
 * every row.
 */
package app.ui.studylist;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;
import formatting.TimeFormatter;
import entity.StudyEntry;
import androidx.recyclerview.widget.RecyclerView;
import app.runner.EntryUpdateTask;
import app.task.EntryDeleteTask;
import app.quanomex.TypedWrapper;
import viewmodels.RecordsViewModel;

import com.google.android.material.textfield.TextInputLayout;
import com.meldatia.zeitstudie_stoppuhr.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** RecyclerView.Adapter */
public final class StudyListAdapter extends RecyclerView.Adapter
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final LayoutInflater inflater;
    public final RecordsViewModel viewModel;
    public final Context context;
    /**
     * Repository wrapper that only delete uses; note updates go through the view model's
     * repository instead.
     */
    public final TypedWrapper timerRepository;

    public final SharedPreferences preferences;
    public String timeUnit;
    /**
     * Current rows, read by position and cast to StudyEntry; setItems replaces the list and delete
     * removes from it.
     */
    public ArrayList items = new ArrayList<>();
    /**
     * After setItems this is the same list object as items, so a removal in delete shrinks it too,
     * and the next setItems compares against the current row count.
     */
    public ArrayList previousItems = new ArrayList<>();

    public StudyListAdapter(Context ct) {
        context = ct;
        inflater = LayoutInflater.from(ct);
        // get preferences
        preferences = PreferenceManager.getDefaultSharedPreferences(ct);
        preferences.registerOnSharedPreferenceChangeListener(this);
        timeUnit = preferences.getString("time_units", "im");
        // The context must be an AppCompatActivity; any other context throws ClassCastException.
        AppCompatActivity activity = (AppCompatActivity) ct;
        // The view model is scoped to the activity, so this adapter shares one RecordsViewModel
        // with other users of that activity's provider.
        viewModel = new ViewModelProvider(activity).get(RecordsViewModel.class);
        timerRepository = new TypedWrapper(activity.getApplication());
    }

    // Get Items
    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder holder = ((ItemViewHolder) viewHolder);
        StudyEntry item = (StudyEntry) items.get(position);

        holder.idText.setText(String.valueOf(item.idRow));
        // titleText and dateText show the total and lap time through formatTime; timeText and
        // countText show the same two values converted to timeUnit.
        holder.titleText.setText(TimeFormatter.formatTime(item.lgTotalTime));
        holder.dateText.setText(TimeFormatter.formatTime(item.lgLapTime));
        holder.timeText.setText(TimeFormatter.formatInUnits(timeUnit, item.lgTotalTime));
        holder.countText.setText(TimeFormatter.formatInUnits(timeUnit, item.lgLapTime));
        //edit icons
        if (item.note != null) {
            holder.editIcon.setVisibility(View.VISIBLE);
            holder.deleteIcon.setVisibility(View.INVISIBLE);
        } else {
            holder.deleteIcon.setVisibility(View.VISIBLE);
            holder.editIcon.setVisibility(View.INVISIBLE);
        }
        //both icons open the note dialog
        holder.deleteIcon.setOnClickListener(new ClickAction(this, item, position, 0));
        // Listeners capture the bound position; delete rebinds the rows after a removed one.
        holder.editIcon.setOnClickListener(new ClickAction(this, item, position, 1));
        // set onLongClickListener
        holder.itemView.setOnLongClickListener(new LongClickAction(this, item, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(2131493004, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * newItems must be an ArrayList or the cast throws. A longer list is treated as rows added at
     * the end: 3 previous rows and 5 new ones give notifyItemRangeInserted(3, 2). An equal or
     * shorter list triggers a full rebind.
     */
    public void setItems(List newItems) {
        items = (ArrayList) newItems;
        if (previousItems.size() < newItems.size()) {
            notifyItemRangeInserted(previousItems.size(), newItems.size() - previousItems.size());
        } else {
            notifyDataSetChanged();
        }
        previousItems = (ArrayList) newItems;
    }

    /**
     * Builds the note dialog for one entry. Its title hint is a string resource followed by idRow,
     * and the field is prefilled with any non-empty note. The negative button clears the note and
     * the positive button saves the field.
     */
    public void showEditDialog(StudyEntry item, int position) {
        // No parent is passed because the dialog, not the list, holds this view.
        View view = LayoutInflater.from(context).inflate(2131492897, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        EditText editText = view.findViewById(R.id.measurements_entry_note);
        TextInputLayout title = view.findViewById(R.id.item_title);
        String titleHint = context.getResources().getString(2131886356) + item.idRow;
        title.setHint(titleHint);
        String note = item.note;
        if (note != null && note.isEmpty() == false) {
            editText.setText(item.note);
        }

        String negButton = context.getResources().getString(2131886158);
        DialogConfirmListener listener = new DialogConfirmListener(this, item, position, 0);
        builder.setNegativeButton(negButton, listener);

        builder.setPositiveButton(context.getResources().getString(2131886325),
                new EditDialogListener(this, editText, item, position));
        builder.create().show();
    }

    /**
     * Clears the note and writes the entry through EntryUpdateTask with code 2 on a new
     * single-thread executor. Shutdown lets the submitted task finish and then ends the thread.
     * The caller rebinds the row.
     */
    void note(StudyEntry item) {
        item.note = null;
        TypedWrapper store = viewModel.repository;
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(new EntryUpdateTask(store, 2, item));
        executor.shutdown();
    }

    void note(EditText editText, StudyEntry item) {
        String itemNote = editText.getText().toString();
        // Whitespace-only text counts as no note: "  " trims to length 0 and stores null, while "
        // a " is kept untrimmed.
        int noteLength = itemNote.trim().length();
        if (noteLength > 0) {
            item.note = itemNote;
        } else {
            item.note = null;
        }
        TypedWrapper store = viewModel.repository;
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(new EntryUpdateTask(store, 2, item));
        executor.shutdown();
    }

    void delete(StudyEntry item, int position) {
        // The row leaves the shared list here, on the main thread, and the removal is announced at
        // once; the task deletes it from the database. The rows after it are rebound at their new
        // positions.
        items.remove(position);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(
                new EntryDeleteTask(timerRepository, item, items, position));
        executor.shutdown();
        this.notifyItemRemoved(position);
        // For example, with 5 rows and row 1 removed, 4 rows remain, so rows 1 to 3 are rebound.
        notifyItemRangeChanged(position, items.size() - position);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Other keys are ignored. A new unit changes every row's unit text, so all rows are
        // rebound.
        if (key.equalsIgnoreCase("time_units")) {
            timeUnit = preferences.getString("time_units", "im");
            notifyDataSetChanged();
        }
    }
}
