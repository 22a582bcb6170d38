/*
 * Draws a pill-shaped track with a white knob, and both the color and the knob side follow
 * checked. The view is clickable, but a click does not change the state, so callers flip it with
 * setChecked, which also redraws.
 */
package com.rendador.yjc.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关样式的视图: 只显示状态, 点击不自行切换 (由调用方在确认后 setChecked)
 */
public class MySwitchView extends View {

    private boolean checked;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public MySwitchView(Context context) {
        this(context, null);
    }

    public MySwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Prefers 44 by 24 dp, and resolveSize respects exact or at-most limits from the parent.
        int w = resolveSize(DisplayUtil.dip2px(getContext(), 44), widthMeasureSpec);
        int h = resolveSize(DisplayUtil.dip2px(getContext(), 24), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        // The corner radius is half the height, so both ends are semicircles. The knob is centered
        // r from the left or right edge and inset 2 dp; a 24 dp height gives r = 12 dp and a 10 dp
        // knob radius.
        float r = h / 2f;
        rect.set(0, 0, w, h);
        paint.setColor(checked ? Color.parseColor("#1AAD19") : Color.parseColor("#DDDDDD"));
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        float cx = checked ? w - r : r;
        canvas.drawCircle(cx, r, r - DisplayUtil.dip2px(getContext(), 2), paint);
    }
}
