/*
 * Holds optional listeners for a tab fragment being selected or deselected; any caller can read or
 * replace them through the getters and setters, and both start as null until set.
 */
package com.common.component.tab.fragment;

import com.common.base.BaseFragment;

/**
 * <h2>选中/未选中事件监听</h2>
 */
public abstract class TabFragment extends BaseFragment {
    /**
     * Package-private, so code in this package can read it directly as well as through the getter;
     * it may be null when nothing is registered.
     */
    OnTabSelectListener mOnTabSelectListener;
    OnTabDeselectListener mOnTabDeselectListener;

    public OnTabSelectListener getOnTabSelectListener() {
        return mOnTabSelectListener;
    }

    public void setOnTabSelectListener(OnTabSelectListener mOnTabSelectListener) {
        this.mOnTabSelectListener = mOnTabSelectListener;
    }

    public OnTabDeselectListener getOnTabDeselectListener() {
        return mOnTabDeselectListener;
    }

    public void setOnTabDeselectListener(OnTabDeselectListener mOnTabDeselectListener) {
        this.mOnTabDeselectListener = mOnTabDeselectListener;
    }

    /**
     * Callbacks take no arguments, so a listener has to capture whatever state it needs.
     */
    public interface OnTabSelectListener {
        void onTabSelect();
    }
    public interface OnTabDeselectListener {
        void onTabDeselect();
    }
}
