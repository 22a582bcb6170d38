package com.rendador.yjc.module.product.screen.cate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rendador.yjc.R;
import com.rendador.yjc.bean.common.CateItem;

public  class CateGridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public CateItem item;

    private TextView tvContent;

    private CateListener cateListener;

    public CateGridViewHolder(@NonNull View itemView, CateListener cateListener) {
        super(itemView);
        this.cateListener = cateListener;
        tvContent = itemView.findViewById(R.id.tv_content);

        tvContent.setOnClickListener(this);
    }

    public void setData(CateItem cateItem) {
        this.item = cateItem;
        tvContent.setText(item.getCategoryName());
        // A recycled cell bound to the chosen id reports itself again, so the listener tracks the
        // holder now showing the highlight.
        if (this.cateListener.isSelect(item.getId())) {
            setSelect(true);
            this.cateListener.onSelect(this, cateItem.getId(), cateItem.getCategoryName(), cateItem.getUrlType());
        } else {
            setSelect(false);
        }
    }

    /**
     * This changes only the background. Which id is chosen is kept by the listener.
     */
    public void setSelect(boolean isSelect) {
        if (isSelect) {
            itemView.setBackgroundResource(R.drawable.bg_screen_item_normal_check);
        } else {
            itemView.setBackgroundResource(R.drawable.bg_screen_item_normal);
        }
    }

    @Override
    public void onClick(View v) {
        // Highlights at once. The listener then clears the previously chosen cell.
        setSelect(true);
        cateListener.onSelect(this, item.getId(), item.getCategoryName(), item.getUrlType());
    }
}
