/*
 * Adds nothing to the Material listener. Once registered on the ViewPager, it moves the tab
 * selection as pages scroll.
 */
package tabs;

import com.google.android.material.tabs.TabLayout;

/** Keeps the main screen's tab strip on the page the pager shows. */
public final class TabLayoutPageListener extends TabLayout.TabLayoutOnPageChangeListener {
    public TabLayoutPageListener(TabLayout tabLayout) {
        super(tabLayout);
    }
}
