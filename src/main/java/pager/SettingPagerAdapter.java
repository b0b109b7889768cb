/*
 * Feeds the main screen's ViewPager from two parallel lists that callers fill directly. Page count
 * and fragments come from fragments, and tab titles from titles. The two lists must grow together,
 * because a page without a title throws IndexOutOfBoundsException when its title is asked for.
 */
package pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/** The main screen's pages; fragments and titles are matched by index. */
public final class SettingPagerAdapter extends FragmentPagerAdapter {
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final ArrayList<String> titles = new ArrayList<>();

    public SettingPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
