/*
 * Shows search suggestions for a typed key as one flat RecyclerView list of title rows and item
 * rows for HintNewAdapter. The host calls setKey, and a non-empty key sends a single request.
 * getHuntData turns the reply into a goods section followed by a manufacturer section, which is
 * handed to the adapter. upShow hides the root view whenever the current list is empty. Tapping an
 * item row hides the view and passes the item's type and name to the hosting hunt activity.
 */
package com.rendador.yjc.module.hunt.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.hunt_bean.HuntNewItem;
import com.rendador.yjc.bean.hunt_bean.HuntNewRootBean;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.hunt.HuntActivity;
import com.rendador.yjc.module.hunt.HuntNewActivity;
import com.rendador.yjc.module.hunt.adapter.HintNewAdapter;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXFragment;

import java.util.ArrayList;
import java.util.List;

public class HuntNewHintFragment extends BaseXFragment {
    private RecyclerView hint_re;
    /**
     * Holds the latest key given to setKey; getHttp checks replies against it, and getHuntData
     * copies it onto each row.
     */
    private String huntKey = "";
    /**
     * Title rows and item rows share the HuntNewRootBean type and are told apart by itemType.
     */
    private List<HuntNewRootBean> beanList;
    private HintNewAdapter adapter;

    public static HuntNewHintFragment newInstance() {
        Bundle args = new Bundle();
        HuntNewHintFragment fragment = new HuntNewHintFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initCreate(View rootView) {
        super.initCreate(rootView);
        // The list and adapter are created here, before initView attaches the adapter and
        // initListener sets its click listener.
        beanList = new ArrayList<>();
        adapter = new HintNewAdapter(beanList);
    }

    @Override
    protected void initView() {
        super.initView();
        hint_re = findViewById(R.id.hint_re);
        hint_re.setAdapter(adapter);
        hint_re.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list is still empty here, so the view starts hidden.
        upShow();
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HuntNewRootBean rootBean = beanList.get(position);
                // Title rows ignore taps; only ITEM rows are HuntNewItem instances that can be
                // cast.
                if (rootBean.itemType == HuntNewRootBean.ITEM){
                    HuntNewItem item = (HuntNewItem) rootBean;
                    getRootView().setVisibility(View.GONE);
                    FragmentActivity activity = getActivity();
                    if (activity instanceof HuntActivity) {
                        HuntActivity huntActivity = (HuntActivity) activity;
                        huntActivity.setInContent(item.type, item.name);
                    }
                    if (activity instanceof HuntNewActivity) {
                        HuntNewActivity huntNewActivity = (HuntNewActivity) activity;
                        huntNewActivity.huntFragment(item.type,item.name);
                    }
                }
            }
        });
    }

    public void setKey(String huntKey) {
        this.huntKey = huntKey;
        if (TextUtils.isEmpty(huntKey)) {
            // An empty key skips the request, so upShow sees an empty list and hides the view.
            beanList = new ArrayList<>();
            upShow();
        } else {
            getHttp();
        }
    }

    private void getHttp() {
        // The key is captured when the request is sent. For example, typing "a" then "ab" sends
        // two requests, and if the reply for "a" arrives last it is ignored.
        final String requestKey = huntKey;
        CommonApi.buildNewHuntHintApi(huntKey).submit(new RequestBack<ResponseData<List<HuntNewItem>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<HuntNewItem>> data) {
                // A reply for a key that is no longer current is dropped.
                if (!TextUtils.equals(requestKey, huntKey)) {
                    return;
                }
                if (data.getCode().equals("000000")) {
                    beanList = getHuntData(data.getContent());
                    adapter.setNewData(beanList);
                } else {
                    CmToast.showLong(getContext(), data.getMessage());
                }
                // Runs after a matched code and after a server error alike, so visibility always
                // follows the current list.
                upShow();
            }

            // A network failure leaves the current list and its visibility untouched.
            @Override
            public void onFailed(ERR err) {

            }
        });
    }

    /**
     * Builds rows by moving items out of the given list, which is empty on return. Each section
     * walks the list from the end, so items come out in reverse order: for [A type 1, B type 2, C
     * type 0] the result is goods title, C, A, then manufacturer title, B. The goods title is
     * added whenever the list is non-empty, even if every item has type 2.
     */
    public List<HuntNewRootBean> getHuntData(List<HuntNewItem> items) {
        List<HuntNewRootBean> rows = new ArrayList<>();
        if (!ListUtils.isEmpty(items)) {
            HuntNewRootBean root = new HuntNewRootBean();
            root.itemType = HuntNewRootBean.TITLE;
            root.title = "商品";
            rows.add(root);
            // Walking backwards lets items.remove(i) run without shifting entries that are still
            // to be visited.
            for (int i = items.size() - 1; i >= 0; i--) {
                HuntNewItem item = items.get(i);
                if (item.type != 2) {
                    // Each row records the key it was found for.
                    item.huntKey = huntKey;
                    item.itemType = HuntNewRootBean.ITEM;
                    rows.add(item);
                    items.remove(i);
                }
            }
        }
        // Only type 2 items remain at this point; if none remain, no manufacturer title is added.
        if (!ListUtils.isEmpty(items)) {
            HuntNewRootBean root = new HuntNewRootBean();
            root.itemType = HuntNewRootBean.TITLE;
            root.title = "厂家";
            rows.add(root);
            for (int i = items.size() - 1; i >= 0; i--) {
                HuntNewItem item = items.get(i);
                if (item.type == 2) {
                    item.huntKey = huntKey;
                    item.itemType = HuntNewRootBean.ITEM;
                    rows.add(item);
                    items.remove(i);
                }
            }
        }
        return rows;
    }

    public void upShow() {
        if (ListUtils.isEmpty(beanList)) {
            getRootView().setVisibility(View.GONE);
        } else {
            getRootView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hunt_hint_new;
    }
}
