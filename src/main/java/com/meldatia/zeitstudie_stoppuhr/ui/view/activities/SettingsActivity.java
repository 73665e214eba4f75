package com.meldatia.zeitstudie_stoppuhr.ui.view.activities;

import com.meldatia.zeitstudie_stoppuhr.R;

import ui.ToolbarDialogFragment;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.J_2;
import androidx.fragment.app.a_2;

import com.meldatia.zeitstudie_stoppuhr.ui.view.fragments.SettingsFragment;

import f.l_2;

/**
 * Hosts SettingsFragment inside R.id.ShowSettings and shows an up button.
 */
public class SettingsActivity extends l_2 {

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_settings);
		
		if (l() != null) l().j0(true);
		
		J_2 fragmentManger=m();
		a_2 fragmentTransaction=new a_2(fragmentManger);
		fragmentTransaction.f(R.id.ShowSettings, new SettingsFragment(), null, 2);
		fragmentTransaction.d(false);
		}
	
	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		
		getMenuInflater().inflate(R.menu.menu_settings, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
    public final boolean onOptionsItemSelected(MenuItem item) {
       // Up closes this screen rather than starting a parent activity.
       if (item.getItemId() == android.R.id.home) {
    		this.finish();
            return true;
       }else if(item.getItemId()==R.id.action_help){
    		// Help opens a dialog fragment under the tag "dialog".
    		J_2 fragmentManger=m();
    		ToolbarDialogFragment toolbar= new ToolbarDialogFragment();
    		toolbar.R(fragmentManger,"dialog");
    		return true;
    		}	
        return super.onOptionsItemSelected(item);
      
    }
	
}
