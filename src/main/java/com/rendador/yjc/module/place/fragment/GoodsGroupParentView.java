/*
 * Shows order goods as a RecyclerView of groups, where each row holds a title, an item count and
 * an expand toggle above a GoodsGroupItemView. iniView builds the adapter and its click handling.
 * setGoodsData must be called after iniView, because it attaches that adapter and drops groups
 * with no goods before handing the list over. Expansion is stored on each PlaceGoodsNew, so the
 * toggle flips the model flag and rebinds the row, and onData then pushes the flag into the child
 * view.
 */
package com.rendador.yjc.module.place.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.rendador.yjc.R;
import com.rendador.yjc.base.BaseAdapter;
import com.rendador.yjc.bean.common.PlaceSureData;
import com.rendador.yjc.bean.goods.PlaceGoodsNew;
import com.rendador.yjc.module.place.view.GoodsGroupItemView;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.lang.reflect.Type;
import java.util.List;

public class GoodsGroupParentView extends BaseXViewGroup {

    private RecyclerView recyclerView;
    private Adapter adapter;

    public GoodsGroupParentView(@NonNull Context context) {
        super(context);
    }

    public GoodsGroupParentView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsGroupParentView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsGroupParentView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_place_goods_group;
    }

    /**
     * Deep copy made by writing src to JSON with Gson and parsing it back as the runtime class of
     * src; src must not be null, since getClass is called on it.
     */
    public static <T> T cloneTo(T src) throws RuntimeException {
        Gson gson = new Gson();
        String json = gson.toJson(src);
        return gson.fromJson(json, (Type) src.getClass());
    }

    @Override
    public void iniView() {
        super.iniView();

        recyclerView = findViewById(R.id.rv_goods_group);

        adapter = new Adapter();

        // only one group stays expanded at a time
        adapter.setOnViewClickListener(R.id.tv_btn_open, (position, placeGoods) -> {
            // Collapses every other expanded group and rebinds only those rows before toggling the
            // clicked one; clicking a group that is already open therefore closes it and leaves no
            // group open.
            for (int i = 0; i < adapter.getList().size(); i++) {
                if (adapter.getList().get(i).isExpanded() && i != position) {
                    adapter.getList().get(i).setExpanded(false);
                    adapter.notifyItemChanged(i);
                }
            }
            placeGoods.setExpanded(!placeGoods.isExpanded());
            adapter.notifyItemChanged(position);
        });
    }

    /**
     * Removes groups whose goods list is empty directly from the list held by data, so the
     * caller's data changes too. Walking backwards keeps the indices of the items not yet visited
     * valid after each removal. iniView must have run first, because recyclerView and adapter are
     * created there.
     */
    public void setGoodsData(PlaceSureData<PlaceGoodsNew> data, boolean isTemp) {
        recyclerView.setAdapter(adapter);
        List<PlaceGoodsNew> list = data.getList();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getList().isEmpty()) {
                list.remove(i);
            }
        }
        adapter.setList(list);
    }

    /**
     * Resolves a drawable with the current context theme, so themed attributes in the resource are
     * applied.
     */
    private Drawable getDrawable(@DrawableRes int drawable) {
        return ResourcesCompat.getDrawable(getResources(), drawable, getContext().getTheme());
    }


    /**
     * Adapter for group rows, inflated from item_goods_group and bound through onData.
     */
    private class Adapter extends BaseAdapter<PlaceGoodsNew, SureViewHolder> {

        public Adapter() {
            super(R.layout.item_goods_group);
        }

        @Override
        protected SureViewHolder onCreateView(View view) {
            return new SureViewHolder(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onData(SureViewHolder holder, PlaceGoodsNew model) {
            holder.tvTitle.setText(model.getTitle());
            // The count is the number of goods entries in the group, so three entries show 共3件.
            holder.tv_num.setText("共" + model.getList().size() + "件");
            // For an empty group only the title and count are set; setGoodsData has already
            // dropped such groups.
            if (model.getList().size() == 0) return;
            // The arrow icon and the label (收起 to collapse, 展开 to expand) follow the model's
            // expanded flag.
            Drawable drawable = getDrawable(model.isExpanded() ? R.drawable.icon_up_2 : R.drawable.icon_down_2);
            holder.tvExpand.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            holder.tvExpand.setText(model.isExpanded() ? "收起" : "展开");
            // If the child view fails to take the list, the error is logged and the child is
            // hidden instead of crashing the list; the expanded state is still applied afterwards.
            try {
                holder.goodsGroupItemView.setGoodsList(model);
                holder.goodsGroupItemView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                Log.e("GoodsGroupParentView", "setGoodsList failed", e);
                holder.goodsGroupItemView.setVisibility(View.GONE);
            }

            holder.goodsGroupItemView.setExpanded(model.isExpanded());
        }
    }


    /**
     * Caches the row views; tvExpand is the tv_btn_open view that the adapter's click listener is
     * registered for.
     */
    private static class SureViewHolder extends BaseAdapter.ViewHolder {

        private final TextView tvTitle;
        private final TextView tv_num;
        private final TextView tvExpand;
        private final GoodsGroupItemView goodsGroupItemView;

        public SureViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tv_num = itemView.findViewById(R.id.tv_num);
            tvExpand = itemView.findViewById(R.id.tv_btn_open);
            goodsGroupItemView = itemView.findViewById(R.id.goods_group_item_view);
        }
    }
}
