/*
 * Hands a ViewPager the fragments of a list it does not copy: getItem and getCount read the list
 * each time the pager asks, so pages follow whatever the list holds at that moment.
 */
package com.solratec.qrcode4u.AdapterUtil;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages through the given fragments in list order.
 */
public class QrCodePagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragmentArrayList;

    public QrCodePagerAdapter(FragmentManager fragmentManager, ArrayList<Fragment> fragmentArrayList) {
        super(fragmentManager);
        this.fragmentArrayList = fragmentArrayList;
    }

    //region Override Method
    @Override
    public Fragment getItem(int position) {
        // The pager asks only for positions 0 to getCount()-1, so the position indexes the list
        // directly.
        return fragmentArrayList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentArrayList.size();
    }
    //endregion
}
