/*
 * Builds the top-level category screen: a tab strip with one page per top-level category, each
 * page an NCateButFragment for that category's children. initCreate creates the title and page
 * lists, initView finds the views, initListener wires search and the retry view, and initData
 * sends the first request. On success getHttp appends a title and a page per category. It then
 * either creates the pager adapter and binds the tab strip, or notifies both when they are already
 * bound.
 */
package com.rendador.yjc.main.yjc_cate;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.toast.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.live.InnerPagerAdapter;
import com.rendador.yjc.main.yjc_cate.bean.NewCateBean;
import com.rendador.yjc.module.hunt.HuntNewActivity;
import com.rendador.yjc.tools.SlidingTabLayout;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXFragment;

import java.util.ArrayList;
import java.util.List;

public class NCateFragment extends BaseXFragment {

    private LinearLayout cate_search;
    private ViewPager pager;
    private LinearLayout simple_empty_lyout;
    private SlidingTabLayout simple_sliding_tab;
    /**
     * stringList and fragmentList are parallel: index i holds the tab title and the page of the
     * same category.
     */
    private ArrayList<String> stringList;
    private ArrayList<Fragment> fragmentList;
    private InnerPagerAdapter pagerAdapter;


    public static NCateFragment newInstance() {
        Bundle bundle = new Bundle();
        NCateFragment newCateFragment = new NCateFragment();
        newCateFragment.setArguments(bundle);
        return newCateFragment;
    }


    @Override
    protected void initCreate(View view) {
        super.initCreate(view);
        stringList = new ArrayList<>();
        fragmentList = new ArrayList<>();


    }

    @Override
    protected void initView() {
        super.initView();
        cate_search = findViewById(R.id.cate_search);
        pager = findViewById(R.id.pager);
        simple_empty_lyout = findViewById(R.id.simple_empty_lyout);
        simple_sliding_tab = findViewById(R.id.simple_sliding_tab);


    }

    @Override
    protected void initListener() {
        super.initListener();
        cate_search.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                HuntNewActivity.start(getContext());
            }
        });
        // Tapping the empty view sends the menu request again, so it doubles as a retry.
        simple_empty_lyout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getHttp();
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        getHttp();
    }

    private void getHttp() {
        // The loading view is hidden in both onSuccess and onFailed, so every finished request
        // clears it.
        showLoadingView();
        CommonApi.buildMenuMenu(2, 0).submit(new RequestBack<ResponseData<List<NewCateBean>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<NewCateBean>> listResponseData) {
                hideLoadingView();
                // Only the code "000000" is treated as success; any other code shows the server
                // message and the empty view.
                if (listResponseData.getCode().equals("000000")) {
                    List<NewCateBean> list = listResponseData.getContent();
                    if (ListUtils.isEmpty(list)) {
                        simple_empty_lyout.setVisibility(View.VISIBLE);
                    } else {
                        simple_empty_lyout.setVisibility(View.GONE);


                        for (int i = 0; i < list.size(); i++) {
                            stringList.add(list.get(i).name);
                            // Each page receives only its own category's children list, which it
                            // reads back in initCreate.
                            fragmentList.add(NCateButFragment.newInstance(list.get(i).children));
                        }

                        // A tab count of zero means the pager has not been bound yet, so the
                        // adapter is built once from the current lists and titles; after that the
                        // same list objects are reused and both the adapter and the tab strip are
                        // notified.
                        if (simple_sliding_tab.getTabCount() == 0) {
                            // The child fragment manager is used because the pages are nested
                            // inside this fragment.
                            pagerAdapter = new InnerPagerAdapter(getChildFragmentManager(), fragmentList, getArr());
                            pager.setAdapter(pagerAdapter);
                            simple_sliding_tab.setViewPager(pager);
                        } else {
                            pagerAdapter.notifyDataSetChanged();
                            simple_sliding_tab.notifyDataSetChanged();
                        }

                    }

                } else {
                    ToastUtils.show(listResponseData.getMessage());
                    simple_empty_lyout.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailed(ERR err) {
                // On failure only the loading view is hidden; the empty view keeps whatever
                // visibility it had.
                hideLoadingView();
            }
        });
    }

    /**
     * Copies the tab titles into an array, and a null or empty list yields a zero-length array.
     */
    private String[] getArr() {
        if (ListUtils.isEmpty(stringList)) {
            return new String[0];
        }

        return stringList.toArray(new String[0]);
    }


    @Override
    protected void initEvery() {
        super.initEvery();
        // Sets the navigation bar color and light status bar icons through ImmersionBar each time
        // initEvery runs.
        ImmersionBar.with(this).navigationBarColor(R.color.C7).statusBarDarkFont(false).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_cate;
    }
}
