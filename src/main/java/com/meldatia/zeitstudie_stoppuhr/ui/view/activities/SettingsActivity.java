/*
 * Hosts the preference screen: onCreate places a new SettingsFragment in the ShowSettings
 * container, Up closes the activity, and the help menu item opens a ToolbarDialogFragment.
 */
package com.meldatia.zeitstudie_stoppuhr.ui.view.activities;

import com.meldatia.zeitstudie_stoppuhr.R;

import ui.ToolbarDialogFragment;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.meldatia.zeitstudie_stoppuhr.ui.view.fragments.SettingsFragment;

import androidx.appcompat.app.AppCompatActivity;

public class SettingsActivity extends AppCompatActivity {

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_settings);
		
		if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		FragmentManager fragmentManger=getSupportFragmentManager();
		FragmentTransaction fragmentTransaction=fragmentManger.beginTransaction();
		// This runs on every onCreate, including after rotation, so a fresh fragment replaces any
		// restored one in the container.
		fragmentTransaction.replace(R.id.ShowSettings, new SettingsFragment());
		fragmentTransaction.commit();
		}
	
	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		
		getMenuInflater().inflate(R.menu.menu_settings, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
    public final boolean onOptionsItemSelected(MenuItem item) {
       // Up finishes the activity instead of navigating, so it returns to whichever activity
       // started this one.
       if (item.getItemId() == android.R.id.home) {
    		this.finish();
            return true;
       }else if(item.getItemId()==R.id.action_help){
    		FragmentManager fragmentManger=getSupportFragmentManager();
    		ToolbarDialogFragment toolbar= new ToolbarDialogFragment();
    		// Shown through the fragment manager under the tag "dialog", so the dialog is restored
    		// with the activity after a configuration change.
    		toolbar.show(fragmentManger,"dialog");
    		return true;
    		}	
        return super.onOptionsItemSelected(item);
      
    }
	
}
