/*
 * Binds each qualification row: a title plus a nested three-column grid of QualImgAdapter cells.
 * The row first pads the bean's picture list to its slot count, then writes the padded list back
 * into the bean. The nested adapter shares that list, so uploads and deletions land in the bean.
 */
package com.rendador.yjc.module.qual.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.module.qual.bean.PictureItem;
import com.rendador.yjc.module.qual.bean.QualItemBean;
import com.rendador.yjc.tools.xx_tool.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class QualItemAdapter extends BaseQuickAdapter<QualItemBean, BaseViewHolder> {

    public QualItemAdapter(@Nullable List<QualItemBean> data) {
        super(R.layout.item_qualification, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QualItemBean item) {
        helper.setText(R.id.tv_title, item.name);
        setImgList((RecyclerView) helper.getView(R.id.rv_grid_view), item);
    }

    private void setImgList(RecyclerView rv, QualItemBean item) {
        List<PictureItem> pictureItemList = new ArrayList<>();

        // With no pictures, the row gets `number` empty slots that carry the row's edit flag. For
        // example, `number` 3 gives three blank cells.
        if (ListUtils.isEmpty(item.picture_app)) {
            for (int i = 0; i < item.number; i++) pictureItemList.add(new PictureItem(item.isEdit));
        } else {
            //初始化或返回数量小于可传数量
            if (item.number > item.picture_app.size()) {
                pictureItemList.addAll(item.picture_app);
                for (int i = 0; i < (item.number - item.picture_app.size()); i++)
                    pictureItemList.add(new PictureItem(item.isEdit));
            } else pictureItemList.addAll(item.picture_app);
        }
        // The padded list is written back, so the next bind finds it already full and adds no
        // further blanks.
        item.picture_app = pictureItemList;


        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        QualImgAdapter qualImgAdapter = new QualImgAdapter(pictureItemList);
        rv.setAdapter(qualImgAdapter);
        rv.setLayoutManager(manager);
        rv.setNestedScrollingEnabled(false);

    }
}
