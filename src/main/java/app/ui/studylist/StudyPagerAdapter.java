/*
 * Pager adapter that creates three fragments for one study, each given the study id under "param1"
 * in its arguments.
 */
package app.ui.studylist;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.meldatia.zeitstudie_stoppuhr.ui.view.activities.MainActivity;

import ui.GraphFragment;
import ui.ItemListFragment;
import ui.StatsFragment;

public final class StudyPagerAdapter extends FragmentStateAdapter {
    /**
     * Study id passed to every page; it stays fixed for this adapter's lifetime.
     */
    public final int studyId;
    public StudyPagerAdapter(MainActivity ma, int i) {
        super(ma);
        studyId = i;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Page 0 lists the entries, page 1 draws the graph and page 2 shows the statistics.
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = new ItemListFragment();
                break;
            case 1:
                fragment = new GraphFragment();
                break;
            // Because getItemCount returns 3, this branch only receives position 2.
            default:
                fragment = new StatsFragment();
                break;
        }
        // Each fragment gets its own Bundle, because createFragment runs again whenever the pager
        // needs a new instance of a page.
        Bundle args = new Bundle();
        args.putInt("param1", studyId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return 3;
    }
}
