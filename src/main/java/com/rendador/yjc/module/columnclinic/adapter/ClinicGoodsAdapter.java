/*
 * Shows a list of HomeItem goods in a RecyclerView, one row per list entry, each with an image,
 * the selling price formatted by BankTools.showRmbMoney, the name and the specification. Tapping a
 * row starts GoodsDelActivity with the id of the item that row currently shows.
 */
package com.rendador.yjc.module.columnclinic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rendador.yjc.R;
import com.rendador.yjc.bean.common.HomeItem;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.module.goods_del.GoodsDelActivity;
import com.rendador.yjc.tools.BankTools;

import java.util.List;

public class ClinicGoodsAdapter extends RecyclerView.Adapter<ClinicGoodsAdapter.ItemViewHolder> {
    private Context context;
    /**
     * Kept by reference, not copied, so the caller's later changes appear only after the caller
     * notifies this adapter.
     */
    private List<HomeItem> items;

    public  ClinicGoodsAdapter(Context context,List<HomeItem> items){
        this.context=context;
        this.items=items;
    }
    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       // Passing the parent lets the row's layout params resolve, and attachToRoot is false
       // because RecyclerView attaches the row itself.
       return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_area_clinic_goods,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.bindData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A non-static inner class, so onClick can reach the adapter's context.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView ivImg;
        TextView tvPrice;
        TextView tvName;
        TextView tvModel;
        /**
         * Set on every bind, so a recycled holder always opens the item it currently displays.
         */
        HomeItem data;
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvName = itemView.findViewById(R.id.tv_name);
            tvModel = itemView.findViewById(R.id.tv_model);
            // The whole row is the click target, registered once per holder rather than on every
            // bind.
            itemView.setOnClickListener(this);
        }

        public void bindData(HomeItem data){
            this.data=data;
            ImgDown.loadGoods(ivImg,data.getImg());
            tvPrice.setText(BankTools.showRmbMoney(data.getSellingPrice()));
            tvName.setText(data.getName());
            tvModel.setText(data.getSpecification());
        }
        @Override
        public void onClick(View v) {
            GoodsDelActivity.start(context,data.getId());
        }
    }
}
