/*
 * Custom view that draws 25 rounded vertical bars across its middle, each bar's height following
 * the absolute sine of its own fixed phase angle plus a shared animated offset. startAnimation
 * sweeps that offset from 0 to 180 degrees every 1200 ms, repeating forever and redrawing on each
 * frame. setCurrentNumber turns a volume into amplitudeFactor, which scales the bars on the next
 * draw. Layout sizes and bar phases are computed once, on the first draw, and the animator is
 * stopped when the view is detached.
 */
package com.rendador.yjc.module.talks_ai.pop;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.apkfuns.logutils.LogUtils;
import com.rendador.yjc.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 录音音量波形动画
 */
public class HuntWaveView extends View {

    private double lastAngle;
    /**
     * Volumes above this are clamped to it, and it is also the divisor for amplitudeFactor.
     */
    private int maxNumber = 40;//最大音量
    private int currentNumber = 0; //当前音量
    private float amplitudeFactor = 0f; //音量比率
    /**
     * This base is added to amplitudeFactor, so the bars keep some height even at zero volume.
     */
    private float amplitudeFactor_jichu = 0.4f; //基础音量比率

    @ColorInt
    private int colorFt; //前景色

    private Paint paintBorder;
    private Paint paintBg;
    private Paint paintLine;
    private float centerX;
    private float centerY;

    private float lineWidth;
    private float lineHeight;
    private float lineAreaWidth;
    /**
     * Number of bars; the usable width is split into this many equal slots.
     */
    private static final int LINE_NUM = 25;

    private Random random;
    private double angle;
    private float animValue;
    private ValueAnimator animator;
    private List<LineBean> list;

    private float marginVertical;
    private float marginHorizontal;
    private float maxLineHeight;

    public HuntWaveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HuntWaveView(Context context) {
        this(context, null);
    }

    private void init() {
        colorFt = ContextCompat.getColor(getContext(), R.color.C1);

        paintBorder = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintBorder.setColor(colorFt);
        paintBorder.setStyle(Paint.Style.STROKE);

        paintBg = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintBg.setColor(Color.WHITE);
        paintBg.setStyle(Paint.Style.FILL_AND_STROKE);

        paintLine = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintLine.setColor(colorFt);
        paintLine.setStyle(Paint.Style.FILL_AND_STROKE);

        random = new Random();

    }

    /**
     * 开始动画
     */
    public void startAnimation() {
        // A running animator is cancelled first, so repeated calls do not stack several animators
        // that all invalidate.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
            animator = null;
        }
        // |sin| repeats every 180 degrees, so a linear sweep over 0 to 180 with RESTART moves
        // without a visible jump.
        animator = ValueAnimator.ofFloat(0f, 180f);
        animator.addUpdateListener(animation -> {
            animValue = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(1200);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    /**
     * 结束动画
     */
    public void stopAnimation() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * @param currentNumber 当前音量
     */
    public void setCurrentNumber(int currentNumber) {
        // Example: a volume of 50 clamps to 40, giving a factor of 1.0, while 10 gives 0.25.
        this.currentNumber = Math.min(currentNumber, maxNumber);
        this.amplitudeFactor = (float) this.currentNumber / maxNumber;
        LogUtils.e(amplitudeFactor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A zero centerX marks the view as not yet measured, so these sizes are computed only
        // once. Example: a 600x300 view gives marginHorizontal 100, marginVertical 50, slots of 16
        // and a bar width of about 5.33. With factor 0, maxLineHeight is (300-100)*0.4 = 80.
        if (centerX == 0) {
            centerX = getWidth() / 2f;
            centerY = getHeight() / 2f;
            marginHorizontal = getWidth() / 6f;
            marginVertical = marginHorizontal / 2f;
            lineAreaWidth = (getWidth() - marginHorizontal * 2) / LINE_NUM;
            lineWidth = lineAreaWidth / 3f;

            // maxLineHeight keeps the factor that applied on the first draw, while each later draw
            // multiplies it by the current factor plus the base.
            maxLineHeight = (getHeight() - marginVertical * 2) * (amplitudeFactor + amplitudeFactor_jichu);
            LogUtils.e(maxLineHeight);
            paintBorder.setStrokeWidth(lineWidth);
        }

        // Phases form a random walk that starts from 72 and moves ±36 degrees per bar, so the
        // first bar is at 36 or 108 and neighbouring bars differ by one step.
        if (list == null || list.size() == 0) {
            list = new ArrayList<>();
            lastAngle = 72; // 初始角度
            for (int i = 0; i < LINE_NUM; i++) {
                int types = random.nextInt(2);
                if (types == 0) {
                    angle = lastAngle - 36;
                } else {
                    angle = lastAngle + 36;
                }
                list.add(new LineBean(i, angle));
                lastAngle = angle;
            }
        }

        for (int i = 0; i < list.size(); i++) {
            float height = maxLineHeight * (amplitudeFactor + amplitudeFactor_jichu);

            // The first term keeps a minimum bar of one tenth of the height. Example: with
            // maxLineHeight 80 and factor 0, the height is 32, so bars range from 3.2 to 35.2.
            lineHeight = (float) (height / 10f + height * Math.abs(Math.sin(Math.toRadians(list.get(i).getAngle() + animValue))));
            // Each bar is centred in its own slot and on centerY, and its corner radius of half
            // the width gives round ends. Example: bar 0 starts at x = 100 + 8 - 2.67 = 105.33.
            canvas.drawRoundRect(marginHorizontal + lineAreaWidth * i + lineAreaWidth / 2f - lineWidth / 2f,
                    centerY - lineHeight / 2f, marginHorizontal + lineAreaWidth * i + lineAreaWidth / 2f + lineWidth / 2f,
                    centerY + lineHeight / 2f, lineWidth / 2f, lineWidth / 2f, paintLine);

        }

    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping here ends the infinite animator, which would otherwise keep invalidating a view
        // that is no longer shown.
        stopAnimation();
    }

    /**
     * Pairs a bar index with its fixed phase angle in degrees; onDraw reads only the angle.
     */
    static class LineBean {
        int position;
        double angle;

        public LineBean(int position, double angle) {
            this.position = position;
            this.angle = angle;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public double getAngle() {
            return angle;
        }

        public void setAngle(double angle) {
            this.angle = angle;
        }
    }
}
