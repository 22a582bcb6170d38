/*
 * Runs a rain of falling red packets drawn onto a transparent TextureView from a background draw
 * thread, letting the user tap packets to burst them and counting the hits. The surface callbacks
 * store the Surface and its size; prepare() creates the draw thread and drawHandler, and start()
 * or startRedTime() then fills moveList and sends message 1. After each frame startDraw() sends
 * message 1 again while the handler is live. quit() makes packets that leave the screen stop
 * instead of respawning, and once all are parked quit2() stops the thread, hides the view and
 * reports the hit count to the listener.
 */
package com.gardevan.live.view.red_rain;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.RequiresApi;

import com.gardevan.live.R;
import com.gardevan.live.tools.OnRedListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

/*红包雨动画*/
public class TranslateView extends TextureView implements DrawInterface, TextureView.SurfaceTextureListener {

    /**
     * Packets burst since the last start(); reported with status 101.
     */
    private int count = 0;

    private SurfaceTexture mSurfaceTexture;
    private Surface mSurface;
    private Rect mRect;
    private DrawHandler drawHandler;
    /**
     * Set by quit2() so a frame still in progress does not request another one.
     */
    private boolean isQuitHander = false;
    private boolean isQuit = false;
    private int width;
    private int height;
    /**
     * Number of packets generated per round, and the number that must be parked before the rain
     * ends.
     */
    private int sizeAll = 12;
    /**
     * Packets parked by resetClear() while quitting; reaching sizeAll ends the round.
     */
    private int sizeIn = 0;
    private TranslateView.TimeCount timeCount;//倒计时

    /**
     * Counts down whole seconds; when time runs out it only calls quit(), so packets still falling
     * finish their descent before the rain stops.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, e.g. 5300 ms gives 5; quit2() reads this to decide whether to
            // report.
            timeInt = Integer.parseInt("" + millisUntilFinished / 1000);
        }

        @Override
        public void onFinish() {
            quit();
            cancel();
        }
    }

    private ArrayList<MoveModel> moveList = new ArrayList<>();
    /**
     * Speed multiplier: screen density capped at 2.7, so density 3.0 gives 2.7 and density 2.0
     * gives 2.0.
     */
    private double shuz = (getResources().getDisplayMetrics().density*1f)>2.7?2.7:getResources().getDisplayMetrics().density*1f;
    /**
     * Five burst frames, each scaled to fit within 350x350, shared by every packet.
     */
    public final Bitmap[] BOOM_LIST = new Bitmap[]{
            imageScaleMin(BitmapFactory.decodeResource(getResources(), R.drawable.img_red_packet_boom_1),350,350),
            imageScaleMin(BitmapFactory.decodeResource(getResources(), R.drawable.img_red_packet_boom_2),350,350),
            imageScaleMin(BitmapFactory.decodeResource(getResources(), R.drawable.img_red_packet_boom_3),350,350),
            imageScaleMin(BitmapFactory.decodeResource(getResources(), R.drawable.img_red_packet_boom_4),350,350),
            imageScaleMin(BitmapFactory.decodeResource(getResources(), R.drawable.img_red_packet_boom_5),350,350),
    };



    public TranslateView(Context context) {
        super(context);
        init(context);
    }

    public TranslateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TranslateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TranslateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private Matrix mMatrix; //旋转

    /**
     * A host context that implements the listener is adopted automatically; otherwise
     * getListener() supplies a no-op.
     */
    private void init(Context mContext) {
        if (mContext instanceof OnRedListener.OnRedMsgListener){
            this.l = (OnRedListener.OnRedMsgListener) mContext;
        }
        setSurfaceTextureListener(this);
        setOpaque(false);

    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        mSurfaceTexture = surface;
        // Width also sets packet x positions, so start() should run after the surface exists, or
        // every packet spawns at x = 0.
        mRect = new Rect(0, 0, width, height);
        mSurface = new Surface(mSurfaceTexture);
        this.width = width;
        this.height = height;

    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        mSurfaceTexture = surface;
        mRect = new Rect(0, 0, width, height);
        if (mSurface != null) {
            // The old Surface wrapper is released before wrapping the resized texture again.
            mSurface.release();
        }
        mSurface = new Surface(mSurfaceTexture);
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (mSurface != null) {
            mSurface.release();
        }
        // Returning true lets TextureView release the SurfaceTexture.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * Must run before start(), which does nothing while drawHandler is null, and again after
     * quit2(), which discards the handler.
     */
    public void prepare() {
        DrawThread drawThread = new DrawThread();
        drawThread.start();

        mMatrix = new Matrix();
        drawHandler = new DrawHandler(drawThread.getLooper(), this);
        isQuitHander = false;
    }

    @Override
    public void startDraw() {
        // If the surface is not ready, mSurface is null and lockCanvas throws; either failure
        // shuts the round down through quit2().
        Canvas canvas = null;
        try {
            // Obtain the Canvas by lockCanvas
            canvas = mSurface.lockCanvas(mRect);
        } catch (Exception e) {
            quit2();
            return;
        }
        if (canvas == null) {
            quit2();
            return;
        }
        try {

            Paint paint = new Paint();
            paint.setAntiAlias(true);

            // Clears the whole canvas to transparent so the previous frame leaves no trail.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);

            // An empty list returns here, so no next frame is requested.
            if (moveList.size() == 0)
                return;
            for (MoveModel moveModel : moveList) {
                if (moveModel.isCheck) {
                    // Index 5 means all burst frames have been shown; the packet respawns at the
                    // top, or is parked if quitting.
                    if (moveModel.index > 4) {
                        if (!isQuit) {
                            resetMoveModel(moveModel);
                        } else {
                            resetClear(moveModel);
                        }
                    } else {
                        Bitmap bitmap = moveModel.boom_list.get(moveModel.index);
                        moveModel.bitmap = bitmap;
                        canvas.drawBitmap(bitmap, moveModel.x, moveModel.y, paint);
                        // Frame hold trace with index_all = 8: the first burst frame stays 9
                        // frames (index_line counts 0 to 8), later frames 8 each, because the
                        // counter is reset to 0 then incremented in the same frame.
                        if (moveModel.index_all <= moveModel.index_line) {
                            moveModel.index++;
                            moveModel.index_line = 0;
                        }
                        moveModel.index_line++;
                    }
                } else {
                    // Rotates about the canvas origin, rotate being -30 to 29 degrees, then moves
                    // the bitmap to the packet position.
                    mMatrix.setRotate(moveModel.rotate);
                    mMatrix.postTranslate(moveModel.x, moveModel.y);
                    canvas.drawBitmap(moveModel.bitmap, mMatrix, paint);

                    // Past the right or bottom edge the packet is recycled, or parked once quit()
                    // has been called.
                    if (moveModel.x > width || moveModel.y > height) {
                        if (!isQuit) {
                            resetMoveModel(moveModel);
                        } else {
                            resetClear(moveModel);
                        }
                    } else {
                        // -1000 marks a cleared packet that no longer falls
                        if (moveModel.y != -1000) {
                            moveModel.y += moveModel.randomY;
                        }
                    }
                }
            }
        } catch (Exception e) {
            quit2();
        }
        // Submit the drawn Canvas for display.
        mSurface.unlockCanvasAndPost(canvas);
        // Keeps the animation loop going; quit2() nulls the handler so no request follows
        // shutdown.
        if (drawHandler != null && !isQuitHander) {
            drawHandler.sendEmptyMessage(1);
        }
        // All 12 packets parked: the round is over.
        if (sizeIn >= sizeAll) {
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            if (drawHandler != null)
                quit2();
        }




    }

    @Override
    public void stopDraw() {
        // Drops any pending frame request, pausing the loop.
        drawHandler.removeMessages(1);
    }

    /**
     * 点击屏幕触发的逻辑
     *
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        /* 判断按下的位置是否落在某个红包的范围内，是则触发点击逻辑 */
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Only the initial press counts; returning true keeps receiving the gesture.
            checkInRect((int) event.getX(), (int) event.getY());
        }

        return true;
    }

    private void checkInRect(int x, int y) {
        Log.d("Falling", "checkInRect");
        synchronized (moveList) {
        // Walks backwards so the packet drawn last, on top, is hit first; at most one packet
        // bursts per tap.
        for (int i = moveList.size() - 1; i >= 0; i--) {
            MoveModel model = moveList.get(i);
            int height = (model.bitmap.getHeight());

            // Hit box: half a bitmap back and a full bitmap height forward; a 156x171 bitmap at
            // (100,200) gives (22,115)-(271,371).
            Rect rect = new Rect((int) model.x - model.bitmap.getWidth() / 2, (int) model.y - model.bitmap.getHeight() / 2, (int) (model.x + height), (int) (model.y + height));
            if (rect.contains(x, y)) {
                // An already bursting packet under the finger is skipped and the search continues
                // below it.
                if (!model.isCheck) {
                    count++;
                    model.bitmap = model.boom_list.get(0);
                    model.isCheck = true;
                    model.index = 1;
                    // Shifts the burst left by a quarter of the first burst frame's width, since
                    // that frame replaced the packet bitmap just above.
                    model.x = (int) (model.x - model.bitmap.getWidth() / 4);
                    break;
                }

            }
        }
        }
    }

    private void resetMoveModel(MoveModel moveModel) {
        Random rnd = new Random();
        // Eleven columns: width 1080 gives x in steps of 108 from 0 to 1080, never beyond the
        // right edge.
        moveModel.x = rnd.nextInt(11) * (width / 10);
        moveModel.y = 0;
        moveModel.rotate = (rnd.nextInt(60) - 30);
        // Respawn speed is 1, 2 or 3 times shuz pixels per frame, e.g. 2.7, 5.4 or 8.1.
        moveModel.randomY = (float) (shuz * (rnd.nextInt(3) + 1));
        moveModel.bitmap = imageScaleMin(BitmapFactory.decodeResource(getResources(),
                    R.drawable.icon_red_guan), 156, 171);

        moveModel.isCheck = false;
        moveModel.index = 0;
        moveModel.index_all = 8;
        moveModel.index_line = 0;
    }

    private void resetClear(MoveModel moveModel) {
        Random rnd = new Random();
        moveModel.x = rnd.nextInt(11) * (width / 10);
        // Parking: with y at -1000 and x at most width, the edge test never fires again, so each
        // packet is counted once.
        moveModel.y = -1000;
        moveModel.rotate = (rnd.nextInt(60) - 30);
        moveModel.randomY = (float) (shuz * (rnd.nextInt(3) + 1));
        moveModel.bitmap = imageScaleMin(BitmapFactory.decodeResource(getResources(),
                R.drawable.icon_red_guan), 156, 171);
        moveModel.isCheck = false;
        moveModel.index = 0;
        moveModel.index_all = 8;
        moveModel.index_line = 0;
        sizeIn++;
    }

    private void generateModel() {
        Random random = new Random();
        MoveModel moveModel = new MoveModel();
        // Ids run from 1 to sizeAll in creation order.
        moveModel.moveId = moveList.size() + 1;
        moveModel.x = random.nextInt(11) * (width / 10);
        moveModel.y = 0;
        Log.e("ssssssss",String.valueOf((1 + random.nextDouble() * 3) * shuz));
        // Initial speed is anywhere in [1,4) times shuz, unlike the three fixed steps used on
        // respawn.
        moveModel.randomY = (float) ((1 + random.nextDouble() * 3) * shuz);
        moveModel.rotate = (random.nextInt(60) - 30);
        moveModel.bitmap = imageScaleMin(BitmapFactory.decodeResource(getResources(),
                R.drawable.icon_red_guan), 156, 171);
        moveModel.isCheck = false;
        // The list is backed by BOOM_LIST, so all packets share the same burst bitmaps.
        moveModel.boom_list = Arrays.asList(BOOM_LIST);
        moveModel.index = 0;
        moveModel.index_all = 8;
        moveModel.index_line = 0;
        moveList.add(moveModel);
    }

    public void start() {
        setVis(true);
        // Runs on the UI thread; isStart blocks a second start while a round is running.
        post(new Runnable() {
            @Override
            public void run() {
                if (drawHandler != null){
                    if (isStart){
                        return;
                    }
                    isStart = true;
                    isQuit = false;
                    count = 0;
                    moveList.clear();
                    for (int i = 0; i < sizeAll; i++) {
                        generateModel();
                    }
                    drawHandler.sendEmptyMessage(1);
                }
            }
        });
    }

    public void quit() {
        if (drawHandler!=null){
            // Only changes how off-screen packets are handled; the round ends after all are
            // parked.
            isQuit = true;
        }
    }
    public void quit_imm() {
        if (drawHandler!=null){
            // Marks every packet as parked, so the next frame ends the round.
            sizeIn = sizeAll;
        }
    }

    public void quit2() {
        // Can run on the draw thread from startDraw(), so the visibility change is posted to the
        // UI thread.
        if (isStart == false){
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                setVis(false);

            }
        });

        if (drawHandler != null) {
            isQuit = false;
            isStart = false;
            drawHandler.removeCallbacksAndMessages(null);
            // Stops the draw thread's looper; prepare() must build a new one before the next
            // start().
            drawHandler.getLooper().quit();
            isQuitHander = true;
            drawHandler = null;
        }
        if (timeCount != null) {
            // Stops the countdown; its quit() call has no effect because drawHandler is already
            // null.
            timeCount.onFinish();
        }

        synchronized (moveList) {
        if (moveList.size() > 0) {
            // sizeIn is reset only when packets existed, clearing the parked count for the next
            // round.
            sizeIn = 0;
            moveList.clear();
        }
        }
        // Hits are reported only when the countdown reached zero or never ticked; an early stop
        // with seconds left reports nothing.
        if (timeInt<=0)
            post(new Runnable() {
                @Override
                public void run() {
                    getListener().onRedCallback(101,count);
                }
            });

    }


    /*开始倒计时并启动红包雨*/
    public void startRedTime(int time) {
        // time is in seconds, ticking once a second.
        timeCount = new TranslateView.TimeCount(1000 * time, 1000);
        timeCount.start();
        start();
    }
    private int timeInt;

    /**
     * 放大，缩小图片
     *
     * @param bitmap 原始图片
     * @param w      新图片的宽度
     * @param h      新图片的高度
     * @return 新的图片
     */
    public static Bitmap imageScaleMin(Bitmap bitmap, int w, int h) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleHeight = ((float) h) / height;
        float scaleWidth = ((float) w) / width;
        // The smaller ratio keeps the aspect and fits inside w x h: 700x500 into 350x350 gives
        // scale 0.5, so 350x250.
        float scale = Math.min(scaleHeight, scaleWidth);
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, width,
                height, matrix, true);
    }
    /**
     * True between start() and quit2().
     */
    public boolean isStart;

    public boolean getIsShow(){
        return isStart;
    }

    public void setVis(boolean visible) {

       // The listener hears status 102 with the new visibility before it is applied.
       getListener().onRedCallback(102,visible);
        if (visible) {
            setVisibility(VISIBLE);

        } else {
            setVisibility(GONE);
        }
    }

    public OnRedListener.OnRedMsgListener l;

    public void OnRedListener(OnRedListener.OnRedMsgListener l) {
        this.l = l;
    }

    public OnRedListener.OnRedMsgListener getListener() {

        // A fresh no-op listener is returned, so callers never need a null check.
        if (l == null) {
            return new OnRedListener.OnRedMsgListener() {
                @Override
                public void onRedCallback(int status, Object... obj) {

                }
            };
        }else {
            return l;
        }
    }
    public void setOnRedMsgListener(OnRedListener.OnRedMsgListener l){
        this.l = l;
    }
}
