/*
 * Hosts a horizontal strip of sub-menu tabs for a combination zone and swaps the child page below
 * it when a tab is chosen. initData fetches the menu for the zone id, and on success the first
 * item is checked and its page shown. Each item's url string picks the page: "combiFull" maps to a
 * ZoneMjianFragment and "combZoneSon" to a ZoneComFragment. Both are built from the same zone bean
 * and kept in the fragments list. showFragment hides every child and then adds or re-shows the
 * target by tag, so a page, once added, is reused rather than added again.
 */
package com.rendador.yjc.module.zone_all;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.zone_all.adapter.ZoneSearchAdapter;
import com.rendador.yjc.module.zone_all.bean.ZTitleItemBean;
import com.rendador.yjc.module.zone_all.bean.ZoneTitleBean;
import com.rendador.yjc.tools.xx_tool.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ZoneComRootFragment extends ZoneBaseFragment {

    private List<Fragment> fragments;
    private ZoneTitleBean titleBean;
    private LinearLayout zone_comrt_lyout;
    private String color,groupId;
    private List<ZTitleItemBean> itemList;
    private ZoneSearchAdapter adapter;
    private RecyclerView zone_comrt_re;

    public static ZoneComRootFragment newInstance(ZoneTitleBean titleBean) {
        /************************ 定义要传递的参数 ********************************/
        Bundle args = new Bundle();
        args.putSerializable("ZoneTitleBean", titleBean);
        ZoneComRootFragment fragment = new ZoneComRootFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zone_com_root;
    }

    @Override
    protected void initCreate(View rootView) {
        super.initCreate(rootView);

        // Stays empty until the first tab is chosen. checkFragment then fills it through
        // getFragments.
        fragments = new ArrayList<>();
        Bundle args = getArguments();
        if (args != null) {
            titleBean = (ZoneTitleBean) args.getSerializable("ZoneTitleBean");
            groupId = titleBean.id+"";
            color = titleBean.color;
        }
        itemList = new ArrayList<>();
        // The adapter starts on an empty list and receives the server data later through
        // setNewData.
        adapter = new ZoneSearchAdapter(itemList);
    }

    @Override
    protected void initView() {
        super.initView();
        zone_comrt_lyout = findViewById(R.id.zone_comrt_lyout);
        zone_comrt_re = findViewById(R.id.zone_comrt_re);
        zone_comrt_re.setAdapter(adapter);
        // Tabs are laid out left to right in a single row.
        zone_comrt_re.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        zone_comrt_re.setNestedScrollingEnabled(false);//禁用嵌套滑动
        if (!TextUtils.isEmpty(color)) {
            zone_comrt_lyout.setBackgroundColor(Color.parseColor(color));
        }
    }

    @Override
    protected void initListener() {
        super.initListener();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only one tab is selected at a time. Every item is unchecked, the tapped one is
                // checked, and the whole strip is redrawn so the highlight moves.
                for (int i = 0; i < itemList.size(); i++) {
                    itemList.get(i).isCheck = false;
                }
                itemList.get(position).isCheck = true;
                ZoneComRootFragment.this.adapter.notifyDataSetChanged();
                checkFragment(itemList.get(position));
            }
        });
    }
    @Override
    protected void initData() {
        super.initData();
        getMunid();
    }
    private void getMunid() {
        showLoadingView();
        CommonApi.buildGetMenusById(groupId).submit(new RequestBack<ResponseData<List<ZTitleItemBean>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<ZTitleItemBean>> data) {
                // The response can arrive after the fragment is detached. Returning early keeps it
                // from touching views or the child fragment manager then.
                if (!isAdded()) {
                    return;
                }
                hideLoadingView();
                if (data.getCode().equals("000000")) {
                    if (ListUtils.isEmpty(itemList)) {
                        itemList = new ArrayList<>();
                    }
                    // The field now points to the server list, the same list the adapter holds, so
                    // later isCheck changes in the click handler reach the adapter's data.
                    itemList = data.getContent();
                    adapter.setNewData(itemList);
                    // An empty menu leaves the frame blank, with no page shown.
                    if (!ListUtils.isEmpty(itemList)) {
                        itemList.get(0).isCheck = true;
                        checkFragment(itemList.get(0));
                    }
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
            }
        });
    }
    private void checkFragment(ZTitleItemBean data) {
        // Urls other than these two do nothing and leave the current page visible.
        switch (data.url){
            case "combiFull":
                // The list is rebuilt when empty or when the needed slot is null. getFragments
                // always makes both pages together, so index 0 is the full page and index 1 the
                // combination list.
                if (ListUtils.isEmpty(fragments)||fragments.get(0)==null){
                    fragments = getFragments();
                }

                showFragment(R.id.zone_comrt_frame, fragments.get(0), "combiFull");
                break;
            case "combZoneSon":
                if (ListUtils.isEmpty(fragments)||fragments.get(1)==null){
                    fragments = getFragments();
                }
                showFragment(R.id.zone_comrt_frame, fragments.get(1), "combZoneSon");
                break;
        }


    }
    /**
     * Replaces the field with two fresh instances and returns it. Pages already added to the child
     * manager stay there under their tags.
     */
    public List<Fragment> getFragments() {
        fragments = new ArrayList<>();
        fragments.add(ZoneMjianFragment.newInstance(titleBean));
        fragments.add(ZoneComFragment.newInstance(titleBean));
        return fragments;
    }
    private void showFragment(int container, Fragment fragment, String tag) {

        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        List<Fragment> allFragment = fm.getFragments();
        // Every current child is hidden first so only the target stays visible. A null entry ends
        // the loop.
        for (Fragment currentF : allFragment) {
            if (currentF == null) {
                break;
            }

            ft.hide(currentF);
        }

        // Checking the tag as well as isAdded means a page added earlier, even as another
        // instance, is only shown and not added twice.
        if (!fragment.isAdded() && fm.findFragmentByTag(tag) == null) {
            ft.add(container, fragment, tag);
        } else {
            fragment = fm.findFragmentByTag(tag);
            Objects.requireNonNull(fragment);
            ft.show(fragment);
        }
        // commit runs asynchronously, and it is allowed to run after the state has been saved.
        ft.commitAllowingStateLoss();
    }
}
