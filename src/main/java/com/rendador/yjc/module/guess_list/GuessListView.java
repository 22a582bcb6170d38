/*
 * Guess-list view built on BaseLitsViewGroup. It supplies a GuessAdapter, transparent backgrounds,
 * a C7 header text colour, and true for the return-to-top, refresh and showAi flags.
 * httpRequestData fetches one page from CommonApi.guessLike and passes it to simpleRequestData, or
 * marks the list empty. AdapterListener adds a GuessRefresshView, and any callback from it calls
 * refreshDown. upData is the entry point the activity calls.
 */
package com.rendador.yjc.module.guess_list;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseLitsViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 猜你喜欢
 */
public class GuessListView extends BaseLitsViewGroup {
    public GuessListView(@NonNull Context context) {
        super(context);
    }

    public GuessListView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GuessListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        // Starts with an empty list; rows arrive only through simpleRequestData.
        return new GuessAdapter(new ArrayList<>());
    }

    @Override
    protected int setLoading_bg() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected int setHeander_color() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected int setHeander_txt_color() {
        return getContext().getColor(R.color.C7);
    }

    @Override
    protected boolean isReTop() {
        return true;
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }

    @Override
    protected boolean showAi() {
        return true;
    }

    @Override
    protected void httpRequestData(int pager) {
        // The page number from the base class goes straight to the API, and onStart does nothing.
        CommonApi.guessLike(pager).submit(new RequestBack<ResponseData<List<Goods>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<Goods>> goodsResponseData) {
                // Only the code 000000 counts as success; any other code and any request failure
                // both mark the list empty.
                if ("000000".equals(goodsResponseData.getCode())) {
                    setIsEmpty(false);
                    simpleRequestData(goodsResponseData.getContent(), 0, 0);
                } else {
                    setIsEmpty(true);
                }
            }

            @Override
            public void onFailed(ERR err) {
                setIsEmpty(true);
            }
        });

    }


    /**
     * Null until AdapterListener runs.
     */
    public GuessRefresshView refresshView;

    @Override
    public void AdapterListener() {
        super.AdapterListener();
        // The new view is stored in the field and added to the tools area in one step, so the
        // listener below can be attached to it.
        addToolsView(refresshView = new GuessRefresshView(getContext()));
        refresshView.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int num, Object... objects) {
                // The number and extra arguments are ignored; any callback reloads the list.
                refreshDown();
            }
        });
    }

    public void upData() {
        // Delegates entirely to the base class loading refresh.
        refreshLoading();
    }

}
