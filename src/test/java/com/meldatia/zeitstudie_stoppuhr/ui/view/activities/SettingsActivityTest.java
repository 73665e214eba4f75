/*
 * Robolectric tests of the settings screen. One test checks the defaults of the four preferences
 * in SettingsFragment and that a changed time unit is saved. The other opens the help dialog from
 * the menu and closes it through its toolbar's navigation button. JUnit makes a new instance per
 * test method, so each test gets its own freshly set-up activity from the field.
 */
package com.meldatia.zeitstudie_stoppuhr.ui.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;

import com.meldatia.zeitstudie_stoppuhr.R;
import com.meldatia.zeitstudie_stoppuhr.ui.view.fragments.SettingsFragment;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import ui.ToolbarDialogFragment;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private final SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);

    @Test
    public void showsTheFourSettingsAndStoresAChangedUnit() {
        // The preferences come from the fragment in the ShowSettings container; by default the
        // unit is "im" out of five choices, the screen switch is off and the other two are on.
        SettingsFragment fragment = (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.ShowSettings);
        ListPreference units = fragment.findPreference("time_units");
        assertEquals("im", units.getValue());
        assertEquals(5, units.getEntryValues().length);
        assertFalse(((SwitchPreferenceCompat) fragment.findPreference("screen")).isChecked());
        assertTrue(((SwitchPreferenceCompat) fragment.findPreference("vibration")).isChecked());
        assertTrue(((SwitchPreferenceCompat) fragment.findPreference("volumekeys")).isChecked());

        // setValue writes through to the default SharedPreferences at once, so the read below
        // needs no looper idling.
        units.setValue("tmu");
        assertEquals("tmu", PreferenceManager.getDefaultSharedPreferences(activity).getString("time_units", null));
    }

    @Test
    public void helpShowsTheToolbarDialogAndItsNavigationClosesIt() {
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_help));
        // The dialog is shown by a fragment transaction, which only runs once the main looper is
        // idled.
        ShadowLooper.idleMainLooper();
        ToolbarDialogFragment help = (ToolbarDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(help.getDialog().isShowing());

        Toolbar toolbar = help.toolbar;
        ArrayList<View> navigation = new ArrayList<>();
        // The navigation button has no id of its own, so it is found by the content description
        // the toolbar reports for it.
        toolbar.findViewsWithText(navigation, toolbar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        navigation.get(0).performClick();
        // Idling lets the dismissal's removal run; only then is the "dialog" tag gone.
        ShadowLooper.idleMainLooper();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialog"));
    }
}
