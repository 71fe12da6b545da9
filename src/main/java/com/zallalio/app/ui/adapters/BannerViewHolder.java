package com.zallalio.app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.zallalio.app.network.model.bean.BannerBean;
import com.bigkoo.convenientbanner.holder.Holder;
import com.squareup.picasso.Picasso;

/**
 * Page holder for the home banner. createView must run before UpdateUI, which loads the page's
 * imageURL into the view it binds. Clicks are handled by the banner's item-click listener.
 */
public class BannerViewHolder implements Holder<BannerBean> {
    @Bind(R.id.banner_image)
    ImageView mImageView;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, BannerBean data) {
        Picasso.with(context).load(data.imageURL).placeholder(R.drawable.default_img).into(mImageView);
    }
}
