/*
 * Supplies a view pager with five fixed tab fragments. Each fragment is built once, when the
 * adapter is made, and is handed back by its position.
 */
package com.cydalio.jinshan.sports.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cydalio.jinshan.sports.BaseFragment;
import com.cydalio.jinshan.sports.FragmentFitness;
import com.cydalio.jinshan.sports.FragmentHotActive;
import com.cydalio.jinshan.sports.FragmentMore;
import com.cydalio.jinshan.sports.FragmentNews;
import com.cydalio.jinshan.sports.FragmentSportMap;

public class FragmentAdapter extends FragmentPagerAdapter {

    /**
     * Page count reported by getCount. It has to match the cases in getItem, because positions 0
     * to 4 are the only ones that map to a fragment.
     */
    public static final int TAB_COUNT = 5;

    /**
     * The pages are created eagerly here, so getItem returns the same instance each time a given
     * position is requested.
     */
    private FragmentFitness fragmentFitness = new FragmentFitness();
    private FragmentHotActive fragmentHotActive = new FragmentHotActive();
    private FragmentSportMap fragmentSportMap = new FragmentSportMap();
    private FragmentNews fragmentNews = new FragmentNews();
    private FragmentMore fragmentMore = new FragmentMore();

    public FragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int id) {
        BaseFragment fragment = null;
        // Order is 0 fitness, 1 hot active, 2 sport map, 3 news, 4 more. Any other id falls
        // through and returns null.
        switch (id){
            case 0:
                fragment = fragmentFitness;
                break;
            case 1:
                fragment = fragmentHotActive;
                break;
            case 2:
                fragment = fragmentSportMap;
                break;
            case 3:
                fragment = fragmentNews;
                break;
            case 4:
                fragment = fragmentMore;
                break;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return TAB_COUNT;
    }
}
