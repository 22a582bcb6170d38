/*
 * Vertical keyword marquee built on MarqueeView. setData stores the list and creates a
 * SearchComplexView factory, an item click listener and the in/out animations, then starts
 * scrolling. Flipping runs only with more than one keyword and follows the view's visibility. The
 * isGoUrl flag is shared between checkClick and the item listener: it decides whether a click may
 * follow the bean's url and is cleared after every item click.
 */
package com.rendador.yjc.main.yjc_home.view.search_quee;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.apkfuns.logutils.LogUtils;
import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.MarqueeView;
import com.gongwen.marqueen.util.OnItemClickListener;
import com.rendador.yjc.R;
import com.rendador.yjc.module.hunt.HuntNewActivity;
import com.rendador.yjc.tools.SkipTools;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.List;

public class SearchMarqueeView extends BaseXViewGroup {

    public MarqueeView<LinearLayout, SearchQueeBean> sear_quee;
    private List<SearchQueeBean> queeBeanList;
    private boolean isGoUrl = false;

    public SearchMarqueeView(@NonNull Context context) {
        super(context);
    }

    public SearchMarqueeView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchMarqueeView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SearchMarqueeView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_search_quee;
    }

    @Override
    public void iniView() {
        super.iniView();
        sear_quee = findViewById(R.id.sear_quee);
    }

    public void setData(List<SearchQueeBean> queeBeanList){
        // An empty or null list hides the view and leaves the previous list and marquee as they
        // were.
        if (ListUtils.isEmpty(queeBeanList)) {
            setVisibility(GONE);
            return;
        }
        this.queeBeanList  = queeBeanList;
        setVisibility(VISIBLE);
        //设置模式
        initMarqueeView4();

    }

    /**
     * 构造跑马灯内容并开始滚动
     */
    private void initMarqueeView4() {
        // Every setData call creates a new factory and a new listener, replacing the previous
        // ones.
        MarqueeFactory<LinearLayout, SearchQueeBean> marqueeComplexView = new SearchComplexView(getContext());
        marqueeComplexView.setData(queeBeanList);
        sear_quee.setOnItemClickListener(new OnItemClickListener<LinearLayout, SearchQueeBean>() {
            @Override
            public void onItemClickListener(LinearLayout linearLayout, SearchQueeBean searchQueeBean, int i) {
                if(isGoUrl){
                    // A url click needs both a nonzero target_type and a non-empty url; otherwise
                    // it falls back to the search page with this bean.
                    if(searchQueeBean.target_type != 0 && !TextUtils.isEmpty(searchQueeBean.url)){
                        SkipTools.skipNotif(getContext(),searchQueeBean.target_type,searchQueeBean.url);
                    }else{
                        HuntNewActivity.start(getContext(),searchQueeBean);
                    }
                }else{
                    HuntNewActivity.start(getContext(),searchQueeBean);
                }
                // Flipping stops after any item click, so the shown keyword stays put until start
                // runs again, for example when the view becomes VISIBLE.
                sear_quee.stopFlipping();
                isGoUrl = false;
            }
        });
        sear_quee.setInAndOutAnim(R.anim.in_bottom, R.anim.out_top);
        sear_quee.setMarqueeFactory(marqueeComplexView);
        start();
    }

    public void  checkClick(){
        isGoUrl = true;
        // The flag is raised before the click, so an item click that follows takes the url path.
        sear_quee.performClick();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Calls are skipped until iniView has found the marquee.
        if(sear_quee == null){
            return;
        }
        if(visibility == View.VISIBLE){
            start();
        }else{
            stop();
        }
    }

    public void start(){
        if(sear_quee == null){
            return;
        }
        startFlip();
    }

    public void stop(){
        if(sear_quee == null){
            return;
        }
        sear_quee.stopFlipping();
    }

    public void startFlip(){
        LogUtils.e(sear_quee.isFlipping());
        // With two keywords and no flipping yet, flipping starts. One keyword or a null list stops
        // any flipping. Two keywords that are already flipping are left alone.
        if(queeBeanList != null && queeBeanList.size() > 1 && !sear_quee.isFlipping()){
            sear_quee.startFlipping();
        }else if(queeBeanList == null || queeBeanList.size() <= 1){
            sear_quee.stopFlipping();
        }
    }
}
