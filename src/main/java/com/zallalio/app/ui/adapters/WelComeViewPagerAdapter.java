/*
 * Serves a fixed list of guide images as pager pages. instantiateItem inflates item_welcome_page,
 * puts PAGES[position] in its guide_image, adds the page to the container and returns that view as
 * the page key. isViewFromObject matches by identity, and destroyItem removes the page.
 */
package com.zallalio.app.ui.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zallalio.app.R;

/**
 * The first-run guide pages, one image each. Leaving the guide is GuideActivity's skip button.
 */
public class WelComeViewPagerAdapter extends PagerAdapter {
    /**
     * Array order is page order and its length is the page count, so adding a page means adding a
     * drawable here.
     */
    private static final int[] PAGES = {R.drawable.h3_guide_1, R.drawable.h3_guide_2, R.drawable.h3_guide_3};

    private Context context;

    public WelComeViewPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return PAGES.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_welcome_page, container, false);
        ((ImageView) view.findViewById(R.id.guide_image)).setImageResource(PAGES[position]);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
