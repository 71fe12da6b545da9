/*
 * Shows a dialog with an optional title and body and either one button or a cancel and confirm
 * pair. A create overload fixes the button type and click actions, the chained setters store texts
 * and cancelability in plain fields, and show hides the keyboard before showing the dialog.
 * onCreateView inflates and binds the layout and sizes it to the screen, then onViewCreated copies
 * the stored fields onto the views and wires the clicks. The configuration lives only in fields
 * read once in onViewCreated, so setters called after that have no effect and an instance rebuilt
 * by the system has none.
 */
package com.zallalio.app.ui.view;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zallalio.app.R;
import com.zallalio.app.utils.StringUtil;
import com.common.rxx.RxxView;
import com.common.utils.EditTextUtil;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class UpdateDialogFragment extends DialogFragment {
    public enum TYPE {
        SINGLE_BUTTON, DOUBLE_BUTTON
    }

    @Bind(R.id.title_text)
    TextView mTitleText;

    @Bind(R.id.content_text)
    TextView mContentText;

    @Bind(R.id.cancel_button)
    TextView mCancelButton;

    @Bind(R.id.ensure_button)
    TextView mEnsureButton;

    @Bind(R.id.double_button_layout)
    RelativeLayout mDoubleButtonLayout;

    @Bind(R.id.single_button)
    TextView mSingleButton;


    /**
     * Unsubscribed once, in onDestroy.
     */
    public CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /**
     * Title and content: null or empty hides the matching text view instead of leaving a blank
     * line.
     */
    String mTitleString;

    String mContentString;

    /**
     * Button labels: null keeps the text from the layout, while any non-null value, even an empty
     * one, replaces it.
     */
    String mCancelButtonString;

    String mEnsureButtonString;

    String mSingleButtonString;

    /**
     * Click actions; a null action means the button only dismisses the dialog.
     */
    Action1<View> mCancelButtonAction;

    Action1<View> mEnsureButtonAction;

    Action1<View> mSingleButtonAction;

    /**
     * Applied in onViewCreated; by default back presses and outside touches do not close the
     * dialog.
     */
    boolean mIsCancelable = false;

    /**
     * Set only by the create factories and not saved with the fragment, so it is null after the
     * system rebuilds the instance.
     */
    TYPE mTYPE;

    /**
     * Double-button dialog: ensure and cancel each dismiss first, then run their action if one is
     * given.
     */
    public static UpdateDialogFragment create(Action1<View> ensureButtonAction, Action1<View> cancelButtonAction) {
        final UpdateDialogFragment updateDialogFragment = new UpdateDialogFragment();
        updateDialogFragment.mTYPE = TYPE.DOUBLE_BUTTON;
        updateDialogFragment.mEnsureButtonAction = ensureButtonAction;
        updateDialogFragment.mCancelButtonAction = cancelButtonAction;
        return updateDialogFragment;
    }

    /**
     * Single-button dialog; the action may be null, in which case the button only dismisses.
     */
    public static UpdateDialogFragment create(Action1<View> singleButtonAction) {
        final UpdateDialogFragment updateDialogFragment = new UpdateDialogFragment();
        updateDialogFragment.mTYPE = TYPE.SINGLE_BUTTON;
        updateDialogFragment.mSingleButtonAction = singleButtonAction;
        return updateDialogFragment;
    }

    /**
     * Each setter only stores the value and returns this for chaining; the value reaches the views
     * in onViewCreated.
     */
    public UpdateDialogFragment setTitle(String title) {
        mTitleString = title;
        return this;
    }

    public UpdateDialogFragment setContent(String content) {
        mContentString = content;
        return this;
    }

    public UpdateDialogFragment setEnsureButtonText(String text) {
        mEnsureButtonString = text;
        return this;
    }


    public UpdateDialogFragment setCancelButtonText(String text) {
        mCancelButtonString = text;
        return this;
    }


    public UpdateDialogFragment setSingleButtonText(String text) {
        mSingleButtonString = text;
        return this;
    }

    public UpdateDialogFragment setCancelAble(boolean cancelable) {
        mIsCancelable = cancelable;
        return this;
    }

    /**
     * Hides the soft keyboard of the given activity, then adds the dialog to its support fragment
     * manager under the tag AlertDialog.
     */
    public void show(FragmentActivity context) {
        EditTextUtil.hideKeyboard(context);
        super.show(context.getSupportFragmentManager(), "AlertDialog");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A transparent background (color 0) lets the layout draw its own frame, and the no-title
        // feature drops the default dialog title bar.
        final Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.requestFeature(Window.FEATURE_NO_TITLE);

        // Kept non-cancelable until onViewCreated applies mIsCancelable; the dismiss path for
        // rebuilt instances returns before that, so it stays false there.
        setCancelable(false);

        View rootView = inflater.inflate(R.layout.update_dialog, container);
        ButterKnife.bind(this, rootView);

        // The view with id view must sit in a LinearLayout, or the cast throws ClassCastException;
        // its width becomes 80% of the display width, truncated, so a 1080 px display gives 864.
        View view = rootView.findViewById(R.id.view);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) view.getLayoutParams(); //取控件当前的布局参数
        WindowManager wm = this.getActivity().getWindowManager();
        Display display = wm.getDefaultDisplay();
        linearParams.width = (int) (display.getWidth() * 0.8);
        view.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
        return rootView;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fragment rebuilt by the system has lost its configuration and actions, so it closes.
        if (savedInstanceState != null && mTYPE == null) {
            dismiss();
            return;
        }

        setCancelable(mIsCancelable);


        // Hidden with GONE so an absent title or body takes no space.
        if (StringUtil.isEmpty(mTitleString)) {
            mTitleText.setVisibility(View.GONE);
        } else {
            mTitleText.setVisibility(View.VISIBLE);
            mTitleText.setText(mTitleString);
        }

        if (StringUtil.isEmpty(mContentString)) {
            mContentText.setVisibility(View.GONE);
        } else {
            mContentText.setVisibility(View.VISIBLE);
            mContentText.setText(mContentString);
        }

        if (mEnsureButtonString != null) {
            mEnsureButton.setText(mEnsureButtonString);
        }

        if (mCancelButtonString != null) {
            mCancelButton.setText(mCancelButtonString);
        }

        if (mSingleButtonString != null) {
            mSingleButton.setText(mSingleButtonString);
        }

        // A null type, possible only when the instance was built without a factory, matches
        // neither branch, so both button areas keep their layout visibility.
        if (mTYPE == TYPE.SINGLE_BUTTON) {
            mDoubleButtonLayout.setVisibility(View.GONE);
            mSingleButton.setVisibility(View.VISIBLE);
            // Each click dismisses before running the action; the single and cancel actions
            // receive the root view passed to onViewCreated, while the ensure action receives the
            // clicked button.
            RxxView.clicks(mSingleButton).subscribe(view1 -> {
                dismiss();
                if (mSingleButtonAction != null) {
                    mSingleButtonAction.call(view);
                }
            });
        } else if (mTYPE == TYPE.DOUBLE_BUTTON) {
            mDoubleButtonLayout.setVisibility(View.VISIBLE);
            mSingleButton.setVisibility(View.GONE);
            RxxView.clicks(mEnsureButton).subscribe(view1 -> {
                dismiss();
                if (mEnsureButtonAction != null) {
                    mEnsureButtonAction.call(view1);
                }
            });
            RxxView.clicks(mCancelButton).subscribe(view1 -> {
                dismiss();
                if (mCancelButtonAction != null) {
                    mCancelButtonAction.call(view);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields back to null, so they must not be used after the view is
        // destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCompositeSubscription.unsubscribe();
    }


}
