/*
 * Shows a paged goods list using two requests per page: the first sends the query and gets item
 * keys, the second (getGoods) turns those keys into goods rows that are handed to the list base
 * class through setRequestData. The query comes either from the host screen through
 * IScreenUI.getWords or from an explicit requestData(page, word) call, and is cached in words for
 * later pages. Before each request the query's string form is saved as its old string, which lets
 * the host tell whether the filters changed since. Style 2 starts with loading switched off until
 * the explicit call arrives.
 */
package com.rendador.yjc.module.product.goods;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.old.BaseListFragment;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.app.Const;
import com.rendador.yjc.app.MyApp;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.GoodsWords;
import com.rendador.yjc.bean.common.ListGoodsKey;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.demand.DemandAddActivity;
import com.rendador.yjc.module.product.screen.imp.IScreenUI;
import com.rendador.yjc.module.talks_ai.TalksActivity;
import com.rendador.yjc.tools.goods_item.GoodsClass;
import com.rendador.yjc.tools.goods_item.GoodsItemView;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.OnAppListener;

import java.util.ArrayList;
import java.util.List;

public class GoodsFragment extends BaseListFragment {
    /**
     * When true, the base list's own requestData calls return at once; set for style 2 and cleared
     * by requestData(page, word).
     */
    private boolean load;
    /**
     * -1 when created without a style; any other value resets the activity fields on the first
     * lookup of the host's query and sends the query along with the detail request.
     */
    private int style;

    /**
     * The arguments are empty, so initView reads style -1 and load false and requestData is not
     * suppressed.
     */
    public static GoodsFragment newInstance() {
        Bundle args = new Bundle();

        GoodsFragment fragment = new GoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static GoodsFragment newInstance(int style) {
        Bundle args = new Bundle();
        args.putBoolean("load", style == 2);
        args.putInt("style", style);

        GoodsFragment fragment = new GoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initView() {
        super.initView();
        // Arguments are read here, so load and style hold their field defaults until initView
        // runs.
        if (getArguments() != null) {
            load = getArguments().getBoolean("load", false);
            style = getArguments().getInt("style", -1);
        }
    }

    @Override
    protected int getBackgroundColor() {
        return getResources().getColor(R.color.bg_color_2);
    }

    @Override
    protected void initListener() {
        super.initListener();
        LogUtils.e(MyApp.getInstance().isShowAi());
        // showAi receives the app-wide flag and returns the view that gets the tap handler opening
        // the talks screen.
        showAi(MyApp.getInstance().isShowAi()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TalksActivity.start(getContext());
            }
        });
    }

    private GoodsWords words;

    @Override
    protected View createRefreshEmptyView(ViewGroup parent) {
        // The empty view holds the hint, which later responses overwrite with the server message,
        // and a button that opens the demand form.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_goods_list_empty, parent, false);
        tvHint = view.findViewById(R.id.tv_hint);
        tv_ok = view.findViewById(R.id.tv_ok);
        tvHint.setText("暂无相关商品");
        tv_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                DemandAddActivity.start(getActivity());
            }
        });
        return view;
    }

    private TextView tvHint;
    private TextView tv_ok;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Looks up the query once and caches it; the activity reset runs only on that first lookup, so
     * a query handed in through requestData(page, word) keeps its activity id and type. Example:
     * with style 2 and activityId 7 set by the host, it stays 7 because words is already cached
     * when getGoods calls here.
     */
    private GoodsWords getWords() {
        if (words != null) {
            return words;
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof IScreenUI) {
            words = ((IScreenUI) activity).getWords();
        }
        if (style != -1 && words != null) {
            words.activityType = 0;
            words.activityId = 0;

        }
        return words;
    }

    @Override
    public void requestData(int page) {
        if (load) {
            return;
        }
        // Without a host query the page ends with a null result and no request is made.
        GoodsWords wd = getWords();
        if (wd == null) {
            setRequestData(page, null);
            return;
        }
        // Recorded before sending so the host's drawer-close check compares against the query this
        // page was loaded with.
        wd.setOldString(wd.toString());
        CommonApi.buildGoodsList1Api(page, wd).submit(new RequestBack<ResponseData<ListGoodsKey>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<ListGoodsKey> response) {
                if ("000000".equals(response.getCode())) {
                    // A non-empty key list goes on to the detail request; an empty one ends the
                    // page with an empty list and the default hint.
                    if (response.getContent().getList().size() > 0) {
                        getGoods(page, response.getContent().getList());
                    } else {
                        setRequestData(page, new ArrayList<>());
                        if (tvHint != null) tvHint.setText("暂无相关商品");
                    }
                } else if ("900008".equals(response.getCode())) {
                    getActivity().finish();
                    CmToast.showLong(getContext(), response.getMessage());
                } else {
                    setRequestData(page, new ArrayList<>());
                    if (tvHint != null) tvHint.setText(response.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A network failure passes null rather than an empty list to setRequestData.
                CmToast.showLong(getContext(), "查询失败,请检查网络是否通畅");
                setRequestData(page, null);
            }
        });
    }

    /**
     * Adopts the given query as the cached one and switches load off, so later refreshes and pages
     * through requestData(int) use the same object and are no longer skipped; the response
     * handling matches requestData(int).
     */
    public void requestData(int page, GoodsWords word) {
        if (word == null) {
            setRequestData(page, null);
            return;
        }
        word.setOldString(word.toString());
        words = word;
        load = false;
        CommonApi.buildGoodsList1Api(page, words).submit(new RequestBack<ResponseData<ListGoodsKey>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<ListGoodsKey> response) {
                if ("000000".equals(response.getCode())) {
                    if (response.getContent().getList().size() > 0) {
                        getGoods(page, response.getContent().getList());
                    } else {
                        setRequestData(page, new ArrayList<>());
                        if (tvHint != null) tvHint.setText("暂无相关商品");
                    }
                } else if ("900008".equals(response.getCode())) {
                    getActivity().finish();
                    CmToast.showLong(getContext(), response.getMessage());
                } else {
                    setRequestData(page, new ArrayList<>());
                    if (tvHint != null) tvHint.setText(response.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(getContext(), "查询失败,请检查网络是否通畅");
                setRequestData(page, null);
            }
        });
    }

    public void getGoods(int page, List<ListGoodsKey.Item> list) {
        // Second step: fetches details for the keys; the query goes along only when a style is
        // set, and null is sent for style -1.
        CommonApi.buildGoodsList2Api(list, false, (style == -1 ? null : getWords())).submit(new RequestBack<ResponseData<List<Goods>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<Goods>> response) {
                if ("000000".equals(response.getCode())) {
                    setRequestData(page, response.getContent());
                } else {
                    setRequestData(page, new ArrayList<>());
                    if (tvHint != null) tvHint.setText(response.getMessage());

                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(getContext(), "查询失败,请检查网络是否通畅");
                setRequestData(page, null);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType) {

        // Const.NEW_VERSION picks between two row layouts; both must contain view_goods_item.
        int rid = (Const.NEW_VERSION == 1 ? R.layout.item_goods_list_1 : R.layout.item_goods_list);
        View view = LayoutInflater.from(getContext()).inflate(rid, parent, false);

        return new GoodViewHolder(view);
    }

    @Override
    public void onBindRvViewHolder(RecyclerView.ViewHolder holder, int po) {
        ((GoodViewHolder) holder).setPostion(po);
    }

    @Override
    protected boolean canLoadmore() {
        return true;
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }

    @Override
    protected boolean isReTop() {
        return true;
    }

    class GoodViewHolder extends RecyclerView.ViewHolder {
        GoodsItemView view_goods_item;
        /**
         * Reassigned in setPostion on each bind, so the callbacks below act on the goods this row
         * shows now, not the one it was created for.
         */
        Goods goods;

        public GoodViewHolder(@NonNull View itemView) {
            super(itemView);
            view_goods_item = itemView.findViewById(R.id.view_goods_item);

            view_goods_item.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                @Override
                public void onCallback(int action, Object... obj) {
                    switch (action) {
                        case GoodsItemView.START_DEL:
                            GoodsClass.goodsItemGo(getContext(), goods);
                            break;
                        case GoodsItemView.START_CART:
                            GoodsClass.goodsAdd(getContext(), goods, new OnAppListener.OnViewChangeListener() {
                                @Override
                                public void onCallback(int action, Object... obj) {
                                    // After the add-to-cart callback the row is redrawn at its
                                    // current layout position with payload false.
                                    getFragment().notifyItemChanged(getLayoutPosition(), false);
                                }
                            });
                            break;
                        case GoodsItemView.START_QIUGOU:
                            DemandAddActivity.start(getActivity(), goods.getName(), goods.getManufacturerName(), goods.getSpecification());
                            break;
                    }
                }
            });
        }

        public void setPostion(int position) {
            goods = (Goods) getData(position);
            view_goods_item.setData(goods, null);
        }

        final GoodsFragment getFragment() {
            return GoodsFragment.this;
        }
    }
}
