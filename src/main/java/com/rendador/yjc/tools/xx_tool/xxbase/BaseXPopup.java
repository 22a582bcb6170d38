/*
 * Popup base over BasePopupWindow that hosts a subclass layout inside simple_xlayout of
 * simple_xpop and positions and animates it by a type constant: bottom, center or right.
 * Constructors store the context, adopt it as the view-change listener when it implements
 * OnViewChangeListener, and set simple_xpop as content. onViewCreated sizes the host, inflates
 * getLayoutId into it, sets gravity, and calls initCreate, initView, initListener and initData in
 * that order. Helpers cover keyboard adaptation, a transparent background, width as a screen
 * fraction, and outside-tap dismissal.
 */
package com.rendador.yjc.tools.xx_tool.xxbase;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.rendador.yjc.R;
import com.rendador.yjc.app.MyApp;
import com.rendador.yjc.tools.xx_tool.OnAppListener;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.Direction;
import razerdp.util.animation.TranslationConfig;

/**
 * 主要针对PopupWindow进行处理
 */
public abstract class BaseXPopup extends BasePopupWindow {

    public Context context ;

    //Activity回调View
    private OnAppListener.OnViewChangeListener l;
    /**
     * Defaults to true; setAutoHide changes this flag and outside-tap dismissal together.
     */
    private boolean isDimss=true;//是否自动销毁

    private FrameLayout simple_xlayout;

    /**
     * Constructors without a type leave it at 0, which matches none of these constants, so no host
     * sizing or gravity is set here and both animation methods return null.
     */
    public static final int BASE_POP_BUTTOM=1;
    public static final int BASE_POP_CENTER=2;
    public static final int BASE_POP_RIGHT=3;

    private int type;


    public void setOnViewChangeListener(OnAppListener.OnViewChangeListener l){
        this.l=l;
    }

    public BaseXPopup(Context context) {
        super(context);
        this.context=context;
        // A listener set later through setOnViewChangeListener replaces this one.
        if(context instanceof OnAppListener.OnViewChangeListener){
            this.l= (OnAppListener.OnViewChangeListener)context;
        }
        setContentView(R.layout.simple_xpop);
    }

    public BaseXPopup(Context context, int type) {
        super(context);
        this.context=context;
        if(context instanceof OnAppListener.OnViewChangeListener){
            this.l= (OnAppListener.OnViewChangeListener)context;
        }
        this.type=type;
        setContentView(R.layout.simple_xpop);
    }

    /**
     * A call with one int, such as (ctx, BASE_POP_RIGHT), resolves to the (Context, int)
     * constructor, because Java prefers the overload without varargs. Here iniCreateData runs
     * before the listener is taken from the context and before setContentView, so l is still null
     * inside it.
     */
    public BaseXPopup(Context context, Object... objects) {
        super(context);
        this.context=context;
        iniCreateData(objects);
        if(context instanceof OnAppListener.OnViewChangeListener){
            this.l= (OnAppListener.OnViewChangeListener)context;
        }
        setContentView(R.layout.simple_xpop);
    }

    public BaseXPopup(Context context, int type,Object... objects) {
        super(context);
        this.context=context;
        iniCreateData(objects);
        if(context instanceof OnAppListener.OnViewChangeListener){
            this.l= (OnAppListener.OnViewChangeListener)context;
        }
        this.type=type;
        setContentView(R.layout.simple_xpop);
    }

    @Override
    public void onViewCreated(View contentView) {

        simple_xlayout = findViewById(R.id.simple_xlayout);
        // Bottom and center fill the width and wrap the height; right wraps the width and fills
        // the height.
        if (type==BASE_POP_BUTTOM||type==BASE_POP_CENTER){
            RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            simple_xlayout.setLayoutParams(layoutParams);
        }else if (type==BASE_POP_RIGHT){
            RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
            simple_xlayout.setLayoutParams(layoutParams);
        }

        if (getLayoutId()==-1) throw new NullPointerException("---------------------------没有找到内容层---------------------------");
        // Passing simple_xlayout as the root attaches the inflated children directly into the
        // host.
        View.inflate(getContext(), getLayoutId(),simple_xlayout);

        if (type==BASE_POP_BUTTOM){
            setPopupGravity(Gravity.BOTTOM);
        }

        if (type==BASE_POP_CENTER){
            setPopupGravity(Gravity.CENTER);
        }

        if (type==BASE_POP_RIGHT){
            setPopupGravity(Gravity.RIGHT);
        }

        initCreate();
        initView();
        initListener();
        initData();
    }



    public void iniCreateData(Object... objects){

    }

    protected  void initCreate(){

    }


    protected void initView(){

    }


    protected void initListener(){

    }


    protected void initData(){

    }


    /**
     * 子类布局
     * @return
     */
    protected abstract int getLayoutId();

    @Override
    protected Animation onCreateShowAnimation() {
        // Only bottom and right slide in; center and any other type return null.
        if (type==BASE_POP_BUTTOM){
            return AnimationHelper.asAnimation()
                    .withTranslation(new TranslationConfig()
                            .from(Direction.BOTTOM)
                            .to(Direction.IDLE))
                    .toShow();
        }else if (type==BASE_POP_RIGHT){
            return AnimationHelper.asAnimation()
                    .withTranslation(new TranslationConfig()
                            .from(Direction.RIGHT)
                            .to(Direction.IDLE))
                    .toShow();
        }
        return null;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        if (type==BASE_POP_BUTTOM) {
            return AnimationHelper.asAnimation()
                    .withTranslation(new TranslationConfig()
                            .from(Direction.IDLE)
                            .to(Direction.BOTTOM))
                    .toDismiss();
        }else if (type==BASE_POP_RIGHT){
            return AnimationHelper.asAnimation()
                    .withTranslation(new TranslationConfig()
                            .from(Direction.IDLE)
                            .to(Direction.RIGHT))
                    .toDismiss();
        }
        return null;
    }

    //注意这个回调
    public OnAppListener.OnViewChangeListener getListener() {
        // When no listener is set, a new no-op listener is returned on each call, so callers can
        // invoke onCallback without a null check.
        return l == null ? new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int key, Object... arg) {
            }
        } : l;
    }

    public void setWidthSize(View view,double rwidth){
        WindowManager wm = (WindowManager) MyApp.getInstance().getSystemService(Context.WINDOW_SERVICE);
        // Example: a 1080-pixel-wide display with rwidth 0.8 gives 864. The view must already have
        // LayoutParams, because they are modified in place.
        int width =(int)(wm.getDefaultDisplay().getWidth()*rwidth);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width=width;
        view.setLayoutParams(layoutParams);
    }

    /**
     * 输入法适应一
     * @param view
     */
    public void setKeyBoard(View view){
        // Aligns the popup to the given view when the keyboard opens, with animation.
        setKeyboardAdaptive(true);
        setKeyboardAdaptionMode(view,FLAG_KEYBOARD_ALIGN_TO_VIEW | FLAG_KEYBOARD_ANIMATE_ALIGN);
    }

    /**
     * 输入法高度
     */
    public void setKeyBoard(){
        // Aligns to the root instead of to a specific view.
        setKeyboardAdaptive(true);
        setKeyboardAdaptionMode(FLAG_KEYBOARD_ALIGN_TO_ROOT | FLAG_KEYBOARD_ANIMATE_ALIGN);
    }

    /**
     * 输入法适应二
     * @param view
     */
    public void setKeyBoardOver(View view){
        // Aligns to the view but ignores overlap between the keyboard and the popup.
        setKeyboardAdaptive(true);
        setKeyboardAdaptionMode(view,FLAG_KEYBOARD_ALIGN_TO_VIEW | FLAG_KEYBOARD_IGNORE_OVER);
    }

    /**
     * 去除背景颜色
     */
    public void clearBackground(){
        //禁止模糊
        setBlurBackgroundEnable(false);
        setBackgroundColor(Color.TRANSPARENT);
    }

    public void setAutoHide(boolean isAuto){
        this.isDimss=isAuto;
        setOutSideDismiss(isAuto);
    }


    @Override
    public boolean onBackPressed() {
        // With auto-hide off, the back key goes to the host's onBackPressed and the base handling
        // is skipped, so the popup itself is not dismissed here.
        if (!isDimss){
           getContext().onBackPressed();
           return false;
        }
        return super.onBackPressed();
    }

    public void show(){
        showPopupWindow();
    }

    public void hide(){
        dismiss();
    }
}
