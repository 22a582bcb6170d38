/*
 * Shows a paged list of ZPtListBean items, drawn by ZonePtAdapter, for an id and keyword set
 * through upData. httpRequestData sends the page with both values via buildListGoodsNew2. On code
 * "000000" it sets each item's num to its minimum before passing the items, current_page and
 * last_page to simpleRequestData. Other codes pass an empty page and toast the message, and
 * transport failures only clear loading.
 */
package com.rendador.yjc.module.zone_all.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.toast.ToastUtils;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.new_home.bean.XPageData;
import com.rendador.yjc.module.zone_all.adapter.ZonePtAdapter;
import com.rendador.yjc.module.zone_all.bean.ZPtListBean;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseLitsViewGroup;

import java.util.ArrayList;

public class ZonePtListView extends BaseLitsViewGroup {

    public ZonePtListView(@NonNull Context context) {
        super(context);
    }

    public ZonePtListView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZonePtListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZonePtListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int setLoading_bg() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected int setfooter_txt_color() {
        // Header and footer text use C7 on transparent backgrounds, where the goods list views use
        // C2.
        return getContext().getColor(R.color.C7);
    }

    @Override
    protected int setfooter_color() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected int setHeander_txt_color() {
        return getContext().getColor(R.color.C7);
    }

    @Override
    protected int setHeander_color() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new ZonePtAdapter(new ArrayList<>());
    }

    /**
     * Unlike the goods views there is no null guard, so a request is sent even before upData, with
     * id 0 and keyword null.
     */
    @Override
    protected void httpRequestData(final int page) {

        CommonApi.buildListGoodsNew2(page, id, keyword).submit(new RequestBack<ResponseData<XPageData<ZPtListBean>>>() {
            @Override
            public void onSuccess(ResponseData<XPageData<ZPtListBean>> data) {
                hideLoading();
                if (data.getCode().equals("000000")) {
                    // num is overwritten on every load, so any num the server sends is replaced:
                    // an item with minimum 3 ends up with num 3.
                    for (int i = 0; i < data.getContent().data.size(); i++) {
                        data.getContent().data.get(i).num = data.getContent().data.get(i).minimum;
                    }
                    // current_page and last_page are handed over as the current page and the page
                    // count.
                    simpleRequestData(data.getContent().data, data.getContent().current_page, data.getContent().last_page);
                } else {
                    simpleRequestData(new ArrayList<>(), 0, 0);
                    ToastUtils.show(data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoading();
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * Builds an empty-state view on a transparent background. A tap, filtered through
     * NoDoubleClickListener, calls refreshLoading to load again.
     */
    private View getEmpView() {
        View view = View.inflate(getContext(), R.layout.simple_empty_view, null);
        LinearLayout layout = view.findViewById(R.id.simple_empty_lyout);
        layout.setBackgroundColor(getContext().getColor(R.color.transparent));
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                refreshLoading();
            }
        });
        return view;
    }

    /**
     * Public and read by httpRequestData for each page, so changing it without upData takes effect
     * from the next page request.
     */
    public int id;
    public String keyword;

    /**
     * Sets both query values before refreshLoading, so the refresh reads the new pair.
     */
    public void upData(int id, String k) {
        this.id = id;
        this.keyword = k;

        refreshLoading();
    }

    /**
     * Fixed switches read by the base class: isErr is false, and refresh, load-more and isReTop
     * are on.
     */
    @Override
    protected boolean isErr() {
        return false;
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }

    @Override
    protected boolean isLoadMore() {
        return true;
    }



    @Override
    protected boolean isReTop() {
        return true;
    }
}
