/*
 * Fragment that shows a searchable goods list with an optional banner above it. On first data load
 * it fills the list with an empty keyword and requests a combination-live record. When the request
 * succeeds with a name, the record is kept in a field and the banner becomes tappable to open a
 * popup. Search callbacks reload the list with the typed keyword. Row buttons either open the
 * demand form prefilled from the goods item or add the item and then redraw that row.
 */
package com.rendador.yjc.main.live_three.pay_list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.bean.live.FullLiveBean;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.live_three.pay_list.view.VideoGoodsView;
import com.rendador.yjc.main.live_three.pop.LiveFullPop;
import com.rendador.yjc.module.demand.DemandAddActivity;
import com.rendador.yjc.tools.goods_item.GoodsClass;
import com.rendador.yjc.tools.goods_item.GoodsSearchView;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXFragment;

public class TGoodsListFragment extends BaseXFragment {

    /**
     * Attaches an empty argument bundle; nothing in this fragment reads arguments.
     */
    public static TGoodsListFragment newInstance() {
        Bundle args = new Bundle();
        TGoodsListFragment fragment = new TGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    private GoodsSearchView video_search_view;
    private VideoGoodsView video_goods_view;

    private LinearLayout video_zhmz_lyout;
    private TextView video_zhmz_title;
    private TextView video_zhmz_contxt;
    /**
     * Stays null until a successful fetch with a non-empty name; the banner click checks for null
     * before using it.
     */
    private FullLiveBean fullLiveBean;

    @Override
    protected void initView() {
        super.initView();
        video_search_view = findViewById(R.id.video_search_view);
        video_goods_view = findViewById(R.id.video_goods_view);
        video_zhmz_lyout = findViewById(R.id.video_zhmz_lyout);
        video_zhmz_title = findViewById(R.id.video_zhmz_title);
        video_zhmz_contxt = findViewById(R.id.video_zhmz_contxt);
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts the list with an empty keyword through the same method the search callback later
        // calls with the typed text.
        video_goods_view.upData("");
        getFullLive();
    }

    @Override
    protected void initListener() {
        super.initListener();
        video_goods_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data list, which excludes header rows.
                Goods bean = (Goods) video_goods_view.getAdapter().getData().get(position);
                switch (view.getId()) {
                    case R.id.regmn_qiugou:
                        DemandAddActivity.start(getActivity(), bean.getName(), bean.getManufacturerName(), bean.getSpecification());
                        break;
                    case R.id.regmn_add_view:
                        GoodsClass.goodsAdd(getContext(), bean, new OnAppListener.OnViewChangeListener() {
                            @Override
                            public void onCallback(int code, Object... Args) {
                                // notifyItemChanged needs the adapter position, which counts
                                // headers, so the header count is added: data index 2 with one
                                // header redraws row 3. Passing a payload asks for a partial
                                // rebind.
                                video_goods_view.getAdapter().notifyItemChanged(position + video_goods_view.getAdapter().getHeaderLayoutCount(),false);
                            }
                        });
                        break;
                }
            }
        });

        video_search_view.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int code, Object... Args) {
                // Only code 100 carries a keyword, in Args[0]; other codes are ignored, and a
                // missing or non-String argument is swallowed so the list stays unchanged.
                if (code == 100) {
                    try {
                        String keyword = (String) Args[0];
                        video_goods_view.upData(keyword);
                    } catch (Exception e) {
                    }
                }
            }
        });

        video_zhmz_lyout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Guards taps made before the fetch has succeeded.
                if (fullLiveBean != null) {
                    new LiveFullPop(getContext(), fullLiveBean).show();
                }
            }
        });
    }

    private void getFullLive() {
        CommonApi.buildFullCombinationLive().submit(new RequestBack<ResponseData<FullLiveBean>>() {
            @Override
            public void onSuccess(ResponseData<FullLiveBean> data) {
                // Both conditions must hold: a success code with an empty name still hides the
                // banner.
                if (data.getCode().equals("000000") && !TextUtils.isEmpty(data.getContent().name)) {
                    fullLiveBean = data.getContent();
                    video_zhmz_lyout.setVisibility(View.VISIBLE);
                    video_zhmz_title.setText(data.getContent().name);
                    video_zhmz_contxt.setText(data.getContent().describe);
                } else {
                    video_zhmz_lyout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(ERR err) {
                // The banner is hidden but fullLiveBean is not cleared; it only changes on a
                // successful fetch.
                video_zhmz_lyout.setVisibility(View.GONE);
            }

            @Override
            public void onStart() {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frgament_tgoods_list;
    }
}
