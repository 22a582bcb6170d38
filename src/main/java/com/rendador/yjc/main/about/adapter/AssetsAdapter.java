/*
 * Shows a list of AssetsItem objects as rows built from item_about_assets, each with a name and a
 * value, and opens MeansActivity when a row is tapped. The adapter keeps the context and the list.
 * Each view holder keeps the item it last bound, so its click handler reads the id of the row it
 * shows now. Ids 1 to 9 open MeansActivity at index id minus one, and any other id does nothing.
 */
package com.rendador.yjc.main.about.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rendador.yjc.R;
import com.rendador.yjc.main.about.other.AssetsItem;
import com.rendador.yjc.module.means.MeansActivity;

import java.util.List;

public class AssetsAdapter extends RecyclerView.Adapter<AssetsAdapter.MenuViewHolder> {

    private Context context;
    /**
     * The caller's list is held as passed, not copied, so getItemCount always reflects its current
     * size.
     */
    private List<AssetsItem> assetsItems;

    public AssetsAdapter(Context context, List<AssetsItem> assetsItems) {
        this.context = context;
        this.assetsItems = assetsItems;
    }


    @NonNull
    @Override
    public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new MenuViewHolder(LayoutInflater.from(context).inflate(R.layout.item_about_assets, parent, false));
    }

    @Override
    public int getItemCount() {
        return assetsItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
        // Recycled holders are rebound here, so bindData must replace the stored item as well as
        // the texts.
        holder.bindData(assetsItems.get(position));
    }

    class MenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvValue;
        TextView tvName;
        /**
         * Set on each bind and read by onClick; a holder that has never been bound has no item.
         */
        AssetsItem assetsItem;

        public MenuViewHolder(@NonNull View itemView) {
            super(itemView);
            tvValue = itemView.findViewById(R.id.tv_val);
            tvName = itemView.findViewById(R.id.tv_name);
            itemView.setOnClickListener(this);
        }

        public void bindData(AssetsItem assetsItem) {
            this.assetsItem = assetsItem;
            tvName.setText(assetsItem.menuName);
            tvValue.setText(assetsItem.value);
        }


        @Override
        public void onClick(View view) {
            // For example, id 3 calls MeansActivity.start(context, 2); an id outside 1 to 9
            // matches no case and the tap is ignored.
            switch (assetsItem.id) {
                case 1:
                    MeansActivity.start(context, 0);
                    break;
                case 2:
                    MeansActivity.start(context, 1);
                    break;
                case 3:
                    MeansActivity.start(context, 2);
                    break;
                case 4:
                    MeansActivity.start(context, 3);
                    break;
                case 5:
                    MeansActivity.start(context, 4);
                    break;
                case 6:
                    MeansActivity.start(context, 5);
                    break;
                case 7:
                    MeansActivity.start(context, 6);
                    break;
                case 8:
                    MeansActivity.start(context, 7);
                    break;
                case 9:
                    MeansActivity.start(context, 8);
                    break;
            }
        }
    }


}
