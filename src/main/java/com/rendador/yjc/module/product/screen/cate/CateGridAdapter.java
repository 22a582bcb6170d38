package com.rendador.yjc.module.product.screen.cate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rendador.yjc.R;
import com.rendador.yjc.bean.common.CateItem;

/**
 * Grid of one category's subcategories. It shows nothing until setCateItem gives it a non-null
 * item.
 */
public class CateGridAdapter extends RecyclerView.Adapter<CateGridViewHolder> {


    private Context context;

    private CateItem cateItem;

    private CateListener cateListener;

    public CateGridAdapter(Context context, CateListener cateListener) {
        this.context = context;
        this.cateListener = cateListener;
    }

    public void setCateItem(CateItem cateItem) {
        this.cateItem = cateItem;

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CateGridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_screen_content, parent, false);
        return new CateGridViewHolder(view, cateListener);
    }

    @Override
    public void onBindViewHolder(@NonNull CateGridViewHolder holder, int position) {
        // position is always below getItemCount, which is 0 unless cateItem and its sub-list are
        // both non-null.
        holder.setData(cateItem.getSubList().get(position));
    }

    @Override
    public int getItemCount() {
        if (cateItem == null) {
            return 0;
        }
        //收起时最多显示12个
        int size = cateItem.getSubList() == null ? 0 : cateItem.getSubList().size();
        if (cateItem.isOpen()) {
            return size;
        } else {
            return size > 12 ? 12 : size;
        }
    }
}
