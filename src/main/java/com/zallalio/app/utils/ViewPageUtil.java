/*
 * Links a ViewPager to a fixed list of fragments and slides an indicator image under the tabs as
 * the user swipes. create() must be called after construction to install the adapter and register
 * this object as the page listener. onPageSelected stores currentIndex, and onPageScrolled
 * combines it with the scroll position to set the indicator's left margin. Selection and
 * scroll-state events are also passed to the optional listener.
 */
package com.zallalio.app.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.List;

/**
 * 用于viewpage的选择，预留接口
 */
public class ViewPageUtil implements ViewPager.OnPageChangeListener {

    ViewPager viewPager;
    List<Fragment> fragments;
    ImageView line;
    FragmentManager fragmentManager;
    Activity context;
    OnPageChangeListener listener;
    /**
     * 当前页的索引
     */
    private int currentIndex;
    /**
     * 屏幕宽度
     */
    int width;

    public interface OnPageChangeListener {
        public void onPageSelected(int position);

        public void onPageScrollStateChanged(int state);
    }

    /**
     * @param viewPager       viewpage
     * @param fragments       viewpage对应的片段
     * @param line            线的位置
     * @param fragmentManager 碎片管理
     * @param context         上下文对象
     * @param listener        监听器
     */
    public ViewPageUtil(ViewPager viewPager, List<Fragment> fragments, ImageView line, FragmentManager fragmentManager, Activity context, OnPageChangeListener listener) {
        this.viewPager = viewPager;
        this.fragments = fragments;
        this.line = line;
        this.fragmentManager = fragmentManager;
        this.context = context;
        width = context.getWindowManager().getDefaultDisplay().getWidth();
        this.listener = listener;
    }

    public void setPage(int position) {
        // Changing the page fires onPageSelected, which updates currentIndex and notifies the
        // listener.
        viewPager.setCurrentItem(position);
    }

    public void create() {
        // The adapter reads the fragments list each time it is asked, so the list must keep its
        // size and order while it is shown.
        viewPager.setAdapter(new myFragmentAdapter(fragmentManager));
        viewPager.setOnPageChangeListener(this);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        if (line != null) {
            // When dragging toward the next page (position equals currentIndex), the margin is
            // offset × tab + index × tab. When dragging back (position is currentIndex − 1), it is
            // −(1 − offset) × tab + index × tab. Example: width 1080 and 3 pages give a tab of
            // 360; at index 1 with position 0 and offset 0.25, the margin is −270 + 360 = 90. Only
            // indexes 0 to 3 are handled, and any other pair keeps the old margin.
            int currentCount = fragments.size();
            // The cast requires the indicator's parent to be a RelativeLayout; otherwise it throws
            // ClassCastException.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) line.getLayoutParams();
            if (currentIndex == 0 && position == 0) {
                // The second term uses integer division, so 1000 px over 3 pages counts as 333
                // there, while the first term uses 333.33.
                int argument = (int) (positionOffset * ((width * 1.0) / currentCount) + currentIndex * (width / currentCount));
                lp.leftMargin = argument;
            } else if (currentIndex == 1 && position == 0) {
                int argument = (int) (-(1 - positionOffset) * ((width * 1.0) / currentCount) + currentIndex * (width / currentCount));
                lp.leftMargin = argument;
            } else if (currentIndex == 1 && position == 1) {
                int argument = (int) (positionOffset * ((width * 1.0) / currentCount) + currentIndex * (width / currentCount));
                lp.leftMargin = argument;
            } else if (currentIndex == 2 && position == 1) {
                int argument = (int) (-(1 - positionOffset) * ((width * 1.0) / currentCount) + currentIndex * (width / currentCount));
                lp.leftMargin = argument;
            } else if (currentIndex == 2 && position == 2) {
                int argument = (int) (positionOffset * ((width * 1.0) / currentCount) + currentIndex * (width / currentCount));
                lp.leftMargin = argument;
            } else if (currentIndex == 3 && position == 2) {
                int argument = (int) (-(1 - positionOffset) * ((width * 1.0) / currentCount) + currentIndex * (width / currentCount));
                lp.leftMargin = argument;
            }
            line.setLayoutParams(lp);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }

    }

    public class myFragmentAdapter extends FragmentPagerAdapter {

        public myFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the list element itself, so the same fragment instance is reused for its
            // position.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }

}
