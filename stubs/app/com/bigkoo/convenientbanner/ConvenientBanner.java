package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.Holder;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the ConvenientBanner library, which no registry serves: a paging banner over a
 * ViewPager, with page dots, optional endless looping and timed turning. The page list given to
 * {@link #setPages} is kept (not copied); call {@link #notifyDataSetChanged()} or
 * {@link #setCanLoop(boolean)} after changing it.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    public enum PageIndicatorAlign {
        ALIGN_PARENT_RIGHT
    }

    /** Makes a new holder for each page view. */
    public interface HolderCreator<H> {
        Holder<H> createHolder();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /** With looping on, the pager holds this many rounds of the pages and starts in the middle. */
    private static final int LOOP_ROUNDS = 200;

    private final ViewPager mPager;
    private final LinearLayout mIndicator;
    private final BannerAdapter mAdapter = new BannerAdapter();
    private HolderCreator<T> mCreator;
    private List<T> mData = Collections.emptyList();
    private int[] mIndicatorIds;
    private boolean mCanLoop = true;
    private long mTurningDelay;
    private OnItemClickListener mItemClickListener;

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            int count = mAdapter.getCount();
            if (count > 1) {
                int next = mPager.getCurrentItem() + 1;
                mPager.setCurrentItem(next < count ? next : 0);
            }
            postDelayed(this, mTurningDelay);
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        mPager.setAdapter(mAdapter);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots();
            }
        });
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mIndicator = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        int margin = dp(10);
        lp.setMargins(margin, margin, margin, margin);
        addView(mIndicator, lp);
    }

    public ConvenientBanner<T> setPages(HolderCreator<T> creator, List<T> data) {
        mCreator = creator;
        mData = data;
        refresh();
        return this;
    }

    /** ids[0] is the dot of the other pages, ids[1] the dot of the page shown. */
    public ConvenientBanner<T> setPageIndicator(int[] ids) {
        mIndicatorIds = ids;
        rebuildDots();
        return this;
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams lp = (LayoutParams) mIndicator.getLayoutParams();
        lp.addRule(CENTER_HORIZONTAL, 0);
        lp.addRule(ALIGN_PARENT_RIGHT);
        mIndicator.setLayoutParams(lp);
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
        return this;
    }

    public void setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
        refresh();
    }

    public void notifyDataSetChanged() {
        refresh();
    }

    /** Turns to the next page every {@code delayMillis} until {@link #stopTurning()}. */
    public void startTurning(long delayMillis) {
        mTurningDelay = delayMillis;
        removeCallbacks(mTurn);
        postDelayed(mTurn, delayMillis);
    }

    public void stopTurning() {
        removeCallbacks(mTurn);
    }

    private int realPosition() {
        int size = mData.size();
        return size == 0 ? 0 : mPager.getCurrentItem() % size;
    }

    /** Takes up the current page list and loop setting, keeping the page shown where it can. */
    private void refresh() {
        int size = mData.size();
        int shown = Math.min(realPosition(), Math.max(size - 1, 0));
        boolean loop = mCanLoop && size > 1;
        mAdapter.mCount = mCreator == null ? 0 : (loop ? size * LOOP_ROUNDS : size);
        mAdapter.notifyDataSetChanged();
        if (mAdapter.mCount > 0) {
            int start = loop ? size * (LOOP_ROUNDS / 2) : 0;
            mPager.setCurrentItem(start + shown, false);
        }
        rebuildDots();
    }

    private void rebuildDots() {
        mIndicator.removeAllViews();
        if (mIndicatorIds == null || mAdapter.mCount == 0 || mData.size() <= 1) {
            return;
        }
        int pad = dp(3);
        for (int i = 0; i < mData.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(pad, 0, pad, 0);
            // a drawable with no size of its own still shows as a small dot
            dot.setMinimumWidth(dp(6) + 2 * pad);
            dot.setMinimumHeight(dp(6));
            mIndicator.addView(dot);
        }
        updateDots();
    }

    private void updateDots() {
        int shown = realPosition();
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            ((ImageView) mIndicator.getChildAt(i)).setImageResource(mIndicatorIds[i == shown ? 1 : 0]);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private class BannerAdapter extends PagerAdapter {

        int mCount;

        @Override
        public int getCount() {
            return mCount;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int real = position % mData.size();
            Holder<T> holder = mCreator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), real, mData.get(real));
            view.setOnClickListener(v -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(real);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // pages are rebuilt on every change, since the holders fill them once
            return POSITION_NONE;
        }
    }
}
