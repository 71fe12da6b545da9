/*
 * Provides a bottom popup that estimates an investment's return. newInstance supplies the product
 * bean and product code. initView shows the rate range, the term in days and the repayment label,
 * and sets two flags that decide where the rate comes from. Each edit of the amount picks an
 * annual rate from the tier list, from the base plus an add-on, or from the maximum rate. It then
 * shows the expected profit from ProfitUtil.profitByDay and the amount plus that profit.
 */
package com.zallalio.app.ui.view;

import android.app.Activity;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.network.model.bean.CounterBean;
import com.zallalio.app.network.model.bean.InvestApplyBean;
import com.zallalio.app.utils.ProfitUtil;
import com.zallalio.app.utils.StringUtil;
import com.common.component.popupfragment.base.BottomPopupFragment;
import com.common.utils.ToastUtil;
import com.orhanobut.logger.Logger;

public class CounterDialogFragment extends BottomPopupFragment {


    /**
     * Must be set through newInstance before initView, which dereferences it without a null check.
     */
    CounterBean bean;

    Activity context;

    /**
     * Copied from the bean and only logged; the repayment label is fixed text.
     */
    int type;
    /**
     * Term, chosen rate and typed amount, all kept as strings and passed to
     * ProfitUtil.profitByDay.
     */
    String qixian;
    String lilv;
     String jine;


    @Bind(R.id.cloose_btn)
    ImageView close;

    @Bind(R.id.edit)
    EditTextCleanable edit;

    @Bind(R.id.rate)
    TextView rete;

    @Bind(R.id.qixian)
    TextView date;

    @Bind(R.id.shouyi)
    TextView shouyi;

    @Bind(R.id.huikuan)
    TextView huikuan;

    @Bind(R.id.refund_type)
    TextView refundType;

    String proCode;
    /**
     * Computed in initView and read by the text watcher to choose the rate source.
     */
    boolean ifHaseRatelist=false;
    boolean ifHaseAddRate=false;

    public static  CounterDialogFragment newInstance(Activity context, CounterBean bean, String  proCode){


        CounterDialogFragment dialogFragment=new CounterDialogFragment();

        dialogFragment.bean=bean;
        dialogFragment.context=context;
        dialogFragment.proCode=proCode;
        return dialogFragment;
    }

    /**
     * Reads the amount from edit, not from a parameter, and returns the proRate of the first tier
     * whose min..max (both inclusive) contains it, plus addRate when that is non-empty.
     * Non-matching tiers set "0", which a later match overwrites; an empty list returns "". For
     * example, with tiers 0-9999 at 8 and 10000-50000 at 9, addRate 1 and amount 12000, the result
     * is "10.0".
     */
    public String  getRate(CounterBean bean){

        String rete="";
        for (InvestApplyBean investApplyBean:bean.productRateList) {

            if(StringUtil.toDouble(edit.getText().toString())<=StringUtil.toDouble(investApplyBean.max)&&
                    StringUtil.toDouble(edit.getText().toString())>=StringUtil.toDouble(investApplyBean.min)){

                if(bean.addRate!=null&&!bean.addRate.equals("")){

                    rete=""+(Double.parseDouble(investApplyBean.proRate)+Double.parseDouble(bean.addRate));
                }else {

                    rete=investApplyBean.proRate;
                }
                break;

            }else {

                rete="0";
            }


        }
        return rete;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.counter_pop;
    }

    @Override
    protected void fetchData() {



    }

    @Override
    protected void initView() {

        // A null or empty tier list means the rate comes from the add-on or maxRate branches
        // instead.
        if(bean.productRateList!=null&&bean.productRateList.size()>0){

            ifHaseRatelist=true;

        }else {
            ifHaseRatelist=false;

        }

        // The add-on counts only when it is present, non-empty and numerically non-zero.
        if(bean.addRate!=null&&!bean.addRate.equals("")&&StringUtil.toDouble(bean.addRate)!=0){

            ifHaseAddRate=true;

        }else {

            ifHaseAddRate=false;
        }


        type= bean.refundType;
        Logger.e(""+type);
        refundType.setText("到期本息");

        qixian=bean.proLimit;
        date.setText(qixian+"天");



        if(ifHaseAddRate){

            // This is a string comparison, so "8" and "8.0" count as different and a range is
            // shown.
            if(bean.maxRate.equals(bean.minRate)){

                rete.setText(bean.maxRate+"%"+"+"+bean.addRate+"%");

            }else {
                rete.setText(bean.minRate+"%"+"~"+ bean.maxRate+"%"+"+"+bean.addRate+"%");

            }


        }else {

            if(bean.maxRate.equals(bean.minRate)){

                rete.setText(bean.maxRate+"%");

            }else {
                rete.setText(bean.minRate+"%"+"~"+ bean.maxRate+"%");

            }
        }


        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CounterDialogFragment.this.dismiss();
            }
        });


        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // For the "xinshou" product, amounts over 10000 are replaced with 10000. The
                // setText call re-enters this listener with "10000", which passes the check.
                // Integer.parseInt throws on a non-integer or out-of-range entry.
                if(proCode.equals("xinshou")&&edit.getText().toString().length()>0&&Integer.parseInt(edit.getText().toString())>10000){


                    ToastUtil.showShort("超出产品可投资上限");
                    edit.setText("10000");
                }

                jine= edit.getText().toString();

                // Order of preference: the tier table, then maxRate plus the add-on, then maxRate
                // alone.
                if(ifHaseRatelist){
                    lilv=  getRate(bean);

                }else if(ifHaseAddRate){

                    lilv= ""+(Double.parseDouble(bean.maxRate)+Double.parseDouble(bean.addRate));

                }else {

                    lilv=bean.maxRate;
                }
               if(jine!=null&&!jine.equals("")) {
                   // Profit is computed twice, and the return adds it to the amount;
                   // Double.parseDouble throws if either string is not numeric.
                   shouyi.setText("预期收益" + ProfitUtil.profitByDay(qixian, lilv, jine) + "元");
                   huikuan.setText("预期回款" + (Double.parseDouble(jine) + Double.parseDouble(ProfitUtil.profitByDay(qixian, lilv, jine))) + "元");
               }else {
                   shouyi.setText("预期收益0元");
                   huikuan.setText("预期回款0元");

               }


                // 光标移到末尾
                Editable etext = edit.getText();
                // Puts the caret after the last character so typing continues at the end,
                // including after the cap above rewrites the text.
                Selection.setSelection(etext, etext.length());


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }
}
