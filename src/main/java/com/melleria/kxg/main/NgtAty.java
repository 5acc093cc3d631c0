/*
 * Hosts the three tab pages in a ViewPager and keeps the pager and the bottom radio tabs in step:
 * swiping checks the matching tab, and checking a tab moves the pager. currentTab records the
 * shown page so that an update from one listener does not bounce back through the other. When a
 * page is selected and its view exists, its onShow runs. Creation also starts the once-per-run
 * fetch of the server's web addresses.
 */
package com.melleria.kxg.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.melleria.kxg.R;
import com.melleria.kxg.center.NewCenterFragment;
import com.melleria.kxg.home.HomeFragment;
import com.melleria.kxg.nine.NineFragment;
import com.melleria.kxg.utils.MyUrls;

/**
 * The tab screen: home (0), 9.9 (1) and me (2), switched by the bottom tabs.
 */
public class NgtAty extends MyActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Static handle on the live tab screen; onDestroy clears it only if it still points here, so a
     * newer instance is not wiped.
     */
    public static NgtAty instance;
    public ViewPager ngt_pager;
    private RadioGroup tabGroup;
    private final MyFragment[] fragments = new MyFragment[3];
    private final int[] tabs = {R.id.homeRb, R.id.nineRb, R.id.centerRb};
    private int currentTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_ngt);
        fragments[0] = new HomeFragment();
        fragments[1] = new NineFragment();
        fragments[2] = new NewCenterFragment();
        ngt_pager = (ViewPager) findViewById(R.id.ngt_pager);
        tabGroup = (RadioGroup) findViewById(R.id.tabGroup);
        // With three pages, a limit of two keeps every page's fragment alive from whichever page
        // is shown.
        ngt_pager.setOffscreenPageLimit(2);
        ngt_pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            /**
             * After a rebuild the pager shows the fragments it restored, not the new ones.
             */
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Replaces the array entry with the fragment the pager actually holds, so
                // onPageSelected calls onShow on the one on screen.
                fragments[position] = (MyFragment) super.instantiateItem(container, position);
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        ngt_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Set before check so that onCheckedChanged finds currentTab equal to the tab's
                // index and does not move the pager again.
                currentTab = position;
                tabGroup.check(tabs[position]);
                if (fragments[position].getView() != null) {
                    fragments[position].onShow();
                }
            }
        });
        tabGroup.setOnCheckedChangeListener(this);
        MyUrls.getInstance().getMyUrl(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == checkedId && currentTab != i) {
                ngt_pager.setCurrentItem(i, false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
