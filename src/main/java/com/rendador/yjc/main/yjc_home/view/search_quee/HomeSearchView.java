/*
 * Home search bar that wraps a SearchViewFlipperView of rotating keywords and a search button.
 * setData passes the keyword list to the flipper, using one placeholder keyword when the list is
 * empty. It also wires the button to the flipper's go(true), which follows the shown keyword's url
 * when it has one and otherwise opens the search page. onStart and onStop forward to the flipper
 * so rotation follows the host's lifecycle.
 */
package com.rendador.yjc.main.yjc_home.view.search_quee;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.apkfuns.logutils.LogUtils;
import com.rendador.yjc.R;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchView extends BaseXViewGroup {


    private SearchViewFlipperView search_fipp_view;
    private ImageView btn_search_ok;

    public HomeSearchView(@NonNull Context context) {
        super(context);
    }

    public HomeSearchView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeSearchView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeSearchView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_search_home;
    }

    @Override
    public void iniView() {
        super.iniView();
        search_fipp_view = findViewById(R.id.search_fipp_view);
        btn_search_ok = findViewById(R.id.btn_search_ok);
    }

    public void setData(List<SearchQueeBean> list){
        try {
            // The placeholder keeps the flipper visible, because the flipper hides itself for an
            // empty list.
            if (ListUtils.isEmpty(list)){
                list = new ArrayList<>();
                list.add(new SearchQueeBean("名称|首拼|全拼|厂家|编号|条码|关键字"));
            }
            search_fipp_view.setData(list);
            // The button gets this listener only once setData has run.
            btn_search_ok.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    search_fipp_view.go(true);
                }
            });
        }catch (Exception e){
            LogUtils.e(e);
        }
    }

    public void onStart(){
        // This check covers calls made before iniView has looked up the flipper.
        if(search_fipp_view == null){
            return;
        }
        search_fipp_view.onStart();
    }

    public void onStop(){
        if(search_fipp_view == null){
            return;
        }
        search_fipp_view.onStop();
    }
}
