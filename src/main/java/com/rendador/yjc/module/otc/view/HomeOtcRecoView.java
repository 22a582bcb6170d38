/*
 * Shows a vertical list of OtcRecoBean recommendations that stays hidden unless setData receives a
 * non-empty list. Any exception while binding also hides it.
 */
package com.rendador.yjc.module.otc.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendador.yjc.R;
import com.rendador.yjc.module.otc.adapter.HomeOtcRecoListAdapter;
import com.rendador.yjc.module.otc.bean.OtcRecoBean;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class HomeOtcRecoView extends BaseXViewGroup {
    private HomeOtcRecoListAdapter adapter;
    private List<OtcRecoBean> beanList;
    private RecyclerView otc_reco_re;

    public HomeOtcRecoView(@NonNull Context context) {
        super(context);
    }

    public HomeOtcRecoView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeOtcRecoView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeOtcRecoView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context con) {
        super.iniCreate(con);
        beanList=new ArrayList<>();
        // The adapter starts on an empty list that setData replaces.
        adapter=new HomeOtcRecoListAdapter(beanList);
    }

    @Override
    public void iniView() {
        otc_reco_re=findViewById(R.id.otc_reco_re);
        otc_reco_re.setAdapter(adapter);
        otc_reco_re.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is turned off, so the list leaves scrolling to an enclosing scrolling
        // parent.
        otc_reco_re.setNestedScrollingEnabled(false);
        setVisibility(GONE);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_otc_reco_home;
    }


    public void setData(List<OtcRecoBean> beanList){
        try {
            // When the list is empty, the view hides and the adapter keeps whatever data it had.
            if(ListUtils.isEmpty(beanList)){
                setVisibility(GONE);
                return;
            }
            this.beanList=beanList;
            // The adapter gets the caller's list itself. The view is made visible only after the
            // data is set, so it appears already filled.
            adapter.setNewData(beanList);
            setVisibility(VISIBLE);
        }catch (Exception e){
            setVisibility(GONE);
        }
    }
}
