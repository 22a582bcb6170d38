/*
 * One menu tab of the home pager. It reads its HomeNav from the arguments in onCreate and hands it
 * to a MoreListView the first time the page is both visible and has a view. Either initView or
 * setUserVisibleHint does that load, whichever sees both conditions first. isGet guards this
 * single load and is reset in onDestroyView so a recreated view loads again. Tapping parts of a
 * row adds the goods, opens it or starts DemandAddActivity with its name, manufacturer and
 * specification. isAct lets the host decide whether visibility changes show the sign-in view.
 */
package com.rendador.yjc.main.yjc_home;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.main.yjc_home.bean.HomeNav;
import com.rendador.yjc.main.yjc_home.more.MoreListView;
import com.rendador.yjc.module.demand.DemandAddActivity;
import com.rendador.yjc.module.signIn.SignInView;
import com.rendador.yjc.tools.goods_item.GoodsClass;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.PointClass;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXFragment;

public class NewMoreFrgament extends BaseXFragment {
    private HomeNav nav;
    private MoreListView more_list_view;

    public static NewMoreFrgament newInstance(HomeNav nav) {
        Bundle args = new Bundle();
        // Putting the nav in the arguments bundle requires it to be Serializable and keeps it
        // across fragment recreation.
        args.putSerializable("HomeNav", nav);

        NewMoreFrgament fragment = new NewMoreFrgament();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frgament_more_new;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        if (data != null) {
            nav = (HomeNav) data.getSerializable("HomeNav");
        }
    }

    private SignInView view_sign;

    @Override
    protected void initView() {
        super.initView();
        more_list_view = findViewById(R.id.more_list_view);
        view_sign = findViewById(R.id.view_sign);
        // getUserVisibleHint covers the case where the pager marked the page visible before its
        // views existed.
        if (nav != null && getUserVisibleHint() && !isGet) {
            isGet = true;
            more_list_view.setData(nav);
        }
    }


    @Override
    protected void initListener() {
        super.initListener();

        // position is the data index, so the refresh after adding adds the adapter's header count
        // to reach the row's adapter position.
        more_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Goods item = (Goods) more_list_view.getAdapter().getData().get(position);
                int id = view.getId();
                if (id == R.id.regmn_add_view) {
                    GoodsClass.goodsAdd(getContext(), item, new OnAppListener.OnViewChangeListener() {
                        @Override
                        public void onCallback(int code, Object... obj) {
                            more_list_view.getAdapter().notifyItemChanged(position + more_list_view.getAdapter().getHeaderLayoutCount(), false);
                        }
                    });

                } else if (id == R.id.regmn_lyout) {
                    GoodsClass.goodsItemGo(getContext(), item);

                } else if (id == R.id.regmn_qiugou) {
                    DemandAddActivity.start(getActivity(), item.getName(), item.getManufacturerName(), item.getSpecification());

                }
            }
        });
    }


    /**
     * Set through switchTab; only the value 1 makes visibility changes show or hide the sign-in
     * view.
     */
    private int isAct = 0;

    public void setIsAct(int isAct) {
        this.isAct = isAct;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The pager may call this before onCreate has read nav or before views exist; it then
        // returns here, or leaves the first load to initView.
        if (nav == null) {
            return;
        }


        try {
            if (isVisibleToUser) {
                // Runs on every change to visible, not only the first.
                PointClass.postPointType(2, nav.name);
            }

            // load the list only the first time the page becomes visible
            if (isVisibleToUser && !isGet && getView() != null) {
                isGet = true;
                more_list_view.setData(nav);
            }
            if (isAct == 1) {
                if (isVisibleToUser) {
                    view_sign.getShowHttp(3);
                } else {
                    view_sign.hide();
                }
            }

        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    boolean isGet = false;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isGet = false;
    }
}
