/*
 * Wraps the Material tab listener bound to the activity's viewPager. That pager must already exist
 * when this is built, because the superclass keeps it from construction on.
 */
package ui;

import com.google.android.material.tabs.TabLayout;
import com.lorvevo.panel.dordavo.Activity.SettingActivity;

/** The main screen's tab listener (kind 0): a selected tab shows its page. */
public final class TabSelectedListener extends TabLayout.ViewPagerOnTabSelectedListener {
    public final int kind;

    public TabSelectedListener(SettingActivity activity, int kind) {
        super(activity.viewPager);
        this.kind = kind;
    }
}
