/*
 * Wires the views of an inflated HomeActivity layout into the activity's fields and later clears
 * them again. bind runs first: for each field it looks up the required view by its resource id in
 * the source through the ButterKnife Finder, then casts it to the field's declared type. unbind
 * then sets the same fields back to null. Both methods touch the same fifteen fields, so a field
 * added to one must be added to the other, along with a matching @Bind in HomeActivity.
 */
package com.zallalio.app.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.zallalio.app.ui.view.AutoVerticalScrollTextView;
import com.zallalio.app.ui.view.MyScrollView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.common.component.pull2refresh.PtrBannerFrameLayout;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is absent from the source, naming the field through the
   * quoted description. So every listed id must exist in the layout the activity inflates.
   * castView likewise reports a view whose class does not match the field. The cast type is
   * inferred from the assigned field, e.g. MyScrollView for scrollview.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.pull2refresh, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = finder.castView(view, R.id.pull2refresh, "field 'ptrFrameLayout'");
    view = finder.findRequiredView(source, R.id.nav_center_text, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.nav_center_text, "field 'titleName'");
    // The id listview_placemore is bound to the scrollview field, so the layout element with that
    // id must be a MyScrollView or a subclass of it.
    view = finder.findRequiredView(source, R.id.listview_placemore, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.listview_placemore, "field 'scrollview'");
    // Both this banner and the one bound to mRecommend below must be ConvenientBanner views,
    // because the fields they fill share that type.
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.recommend, "field 'mRecommend'");
    target.mRecommend = finder.castView(view, R.id.recommend, "field 'mRecommend'");
    view = finder.findRequiredView(source, R.id.nav_right_redpoint, "field 'mNavRightRedPoint'");
    target.mNavRightRedPoint = finder.castView(view, R.id.nav_right_redpoint, "field 'mNavRightRedPoint'");
    view = finder.findRequiredView(source, R.id.new_bag, "field 'mNewBag'");
    target.mNewBag = finder.castView(view, R.id.new_bag, "field 'mNewBag'");
    view = finder.findRequiredView(source, R.id.safe, "field 'mSafe'");
    target.mSafe = finder.castView(view, R.id.safe, "field 'mSafe'");
    view = finder.findRequiredView(source, R.id.welfare, "field 'mWelfare'");
    target.mWelfare = finder.castView(view, R.id.welfare, "field 'mWelfare'");
    view = finder.findRequiredView(source, R.id.title_message, "field 'mMessage'");
    target.mMessage = finder.castView(view, R.id.title_message, "field 'mMessage'");
    view = finder.findRequiredView(source, R.id.nav_right_button, "field 'navRightButton'");
    target.navRightButton = finder.castView(view, R.id.nav_right_button, "field 'navRightButton'");
    view = finder.findRequiredView(source, R.id.scroll_text, "field 'scrollText'");
    target.scrollText = finder.castView(view, R.id.scroll_text, "field 'scrollText'");
    view = finder.findRequiredView(source, R.id.message, "field 'messageView'");
    target.messageView = finder.castView(view, R.id.message, "field 'messageView'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  /**
   * Drops the activity's references to the bound views; after this, any code reading these fields
   * on target sees null.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.ptrFrameLayout = null;
    target.titleName = null;
    target.scrollview = null;
    target.convenientBanner = null;
    target.mRecommend = null;
    target.mNavRightRedPoint = null;
    target.mNewBag = null;
    target.mSafe = null;
    target.mWelfare = null;
    target.mMessage = null;
    target.navRightButton = null;
    target.scrollText = null;
    target.messageView = null;
    target.mRecyclerView = null;
  }
}
