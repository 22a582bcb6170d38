/*
 * Shows the cart's grouped contents from a shared CartModel in an expandable list, with one header
 * row per group in cartModel.cartGroups and one goods row per entry in that group's getList(). The
 * list calls the count and view methods, which reuse recycled rows through holders kept in each
 * view's tag. GroupViewHolder binds the header and sends the clear button's click back to the
 * model, and GoodViewHolder is handed the same context and model for each goods row.
 */
package com.rendador.yjc.main.cart.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rendador.yjc.R;
import com.rendador.yjc.main.cart.CartModel;
import com.rendador.yjc.main.cart.bean.CartItem;
import com.rendador.yjc.tools.DisplayUtil;

public class CartAdapter extends BaseExpandableListAdapter {

    private Context context;
    private CartModel cartModel;
    public CartAdapter(Context context, CartModel cartModel) {
        this.context = context;
        this.cartModel = cartModel;
    }

    @Override
    public int getGroupCount() {
        // Counts and items are read straight from cartModel.cartGroups on every call, so each call
        // reflects the model's lists at that moment.
        return cartModel.cartGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return cartModel.cartGroups.get(groupPosition).getList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return cartModel.cartGroups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return cartModel.cartGroups.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, and a child id repeats across groups; hasStableIds returning
        // false tells the list not to rely on them after data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupViewHolder groupViewHolder;
        // Inflates and builds a holder only when there is no recycled view; a recycled view
        // already carries its holder in its tag, so findViewById runs once per row view.
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cart_group,parent,false);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        }else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        groupViewHolder.bindData(groupPosition);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        GoodViewHolder goodViewHolder;
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cart_goods,parent,false);
            goodViewHolder = new GoodViewHolder(context,cartModel,convertView);
            convertView.setTag(goodViewHolder);
        }else {
            goodViewHolder = (GoodViewHolder) convertView.getTag();
        }
        // The two flags tell the row whether it belongs to the last group and is the last child of
        // its group. With 3 groups, group 2 is last, and in a 5-item group child 4 is last.
        goodViewHolder.bindData(groupPosition,childPosition,groupPosition==getGroupCount()-1,childPosition==getChildrenCount(groupPosition)-1);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class GroupViewHolder implements View.OnClickListener {

        TextView tvTag;
        TextView tvInfo;
        TextView tvBtnClear;
        ConstraintLayout tv_tag_top;
        CartItem cartItem;

        public GroupViewHolder(@NonNull View itemView) {
            tvTag = itemView.findViewById(R.id.tv_tag);
            tvInfo = itemView.findViewById(R.id.tv_info);
            tvBtnClear = itemView.findViewById(R.id.tv_btn_clear);
            tv_tag_top = itemView.findViewById(R.id.tv_tag_top);
            tvBtnClear.setOnClickListener(this);
        }

        public void bindData(int groupPosition) {

            // The cast requires tv_tag_top to sit in a LinearLayout; any other parent makes this
            // throw a ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_tag_top.getLayoutParams();
            // The first header gets no top gap and every later header gets a gap of 10 through
            // DisplayUtil.dip2px. Both branches set the value because a recycled view keeps the
            // margin from its earlier bind.
            if (groupPosition == 0){
                layoutParams.topMargin = DisplayUtil.dip2px(context,0);
            }else {
                layoutParams.topMargin = DisplayUtil.dip2px(context,10);
            }
            tv_tag_top.setLayoutParams(layoutParams);
            cartItem = cartModel.cartGroups.get(groupPosition);
            tvTag.setText(cartItem.getTag());
            tvInfo.setText(cartItem.getMsg());

            // Only the expired-items group offers a clear button
            if ("失效".equals(cartItem.getTag())){
                tvBtnClear.setVisibility(View.VISIBLE);
            }else {
                tvBtnClear.setVisibility(View.GONE);
            }
            // mutate() gives this view its own drawable state, so setColor does not recolor other
            // views that share the same background resource.
            GradientDrawable drawable = (GradientDrawable) tvTag.getBackground().mutate();
            // If Color.parseColor rejects the group's color string, the exception is swallowed and
            // the tag and info text keep whatever colors they already had.
            try {
                drawable.setColor(Color.parseColor(cartItem.getColor()));
                tvInfo.setTextColor(Color.parseColor(cartItem.getColor()));

            }catch (Exception e){
            }
        }

        @Override
        public void onClick(View v) {
            // The clear button only calls the model; this method does not notify the adapter
            // itself.
            cartModel.clearUnEble();
        }

    }

}
