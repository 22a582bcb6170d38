/*
 * Works like HomeMarqueeView, showing a vertically flipping notice marquee with an icon, but it
 * starts hidden and remembers the last non-empty list. setData stores that list, shows the view
 * and rebuilds the factory before starting the flip. onVisibilityChanged stops flipping when the
 * view is hidden. start() lets the owner resume flipping later without rebuilding, but only once
 * data has been set. The call order is iniView, then setData, then start() as needed after a
 * pause.
 */
package com.rendador.yjc.main.new_home.view.quee;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.MarqueeView;
import com.gongwen.marqueen.util.OnItemClickListener;
import com.rendador.yjc.R;
import com.rendador.yjc.app.MyApp;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.List;

public class HomeNewMarqueeView extends BaseXViewGroup {

    private ImageView qree_img;
    public MarqueeView<LinearLayout, MqrqussList> simpleMarqueeView;
    // 保存数据，供 start() 重新启动滚动
    private List<MqrqussList> mqrqussListXList;

    public HomeNewMarqueeView(@NonNull Context context) {
        super(context);
    }

    public HomeNewMarqueeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeNewMarqueeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeNewMarqueeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_new_home_marquee;
    }

    @Override
    public void iniView() {
        super.iniView();

        simpleMarqueeView = findViewById(R.id.simpleMarqueeView);
        qree_img = findViewById(R.id.qree_img);

        Glide.with(MyApp.getInstance())
                .load(R.drawable.icon_gg_xlb)
                .into(qree_img);

        // Kept hidden until setData supplies at least one item.
        setVisibility(GONE);
    }

    public void setData(List<MqrqussList> data){
        if(ListUtils.isEmpty(data)){
            setVisibility(GONE);
            return;
        }
        // Only saved for a non-empty list, so an empty update hides the view but keeps the earlier
        // items for start().
        mqrqussListXList = data;

        setVisibility(VISIBLE);
        initMarqueeView4(data);
    }

    private void initMarqueeView4(List<MqrqussList> data) {
        MarqueeFactory<LinearLayout,MqrqussList> marqueeFactory4 = new ComplexView(getContext());
        marqueeFactory4.setData(data);
        simpleMarqueeView.setOnItemClickListener(new OnItemClickListener<LinearLayout, MqrqussList>(){

            @Override
            public void onItemClickListener(LinearLayout mView, MqrqussList data, int position) {
            }
        });
        simpleMarqueeView.setInAndOutAnim(R.anim.in_bottom, R.anim.out_top);
        simpleMarqueeView.setMarqueeFactory(marqueeFactory4);
        simpleMarqueeView.startFlipping();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        if(simpleMarqueeView == null){
            return;
        }
        if(visibility != VISIBLE){
            simpleMarqueeView.stopFlipping();
        }
    }

    /**
     * Does nothing before iniView or before any non-empty setData. Otherwise it restarts flipping
     * with the factory already set.
     */
    public void start(){
        if(simpleMarqueeView == null || ListUtils.isEmpty(mqrqussListXList)){
            return;
        }

        simpleMarqueeView.startFlipping();
    }
}
