/*
 * Shows a five-column grid of menu items that INIData.getMinCenter builds from an integer type,
 * starting with type 0. upChuantuData asks the server through CommonApi.buildgetImgs. When the
 * reply carries a non-zero show value, it rebuilds the grid for that value through upData. The
 * adapter is created once in iniCreate, and afterwards only its data is replaced.
 */
package com.rendador.yjc.main.yjc_min.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.about.other.MenuItem;
import com.rendador.yjc.main.yjc_min.adapter.MinCenAdapter;
import com.rendador.yjc.main.yjc_min.bean.INIData;
import com.rendador.yjc.module.up_img.UpiBean;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.List;

public class MinCenterView extends BaseXViewGroup {

    private RecyclerView min_cen_re;

    private MinCenAdapter adapter;
    private List<MenuItem> beanList;

    public MinCenterView(@NonNull Context context) {
        super(context);
    }

    public MinCenterView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MinCenterView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MinCenterView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        // Type 0 gives the starting list, and upChuantuData never switches back to it because it
        // ignores a show value of 0.
        beanList = INIData.getMinCenter(0);
        adapter = new MinCenAdapter(beanList);
    }

    @Override
    public void iniView() {
        super.iniView();
        min_cen_re = findViewById(R.id.min_cen_re);

        min_cen_re.setAdapter(adapter);
        min_cen_re.setLayoutManager(new GridLayoutManager(getContext(), 5));
        min_cen_re.setNestedScrollingEnabled(false);
    }

    public void upData(int typet) {
        beanList = INIData.getMinCenter(typet);
        // Example: upData(2) puts getMinCenter(2) into the existing adapter. It needs iniCreate to
        // have created the adapter first.
        adapter.setNewData(beanList);
    }


    public MinCenAdapter getMyAdapter() {
        return adapter;
    }

    protected int getLayoutId() {
        return R.layout.view_min_center;
    }

    public void upChuantuData() {
        CommonApi.buildgetImgs().submit(new RequestBack<ResponseData<UpiBean>>() {

            @Override
            public void onSuccess(ResponseData<UpiBean> res) {
                // The grid changes only when the response code is "000000" and show is non-zero;
                // any other reply leaves the current list in place.
                if (res.getCode().equals("000000") && res.getContent().show != 0) {
                    upData(res.getContent().show);
                }
            }

            @Override
            public void onStart() {

            }

            // A failed request is ignored, so the grid keeps whatever list it showed before.
            @Override
            public void onFailed(ERR err) {

            }
        });
    }
}
