/*
 * Shows the reward tiers (GiftRoot) of one PlaceGift in a single-choice list and reports the
 * chosen tier back. iniCreateData takes the PlaceGift from the constructor arguments and borrows
 * its full_gifts list. initCreate wraps that list in a SureButPopAdapter, initView binds the
 * adapter and the title, and initListener wires selection and the two buttons, each step reading
 * what the one before it set up. Because beanList is the PlaceGift's own list, toggling isState
 * here changes the caller's tiers directly.
 */
package com.rendador.yjc.module.place.view.gift;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rendador.yjc.R;
import com.rendador.yjc.module.place.bean.GiftRoot;
import com.rendador.yjc.module.place.bean.PlaceGift;
import com.rendador.yjc.module.place.view.gift.adapter.SureButPopAdapter;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

import java.util.ArrayList;
import java.util.List;

public class SureGiftButPop extends BaseXPopup {
    /**
     * Same list object as placeGift.full_gifts, unless that was null or empty, in which case
     * initCreate replaces it with a new empty list.
     */
    private List<GiftRoot> beanList;
    private SureButPopAdapter adapter;
    private RecyclerView pop_gift_re;
    private ImageView pop_gift_clear;
    private TextView pop_gift_ok;
    private TextView pop_gift_title;
    private PlaceGift placeGift;

    public SureGiftButPop(Context context,Object ... object) {
        super(context, 1,object);
    }

    @Override
    public void iniCreateData(Object... object) {
        super.iniCreateData(object);
        try {
            // Any failure here, such as no argument or an argument that is not a PlaceGift, is
            // caught and the popup is hidden; beanList then stays null until initCreate.
            placeGift = (PlaceGift) object[0];
            beanList = placeGift.full_gifts;
        }catch (Exception e){
            hide();
        }

    }

    @Override
    protected void initCreate() {
        super.initCreate();
        // A null or empty tier list becomes an empty list, so the adapter and the click handlers
        // never see null.
        if (ListUtils.isEmpty(beanList)){
            beanList = new ArrayList<>();
        }
        adapter = new SureButPopAdapter(beanList);
    }

    @Override
    protected void initView() {
        super.initView();
        pop_gift_clear = findViewById(R.id.pop_gift_clear);
        pop_gift_title = findViewById(R.id.pop_gift_title);
        pop_gift_ok = findViewById(R.id.pop_gift_ok);

        pop_gift_title.setText(placeGift.name);
        pop_gift_re = findViewById(R.id.pop_gift_re);
        pop_gift_re.setAdapter(adapter);
        pop_gift_re.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the tier that is already selected returns early and skips the refresh.
                if (beanList.get(position).isState){
                    return;
                }
                // Every flag is cleared before the tapped one is set, so at most one tier is
                // selected after any tap.
                for (int i = 0; i < beanList.size(); i++) {
                    beanList.get(i).isState = false;
                }
                beanList.get(position).isState = true;
                SureGiftButPop.this.adapter.notifyDataSetChanged();
            }
        });
        pop_gift_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Fires callback code 100 once for every tier flagged isState, passing that
                // GiftRoot, and then closes; with nothing flagged it only closes.
                for (int i = 0; i < beanList.size(); i++) {
                    if (beanList.get(i).isState){
                        getListener().onCallback(100,beanList.get(i));
                    }
                }
                hide();
            }
        });
        // Closing leaves in place any isState changes already written to the shared tiers.
        pop_gift_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_gift_but;
    }
}
