package com.rendador.yjc.module.product.screen.cate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendador.yjc.R;
import com.rendador.yjc.bean.common.CateItem;

import java.util.List;

/**
 * 内容适配器
 */
public class CateContentAdapter extends RecyclerView.Adapter<CateContentAdapter.ListCateViewHolder> {

    private Context context;

    private List<CateItem> cates;

    private CateListener cateListener;

    public CateContentAdapter(Context context, List<CateItem> cates, CateListener cateListener) {
        this.context = context;
        this.cates = cates;
        this.cateListener = cateListener;
    }

    @NonNull
    @Override
    public ListCateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_srceen_cate_item, parent, false);
        return new ListCateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ListCateViewHolder holder, int position) {
        holder.setPostion(position);
    }

    @Override
    public int getItemCount() {
        return cates.size();
    }

    /**
     * One row per top-level category, holding its title, an expand toggle and a nested
     * three-column grid of its subcategories.
     */
    class ListCateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tvName;
        private TextView tvDown;
        private RecyclerView rvContent;
        private CateItem cateBean;
        private CateGridAdapter adapter;

        public ListCateViewHolder(@NonNull View view) {
            super(view);

            tvName = view.findViewById(R.id.tv_name);
            tvDown = view.findViewById(R.id.tv_down);
            rvContent = view.findViewById(R.id.rv_content);

            //三列网格
            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
            layoutManager.setReverseLayout(false);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            layoutManager.setAutoMeasureEnabled(true);
            rvContent.setLayoutManager(layoutManager);
            // The inner grid does not scroll by itself. It measures to its full content, so the
            // outer list does all the scrolling.
            rvContent.setNestedScrollingEnabled(false);

            // Each row gets its own grid adapter. They all share one listener, so only one
            // selection exists across all rows.
            adapter = new CateGridAdapter(context, cateListener);
            rvContent.setAdapter(adapter);

            view.findViewById(R.id.ll_title).setOnClickListener(this);
        }

        /**
         * Holders are reused, so binding just points this holder at the item at this position and
         * redraws it.
         */
        public void setPostion(int postion) {
            cateBean = cates.get(postion);
            updateShow();
        }

        public void updateShow() {
            tvName.setText(cateBean.getCategoryName());
            // The toggle appears only above 12 subcategories, matching the collapsed cap in
            // CateGridAdapter. For example, 15 items show 12 until opened.
            if (cateBean.getSubList() != null && cateBean.getSubList().size() > 12) {
                tvDown.setVisibility(View.VISIBLE);
            } else {
                tvDown.setVisibility(View.GONE);
            }

            if (cateBean.isOpen()) {
                tvDown.setText("收起");
                tvDown.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.icon_up_2), null);
            } else {
                tvDown.setText("全部");
                tvDown.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.icon_down_2), null);
            }
            adapter.setCateItem(cateBean);
        }

        @Override
        public void onClick(View v) {
            // The open flag lives on the CateItem, not the holder, so it survives recycling.
            cateBean.setOpen(!cateBean.isOpen());
            updateShow();
        }
    }
}
