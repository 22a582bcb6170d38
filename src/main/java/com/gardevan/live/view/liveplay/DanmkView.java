package com.gardevan.live.view.liveplay;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 弹幕: lines of text that enter at the right edge and scroll to the left in up to ROWS rows over
 * the video. The scroll speed is SPEED dp per second; setUpateRate sets how far a frame moves
 * from the display's refresh rate.
 */
public class DanmkView extends View {
    private static final int ROWS = 4;
    private static final float SPEED = 80f;//dp/s
    private static final float TEXT_SIZE = 15f;//sp

    private final List<Item> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = Resources.getSystem().getDisplayMetrics().density;
    private float refreshRate = 60f;

    private static class Item {
        String text;
        int color;
        boolean stroke;
        float x;
        float width;
        int row;
    }

    public DanmkView(Context context) {
        super(context);
        init();
    }

    public DanmkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DanmkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float textSize = TEXT_SIZE * Resources.getSystem().getDisplayMetrics().scaledDensity;
        paint.setTextSize(textSize);
        strokePaint.setTextSize(textSize);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2 * density);
        strokePaint.setColor(0x99000000);
    }

    /**
     * Takes the refresh rate of the activity's display, so the text moves at the same speed on
     * 60 Hz and 120 Hz screens.
     */
    public void setUpateRate(Activity activity) {
        float rate = activity.getWindowManager().getDefaultDisplay().getRefreshRate();
        if (rate > 0) {
            refreshRate = rate;
        }
    }

    /**
     * 文本弹幕; stroke draws a dark outline under the text.
     */
    public void addDamu(String text, boolean stroke) {
        add(text, Color.WHITE, stroke);
    }

    /**
     * 购买提示
     */
    public void addBuyHint(String name, String goodsName) {
        add(name + " 抢到了 " + goodsName, Color.parseColor("#FFD200"), true);
    }

    /**
     * 抢红包提示
     */
    public void addRed(String name) {
        add(name + " 抢到红包啦！", Color.parseColor("#FF4A4A"), true);
    }

    private void add(String text, int color, boolean stroke) {
        if (text == null || getVisibility() != VISIBLE) {
            return;
        }
        Item item = new Item();
        item.text = text;
        item.color = color;
        item.stroke = stroke;
        item.width = paint.measureText(text);
        item.x = getWidth();
        item.row = freeRow();
        items.add(item);
        postInvalidateOnAnimation();
    }

    /**
     * The first row whose last text has fully entered the screen; else the one whose last text
     * ends furthest left.
     */
    private int freeRow() {
        float[] tail = new float[ROWS];
        for (Item item : items) {
            tail[item.row] = Math.max(tail[item.row], item.x + item.width);
        }
        int best = 0;
        for (int r = 0; r < ROWS; r++) {
            if (tail[r] < getWidth() - 20 * density) {
                return r;
            }
            if (tail[r] < tail[best]) {
                best = r;
            }
        }
        return best;
    }

    public void clear() {
        items.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty()) {
            return;
        }
        float step = SPEED * density / refreshRate;
        float rowHeight = paint.getTextSize() * 1.6f;
        Iterator<Item> it = items.iterator();
        while (it.hasNext()) {
            Item item = it.next();
            item.x -= step;
            if (item.x + item.width < 0) {
                it.remove();
                continue;
            }
            float y = rowHeight * (item.row + 1);
            if (item.stroke) {
                canvas.drawText(item.text, item.x, y, strokePaint);
            }
            paint.setColor(item.color);
            canvas.drawText(item.text, item.x, y, paint);
        }
        if (!items.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility != VISIBLE) {
            items.clear();
        }
    }
}
