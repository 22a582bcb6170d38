/*
 * Keeps the badge's settings in fields, and each setter turns dp or sp into pixels when asked,
 * then invalidates so the next onDraw uses the new value. setBadgeNumber also shows or hides the
 * view. The badge and its target fill the same container from its origin, so onDraw can read the
 * target's right and top as points in its own canvas. From there it builds a pill or a dot inward
 * by the offsets.
 */
package com.lornelio.xbase.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * Draws a badge over the top-right corner of its target. bindTarget puts the target into a
 * FrameLayout that takes the target's place and layout params in its parent, and lays this view
 * over it; the badge may reach past the target's corner, into the container's padding.
 */
public class QBadgeView extends View implements Badge {

    private View targetView;
    private int badgeNumber = 0;
    private float textSize;
    private float padding;
    private float offsetX;
    private float offsetY;
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public QBadgeView(Context context) {
        super(context);
        // The defaults are 11sp text, 5dp padding and 1dp inward offset on each axis. The view
        // starts GONE because the number starts at 0.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics());
        padding = DisplayUtil.dp2px(context, 5);
        offsetX = DisplayUtil.dp2px(context, 1);
        offsetY = DisplayUtil.dp2px(context, 1);
        bgPaint.setColor(Color.parseColor("#E84E40"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);
        setVisibility(GONE);
    }

    @Override
    public Badge bindTarget(View target) {
        if (target == null) return this;
        // The badge is taken out of any earlier parent first, so it can be bound again to another
        // target; addView refuses a view that still has a parent.
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        targetView = target;
        ViewParent parent = target.getParent();
        if (parent instanceof BadgeContainer) {
            // The target is already wrapped (by another badge); reuse its container.
            ((BadgeContainer) parent).addView(this, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (parent instanceof ViewGroup) {
            ViewGroup targetParent = (ViewGroup) parent;
            // The container is inserted at the target's old index with the target's own layout
            // params, so the parent lays it out exactly where the target was.
            int index = targetParent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            targetParent.removeView(target);
            BadgeContainer container = new BadgeContainer(getContext());
            targetParent.addView(container, index, lp);
            container.addView(target, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(this, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // If the target has no ViewGroup parent, targetView is still set, but the badge is
        // attached nowhere and is not drawn.
        invalidate();
        return this;
    }

    @Override
    public View getTargetView() {
        return targetView;
    }

    @Override
    public Badge setBadgeNumber(int number) {
        badgeNumber = number;
        // Only 0 hides the badge; any other number shows it, negatives included.
        setVisibility(number == 0 ? GONE : VISIBLE);
        invalidate();
        return this;
    }

    public int getBadgeNumber() {
        return badgeNumber;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        textSize = isSpValue ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()) : size;
        textPaint.setTextSize(textSize);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        // dp2px rounds to the nearest pixel: 5dp at density 2.75 gives 13.75 + 0.5, truncated to
        // 14.
        this.padding = isDpValue ? DisplayUtil.dp2px(getContext(), padding) : padding;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? DisplayUtil.dp2px(getContext(), offsetX) : offsetX;
        this.offsetY = isDpValue ? DisplayUtil.dp2px(getContext(), offsetY) : offsetY;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        bgPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public void hide(boolean animate) {
        // Hiding is the same as setting the number to 0, so a later setBadgeNumber shows the badge
        // again.
        setBadgeNumber(0);
    }

    private String badgeText() {
        // A negative number gives empty text, which onDraw draws as a dot; 7 gives "7" and 150
        // gives "99+".
        if (badgeNumber < 0) return "";
        return badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
    }

    /** Takes the size its container gives it and asks for none, so a wrapping container keeps its target's size. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (targetView == null || badgeNumber == 0) return;
        // Both positions are moved inward from the target's corner, left by offsetX and down by
        // offsetY.
        float right = targetView.getRight() - offsetX;
        float top = targetView.getTop() + offsetY;
        String text = badgeText();
        if (text.isEmpty()) {
            // A dot the size of half the text height.
            float r = textSize / 3f;
            canvas.drawCircle(right - r, top + r, r, bgPaint);
            return;
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        // The height is the text height plus one padding, and the width is the text width plus two
        // paddings, never below the height. With text height 14 and padding 14, height is 28;
        // "99+" measuring 20 gives width 48, drawn with corner radius 14 as a pill.
        float height = textHeight + padding;
        float width = Math.max(height, textPaint.measureText(text) + padding * 2);
        rect.set(right - width, top, right, top + height);
        canvas.drawRoundRect(rect, height / 2f, height / 2f, bgPaint);
        // The ascent is negative, so this centres the glyph box on the rect. With ascent -12 and
        // descent 3, the baseline sits 4.5 below the rect's centre.
        float baseline = rect.centerY() - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(text, rect.centerX(), baseline, textPaint);
    }

    /** The FrameLayout that takes the target's place; it does not clip, so the badge may overhang. */
    private static class BadgeContainer extends FrameLayout {
        BadgeContainer(Context context) {
            super(context);
            setClipChildren(false);
            setClipToPadding(false);
        }
    }
}
