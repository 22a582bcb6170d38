/*
 * Supplies menu rows built from item_about_menu for a list of MenuItem objects and sends each tap
 * to a screen chosen by the item's id. The choices are list screens, the means screen, web pages,
 * the demand list, account switching, value-added orders, or a callback supplied by the caller.
 * Clicks go through NoDoubleClickListener, and the holder overrides its onNoDoubleClick. Callers
 * register two optional listeners through setters, and the click code checks the itemClick
 * listener for null before calling it.
 */
package com.rendador.yjc.main.about.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rendador.yjc.R;
import com.rendador.yjc.main.about.other.MenuItem;
import com.rendador.yjc.module.demand.DemandListActivity;
import com.rendador.yjc.module.increment.IncrementOrderActivity;
import com.rendador.yjc.module.means.MeansActivity;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.ui.activits.ChangeAccountActivity;
import com.rendador.yjc.ui.activits.CommonListActivity;
import com.rendador.yjc.web.CommonBackWebActivity;
import com.rendador.yjc.web.CommonWebActivity;

import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {

    private Context context;
    private List<MenuItem> menuItems;

    /**
     * Called only for menu id 12. It may stay null, so the click code checks it first.
     */
    private itemClick onItemClick;
    /**
     * Holds whatever listener was passed to setOnShowGuide.
     */
    private showGuide onshowGuide;

    public interface showGuide { void onshowGuide(View v);}

    public void setOnShowGuide(showGuide onShowGuide){
        this.onshowGuide=onShowGuide;
    }
    public MenuAdapter(Context context, List<MenuItem> menuItems) {
        this.context = context;
        this.menuItems = menuItems;
    }

    public interface itemClick{
        void onItemClick();
    }

    public void setonItemClick(itemClick onItemClick){
        this.onItemClick=onItemClick;
    }

    @NonNull
    @Override
    public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MenuViewHolder(LayoutInflater.from(context).inflate(R.layout.item_about_menu, parent, false));
    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {

    }

    class MenuViewHolder extends RecyclerView.ViewHolder{

        ImageView ivIcon;
        TextView tvName;
        MenuItem menuItem;

        public MenuViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            // The listener is created once per holder, so it must read the holder's menuItem field
            // at tap time rather than capture an item.
            itemView.setOnClickListener(new NoDoubleClickListener() {

                @Override
                protected void onNoDoubleClick(View v) {
                    // Ids 1 and 2 open CommonListActivity with types 2 and 1 in swapped order, and
                    // id 9 opens it with type 4 and false. Id 3 opens MeansActivity at index 3.
                    // Ids 10, 11 and any other unlisted id do nothing.
                    switch (menuItem.id) {
                        case 1:
                            CommonListActivity.start(getMenuAdapter().context, 2, true);
                            break;
                        case 2:
                            CommonListActivity.start(getMenuAdapter().context, 1, true);
                            break;
                        case 3:
                            MeansActivity.start(getMenuAdapter().context, 3);
                            break;
                        case 4:
                            CommonWebActivity.start(getMenuAdapter().context, "积分订单", "https://app.example/#/PointsOrder");
                            break;
                        case 5:
                            DemandListActivity.start(getMenuAdapter().context);
                            break;
                        case 6:
                            ChangeAccountActivity.start(getMenuAdapter().context);
                            break;
                        case 7:
                            // The help page opens in CommonBackWebActivity, while the points-order
                            // page in case 4 uses CommonWebActivity.
                            CommonBackWebActivity.start(getMenuAdapter().context, "帮助中心", "https://app.example/#/help");
                            break;
                        case 8://增值订单
                            IncrementOrderActivity.start(getMenuAdapter().context);
                            break;
                        case 9:
                            CommonListActivity.start(getMenuAdapter().context, 4, false);
                            break;
                        case 12:
                            // The null check goes through the outer adapter, and the call then
                            // reads the same field.
                            if (getMenuAdapter().onItemClick != null)
                                onItemClick.onItemClick();
                            break;
                    }
                }
            });
        }

        /**
         * getIdentifier returns 0 when no drawable has that name, and a caught exception also
         * leaves 0, so 0 means no image was found.
         */
        public int getResource(String imageName) {
            int drawableId = 0;
            try {
                Resources res = context.getResources();
                drawableId = res.getIdentifier(imageName, "drawable", context.getPackageName());
            } catch (Exception e) {
            }
            return drawableId;
        }

        /**
         * Gives the anonymous click listener a direct reference to the enclosing adapter and its
         * fields.
         */
        final MenuAdapter getMenuAdapter() {
            return MenuAdapter.this;
        }
    }


}
