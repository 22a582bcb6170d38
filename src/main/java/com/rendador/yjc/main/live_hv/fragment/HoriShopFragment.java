/*
 * Shows the live goods list in a PlayShopListView and lets the user add a listed item to the cart
 * through a PlayAddPop. The ids string given to newInstance travels through the fragment
 * arguments, is read back in initCreate and handed to the list view in initView. The fragment
 * registers itself as the popup's listener, so the popup's results come back through onCallback to
 * refresh the list.
 */
package com.rendador.yjc.main.live_hv.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rendador.yjc.R;
import com.rendador.yjc.main.live.bean.VideoPShopBean;
import com.rendador.yjc.main.live_hv.pop.PlayAddPop;
import com.rendador.yjc.main.live_hv.view.PlayShopListView;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXFragment;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

public class HoriShopFragment extends BaseXFragment implements OnAppListener.OnViewChangeListener {

    public static HoriShopFragment newInstance(String ids) {
        Bundle args = new Bundle();
        args.putString("ids", ids);
        HoriShopFragment fragment = new HoriShopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private PlayShopListView view_play_shop;

    @Override
    protected void initCreate(View cont) {
        super.initCreate(cont);
        Bundle bundle = getArguments();
        if (bundle != null) {
            ids = bundle.getString("ids");
        }
    }

    private String ids;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hori_shop;
    }

    @Override
    protected void initView() {
        super.initView();
        view_play_shop = findViewById(R.id.view_play_shop);
        // setIds is skipped when no ids came in, for example with a null bundle or an empty
        // string.
        if (!TextUtils.isEmpty(ids)) {
            view_play_shop.setIds(ids);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        view_play_shop.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.re_play_ok) {
                    VideoPShopBean bean = (VideoPShopBean) view_play_shop.getAdapter().getData().get(position);
                    // The popup opens only for items whose cartBasketStatus is 0; a tap on
                    // re_play_ok for any other status does nothing.
                    if (bean.cartBasketStatus == 0) {
                        // 加入购物车
                        BaseXPopup popup = new PlayAddPop(getContext(), bean);
                        popup.setOnViewChangeListener(HoriShopFragment.this);
                        popup.show();
                    }
                }
            }
        });
    }

    public PlayShopListView getShopView() {
        return view_play_shop;
    }


    @Override
    public void onCallback(int type, Object... object) {
        // Type 101 only calls upQu; type 102 first redraws the adapter rows and then calls upQu;
        // any other type is ignored.
        if (type == 101) {
            view_play_shop.upQu();
        } else if (type == 102) {
            view_play_shop.getAdapter().notifyDataSetChanged();
            view_play_shop.upQu();
        }
    }
}
