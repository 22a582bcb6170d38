/*
 * A paged list view group for message detail items of one type. setRefresh stores the type and
 * restarts loading; the base then calls httpRequestData with a page number, which asks CommonApi
 * for that page of the current type. On success the list, page count and total go to
 * simpleRequestData for the base to show, other codes show the server message, and a network
 * failure changes nothing.
 */
package com.rendador.yjc.module.msg.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.msg.adapter.MDelListAdapter;
import com.rendador.yjc.module.msg.adapter.PageMdel;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseLitsViewGroup;

import java.util.ArrayList;

public class MsgDelListView extends BaseLitsViewGroup {

    /**
     * Read only when a request is built, so a new value applies from the next request; setRefresh
     * sets it and starts that request together.
     */
    public int type;

    public MsgDelListView(@NonNull Context context) {
        super(context);
    }

    public MsgDelListView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgDelListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MsgDelListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        // The adapter starts with an empty list, and every row comes from later simpleRequestData
        // calls.
        return new MDelListAdapter(new ArrayList<>());
    }

    @Override
    protected void httpRequestData(final int page) {
        CommonApi.buildItems(page, type).submit(new RequestBack<ResponseData<PageMdel>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<PageMdel> back) {
                // Only code 000000 hands data to the base; any other code leaves the list as it
                // was and shows the server message.
                if (back.getCode().equals("000000")) {
                    simpleRequestData(back.getContent().list, back.getContent().pageCount, back.getContent().total);
                } else {
                    CmToast.showLong(getContext(), back.getMessage());
                }
            }

            // On failure neither the list nor the user is told anything, so the view keeps its
            // current contents.
            @Override
            public void onFailed(ERR err) {

            }
        });
    }


    public void setRefresh(int type) {
        // The type must be stored before refreshLoading, because the requests it triggers read
        // this field.
        this.type = type;
        refreshLoading();
    }
}
