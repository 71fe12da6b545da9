package com.common.component.popupfragment.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import butterknife.ButterKnife;

import com.zallalio.app.R;

import rx.functions.Action1;

/**
 * <h2>底部弹出框</h2>
 * A dialog fragment that fills the screen width at the bottom and slides in and out (AnimBottom).
 * Its content comes from getLayoutId, views are bound, then initView runs. The back key and a tap
 * outside close it.
 */
public abstract class BottomPopupFragment extends DialogFragment {

    private static final long PAGE_ANIMATION_DURATION = 250;

    /**
     * Result callback that a subclass's create method stores for the subclass to call.
     */
    protected Action1 mCallbackAction1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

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
        // A subclass's create method hands it its data and actions in fields, which a popup rebuilt
        // by the system has lost, so a rebuilt popup closes.
        if (savedInstanceState != null) {
            dismiss();
            return;
        }
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // Transparent, so only the layout's own background shows, with no inset frame around it.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.AnimBottom);
    }

    /**
     * 显示弹出框
     */
    public void show(FragmentActivity activity) {
        show(activity.getSupportFragmentManager(), getClass().getSimpleName());
    }

    /**
     * 进入下一页: shows a view of the popup's layout as the next page, sliding it in from the
     * right. The caller hides the page it replaces.
     */
    protected void addView(View view) {
        view.setVisibility(View.VISIBLE);
        Animation slideIn = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        slideIn.setDuration(PAGE_ANIMATION_DURATION);
        view.startAnimation(slideIn);
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    /**
     * This base class never calls it; each subclass decides when to load.
     */
    protected abstract void fetchData();
}
