package com.rendador.yjc.tools;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class CustomRecyclerView extends RecyclerView {
    public CustomRecyclerView(@NonNull Context context) {
        super(context);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        //获取mode
        int mode = MeasureSpec.getMode(heightSpec);
        //当mode为UNSPECIFIED且尺寸大于0时，改为AT_MOST重新生成
        if (mode == MeasureSpec.UNSPECIFIED && MeasureSpec.getSize(heightSpec) > 0){
            // An UNSPECIFIED height with a non-zero size becomes AT_MOST with the same size, so
            // the list measures against a bound instead of unlimited height.
            heightSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightSpec), MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
