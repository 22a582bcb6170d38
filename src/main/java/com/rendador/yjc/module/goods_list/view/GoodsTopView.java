/*
 * A five-tab sort bar above the goods list. The first four tabs are sort keys: tapping one
 * highlights it, resets the others and flips its arrow between up and down, tracked by selectedTab
 * and click. The fifth tab only asks for the filter drawer. Each tap is reported through the
 * listener as code 101 with the tab index and, for sort tabs, the new click state. iniView must
 * run first, since it fills the view lists that stateClick walks.
 */
package com.rendador.yjc.module.goods_list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rendador.yjc.R;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class GoodsTopView extends BaseXViewGroup {


    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_top;
    }

    public GoodsTopView(@NonNull Context context) {
        super(context);
    }

    public GoodsTopView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsTopView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsTopView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private LinearLayout view_gtop_one, view_gtop_two, view_gtop_three, view_gtop_four, view_gtop_five;
    private ImageView view_gtop_one_img,view_gtop_two_img,view_gtop_three_img;
    private TextView view_gtop_one_text, view_gtop_two_text, view_gtop_three_text, view_gtop_four_text, view_gtop_five_text;
    private List<TextView> textViewList;
    private List<ImageView> imageViewList;
    private int click = 0;//点击状态，0表示还没点击过，2显示向上图标，1显示向下图标
    /**
     * Index into textViewList of the highlighted sort tab. It starts at 0, so the first tab counts
     * as selected before any tap.
     */
    private int selectedTab = 0;

    @Override
    public void iniView() {
        super.iniView();
        view_gtop_one = findViewById(R.id.view_gtop_one);
        view_gtop_two = findViewById(R.id.view_gtop_two);
        view_gtop_three = findViewById(R.id.view_gtop_three);
        view_gtop_four = findViewById(R.id.view_gtop_four);
        view_gtop_five = findViewById(R.id.view_gtop_five);
        view_gtop_one_text = findViewById(R.id.view_gtop_one_text);
        view_gtop_two_text = findViewById(R.id.view_gtop_two_text);
        view_gtop_three_text = findViewById(R.id.view_gtop_three_text);
        view_gtop_four_text = findViewById(R.id.view_gtop_four_text);
        view_gtop_five_text = findViewById(R.id.view_gtop_five_text);
        view_gtop_one_img = findViewById(R.id.view_gtop_one_img);
        view_gtop_two_img = findViewById(R.id.view_gtop_two_img);
        view_gtop_three_img = findViewById(R.id.view_gtop_three_img);
        textViewList = new ArrayList<>();
        textViewList.add(view_gtop_one_text);
        textViewList.add(view_gtop_two_text);
        textViewList.add(view_gtop_three_text);
        textViewList.add(view_gtop_four_text);
        textViewList.add(view_gtop_five_text);
        // Only the first three tabs have arrows, so stateClick checks the list size before each
        // icon change on the fourth tab.
        imageViewList = new ArrayList<>();
        imageViewList.add(view_gtop_one_img);
        imageViewList.add(view_gtop_two_img);
        imageViewList.add(view_gtop_three_img);
        setOnClick(new View[]{view_gtop_one, view_gtop_two, view_gtop_three, view_gtop_four, view_gtop_five});
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            // Each sort case sends the state that stateClick has just set, so stateClick must run
            // before the callback.
            case R.id.view_gtop_one:
                stateClick(view_gtop_one_text);
                getListener().onCallback(101, selectedTab, click);
                break;
            case R.id.view_gtop_two:
                stateClick(view_gtop_two_text);
                getListener().onCallback(101, selectedTab, click);
                break;
            case R.id.view_gtop_three:
                stateClick(view_gtop_three_text);
                getListener().onCallback(101, selectedTab, click);
                break;
            case R.id.view_gtop_four:
                stateClick(view_gtop_four_text);
                getListener().onCallback(101, selectedTab, click);
                break;
            case R.id.view_gtop_five:
                // The filter tab skips stateClick, so the highlighted sort tab and its arrow stay
                // as they were, and only index 4 is sent.
                getListener().onCallback(101, 4);
                break;
        }
    }

    /**
     * Forces a report for the first tab. Setting click to 2 first makes the outcome depend on the
     * last tab. If it was tab 0, the flip gives 1, the down arrow. If it was another tab, the
     * switch sets 1 and the flip gives 2, the up arrow. Either way the listener is called.
     */
    public void setMRstate() {
        click = 2;
        stateClick(view_gtop_one_text);
        getListener().onCallback(101, selectedTab, click);
    }

    private void stateClick(TextView textView) {
        for (int i = 0; i < textViewList.size(); i++) {
            if (textViewList.get(i) == textView) {
                // Example: with tab 0 selected and click at 2, tapping tab 2 sets click to 1 and
                // selectedTab to 2. The flip below then makes click 2 and shows the up arrow.
                if (selectedTab != i) {
                    click = 1;
                    selectedTab = i;
                }
                //如果上次点击是状态为0或1，本次点击表象为2
                if (click == 1 || click == 0) {
                    click = 2;
                    textViewList.get(i).setTextColor(getContext().getColor(R.color.C1));
                    if (imageViewList.size()>i && imageViewList.get(i)!=null){
                        imageViewList.get(i).setImageResource(R.drawable.icon_list_up);
                    }

                } else if (click == 2) {//上次状态为2
                    // A second tap on the same tab goes from 2 to 1 and shows the down arrow; a
                    // third tap goes back to 2.
                    click = 1;
                    textViewList.get(i).setTextColor(getContext().getColor(R.color.C1));
                    if (imageViewList.size()>i && imageViewList.get(i)!=null) {
                        imageViewList.get(i).setImageResource(R.drawable.icon_list_down);
                    }
                }
            } else {//重置
                // Every other tab goes back to colour C3, and any arrow it has is set to
                // icon_list_null.
                textViewList.get(i).setTextColor(getContext().getColor(R.color.C3));
                if (imageViewList.size()>i && imageViewList.get(i)!=null) {
                    imageViewList.get(i).setImageResource(R.drawable.icon_list_null);
                }
            }
        }
    }
}
