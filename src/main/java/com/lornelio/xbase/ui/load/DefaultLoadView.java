/*
 * Builds the four state views (load, empty, faill, loading) that BaseLoadView switches between.
 * Each view comes from the first source that yields one: a view made by the attached LoadMutual,
 * then a positive layout id from that LoadMutual, then a positive id from this class's overridable
 * getters, then the layout id read from XML attributes or the built-in default. The empty and
 * faill views get refresh controls that call the ILoadRefresh callback. The four action callbacks
 * are forwarded to the LoadMutual when one is set.
 */
package com.lornelio.xbase.ui.load;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lornelio.xbase.R;

@Deprecated
public class DefaultLoadView extends BaseLoadView{

    /**
     * Built-in layouts used when no attribute overrides them; the one-argument constructor skips
     * init, so it always keeps these values and the white color below.
     */
    @LayoutRes private int loadLayoutId = R.layout.xbase_lv_default_load;
    @LayoutRes private int emptyLayoutId = R.layout.xbase_lv_default_empty;
    @LayoutRes private int faillLayoutId = R.layout.xbase_lv_default_faill;
    @LayoutRes private int loadingLayoutId = R.layout.xbase_lv_default_loading;

    /**
     * 1 means the inflated layout keeps its own background; 2 means backgroundColor is applied to
     * the load, empty and faill views built by this class, never to the loading view or to views
     * coming from the LoadMutual.
     */
    private int backgroundColorType = 1;
    private int backgroundColor = Color.parseColor("#ffffff");

    public DefaultLoadView(Context context) { super(context); }

    public DefaultLoadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DefaultLoadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs){
        // Each missing attribute falls back to the same default as its field. The type switches to
        // 2 only when bgColor is present, so an unset color leaves layout backgrounds untouched.
        // The array is recycled once all values are read.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LoadView);
        loadLayoutId = array.getResourceId(R.styleable.LoadView_load, R.layout.xbase_lv_default_load);
        emptyLayoutId = array.getResourceId(R.styleable.LoadView_empty, R.layout.xbase_lv_default_empty);
        faillLayoutId = array.getResourceId(R.styleable.LoadView_faill, R.layout.xbase_lv_default_faill);
        loadingLayoutId = array.getResourceId(R.styleable.LoadView_loading, R.layout.xbase_lv_default_loading);
        int colorid = R.styleable.LoadView_bgColor;
        if(array.hasValue(colorid)){
            backgroundColor = array.getColor(colorid,Color.parseColor("#ffffff"));
            backgroundColorType = 2;
        }
        array.recycle();
    }

    /**
     * The color is applied only inside the create methods, so state views created before this call
     * keep their old background.
     */
    public void setLoadBackgroundColor(int color){
        backgroundColor = color;
        backgroundColorType = 2;
    }

    private LoadMutual loadMutual;
    private ILoadRefresh loadRefresh;

    public void setLoadMutual(LoadMutual loadMutual) {
        this.loadMutual = loadMutual;
    }
    public void setLoadRefresh(ILoadRefresh loadRefresh) {
        this.loadRefresh = loadRefresh;
    }

    /**
     * Wires up optional refresh controls by id: a click on load_btn_refresh or a pull on
     * load_srl_refresh calls loadRefresh. Views lacking either id are left alone, and a null
     * loadRefresh turns both into no-ops.
     */
    private void setDefaultBtnRefreshListener(View view){
        View v = view.findViewById(R.id.load_btn_refresh);
        if(v != null){
            v.setOnClickListener(view1 -> {
                if(loadRefresh != null){
                    loadRefresh.onRefresh();
                }
            });
        }
        // The pull spinner is stopped at once, before the callback runs, so the gesture itself
        // never leaves it spinning.
        View srl = view.findViewById(R.id.load_srl_refresh);
        if(srl != null && srl instanceof SwipeRefreshLayout){
            ((SwipeRefreshLayout) srl).setOnRefreshListener(() -> {
                ((SwipeRefreshLayout) srl).setRefreshing(false);
                if(loadRefresh != null){
                    loadRefresh.onRefresh();
                }
            });
        }
    }

    @Override
    public View createLoadView(ViewGroup parent) {
        if(loadMutual != null){
            View view = loadMutual.createLoadView(parent);
            if(view != null) return view;
            // A positive layout id from the LoadMutual is inflated without the custom background;
            // load views never get refresh wiring.
            if(loadMutual.getLoadLayoutId() > 0){
                return LayoutInflater.from(getContext()).inflate(loadMutual.getLoadLayoutId(), parent,false);
            }
        }
        View view2;
        // getLoadLayoutId returns -1 here, so this branch runs only for a subclass that overrides
        // it with a positive id, which then wins over the XML attribute.
        if(getLoadLayoutId() > 0){
            view2 = LayoutInflater.from(getContext()).inflate(getLoadLayoutId(), parent,false);
        }else{
            view2 = LayoutInflater.from(getContext()).inflate(loadLayoutId, parent,false);
        }
        if(backgroundColorType == 2){
            view2.setBackgroundColor(backgroundColor);
        }
        return view2;
    }

    @Override
    public View createFaillView(ViewGroup parent) {
        if(loadMutual != null){
            View view = loadMutual.createFaillView(parent);
            if(view != null) return view;
            // Unlike a view returned by createFaillView above, a layout inflated from the
            // LoadMutual's id still gets the refresh button and pull listeners.
            if(loadMutual.getFaillLayoutId() > 0){
                View view2 = LayoutInflater.from(getContext()).inflate(loadMutual.getFaillLayoutId(), parent,false);
                setDefaultBtnRefreshListener(view2);
                return view2;
            }
        }
        View view2;
        if(getFaillLayoutId() > 0){
            view2 = LayoutInflater.from(getContext()).inflate(getFaillLayoutId(), parent,false);
        }else{
            view2 = LayoutInflater.from(getContext()).inflate(faillLayoutId, parent,false);
        }
        if(backgroundColorType == 2){
            view2.setBackgroundColor(backgroundColor);
        }
        setDefaultBtnRefreshListener(view2);
        return view2;
    }

    @Override
    public View createEmptyView(ViewGroup parent) {
        if(loadMutual != null){
            View view = loadMutual.createEmptyView(parent);
            if(view != null) return view;
            if(loadMutual.getEmptyLayoutId() > 0){
                View view2 = LayoutInflater.from(getContext()).inflate(loadMutual.getEmptyLayoutId(), parent,false);
                setDefaultBtnRefreshListener(view2);
                return view2;
            }
        }
        View view2;
        if(getEmptyLayoutId() > 0){
            view2 = LayoutInflater.from(getContext()).inflate(getEmptyLayoutId(), parent,false);
        }else{
            view2 = LayoutInflater.from(getContext()).inflate(emptyLayoutId, parent,false);
        }
        if(backgroundColorType == 2){
            view2.setBackgroundColor(backgroundColor);
        }
        setDefaultBtnRefreshListener(view2);
        return view2;
    }

    @Override
    public View createLoadingView(ViewGroup parent) {
        if(loadMutual != null){
            View view = loadMutual.createLoadingView(parent);
            if(view != null) return view;
            if(loadMutual.getLoadingLayoutId() > 0){
                return LayoutInflater.from(getContext()).inflate(loadMutual.getLoadingLayoutId(), parent,false);
            }
        }
        // The loading view never receives the custom background color or refresh wiring, in any
        // branch.
        if(getLoadingLayoutId() > 0){
            return LayoutInflater.from(getContext()).inflate(getLoadingLayoutId(), parent,false);
        }
        return LayoutInflater.from(getContext()).inflate(loadingLayoutId, parent,false);
    }

    @Override
    protected int getEmptyLayoutId() {
        // All four getters return -1, so the create methods fall through to the attribute-based
        // fields; a subclass overrides one to force a layout.
        return -1;
    }

    @Override
    protected int getFaillLayoutId() {
        return -1;
    }

    @Override
    protected int getLoadLayoutId() {
        return -1;
    }

    @Override
    protected int getLoadingLayoutId() {
        return -1;
    }

    @Override
    public void onLoadActionStart() {
        // Each action callback is a no-op until a LoadMutual is attached.
        if(loadMutual != null) loadMutual.onLoadActionStart();
    }

    @Override
    public void onLoadActionEnd() {
        if(loadMutual != null) loadMutual.onLoadActionEnd();
    }

    @Override
    public void onLoadingActionStart() {
        if(loadMutual != null) loadMutual.onLoadingActionStart();
    }

    @Override
    public void onLoadingActionEnd() {
        if(loadMutual != null) loadMutual.onLoadingActionEnd();
    }

}
