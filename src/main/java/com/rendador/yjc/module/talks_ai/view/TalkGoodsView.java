/*
 * Renders a titled card of at most three goods from a TalkPopularity, plus a button that opens a
 * full goods list filtered by that popularity's fields. setData stores the popularity, trims the
 * goods, hands them to the adapter and swaps beanList, so item clicks index the same list the
 * adapter shows. The button handler reads the stored popularity later, so it acts on whatever
 * setData last received. Errors on either path are logged instead of thrown.
 */
package com.rendador.yjc.module.talks_ai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.common.GoodsWords;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.module.goods_list.GoodsNewListActivity;
import com.rendador.yjc.module.product.GoodListActivity;
import com.rendador.yjc.module.talks_ai.adapter.TalkGoodsAdapter;
import com.rendador.yjc.module.talks_ai.bean.TalkPopularity;
import com.rendador.yjc.module.talks_ai.bean.TalkPopularityFiled;
import com.rendador.yjc.tools.goods_item.GoodsClass;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class TalkGoodsView extends BaseXViewGroup {

    public TextView mtalk_goods_title;
    public TextView mtalk_goods_ok;
    public RecyclerView mtalk_goods_re;
    public TalkGoodsAdapter adapter;
    public List<Goods> beanList;
    /**
     * Holds the last value passed to setData; it is read when the button is tapped.
     */
    public TalkPopularity popularity;

    public TalkGoodsView(@NonNull Context context) {
        super(context);
    }

    public TalkGoodsView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TalkGoodsView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TalkGoodsView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        beanList = new ArrayList<>();
        adapter = new TalkGoodsAdapter(beanList);
    }

    @Override
    public void iniView() {
        super.iniView();
        mtalk_goods_title = findViewById(R.id.mtalk_goods_title);
        mtalk_goods_ok = findViewById(R.id.mtalk_goods_ok);
        mtalk_goods_re = findViewById(R.id.mtalk_goods_re);
        mtalk_goods_re.setAdapter(adapter);
        mtalk_goods_re.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is disabled, so this short list does not take part in a parent's nested
        // scroll.
        mtalk_goods_re.setNestedScrollingEnabled(false);
    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // beanList is the list last passed to the adapter, so position lines up with the
                // tapped row.
                Goods goods = beanList.get(position);
                GoodsClass.goodsItemGo(getContext(), goods);
            }
        });

        mtalk_goods_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                try {
                    // With no popularity or no filter fields, the tap does nothing.
                    if (popularity != null && popularity.filed != null){
                        TalkPopularityFiled filed = popularity.filed;
                        GoodsWords words = new GoodsWords();
                        words.keyWords = filed.keyword;
                        words.pharmaCategoryId = filed.classify_id;
                        words.manufacturer = filed.manufacturers;
                        words.selectType = filed.selectType;

                        // Any is_old other than 1, such as 0 or 2, opens GoodsNewListActivity;
                        // only 1 opens GoodListActivity. Both receive the same title and filter
                        // words.
                        if (popularity.is_old != 1){
                            GoodsNewListActivity.start(getContext(), popularity.title,words);
                        }else {
                            GoodListActivity.start(getContext(), popularity.title,words);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }
        });
    }


    public void setData(TalkPopularity popularity) {
        try {
            this.popularity = popularity;
            List<Goods> list = popularity.list;
            // Caps the card at three rows: a list of 5 keeps indexes 0 to 2, and a list of 3 or
            // fewer is used whole.
            if(list.size() > 3){
                list = list.subList(0, 3);
            }
            beanList = list;
            adapter.setNewData(beanList);
            mtalk_goods_title.setText(popularity.short_title);
            // The button is hidden when there are no goods to expand.
            mtalk_goods_ok.setVisibility(ListUtils.isEmpty(beanList) ? GONE : VISIBLE);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_talk_goods;
    }

}
