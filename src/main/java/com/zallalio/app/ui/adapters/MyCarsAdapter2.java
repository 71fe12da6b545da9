/*
 * Binds a list of MyCardBean cards to item_card rows: a bank icon, the bank name with the card's
 * last four digits, and a text line that holds either the bean's desc or its usableAmount inside a
 * fixed message. The two flag setters are read on every getView to choose what shows, so callers
 * set them and then refresh the list. Rows are recycled through a Holder kept in each view's tag.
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
import com.zallalio.app.network.model.bean.MyCardBean;
import com.zallalio.app.utils.BankUtils;

import java.util.List;

public class MyCarsAdapter2 extends BaseAdapter{
	List<MyCardBean> list;
	Context context;
	/**
	 * Both flags start false, so a new adapter hides tv and xinxi until a setter changes them.
	 */
	private boolean ifYincang=false;
	private boolean ifYincangTs=false;
	private OnClick onClick;

	public interface OnClick {
		void click(int position);
	}

	public void setIfYincang(boolean ifYincang) {
		this.ifYincang = ifYincang;
	}

	public void setIfYincangTs(boolean ifYincangTs) {
		this.ifYincangTs = ifYincangTs;
	}

	/**
	 * A tap on a row hands its position to onClick. The chosen card (isChose) shows its name in
	 * blue.
	 */
	public MyCarsAdapter2(List<MyCardBean> list, Context context, OnClick onClick) {
		super();
		this.list = list;
		this.context = context;
		this.onClick = onClick;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		// Only a fresh row is inflated and looked up; later calls take the stored Holder back from
		// the tag instead of calling findViewById again.
		if(convertView==null){
			holder=new Holder();
			convertView= LayoutInflater.from(context).inflate(R.layout.item_card,null);
			holder.iv=(ImageView)convertView.findViewById(R.id.bank_icon);
			holder.bankName=(TextView)convertView.findViewById(R.id.bank_name);
			holder.tv=(TextView)convertView.findViewById(R.id.xiane);
			holder.xinxi=(TextView)convertView.findViewById(R.id.xinxi);
			convertView.setTag(holder);
		}else{
			holder=(Holder)convertView.getTag();
		}
		// tv is hidden when ifYincang is false and shown otherwise.
		if(ifYincang==false){
			holder.tv.setVisibility(View.GONE);
		}else{
			holder.tv.setVisibility(View.VISIBLE);
		}
		// Every branch sets xinxi's visibility, because a recycled row keeps whatever the previous
		// card left. It shows only when bankBranch is null or empty, ifYincangTs is true and
		// needBranch is 1.
		if(list.get(position).bankBranch==null || list.get(position).bankBranch.equals("")){
			if(ifYincangTs){
				if(list.get(position).needBranch==1){
					holder.xinxi.setVisibility(View.VISIBLE);
				}else{
					holder.xinxi.setVisibility(View.GONE);
				}
			}else{
				holder.xinxi.setVisibility(View.GONE);
			}
		}else{
			holder.xinxi.setVisibility(View.GONE);
		}

		// The text is set even while tv is hidden; ifYincangTs picks usableAmount over desc.
		if(ifYincangTs){
			holder.tv.setText("最大可提现金额是"+list.get(position).usableAmount+"元");
		}else{
			holder.tv.setText(list.get(position).desc);
		}
		String bankName = list.get(position).bankName;
		String bankCard = list.get(position).bankCard;
		// bankCard must have at least four characters: bankName "X" with card "6222001234567890"
		// gives "X(7890)", while a shorter string makes substring throw.
		holder.bankName.setText(bankName+"("+bankCard.substring(bankCard.length()-4,bankCard.length())+")");
		holder.iv.setImageDrawable(context.getResources().getDrawable(BankUtils.getIcon(list.get(position).bankId)));
		holder.bankName.setTextColor(context.getResources().getColor(list.get(position).isChose ? R.color.common_blue : R.color.common_black));
		// This is set on every bind so a recycled row reports its current position, not the one it
		// was first built for.
		convertView.setOnClickListener(v -> onClick.click(position));
		return convertView;
	}
	class Holder{
		private ImageView iv;
		private TextView tv;
		private TextView bankName;
		private TextView xinxi;
	}


}
