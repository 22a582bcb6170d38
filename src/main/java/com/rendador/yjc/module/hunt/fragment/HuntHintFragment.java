/*
 * Shows search suggestions for a typed key in an expandable list of goods and manufacturer names.
 * Both lists live in one HuntHintData that HintAdapter reads. The host calls setKey with the
 * current text: a non-empty key starts two separate requests, and each reply stores its list and
 * calls updateShow, while an empty key clears both lists at once. updateShow refreshes the
 * adapter, keeps every group expanded and hides the whole view when there are no groups. Tapping a
 * row hides the view and passes the row's type and key to the hunt activity that hosts the
 * fragment.
 */
package com.rendador.yjc.module.hunt.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.hunt_bean.HuntHintData;
import com.rendador.yjc.bean.hunt_bean.HuntItemName;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.hunt.HuntActivity;
import com.rendador.yjc.module.hunt.HuntNewActivity;
import com.rendador.yjc.module.hunt.adapter.HintAdapter;

import java.util.List;

public class HuntHintFragment extends Fragment implements HintAdapter.OnItemClickListener {
    private View rootView;
    private ExpandableListView expandableListView;
    private HintAdapter hintAdapter;

    /**
     * Shared with the adapter from initView onward, so setKey can change it before the view
     * exists; the changes only appear on screen through updateShow.
     */
    private HuntHintData hintData = new HuntHintData();

    public static HuntHintFragment newInstance() {
        Bundle args = new Bundle();
        HuntHintFragment fragment = new HuntHintFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept and reused, so returning to this fragment neither rebuilds the
        // list nor resets its data.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_hunt_hint, container, false);
            initView();
            initListener();
            initData();
        }
        return rootView;
    }

    private void initData() {
        // Hidden until a reply produces at least one group.
        rootView.setVisibility(View.GONE);
    }

    private void initView() {
        expandableListView = rootView.findViewById(R.id.expanded_hint);
        hintAdapter = new HintAdapter(getContext(), hintData);
        expandableListView.setAdapter(hintAdapter);
    }

    private void initListener() {
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Consuming the group click stops groups from collapsing, so they stay as
                // updateShow expanded them.
                return true;
            }
        });
        hintAdapter.setOnItemClickListener(this);
    }

    public void setKey(String huntKey) {
        hintData.setHuntKey(huntKey);
        // An empty or null key clears both lists and refreshes at once, without any request.
        if (TextUtils.isEmpty(huntKey)) {
            hintData.setGoods(null);
            hintData.setManufactor(null);
            updateShow();
        } else {
            getGoods(huntKey);
            getManufactor(huntKey);
        }
    }

    public void getGoods(String key) {
        CommonApi.buildHuntHintApi(0,key).submit(new RequestBack<ResponseData<List<HuntItemName>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<HuntItemName>> data) {
                // A reply is stored only when its code equals this string; any other code shows
                // the server message as a toast.
                if (data.getCode().equals("000000")) {
                    // If the key was cleared while the request ran, the reply is not stored, but
                    // the view is still refreshed.
                    if (!TextUtils.isEmpty(hintData.getHuntKey())){
                        hintData.setGoods(data.getContent());
                    }
                    updateShow();
                } else {
                    CmToast.showLong(getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // On a network failure the previous goods list stays in place and only a toast is
                // shown.
                CmToast.showLong(getContext(), "查询失败,请检查网络是否通畅");
            }
        });
    }

    /**
     * Same flow as getGoods with request type 1, filling the manufacturer list instead.
     */
    public void getManufactor(String key) {
        CommonApi.buildHuntHintApi(1,key).submit(new RequestBack<ResponseData<List<HuntItemName>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<HuntItemName>> data) {
                if (data.getCode().equals("000000")) {
                    if (!TextUtils.isEmpty(hintData.getHuntKey())){
                        hintData.setManufactor(data.getContent());
                    }
                    updateShow();
                } else {
                    CmToast.showLong(getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(getContext(), "查询失败,请检查网络是否通畅");
            }
        });
    }

    public void updateShow() {
        // The adapter is null until onCreateView has run; changes made to hintData before then
        // show up once the adapter is created over it.
        if (hintAdapter != null) {
            hintAdapter.notifyDataSetChanged();
            // Groups are expanded again after every refresh, because each reply may add or change
            // groups.
            for (int i = 0; i < hintAdapter.getGroupCount(); i++) {
                expandableListView.expandGroup(i);
            }
            if (hintAdapter.getGroupCount() == 0){
                rootView.setVisibility(View.GONE);
            }else {
                rootView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onItemClick(int type, String huntKey) {
        // The suggestions are hidden first, then the tap is forwarded to whichever of the two hunt
        // activities hosts this fragment; under any other host only the hiding happens.
        rootView.setVisibility(View.GONE);
        FragmentActivity activity = getActivity();
        if (activity instanceof HuntActivity) {
            HuntActivity huntActivity = (HuntActivity) activity;
            huntActivity.setInContent(type, huntKey);
        }
        if (activity instanceof HuntNewActivity) {
            HuntNewActivity huntNewActivity = (HuntNewActivity) activity;
            huntNewActivity.huntFragment(type,huntKey);
        }
    }
}
