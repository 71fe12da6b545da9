/*
 * Shows the repayment entries of a transfer, given as TransferData.back items. initView takes the
 * list from the "value" argument if there is one, and otherwise keeps what setList stored or the
 * empty default. It shows the empty label when there are no entries and converts each entry to
 * MyBondDetail.BorrowRecover for MyBondDetailAdapter. fetchData does nothing, so all data comes
 * from the arguments or from setList.
 */
package com.zallalio.app.ui.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.network.model.MyBondDetail;
import com.zallalio.app.network.model.TransferData;
import com.zallalio.app.ui.adapters.MyBondDetailAdapter;
import com.common.base.BaseFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TransferTwoFragment extends BaseFragment {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.text)
    TextView textView;
    MyBondDetailAdapter mBondDetailAdapter;
    public void setList(List<TransferData.back> list) {
        this.list = list;
    }

    List<TransferData.back> list= new ArrayList<>();

    public static TransferTwoFragment newInstance(List<TransferData.back> value) {
        TransferTwoFragment transferTwoFragment=new TransferTwoFragment();
        Bundle bundle=new Bundle();
        // The cast needs the passed list to be Serializable, as an ArrayList is; any other List
        // type throws ClassCastException here.
        bundle.putSerializable("value", (Serializable) value);
        transferTwoFragment.setArguments(bundle);
        return transferTwoFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transfer_two;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        getView().setFocusable(true);
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        Bundle args = getArguments();
        // A non-null argument overrides anything given to setList.
        if (args != null && args.getSerializable("value") != null) {
            list = (List<TransferData.back>) args.getSerializable("value");
        }
        if (list.size()<=0) {
            textView.setVisibility(View.VISIBLE);
        }else {
            textView.setVisibility(View.GONE);
        }
        List<MyBondDetail.BorrowRecover> mRecoverList = new ArrayList<>();
        for(int i=0;i<list.size();i++){
            MyBondDetail.BorrowRecover borrowRecover = new MyBondDetail.BorrowRecover();
            // status arrives as a string and is parsed to an int; a non-numeric value makes
            // parseInt throw and stops the view setup.
            borrowRecover.status= Integer.parseInt(list.get(i).status);
            borrowRecover.recoverCapital=list.get(i).recoverCapital;
            borrowRecover.recoverInterest=list.get(i).recoverInterest;
            borrowRecover.recoverTime=list.get(i).recoverTime;
            mRecoverList.add(borrowRecover);
        }
        mBondDetailAdapter = new MyBondDetailAdapter(mRecoverList,getContext());
        recyclerView.setAdapter(mBondDetailAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void fetchData() {

    }
}
