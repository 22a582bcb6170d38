/*
 * Shows an asset balance, a five-column grid of asset items and a button that opens
 * TopUpWalletActivity. iniCreate builds a placeholder item list with INIData.getZichan(null) and
 * creates the adapter for it. iniView then binds that adapter to the RecyclerView, so it relies on
 * iniCreate having run first. upData later rebuilds the list from a server bean and writes the
 * formatted balance.
 */
package com.rendador.yjc.main.yjc_min.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendador.yjc.R;
import com.rendador.yjc.bean.common.AboutBean;
import com.rendador.yjc.main.about.TopUpWalletActivity;
import com.rendador.yjc.main.about.other.AssetsItem;
import com.rendador.yjc.main.yjc_min.adapter.MinZichanAdapter;
import com.rendador.yjc.main.yjc_min.bean.INIData;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.List;

public class MinZichanView extends BaseXViewGroup {
    public MinZichanView(@NonNull Context context) {
        super(context);
    }

    public MinZichanView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MinZichanView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MinZichanView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private List<AssetsItem> beanList;
    private MinZichanAdapter adapter;

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        // Passing null gives the list shown before any data arrives. upData calls the same builder
        // later with a real bean.
        beanList = INIData.getZichan(null);
        adapter = new MinZichanAdapter(beanList);
    }

    private TextView tv_unit_yue;
    private TextView tv_top_up_wallet;
    private RecyclerView rv_assets;

    @Override
    public void iniView() {
        super.iniView();
        tv_unit_yue = findViewById(R.id.tv_unit_yue);
        tv_top_up_wallet = findViewById(R.id.tv_top_up_wallet);
        rv_assets = findViewById(R.id.rv_assets);
        rv_assets.setAdapter(adapter);
        // The grid shows five items per row. Nested scrolling is turned off so the grid moves with
        // its enclosing scroll container.
        rv_assets.setLayoutManager(new GridLayoutManager(getContext(),5));
        rv_assets.setNestedScrollingEnabled(false);

    }

    @Override
    public void initListener() {
        super.initListener();
        tv_top_up_wallet.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                TopUpWalletActivity.start(MinZichanView.this.getContext());
            }
        });
    }

    //获取数据进行渲染
    public void upData(AboutBean.MyAssetsBean body){
        // body must not be null, because its balance is read two lines below. The list is rebuilt
        // from the bean and handed to the adapter through setNewData.
        beanList = INIData.getZichan(body);
        adapter.setNewData(beanList);
        tv_unit_yue.setText(BankTools.showRmbMoney(body.getBalance()));
    }

    /**
     * Returns the adapter instance that iniView bound to rv_assets.
     */
    public MinZichanAdapter getZichanAdapter(){
        return adapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_min_zichan;
    }
}
