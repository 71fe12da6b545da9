/*
 * actionStart packs the URL list and start index into Intent extras under IMAGES and INDEX, and
 * initView reads them back. initView stores the list in mImages, which both the counter and the
 * inner PhotoPagerAdapter read. It then attaches the adapter and registers the page listener, and
 * only after that moves to the start page. The counter is refreshed through showIndex both from
 * onPageSelected and once directly at start.
 */
package com.zallalio.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.common.base.BaseActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Pages through the image URLs given to actionStart, starting at the given index, with an "n/total"
 * counter. A tap on a photo closes the viewer.
 */
public class PhotoViewerActivity extends BaseActivity {

    @Bind(R.id.photo_pager)
    ViewPager mViewPager;
    @Bind(R.id.photo_index)
    TextView mIndexText;

    static final String IMAGES = "images";
    static final String INDEX = "index";

    ArrayList<String> mImages;

    public static void actionStart(Context context, ArrayList<String> images, int index) {
        Intent intent = new Intent(context, PhotoViewerActivity.class);
        intent.putStringArrayListExtra(IMAGES, images);
        intent.putExtra(INDEX, index);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_viewer;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The list must be present, since getCount and showIndex both call size() on mImages.
        mImages = getIntent().getStringArrayListExtra(IMAGES);
        mViewPager.setAdapter(new PhotoPagerAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Falls back to the first page when no index extra is set.
        int index = getIntent().getIntExtra(INDEX, 0);
        mViewPager.setCurrentItem(index);
        // Called directly because onPageSelected does not fire when the pager is already on the
        // requested item, as with index 0; with index 2 of 5 images the counter reads 3/5.
        showIndex(index);
    }

    @Override
    protected void fetchData() {

    }

    /**
     * Turns the 0-based position into a 1-based count, so position 0 of 4 images shows 1/4.
     */
    private void showIndex(int position) {
        mIndexText.setText((position + 1) + "/" + mImages.size());
    }

    private class PhotoPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity check
            // is the match.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(PhotoViewerActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Picasso.with(PhotoViewerActivity.this).load(mImages.get(position)).placeholder(R.drawable.default_img).into(imageView);
            imageView.setOnClickListener(v -> finish());
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
