/*
 * Shows a paged, refreshable list of brands for a search keyword, with a logo, a title and an open
 * button on each row that leads to a goods list filtered by that brand. BaseListFragment drives
 * the paging: it calls requestData with a page number, and the callback returns that page's items
 * through setRequestData. A null page is passed back when the server code is not the success code
 * or the request fails, with a toast in both cases. setKeywords stores the search text and starts
 * a reload, so later requests carry it. BindViewHolder builds each row from the item that getData
 * returns.
 */
package com.rendador.yjc.module.columnclinic.columnbrand;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.old.BaseListFragment;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.GoodsWords;
import com.rendador.yjc.bean.common.HomeUnit;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.module.product.GoodListActivity;

import java.util.List;

public class BrandAreaFragment extends BaseListFragment {
    /**
     * Starts empty, so any request made before setKeywords is sent with an empty keyword.
     */
    private String keywords = "";

    /**
     * The arguments bundle is empty; the keyword arrives later through setKeywords.
     */
    public static BrandAreaFragment newInstance( ){
        Bundle args = new Bundle();
        BrandAreaFragment fragment = new BrandAreaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getBackgroundColor() {
        return getResources().getColor(R.color.bg_color_2);
    }

    @Override
    protected View createRefreshEmptyView(ViewGroup parent) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
        TextView textView = rootView.findViewById(R.id.tv_hint);
        // The hint says there are no related brands and appears when the list is empty.
        textView.setText("暂无相关品牌~");
        return rootView;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
        // Asks the base class to refresh, which leads back to requestData with the new keyword.
        refreshAndLoading();
    }

    @Override
    protected void requestData(int page) {
        CommonApi.buildBrandAreaApi(keywords, page).submit(new RequestBack<ResponseData<List<HomeUnit>>>() {
            @Override
            public void onSuccess(ResponseData<List<HomeUnit>> bean) {
                // "000000" marks success; any other code ends the page with null data and shows
                // the server's message.
                if (bean.getCode().equals("000000")) {
                    setRequestData(page, bean.getContent());
                } else {
                    setRequestData(page, null);
                    CmToast.showLong( getContext(), bean.getMessage() );
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A failed request is also reported as a page with no data, and a toast asks the
                // user to check the network.
                setRequestData(page, null);
                CmToast.showLong( getContext(), "查询失败,请检查网络是否通畅" );
            }

            @Override
            public void onStart() {

            }
        });
    }


    @Override
    protected RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType) {
        return new BindViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_list_bind, parent, false));
    }

    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BindViewHolder bindHolder = (BindViewHolder) viewHolder;
        // Every list item is cast to HomeUnit, so only HomeUnit lists may be passed to
        // setRequestData.
        bindHolder.bindData((HomeUnit) getData(position));
    }

    @Override
    protected boolean canLoadmore() {
        return true;
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }

    class BindViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivImg;
        TextView tvNum;
        public BindViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvNum = itemView.findViewById(R.id.tv_num);
            // Only the open button reacts to clicks, not the whole row.
            itemView.findViewById(R.id.tv_btn_open).setOnClickListener( this );
        }

        /**
         * Set by bindData and read by onClick, so a tap acts on the item most recently bound to
         * this reused holder.
         */
        HomeUnit data;

        public void bindData(HomeUnit data) {
            this.data = data;
            ImgDown.load(ivImg, data.getImg(), R.drawable.icon_default_compony, R.drawable.icon_default_compony);
            // Joining with "" shows a null title as the text "null" instead of throwing.
            tvNum.setText("" + data.getTitle());
        }

        @Override
        public void onClick(View v) {
            GoodsWords goodsWords = new GoodsWords();
            // The brand id becomes a string filter in GoodsWords, which is passed with the brand's
            // name to the goods list screen.
            goodsWords.brandId = ( "" + data.getId() );

            GoodListActivity.start(getContext(), data.getName(), goodsWords);
        }
    }
}
