package app.ui.studylist;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.meldatia.zeitstudie_stoppuhr.ui.view.activities.MainActivity;

public final class StudyPagerAdapter extends FragmentStateAdapter {
    public final int studyId;
    public StudyPagerAdapter(MainActivity ma, int i) {
        super(ma);
        studyId = i;
    }

    @Override
    public int getItemCount() {
        // Always three pages, and every page shares the same studyId.
        return 3;
    }
}
