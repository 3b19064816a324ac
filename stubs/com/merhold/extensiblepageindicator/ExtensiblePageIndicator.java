/* Stand-in for the page indicator library's ExtensiblePageIndicator: one dot per pager page, the current one marked (stubs/, see README). */
package com.merhold.extensiblepageindicator;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class ExtensiblePageIndicator extends LinearLayout {

    public ExtensiblePageIndicator(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public ExtensiblePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void initViewPager(ViewPager viewPager) {
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // Dots are fixed at 8 dp (16 px at density 2) in fixed grays, ignoring layout attributes,
        // unlike the library, which takes colors and radius from them.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        select(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View dot = getChildAt(i);
            dot.setSelected(i == position);
            dot.setBackgroundColor(i == position ? Color.DKGRAY : Color.LTGRAY);
        }
    }
}
