/*
 * Lists stored studies in a RecyclerView fed by SessionViewModel.studies through a
 * ListStateObserver, which also receives the progress bar and the empty-list text. Row clicks and
 * long clicks go to ActivityHolder instances, the floating button goes to ActivityClickListener,
 * and the menu offers delete-all, about and settings. Every onResume empties the export folder
 * that MainActivity's share action writes CSV files into.
 */
package com.meldatia.zeitstudie_stoppuhr.ui.view.activities;

import com.meldatia.zeitstudie_stoppuhr.R;

import androidx.appcompat.app.AlertDialog;

import observers.ListStateObserver;

import actions.ActivityClickListener;

import app.ui.studylist.StudyRowAdapter;

import decorations.ListItemDecoration;

import app.start.ActivityHolder;
import listeners.ConfirmDialogListener;

import viewmodels.SessionViewModel;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.appcompat.app.AppCompatActivity;

import androidx.preference.PreferenceManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StartActivity extends AppCompatActivity {

	public RecyclerView recyclerView;

	public static final int ZERO=0;
	/**
	 * Raw list, empty at first and not filled in this class; the delete-all dialog is offered only
	 * when it holds items.
	 */
	public List studies = new ArrayList<>();

	public SessionViewModel sessionViewModel;
	public StudyRowAdapter studyAdapter;


	public SharedPreferences preferences;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		TextView emptyListTxt = findViewById(R.id.emptyRecyclerView);

		ProgressBar progressBar = findViewById(R.id.progressBar);

		recyclerView = findViewById(R.id.rV_main);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
		// Together with stackFromEnd, this shows the adapter's last item at the top, so rows
		// appear in reverse adapter order.
		linearLayoutManager.setReverseLayout(true);
		linearLayoutManager.setStackFromEnd(true);

		recyclerView.setLayoutManager(linearLayoutManager);

		recyclerView.addItemDecoration(new ListItemDecoration(this));

		FloatingActionButton btnCreate = findViewById(R.id.fba_floating_action_btn_create);
		studyAdapter = new StudyRowAdapter();

		recyclerView.setAdapter(studyAdapter);

		sessionViewModel = new ViewModelProvider(this).get(SessionViewModel.class);

		// The observer gets code 4 together with the progress bar and empty-list text it can
		// switch as the list state changes.
		ListStateObserver studyListObserver = new ListStateObserver(this, progressBar, emptyListTxt, 4);
		sessionViewModel.studies.observe(this, studyListObserver);

		// Clicks and long clicks each get their own ActivityHolder bound to this activity.
		studyAdapter.clickHandler = new ActivityHolder(StartActivity.this);
		studyAdapter.longClickHandler = new ActivityHolder(StartActivity.this);

		preferences = PreferenceManager.getDefaultSharedPreferences(this);

		btnCreate.setOnClickListener(new ActivityClickListener(3, this));
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_start, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menu_delete_all:

				// With no studies the menu item does nothing; the dialog has only a positive
				// button, so dismissing it is the way to cancel, and yes goes to
				// ConfirmDialogListener with code 1.
				if (studies != null && !studies.isEmpty()) {
					AlertDialog.Builder deleteDialog = new AlertDialog.Builder(this);
					deleteDialog.setTitle(R.string.dialog_delete_message);
					deleteDialog.setPositiveButton(android.R.string.yes, new ConfirmDialogListener(StartActivity.this, 1));

					deleteDialog.create().show();

				}
				break;
			case R.id.menu_about:
				Intent intent = new Intent(this, AboutActivity.class);
				startActivity(intent);
				break;

			case R.id.menu_settings:
				Intent intent2 = new Intent(this, SettingsActivity.class);
				startActivity(intent2);
				break;

			default:
		}

		return super.onOptionsItemSelected(item);
	}

	//Filehandling
	@Override
	public final void onResume() {
		super.onResume();
		//if the file directory already exists, delete all the files in it
		File folder = new File(getFilesDir(), "TimeFileFolder2");
		// Runs on every resume, including the return from MainActivity, so exported CSV files are
		// deleted once the list is shown again; only the files directly inside are removed, and
		// the folder itself stays.
		if (folder.isDirectory()) {//if the folder is a directory
			String children[] = folder.list(); //get list of children
			for (int i = 0; i < children.length; i++)
				new File(folder, children[i]).delete();  //loop through and delete them
		}
	}

}
