/*
 * Rotating keyword strip built on a ViewFlipper, with one child view per SearchQueeBean added in
 * list order. setData rebuilds the children and starts flipping. A tap on the flipper, or
 * checkClick, opens the search page for the shown keyword, while go(true) may follow its url
 * instead. The stored list and the child order must stay aligned, because go maps the displayed
 * child index straight back to a list entry.
 */
package com.rendador.yjc.main.yjc_home.view.search_quee;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;

import com.apkfuns.logutils.LogUtils;
import com.rendador.yjc.R;
import com.rendador.yjc.module.hunt.HuntNewActivity;
import com.rendador.yjc.tools.SkipTools;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.List;

public class SearchViewFlipperView extends BaseXViewGroup {

    private ViewFlipper sear_quee;
    private List<SearchQueeBean> queeBeanList;
    private boolean isGoUrl = false;

    public SearchViewFlipperView(@NonNull Context context) {
        super(context);
    }

    public SearchViewFlipperView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchViewFlipperView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SearchViewFlipperView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_search_filpper;
    }

    @Override
    public void iniView() {
        super.iniView();
        sear_quee = findViewById(R.id.sear_quee);
    }

    public void setData(List<SearchQueeBean> queeBeanList){
        try {
            // An empty or null list hides the view and leaves the old list and children in place.
            if (ListUtils.isEmpty(queeBeanList)) {
                setVisibility(GONE);
                return;
            }
            this.queeBeanList = queeBeanList;
            setVisibility(VISIBLE);
            // Clearing first stops repeated calls from appending duplicates and keeps child
            // indexes matching the new list.
            sear_quee.removeAllViews();
            for (int i = 0; i < queeBeanList.size(); i++) {
                View view = getView(queeBeanList.get(i));
                sear_quee.addView(view);
            }
            onStart();
        }catch (Exception e){
            LogUtils.e(e);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        sear_quee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                go(false);
            }
        });
    }

    public void go(boolean go_url){
        // With three keywords and the third child shown, currentIndex is 2 and the third bean is
        // used; setData must have stored a list before this runs.
        int currentIndex = sear_quee.getDisplayedChild();
        final SearchQueeBean searchQueeBean = queeBeanList.get(currentIndex);
        if(go_url){
            // A nonzero target_type with a non-empty url goes through SkipTools.skipNotif;
            // anything else opens the search page with this bean.
            if(searchQueeBean.target_type != 0 && !TextUtils.isEmpty(searchQueeBean.url)){
                SkipTools.skipNotif(getContext(),searchQueeBean.target_type,searchQueeBean.url);
            }else{
                HuntNewActivity.start(getContext(),searchQueeBean);
            }
        }else{
            HuntNewActivity.start(getContext(),searchQueeBean);
        }
        // Rotation stops so the chosen keyword stays shown; onStart restarts it.
        sear_quee.stopFlipping();
    }

    public View getView(SearchQueeBean bean){
        View inflate = inflate(getContext(), R.layout.view_search_quee_item, null);
        TextView qu_txt = inflate.findViewById(R.id.qu_txt);
        qu_txt.setText(bean.keyword);
        // Context.getColor(int) needs API level 23 or later.
        qu_txt.setTextColor(getContext().getColor(R.color.C2));
        return inflate;
    }

    public void checkClick(){
        if(sear_quee == null){
            return;
        }
        // performClick runs the listener set in initListener, so this ends in go(false).
        sear_quee.performClick();
    }


    public void onStart(){
        if(sear_quee == null){
            return;
        }
        // A single child is never flipped, so one keyword stays still.
        if(sear_quee.getChildCount() <= 1){
            return;
        }
        sear_quee.startFlipping();
    }

    public void onStop(){
        if(sear_quee == null){
            return;
        }
        sear_quee.stopFlipping();
    }

}
