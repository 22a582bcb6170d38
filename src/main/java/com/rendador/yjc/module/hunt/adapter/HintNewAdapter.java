package com.rendador.yjc.module.hunt.adapter;

import android.text.Html;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.hunt_bean.HuntNewItem;
import com.rendador.yjc.bean.hunt_bean.HuntNewRootBean;

import java.util.List;

/**
 * Search hints as one flat list: itemType 1 rows are section titles, itemType 2 rows are hints.
 * A hint shows its highlighted text when the server sends one, else its name.
 */
public class HintNewAdapter extends BaseMultiItemQuickAdapter<HuntNewRootBean, BaseViewHolder> {

    public HintNewAdapter(List<HuntNewRootBean> data) {
        super(data);
        addItemType(HuntNewRootBean.TITLE, R.layout.re_hint_title);
        addItemType(HuntNewRootBean.ITEM, R.layout.re_hint_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, HuntNewRootBean item) {
        switch (helper.getItemViewType()) {
            case HuntNewRootBean.TITLE:
                helper.setText(R.id.re_hint_title, item.title);
                break;
            case HuntNewRootBean.ITEM:
                HuntNewItem hint = (HuntNewItem) item;
                if (TextUtils.isEmpty(hint.highLight)) {
                    helper.setText(R.id.re_hint_name, hint.name);
                } else {
                    helper.setText(R.id.re_hint_name, Html.fromHtml(hint.highLight));
                }
                break;
        }
    }
}
