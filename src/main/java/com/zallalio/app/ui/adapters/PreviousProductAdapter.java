/*
 * Shows PreviousProduct.product entries, one item_previous_product row each, with name, issue,
 * both rates, term and refund type. The status string decides a row's look and what a tap does.
 * Status "0" rows are greyed and open ProductDetailActivity directly. Status "1" rows fetch the
 * product through ProductService and pass it to the onClick callback given at construction. When
 * both rates are equal, the max-rate view and two other views are hidden.
 */
package com.zallalio.app.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.zallalio.app.network.model.PreviousProduct;
import com.zallalio.app.network.model.ProductDetail;
import com.zallalio.app.network.net.service.ProductService;
import com.zallalio.app.ui.activities.ProductDetailActivity;
import com.common.utils.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class PreviousProductAdapter extends RecyclerView.Adapter<PreviousProductAdapter.MyViewHolder> {
    /**
     * The empty ArrayList is replaced in the constructor, so the adapter shows the caller's own
     * list.
     */
    List<PreviousProduct.product> list = new ArrayList<>();
    Context context;
    /**
     * Receives the fetched product for status "1" rows. When it is null, the request still runs
     * but its result is dropped.
     */
    onClick onClick;

    public PreviousProductAdapter(List<PreviousProduct.product> mProductList, Context context, onClick onClick) {
        this.list = mProductList;
        this.context = context;
        this.onClick = onClick;
    }

    @Override
    public PreviousProductAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutID;
        layoutID = R.layout.item_previous_product;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutID, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Final so that the listener and lambdas capture this position's product rather than
        // reading the list at tap time.
        final PreviousProduct.product bean = list.get(position);

        holder.productName.setText(bean.proName);
        holder.productIssue.setText(bean.proIssue);
        holder.productMinRate.setText(bean.minRate);
        holder.productMaxRate.setText(bean.maxRate);
        holder.productProLimit.setText(bean.proLimit);
        holder.productRefundType.setText(bean.refundType);

        // Uses equals on maxRate, so maxRate must not be null. Both branches set visibility
        // explicitly, so a recycled row never keeps the hidden or shown state of its previous
        // product.
        if (list.get(position).maxRate.equals(list.get(position).minRate)) {
            holder.productMaxRate.setVisibility(View.GONE);
            holder.view.setVisibility(View.GONE);
            holder.view2.setVisibility(View.GONE);
        } else {
            holder.productMaxRate.setVisibility(View.VISIBLE);
            holder.view.setVisibility(View.VISIBLE);
            holder.view2.setVisibility(View.VISIBLE);
        }
        // Only "0" and "1" are handled. Any other status leaves the text, colours and click
        // listener as the recycled row last had them.
        if (bean.status.equals("0")) {
            holder.button.setText("已满标");
            holder.button.setTextColor(context.getResources().getColor(R.color.dark_gray));
            holder.qiView.setTextColor(context.getResources().getColor(R.color.dark_gray));
            holder.button.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.arrow_right_gray), null);
            holder.productName.setTextColor(context.getResources().getColor(R.color.dark_gray));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No network call happens on this path; proCode and id go straight to the
                    // detail screen.
                    ProductDetailActivity.actionStart(context, bean.proCode, bean.id);
                }
            });

        } else if (bean.status.equals("1")) {

            // The row is made unclickable while the request runs, so repeated taps cannot start
            // parallel fetches. Both the success and the error callback make it clickable again.
            holder.itemView.setOnClickListener( v -> {
                        holder.itemView.setClickable(false);
                        ProductService.getProduct(bean.proCode, bean.id).subscribe(productDetail -> {
                            // A response with success false gets the same "network error" toast as
                            // a thrown error. Only a successful response reaches the callback,
                            // carrying productDetail.product.
                            if (productDetail.success) {
                                if (onClick != null)
                                    onClick.click(productDetail.product);
                            } else {
                                ToastUtil.showShort("网络有误!");
                            }
                            holder.itemView.setClickable(true);
                        }, throwable -> {
                            ToastUtil.showShort("网络有误!");
                            Logger.e(throwable.toString());
                            holder.itemView.setClickable(true);
                        });
                    }
            );
            // These styles undo the grey colours and the "fully subscribed" text that a recycled
            // "0" row may have left. The arrow drawable is set in both branches.
            holder.button.setTextColor(context.getResources().getColor(R.color.common_blue));
            holder.qiView.setTextColor(context.getResources().getColor(R.color.common_black));
            holder.button.setText("确认投资");
            holder.button.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.arrow_right_gray), null);
            holder.productName.setTextColor(context.getResources().getColor(R.color.common_black));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.product_name)
        TextView productName;
        @Bind(R.id.product_minRate)
        TextView productMinRate;
        @Bind(R.id.product_maxRate)
        TextView productMaxRate;
        @Bind(R.id.product_proLimit)
        TextView productProLimit;
        @Bind(R.id.product_refundType)
        TextView productRefundType;
        @Bind(R.id.view1)
        TextView view;
        @Bind(R.id.button)
        TextView button;
        @Bind(R.id.view)
        TextView qiView;
        @Bind(R.id.product_issue)
        TextView productIssue;
        @Bind(R.id.view2)
        TextView view2;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * click is called only after a successful getProduct response for a status "1" row. It is
     * never called for status "0" rows, which open the detail screen themselves.
     */
    public interface onClick {
        void click(ProductDetail.product product);
    }
}
