/*
 * Lets the user pick one gift (GiftList) from the currently selected tier of a PlaceGift.
 * iniCreateData looks up the first tier whose isState is true and borrows its gifts list.
 * initCreate wraps that list in a SurePopAdapter, initView shows it under the promotion name, and
 * initListener wires a single-choice tap on is_check plus the confirm and close buttons. The
 * is_check flags live on the tier's own gift objects, so choices reach the caller even before
 * confirm, and confirm hands back that same list.
 */
package com.rendador.yjc.module.place.view.gift;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rendador.yjc.R;
import com.rendador.yjc.module.place.bean.GiftList;
import com.rendador.yjc.module.place.bean.PlaceGift;
import com.rendador.yjc.module.place.view.gift.adapter.SurePopAdapter;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

import java.util.ArrayList;
import java.util.List;

public class SureGiftPop extends BaseXPopup {
    private List<GiftList> beanList;
    private PlaceGift placeGift;
    private SurePopAdapter adapter;
    private RecyclerView pop_gift_re;
    private ImageView pop_gift_clear;
    private TextView pop_gift_ok;
    private TextView pop_gift_title;

    public SureGiftPop(Context context,Object ... object) {
        super(context, 2,object);
    }

    @Override
    public void iniCreateData(Object... object) {
        super.iniCreateData(object);
        try {
            // Only the first tier with isState set is used; if none is set, or the lookup throws
            // and is logged, beanList stays null and initCreate supplies an empty list.
            placeGift = (PlaceGift) object[0];
            for (int i = 0; i < placeGift.full_gifts.size(); i++) {
                if (placeGift.full_gifts.get(i).isState){
                    beanList = placeGift.full_gifts.get(i).gifts;
                    return;
                }
            }
        }catch (Exception e){
            LogUtils.e(e);
            hide();
        }

    }

    @Override
    protected void initCreate() {
        super.initCreate();
        // Keeps beanList non-null for the adapter and for the listeners below.
        if (ListUtils.isEmpty(beanList)){
            beanList = new ArrayList<>();
        }
        adapter = new SurePopAdapter(beanList);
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
                // A tap on the gift that is already checked returns without refreshing.
                if (beanList.get(position).is_check){
                    return;
                }
                // Unchecking all gifts before checking the tapped row leaves exactly one gift
                // checked after each tap.
                for (int i = 0; i < beanList.size(); i++) {
                    beanList.get(i).is_check = false;
                }
                beanList.get(position).is_check = true;
                SureGiftPop.this.adapter.notifyDataSetChanged();
            }
        });
        pop_gift_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Callback code 100 carries the whole list rather than the checked item; the
                // receiver finds the checked gift through its is_check flag.
                getListener().onCallback(100,beanList);
                hide();
            }
        });
        // Close only hides; checks already made remain on the shared gift objects.
        pop_gift_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_gift;
    }
}
