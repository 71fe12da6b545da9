/*
 * getView fills one grid cell per URL in list. It inflates item_grid_image only when there is no
 * view to recycle, and it keeps the ImageView as the cell's tag. Each call starts a Picasso load
 * for that position's URL and installs a click listener that passes the position to onItemClick.
 */
package com.zallalio.app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zallalio.app.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import rx.functions.Action1;

/**
 * Thumbnail grid over image URLs. A tap hands the tapped index to the callback.
 */
public class GridViewAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    private Action1<Integer> onItemClick;

    public GridViewAdapter(Context context, List<String> list, Action1<Integer> onItemClick) {
        this.context = context;
        this.list = list;
        this.onItemClick = onItemClick;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ImageView imageView;
        // The ImageView is looked up only when a cell is inflated; recycled cells keep it as tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_grid_image, viewGroup, false);
            imageView = (ImageView) view.findViewById(R.id.grid_image);
            view.setTag(imageView);
        } else {
            imageView = (ImageView) view.getTag();
        }
        // fit waits until the ImageView is measured and resizes the image to its bounds;
        // centerCrop fills them and trims the overflow.
        Picasso.with(context).load(list.get(i)).placeholder(R.drawable.default_img).fit().centerCrop().into(imageView);
        // Set on every call because a recycled cell still carries the listener of its previous
        // position.
        view.setOnClickListener(v -> onItemClick.call(i));
        return view;
    }
}
