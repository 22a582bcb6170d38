/*
 * Shows a live-play view in a small draggable overlay window that floats above other apps.
 * initWindow, run from iniCreate, builds the window parameters: the overlay type chosen by SDK
 * level, not focusable, a top-left origin, a 9:16 size, and a starting position taken from mDownX
 * and mDownY. addFloatView moves a LivePlayView into the container and keeps the cover image and
 * LiveClass's FM flag in step with that view's callbacks. addToWindow and removeFromWindow attach
 * and detach the whole view through the WindowManager. Touches reach the children as taps until a
 * move passes the touch slop; after that the gesture drags the window.
 */
package com.rendador.yjc.main.live_three.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.apkfuns.logutils.LogUtils;
import com.gardevan.live.tools.OnLiveListener;
import com.gardevan.live.view.liveplay.LivePlayView;
import com.rendador.yjc.R;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.main.live.live_tool.LiveClass;
import com.rendador.yjc.main.live.live_tool.SpdTools;
import com.rendador.yjc.main.live_three.TLivePayActivity;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

public class FloatView extends BaseXViewGroup {
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mParams;

    /**
     * These start as the constructor's position, which initWindow copies into the window
     * parameters. From the first ACTION_DOWN onward they hold the finger's offset inside the view
     * instead.
     */
    private int mDownX;
    private int mDownY;
    /**
     * Raw screen coordinates of the last ACTION_DOWN, used only to measure how far a move has gone
     * against the touch slop.
     */
    private int mDownRawX;
    private int mDownRawY;

    private ImageView float_fm;
    private FrameLayout float_live;
    private ImageView float_clear;
    private RelativeLayout float_live_lyout;
    public FloatView(@NonNull Context context,int x,int y) {
        super(context);
        mDownX = x;
        mDownY = y;
    }


    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        initWindow();
    }

    @Override
    public void iniView() {
        super.iniView();
        float_fm = findViewById(R.id.float_fm);
        float_live = findViewById(R.id.float_live);
        float_clear = findViewById(R.id.float_clear);
        float_live_lyout = findViewById(R.id.float_live_lyout);
    }

    @Override
    public void initListener() {
        super.initListener();
        float_live_lyout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // With no current live data there is no room to open, so a tap closes the float
                // and clears the live instead.
                if (LiveClass.getInstance().getData()==null){
                    LiveClass.getInstance().hideFloat();
                    LiveClass.getInstance().clearLive();
                    return;
                }
                TLivePayActivity.start(getContext());
            }
        });
        // The close button always hides the float and clears the live, whatever the data.
        float_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                LiveClass.getInstance().hideFloat();
                LiveClass.getInstance().clearLive();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.float_live_view;
    }


    /**
     * The argument must be a LivePlayView, or the cast throws. The cover is loaded only when live
     * data exists and room_cover is non-empty; it then shows only in FM mode.
     */
    public void addFloatView(View view){
        LivePlayView livePlayView = (LivePlayView) view;
        if (LiveClass.getInstance().getData()!=null){
            if (!TextUtils.isEmpty(LiveClass.getInstance().getData().room_cover)){
                //如果是纯音频模式需要把视频隐藏掉
                ImgDown.loadNoCacheGif(float_fm,LiveClass.getInstance().getData().room_cover);
                if (LiveClass.getInstance().isFM){
                    float_fm.setVisibility(VISIBLE);
                }else {
                    float_fm.setVisibility(GONE);
                }
            }
        }
        // This replaces any listener set earlier. Types 100 and 101 hide the cover and set FM off;
        // type 102 shows it and sets FM on; other types are ignored.
        livePlayView.setOnLiveViewChangeListener(new OnLiveListener.OnLiveViewChangeListener() {
            @Override
            public void onLiveCallback(int type, Object... args) {
                switch (type){
                    case 100 :
                    case 101 :
                        if (float_fm!=null){
                            float_fm.setVisibility(GONE);
                            LiveClass.getInstance().setFM(false);
                        }
                        break;
                    case 102 :
                        if (float_fm!=null){
                            float_fm.setVisibility(VISIBLE);
                            LiveClass.getInstance().setFM(true);
                        }
                        LogUtils.e("WEND直播断开或错误触发");
                        break;
                }
            }
        });
        // Clearing first keeps exactly one play view in the container. The play view must already
        // be out of any other parent, because addView rejects a view that still has one.
        float_live.removeAllViews();
        float_live.addView(livePlayView);
    }

    public void clearFloatView(){
        // The null check covers calls made before iniView has looked up the container.
        if (float_live!=null){
            float_live.removeAllViews();
        }
    }

    private void initWindow() {
        mWindowManager = SpdTools.getWindowManager(getContext().getApplicationContext());

        mParams = new WindowManager.LayoutParams();
        // From Android O the overlay must use TYPE_APPLICATION_OVERLAY, and both types need the
        // draw-over-other-apps permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            mParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        mParams.format = PixelFormat.TRANSLUCENT;
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        //窗口不能获取焦点，触摸悬浮窗之外的区域会穿透到下一层

        mParams.windowAnimations = R.style.FloatWindowAnimation;//消失、弹出动画

        mParams.gravity = Gravity.LEFT | Gravity.TOP;

        // The height is fixed at 200dp and the width is 9/16 of it. For example, if dp2px returns
        // 600, the width is 5400 / 16 = 337 after integer division.
        int height = SpdTools.dp2px(getContext(), 200f);
        int width = height * 9 / 16;

        mParams.width = width;
        mParams.height = height;
        //窗口大小
        mParams.x = mDownX;
        mParams.y = mDownY;
    }

    /**
     * 添加悬浮
     */
    public boolean addToWindow() {
        if (mWindowManager != null) {
            // isAttachedToWindow needs API 19. On this path true means the view was newly added;
            // if it was already attached, the method returns false.
            if (Build.VERSION.SDK_INT >= 19) {
                if (!isAttachedToWindow()) {
                    mWindowManager.addView(this, mParams);
                    // After the add, the position is replaced with these fixed coordinates.
                    // mParams keeps them, so a later add starts from them and not from the
                    // constructor position.
                    mParams.x = 2000;
                    mParams.y = 4000;
                    mWindowManager.updateViewLayout(this, mParams);
                    return true;//可以显示
                }
                return false;
            } else {
                // On older versions the parent is checked instead. Here true is returned even when
                // the view was already added, and only an exception from the WindowManager gives
                // false.
                try {
                    if (this.getParent() == null) {
                        mWindowManager.addView(this, mParams);
                        mParams.x = 2000;
                        mParams.y = 4000;
                        mWindowManager.updateViewLayout(this, mParams);
                    }
                    return true;//可以显示
                } catch (Exception e) {
                    return false;//添加到window失败
                }
            }
        } else {
            return false;
        }
    }

    /**
     * 移除悬浮框
     */
    public boolean removeFromWindow() {//可以移除
        if (mWindowManager != null) {
            // As with adding, on API 19 and up true means the view was actually removed. On older
            // versions true is returned unless removal throws.
            if (Build.VERSION.SDK_INT >= 19) {
                if (isAttachedToWindow()) {
                    mWindowManager.removeViewImmediate(this);
                    return true;
                }
                return false;
            } else {
                try {
                    if (this.getParent() != null) {
                        mWindowManager.removeViewImmediate(this);
                    }
                    return true;
                } catch (Exception e) {
                    return false;//移除失败
                }
            }
        } else {
            return false;
        }
    }



    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The Y offset includes the status bar height. For example, a touch at local (40,
                // 30) with a 60px bar and raw (500, 800) puts the window at x 460 and y 710 on the
                // next move.
                mDownRawX = (int) ev.getRawX();
                mDownRawY = (int) ev.getRawY();
                mDownX = (int) ev.getX();
                mDownY = (int) (ev.getY() + SpdTools.getStatusBarHeight(getContext()));
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = Math.abs(ev.getRawX() - mDownRawX);
                float deltaY = Math.abs(ev.getRawY() - mDownRawY);
                // Once either axis moves past the touch slop, returning true takes the gesture
                // from the children. The tap on float_live_lyout then does not fire, and later
                // moves go to onTouchEvent.
                if (deltaX > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        || deltaY > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Only moves reposition the window. They subtract the offset recorded in
                // onInterceptTouchEvent, so the grabbed point stays under the finger.
                int rawX = (int) ev.getRawX();
                int rawY = (int) ev.getRawY();
                mParams.x = rawX - mDownX;
                mParams.y = rawY - mDownY;
                mWindowManager.updateViewLayout(this, mParams);
                break;
        }
        return super.onTouchEvent(ev);
    }

}
