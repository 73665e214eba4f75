/*
 * TabLayoutMediator calls onConfigureTab once per page, and each tab gets titles[position], so
 * titles needs an entry for every page or the lookup throws ArrayIndexOutOfBoundsException.
 */
package helpers;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Kind 10 names each tab of the timer screen after titles at its position.
 */
public final class TabTitleStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final int kind;
    public final String[] titles;

    public TabTitleStrategy(int kind, String[] titles) {
        this.kind = kind;
        this.titles = titles;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        tab.setText(titles[position]);
    }
}
