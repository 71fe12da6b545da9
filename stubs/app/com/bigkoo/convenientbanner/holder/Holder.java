package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ConvenientBanner library, which no registry serves: makes and fills the view
 * of one banner page. {@link #createView} runs once per page view, then {@link #UpdateUI} with
 * that page's position and item.
 */
public interface Holder<T> {

    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
