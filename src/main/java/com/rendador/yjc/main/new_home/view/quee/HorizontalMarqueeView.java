/*
 * Shows notices in a horizontally scrolling ReverseMarqueeView with an icon beside it. The view
 * starts hidden. setData hides it again for a null or empty list. For a non-empty list it becomes
 * visible and the list is passed straight to the marquee view.
 */
package com.rendador.yjc.main.new_home.view.quee;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.rendador.yjc.R;
import com.rendador.yjc.app.MyApp;
import com.rendador.yjc.tools.ReverseMarqueeView;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.List;

public class HorizontalMarqueeView extends BaseXViewGroup {

    private ImageView qree_img;
    private ReverseMarqueeView marquee_view;

    public HorizontalMarqueeView(@NonNull Context context) {
        super(context);
    }

    public HorizontalMarqueeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalMarqueeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HorizontalMarqueeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_new_home_marquee_hori;
    }

    @Override
    public void iniView() {
        super.iniView();
        setVisibility(GONE);

        marquee_view = findViewById(R.id.marquee_view);
        qree_img = findViewById(R.id.qree_img);

        Glide.with(MyApp.getInstance())
                .load(R.drawable.icon_gg_xlb)
                .into(qree_img);

        setVisibility(GONE);
    }

    public void setData(List<MqrqussList> data){
        if(ListUtils.isEmpty(data)){
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        // The whole list goes to the marquee in one call, and the view is already visible when it
        // arrives.
        marquee_view.setMarqueeData(data);
    }

}
