/*
 * Extends EditText with a clear icon at the right end that shows only while the field is focused
 * and holds text; tapping the icon empties the field. A text stream and a focus stream are joined
 * with combineLatest, so the icon is updated only once both have produced a value. Each focus
 * change is also passed to the optional focusAction. The subscription is kept in a field and
 * dropped in finalize.
 */
package com.zallalio.app.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.zallalio.app.R;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class EditTextCleanable extends EditText {

    private Drawable mCleanTextDrawable;

    /**
     * Read on every focus event, so it can be set or replaced at any time; null means no callback.
     */
    Action1<Boolean> focusAction;
    public void setAction( Action1<Boolean> action){


        this.focusAction=action;



    }
    public EditTextCleanable(Context context) {
        super(context);
        init(context, null);
    }

    public EditTextCleanable(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        mCleanTextDrawable = context.getResources().getDrawable(R.drawable.edit_text_cleanner);



        // Emits true whenever the text is non-empty after a change.
        Observable<Boolean> textChangeObservable = RxTextView.afterTextChangeEvents(this).map(textViewAfterTextChangeEvent -> {
            return textViewAfterTextChangeEvent.view().getText().length() > 0;
        });

        Observable<Boolean> focusChangesObservable = RxView.focusChanges(this).map(aBoolean -> {

            if(focusAction!=null){

                focusAction.call(aBoolean);
            }


            return aBoolean;
        });


        // 有内容且获得焦点时显示清除图标
        showCleanerSubscription = Observable.combineLatest(textChangeObservable, focusChangesObservable, (aBoolean, aBoolean2) -> {
            // The icon shows only when there is text and the field has focus.
            return aBoolean && aBoolean2;
        }).subscribe(aBoolean -> {
            // Passing null removes the icon. The intrinsic-bounds call also sets the drawable's
            // bounds, which onTouchEvent reads for its height.
            setCompoundDrawablesWithIntrinsicBounds(null, null, aBoolean ? mCleanTextDrawable : null, null);
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit test runs only on finger release.
        if (mCleanTextDrawable != null && event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            // getTotalPaddingRight includes the compound drawable, so the x band covers the icon.
            // While the icon is hidden the two paddings are equal and the band is empty, so
            // nothing is cleared.
            boolean touchable = x > ( getWidth() - getTotalPaddingRight() )
                    && ( x < ( getWidth() - getPaddingRight() ));

            Rect bounds = mCleanTextDrawable.getBounds();
            int cleanDrawableHeight = bounds.height();
            int edge = (int) event.getY();

            // This is the top edge of the vertically centred icon; with a 48 px view and a 24 px
            // icon, touches between 12 and 36 count.
            int cleanCenterY = (getHeight() - cleanDrawableHeight) / 2;
            boolean withinDrawable = edge > cleanCenterY && edge < cleanCenterY + cleanDrawableHeight;
            if (touchable && withinDrawable) {
                setText("");
            }
        }

        // The event always reaches EditText too, so focus and cursor handling still happen on a
        // clearing tap.
        return super.onTouchEvent(event);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // Releases the combined subscription if it is still active.
        if (!showCleanerSubscription.isUnsubscribed()){
            showCleanerSubscription.unsubscribe();
        }
    }

    /**
     * Assigned once in init and held for the view's lifetime.
     */
    private Subscription showCleanerSubscription;
}
