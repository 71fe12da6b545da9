/*
 * Shows a one- or two-button alert whose text and button actions are held in plain fields, not in
 * fragment arguments. A create overload picks the button mode and the actions, the chained setters
 * fill in the strings and cancelability, and show hides the keyboard before adding the fragment.
 * onCreateView inflates the layout, binds the views and sizes the content to 80% of the screen
 * width. onViewCreated then applies the stored strings and attaches click handlers for the chosen
 * mode, and each handler dismisses the dialog before calling its action with this fragment.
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

public class AlertDialogFragment extends DialogFragment {


    /**
     * Selects which buttons onViewCreated shows. Only the create overloads set it, so null means
     * the fragment was not built through them.
     */
    public enum TYPE {
        SINGLE_BUTTON,
        DOUBLE_BUTTON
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
     * Unsubscribed in onDestroy, so subscriptions that callers add here end with the fragment.
     */
    public CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    String mTitleString, mContentString, mEnsureButtonString, mCancelButtonString,
            mSingleButtonString;

    Action1<AlertDialogFragment> mEnsureButtonAction, mCancelButtonAction, mSingleButtonAction;

    TYPE mTYPE;

    /**
     * Defaults to non-cancelable. It is applied in onViewCreated, which overrides the
     * setCancelable(false) in onCreateView.
     */
    boolean mIsCancelable = false;

    /**
     * Two-button dialog. Either action may be null, in which case its button only dismisses.
     */
    public static AlertDialogFragment create(Action1<AlertDialogFragment> mEnsureButtonAction,
                                             Action1<AlertDialogFragment> mCancelButtonAction) {
        AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
        alertDialogFragment.mTYPE = TYPE.DOUBLE_BUTTON;
        alertDialogFragment.mEnsureButtonAction = mEnsureButtonAction;
        alertDialogFragment.mCancelButtonAction = mCancelButtonAction;
        return alertDialogFragment;
    }

    /**
     * One-button dialog. A null action makes the button only dismiss.
     */
    public static AlertDialogFragment create(Action1<AlertDialogFragment> mSingleButtonAction) {
        AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
        alertDialogFragment.mTYPE = TYPE.SINGLE_BUTTON;
        alertDialogFragment.mSingleButtonAction = mSingleButtonAction;
        return alertDialogFragment;
    }

    /**
     * These setters only store values, which take effect when onViewCreated runs. Calls made after
     * the view exists change nothing on screen.
     */
    public AlertDialogFragment setTitle(String title) {
        mTitleString = title;
        return this;
    }

    public AlertDialogFragment setContent(String content) {
        mContentString = content;
        return this;
    }

    public AlertDialogFragment setEnsureButtonText(String text) {
        mEnsureButtonString = text;
        return this;
    }

    public AlertDialogFragment setCancelButtonText(String text) {
        mCancelButtonString = text;
        return this;
    }

    public AlertDialogFragment setSingleButtonText(String text) {
        mSingleButtonString = text;
        return this;
    }

    public AlertDialogFragment setCancelAble(boolean cancelable) {
        mIsCancelable = cancelable;
        return this;
    }


    /**
     * Hides the soft keyboard for context first, then adds the dialog to its support fragment
     * manager under the tag AlertDialog.
     */
    public void show(FragmentActivity context) {
        EditTextUtil.hideKeyboard(context);
        super.show(context.getSupportFragmentManager(), "AlertDialog");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));// 防止外边框不透明
        // requestFeature has to come before the dialog's content is set, so the title is removed
        // here, ahead of inflation.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        View root = inflater.inflate(R.layout.fragment_normal_alert, container);
        ButterKnife.bind(this, root);

        //解决手机屏幕兼容
        View contentView = root.findViewById(R.id.view);
        // The cast holds only while the view with id view sits inside a LinearLayout. Its width
        // becomes 80% of the display width; for example, 1080 px gives 864.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) contentView
                .getLayoutParams();
        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        linearParams.width = (int) (display.getWidth() * 0.8);
        contentView.setLayoutParams(linearParams);

        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fragment rebuilt by the system has lost its configuration and actions, so it closes.
        if (savedInstanceState != null && mTYPE == null) {
            dismiss();
            return;
        }
        setCancelable(mIsCancelable);
        // A title or content that StringUtil.isEmpty treats as empty hides its view. Button texts
        // are applied only when non-null; otherwise the layout's own text stays.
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
        // Only the widgets of the chosen mode are shown and wired. A null mTYPE that gets past the
        // check above leaves both button groups as laid out, with no handlers.
        if (mTYPE == TYPE.SINGLE_BUTTON) {
            mDoubleButtonLayout.setVisibility(View.GONE);
            mSingleButton.setVisibility(View.VISIBLE);
            // dismiss is requested before the action runs, and the action receives this fragment
            // as its argument.
            RxxView.clicks(mSingleButton).subscribe((v) -> {
                dismiss();
                if (mSingleButtonAction != null) {
                    mSingleButtonAction.call(this);
                }
            });
        } else if (mTYPE == TYPE.DOUBLE_BUTTON) {
            mDoubleButtonLayout.setVisibility(View.VISIBLE);
            mSingleButton.setVisibility(View.GONE);
            RxxView.clicks(mEnsureButton).subscribe((v) -> {
                dismiss();
                if (mEnsureButtonAction != null) {
                    mEnsureButtonAction.call(this);
                }
            });
            RxxView.clicks(mCancelButton).subscribe((v) -> {
                dismiss();
                if (mCancelButtonAction != null) {
                    mCancelButtonAction.call(this);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields through the binder's unbind.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCompositeSubscription.unsubscribe();
    }
}
