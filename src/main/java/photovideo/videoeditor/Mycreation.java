/*
 * Sets up a screen with a ViewPager filled from CreationPagerAdapter and a PagerSlidingTabStrip
 * above it, styled with white text and a white 7-unit indicator.
 */
package photovideo.videoeditor;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.astuetz.PagerSlidingTabStrip;

import unnamed.BaseAppCompatActivity;
import unnamed.CreationPagerAdapter;

public class Mycreation extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_creation);
        ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter must be set before setViewPager below, because the tab strip builds its tabs
        // from the pager's adapter.
        pager.setAdapter(new CreationPagerAdapter(getSupportFragmentManager()));

        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tabs.setTextColor(getResources().getColor(R.color.white));
        tabs.setIndicatorColor(Color.parseColor("#ffffff"));
        tabs.setIndicatorHeight(7);
        // Attach the view pager to the tab strip
        tabs.setViewPager(pager);
    }

    CharSequence tabTitles[] = {
            "Videos", "Audios", "Images"
    };

    int tabCount = 3;

}
