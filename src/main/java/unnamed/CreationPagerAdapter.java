/*
 * Maps three pager positions to new tab fragments and names each tab from the title array.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The three tabs of Mycreation: the videos, audios and images the tools wrote.
 */
public class CreationPagerAdapter extends FragmentPagerAdapter {

    /**
     * getCount reads this array's length, so adding a title adds a tab; getItem must then cover
     * the new position too.
     */
    private final CharSequence[] tabTitles = {"Videos", "Audios", "Images"};

    public CreationPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 is videos, 1 audios, and every other position falls through to images.
        if (position == 0) {
            return new CreationVideosFragment();
        } else if (position == 1) {
            return new CreationAudiosFragment();
        }
        return new CreationImagesFragment();
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
