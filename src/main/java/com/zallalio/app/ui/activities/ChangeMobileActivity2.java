/*
 * Checks the user's ID card number before going on to enter a new mobile. The next button is
 * enabled only at a length of 15 or 18. A click compares the entry with the decoded stored number
 * and opens ChangeMobileActivity3 on a match. The comparison is made locally, with no network
 * call.
 */
package com.zallalio.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.data.UserDataManager;
import com.zallalio.app.ui.view.EditTextCleanable;
import com.common.base.BaseActivity;
import com.common.component.navigationbar.NavigationBar;
import com.common.rxx.RxxView;
import com.common.utils.ActivityUtil;
import com.common.utils.EditTextUtil;
import com.common.utils.ToastUtil;
import com.common.utils.code.CodeUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;

public class ChangeMobileActivity2 extends BaseActivity {

    @Bind(R.id.navigation_bar)
    NavigationBar mNavigationBar;
    @Bind(R.id.id_card)
    EditTextCleanable idCard;
    @Bind(R.id.next_button)
    TextView nextButton;


    public static void actionStart(Context context){
        Intent intent = new Intent(context, ChangeMobileActivity2.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_mobile2;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

        setupNavigationBar();

        // Each text change maps the length to a boolean that sets the button's enabled state. For
        // example, 17 characters disables it and 18 enables it; the characters themselves are not
        // checked here.
        RxTextView.afterTextChangeEvents(idCard)
                .map(event -> event.editable().length() == 15 || event.editable().length() == 18)
                .subscribe(RxView.enabled(nextButton));

        RxView.clicks(nextButton).subscribe(o->{
            // String.equals is exact, so any difference in case or spacing fails. Unlike the first
            // step, this screen stays open after starting the next one.
            if(CodeUtil.decodeRSA(UserDataManager.getUserInfo().idcard).equals(EditTextUtil.getString(idCard)))
                ChangeMobileActivity3.actionStart(this);
            else
                ToastUtil.showShort("您输入的身份证号有误,请重新输入");
        });
    }

    @Override
    protected void fetchData() {

    }

    private void setupNavigationBar() {
        RxxView.clicks(mNavigationBar.leftView).subscribe(v -> this.finish());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtil.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityUtil.getInstance().removeActivity(this);
    }
}
