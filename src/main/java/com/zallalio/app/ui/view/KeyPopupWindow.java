/*
 * Shows a full-screen popup that collects a six-digit PIN from ten digit keys, puts a dot in one
 * of six slots for each digit typed, and passes the string to a callback the caller supplies.
 * Every digit handler appends to the shared pwd field and then calls setPoint, which fills the
 * slot matching the new length. The delete key trims pwd first and then calls setNull, which
 * clears the slot just vacated. Both methods index by length, so they must run after pwd changes.
 * A release above the pop_view panel dismisses the window, while submit and forget delegate to
 * OnSubmitClick.
 */
package com.zallalio.app.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalio.app.R;

public class KeyPopupWindow extends PopupWindow {
    TextView t1,t2,t3,t4,t5,t6;
    TextView submit,closeBtn,forget;
    TextView num0,num1,num2,num3,num4,num5,num6,num7,num8,num9;
    RelativeLayout back;
    /**
     * Holds the digits typed so far. It starts empty and is changed only by the digit and delete
     * handlers, and it cannot pass six characters because every digit handler checks the length
     * before appending.
     */
    String pwd="";
    OnSubmitClick onSubmitClick;// 定义回调接口

    /**
     * Inflates six_password_pop with no parent and looks up each key and slot by id. It then makes
     * the popup fill the screen, take focus and use a transparent background before wiring the
     * listeners. All the listeners share this instance's single pwd buffer.
     */
    public KeyPopupWindow(final Activity context, OnSubmitClick onSubmitClick) {
        super(context);
        this.onSubmitClick = onSubmitClick;

        final View view = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.six_password_pop, null);

        // 找到控件
        num0 = (TextView) view.findViewById(R.id.num0);
        num1 = (TextView) view.findViewById(R.id.num1);
        num2 = (TextView) view.findViewById(R.id.num2);
        num3 = (TextView) view.findViewById(R.id.num3);
        num4 = (TextView) view.findViewById(R.id.num4);
        num5 = (TextView) view.findViewById(R.id.num5);
        num6 = (TextView) view.findViewById(R.id.num6);
        num7 = (TextView) view.findViewById(R.id.num7);
        num8 = (TextView) view.findViewById(R.id.num8);
        num9 = (TextView) view.findViewById(R.id.num9);
        back = (RelativeLayout) view.findViewById(R.id.back);

        t1 = (TextView) view.findViewById(R.id.t1);
        t2 = (TextView) view.findViewById(R.id.t2);
        t3 = (TextView) view.findViewById(R.id.t3);
        t4 = (TextView) view.findViewById(R.id.t4);
        t5 = (TextView) view.findViewById(R.id.t5);
        t6 = (TextView) view.findViewById(R.id.t6);
        submit = (TextView) view.findViewById(R.id.submit);
        closeBtn = (TextView) view.findViewById(R.id.cloose_btn);
        forget = (TextView) view.findViewById(R.id.forget);
        // 设置KeyPopupWindow的View
        this.setContentView(view);
        // 设置KeyPopupWindow弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        // 设置KeyPopupWindow弹出窗体的高
        this.setHeight(LayoutParams.MATCH_PARENT);
        // 设置KeyPopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 设置KeyPopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置KeyPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // Compares the release y on the root view with pop_view's top edge. With a top of 800, a
        // release at y 300 dismisses the popup, while a release at 900 inside the panel does not.
        // Returning true consumes the touch on the root.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = view.findViewById(R.id.pop_view).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Each digit key appends its digit only while fewer than six are held. For example, with
        // pwd "12", key 0 gives "120", length 3, so t3 gets the dot. A seventh press leaves pwd at
        // six and only redraws the dot in t6.
        num0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(pwd.length()<6){
                    pwd = pwd+"0";
                }
                setPoint();
            }
        });
        num1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pwd.length()<6) {
                    pwd = pwd+"1";
                }
                setPoint();
            }
        });
        num2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(pwd.length()<6) {
                    pwd = pwd+"2";
                }
                setPoint();
            }
        });
        num3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(pwd.length()<6){
                    pwd = pwd+"3";
                }
                setPoint();
            }
        });
        num4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pwd.length()<6) {
                    pwd = pwd+"4";
                }
                setPoint();
            }
        });
        num5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pwd.length()<6) {
                    pwd = pwd+"5";
                }
                setPoint();
            }
        });
        num6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(pwd.length()<6) {
                    pwd = pwd+"6";
                }
                setPoint();
            }
        });
        num7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(pwd.length()<6){
                    pwd = pwd+"7";
                }
                setPoint();
            }
        });
        num8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pwd.length()<6) {
                    pwd = pwd+"8";
                }
                setPoint();
            }
        });
        num9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pwd.length()<6) {
                    pwd = pwd+"9";
                }
                setPoint();
            }
        });
        // Removes the last character and then calls setNull with the shortened length, so "123"
        // becomes "12", length 2, and t3 is cleared. When pwd is empty nothing happens. The upper
        // bound of six always holds because of the digit guard.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pwd.length()>0&&pwd.length()<=6){
                    pwd = pwd.substring(0,pwd.length()-1);
                    setNull();
                }
            }
        });
        // Passes pwd at whatever length it has reached, including fewer than six digits or none;
        // no length check is made here.
        submit.setOnClickListener(new View.OnClickListener() {// 确认操作
            @Override
            public void onClick(View v) {
                onSubmitClick.onclick(pwd);
            }
        });
        // Calls the second method on the same callback object and passes no data.
        forget.setOnClickListener(new View.OnClickListener() {// 忘记密码
            @Override
            public void onClick(View v) {
                onSubmitClick.onclick2();
            }
        });

    }

    /**
     * Maps length n to slot t<n>. Because it runs right after an append, the earlier slots already
     * hold dots. Length 0 matches no case and draws nothing.
     */
    public void setPoint() {
        switch (pwd.length()) {
            case 1:
                t1.setText("●");
                break;
            case 2:
                t2.setText("●");
                break;
            case 3:
                t3.setText("●");
                break;
            case 4:
                t4.setText("●");
                break;
            case 5:
                t5.setText("●");
                break;
            case 6:
                t6.setText("●");
                break;
        }
    }
    /**
     * Maps the new length n to slot t<n+1>, the first slot past the remaining digits. Length 6 has
     * no case because a deletion always leaves five or fewer.
     */
    public void setNull() {
        switch (pwd.length()) {
            case 0:
                t1.setText("");
                break;
            case 1:
                t2.setText("");
                break;
            case 2:
                t3.setText("");
                break;
            case 3:
                t4.setText("");
                break;
            case 4:
                t5.setText("");
                break;
            case 5:
                t6.setText("");
                break;
        }
    }

    /**
     * 定义一个回调接口
     */
    public interface OnSubmitClick {
        /**
         * Receives pwd exactly as typed, anywhere from zero to six digits.
         */
        public void onclick(String pwd);
        /**
         * Fired by the forget key.
         */
        public void onclick2();
    }


}
