/*
 * Shows a line chart of seven daily points ending when the activity was created, all plotted at
 * 0.60, with x labels written as month and day. The graph is built once in initView and added to
 * the graph container. The out button opens a bottom popup and shows the screen overlay until it
 * closes. The in button's handler is empty, and fetchData does nothing.
 */
package com.zallalio.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.app.R;
import com.zallalio.app.ui.view.QFPopuwindow;
import com.zallalio.app.ui.view.graph_view.CustomLabelFormatter;
import com.zallalio.app.ui.view.graph_view.DensityUtil;
import com.zallalio.app.ui.view.graph_view.GraphView;
import com.zallalio.app.ui.view.graph_view.GraphViewSeries;
import com.zallalio.app.ui.view.graph_view.LineGraphView;
import com.common.base.BaseActivity;
import com.common.rxx.RxxView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 类说明：日日升
 *
 */
public class DaydayUpActivity extends BaseActivity {
    @Bind(R.id.graph)
    LinearLayout layout;
    @Bind(R.id.out_button)
    TextView outButton;
    @Bind(R.id.in_button)
    TextView inButton;
    @Bind(R.id.screen_view)
    LinearLayout mScreenView;

    QFPopuwindow mPopuWindow;
    /**
     * Captured once when the activity object is created, so the chart ends at that moment rather
     * than at each draw.
     */
    long now = new Date().getTime();
    /**
     * One day in milliseconds: 1000*60*60*24 = 86,400,000. This is computed in int, where it fits,
     * then stored as long, so 6 * t uses long arithmetic.
     */
    long t = 1000 * 60 * 60 * 24;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, DaydayUpActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dayday_up;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setGraphView();
        RxxView.clicks(outButton).subscribe(aVoid -> showPop());
        RxxView.clicks(inButton).subscribe(aVoid -> {

        });
    }

    @Override
    protected void fetchData() {

    }

    public void setGraphView() {
        // Points sit one day apart, with every y value 0.60. The first is at now - 6 * t,
        // 518,400,000 ms before now, and the last is at now.
        GraphViewSeries exampleSeries = new GraphViewSeries("",
                new GraphViewSeries.GraphViewSeriesStyle(Color.rgb(76, 142, 224), 4),
                new GraphView.GraphViewData[]{
                        new GraphView.GraphViewData(now - 6 * t, 0.60),
                        new GraphView.GraphViewData(now - 5 * t, 0.60),
                        new GraphView.GraphViewData(now - 4 * t, 0.60),
                        new GraphView.GraphViewData(now - 3 * t, 0.60),
                        new GraphView.GraphViewData(now - 2 * t, 0.60),
                        new GraphView.GraphViewData(now - 1 * t, 0.60),
                        new GraphView.GraphViewData(now, 0.60)
                });
        // setDrawBackground, setBackgroundColor and setDataPointsRadius are LineGraphView methods,
        // hence the casts.
        GraphView graphView = new LineGraphView(this, "");
        ((LineGraphView) graphView).setDrawBackground(false);
        ((LineGraphView) graphView).setBackgroundColor(Color.argb(128, 254, 232, 226));
        ((LineGraphView) graphView).setDataPointsRadius(0.0f);
        int COLOR_FONT = Color.parseColor("#9B9A9B");
        //设置gridcolor
        graphView.getGraphViewStyle().setGridColor(Color.parseColor("#EEEEEE"));
        graphView.getGraphViewStyle().setHorizontalLabelsColor(COLOR_FONT);
        graphView.getGraphViewStyle().setVerticalLabelsColor(COLOR_FONT);
        // Seven horizontal labels, as many as there are data points.
        graphView.getGraphViewStyle().setNumHorizontalLabels(7);
        graphView.getGraphViewStyle().setNumVerticalLabels(7);
        graphView.getGraphViewStyle().setTextSize(DensityUtil.sp2px(this, 12f));
        graphView.getGraphViewStyle().setVerticalLabelsAlign(Paint.Align.CENTER);
        graphView.getGraphViewStyle().setVerticalLabelsWidth(DensityUtil.sp2px(this, 30f));
        graphView.addSeries(exampleSeries); // data
        // x values are epoch milliseconds and are formatted as two-digit month and day joined by a
        // dot. y labels get null from the formatter.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("MM.dd", Locale.CHINESE);
        graphView.setCustomLabelFormatter(new CustomLabelFormatter() {
            @Override
            public String formatLabel(double value, boolean isValueX) {
                if (isValueX) {
                    Date date = new Date((long) value);
                    return dateFormat.format(date);
                }
                return null;
            }
        });
        layout.addView(graphView);
    }

    /**
     * 回款弹窗
     */
    public void showPop() {
        // Each call inflates a new popup and window, and its close button dismisses that window.
        View pop = getLayoutInflater().inflate(R.layout.dayday_out_pop, null);
        pop.findViewById(R.id.cloose_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopuWindow.dismiss();
            }
        });
        mPopuWindow = new QFPopuwindow(this, pop);
        // The popup window resizes when the soft keyboard opens.
        mPopuWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mScreenView.setVisibility(View.VISIBLE);
        // findViewById searches the activity layout for the anchor view with id title.
        mPopuWindow.showAtLocation((View) findViewById(R.id.title), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mPopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Hides the overlay again however the popup was closed.
                mScreenView.setVisibility(View.GONE);
            }
        });
    }
}
