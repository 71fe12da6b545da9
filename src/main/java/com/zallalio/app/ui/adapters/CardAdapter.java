/*
 * Supplies bank card rows to a list view through BaseAdapter: each row shows a bank icon, the bank
 * name and the card's desc text. getView inflates item_card only when no view is offered for
 * reuse, and caches the three child views in a Holder stored as the view's tag. The ifYincang flag
 * decides whether the desc text is visible. setIfYincang only stores the flag, so a row shows a
 * change the next time getView runs for it.
 */
package com.zallalio.app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalio.app.R;
import com.zallalio.app.network.model.bean.CardBean;
import com.zallalio.app.utils.BankUtils;

import java.util.List;

public class CardAdapter extends BaseAdapter {
    private List<CardBean> list;
    private Context context;
    private boolean ifYincang=false;
    public CardAdapter(List<CardBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setIfYincang(boolean ifYincang) {
        this.ifYincang = ifYincang;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself as an Integer, not the CardBean at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view == null) {
            holder = new Holder();
            // Inflating with a null root means the layout params of item_card's root are not
            // resolved against a parent.
            view = LayoutInflater.from(context).inflate(R.layout.item_card, null);
            holder.iv = (ImageView) view.findViewById(R.id.bank_icon);
            holder.bankName = (TextView) view.findViewById(R.id.bank_name);
            holder.tv = (TextView) view.findViewById(R.id.xiane);
            view.setTag(holder);
        } else {
            // A reused view always carries a Holder tag, because every view this method creates
            // gets one before it is returned.
            holder = (Holder) view.getTag();
        }
        // Both cases are applied so that recycled rows follow the current flag.
        if (!ifYincang) {
            holder.tv.setVisibility(View.GONE);
        } else {
            holder.tv.setVisibility(View.VISIBLE);
        }
        holder.bankName.setText(list.get(i).bankName);
        holder.tv.setText(list.get(i).desc);
        // The icon's drawable id comes from BankUtils.getIcon for the card's bankId.
        holder.iv.setImageDrawable(context.getResources().getDrawable(BankUtils.getIcon(list.get(i).bankId)));
        return view;
    }

    /**
     * Caches the row's child views so a reused row skips the findViewById lookups.
     */
    class Holder {
        private TextView bankName;
        private ImageView iv;
        private TextView tv;
    }
}
