package com.common.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zallalio.app.ui.view.ProgressDialog;

/**
 * Common fragment setup, the counterpart of BaseActivity: the view comes from getLayoutId, views
 * are bound, then initView runs once the view exists (getView() is set by then). showDialog and
 * dismissDialog drive a progress dialog.
 */
public abstract class BaseFragment extends Fragment {

    ProgressDialog mProgressDialog = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created here, the first point with a host, so it exists before any load can start.
        mProgressDialog = ProgressDialog.create(context);
    }

    /**
     * Inflates getLayoutId and binds the views. Subclasses that override this call super and use
     * the returned view as their root.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
    }

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    /**
     * This base class never calls it; each subclass decides when to load.
     */
    protected abstract void fetchData();

    public void showDialog() {
        mProgressDialog.show();
    }

    public void dismissDialog() {
        mProgressDialog.dismiss();
    }
}
