/*
 * Serves a list of fragments as pager pages. The list is kept by reference, so its size is the
 * page count and position n shows the fragment at index n.
 */
package app.callback;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class FragmentPagesAdapter  extends FragmentStatePagerAdapter {
    public List<Fragment> fragments;

    /**
     * The raw List is stored unchecked, so a non-Fragment element only fails with a
     * ClassCastException when getItem reads it.
     */
    public FragmentPagesAdapter(FragmentManager fm, List fragments) {
        super(fm);
        this.fragments = fragments;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return fragments.size();
    }

    // Forces every page to be recreated when the data set changes
    @Override
    public int getItemPosition(Object object){ return   POSITION_NONE; }
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }



}
