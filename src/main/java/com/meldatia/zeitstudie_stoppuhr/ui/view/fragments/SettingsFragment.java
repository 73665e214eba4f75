/*
 * Inflates the preference hierarchy from the XML resource; a non-null rootKey selects a nested
 * screen to show instead of the root.
 */
package com.meldatia.zeitstudie_stoppuhr.ui.view.fragments;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import com.meldatia.zeitstudie_stoppuhr.R;

/**
 * The settings in res/xml/preferences, stored in the default SharedPreferences.
 */
public class SettingsFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preferences, rootKey);
    }
}
