/*
 * Shows a list of ShortBean shortcut entries as fixed-width RecyclerView cells, each with a title,
 * an icon and an optional badge, and reports a tapped cell's position to a listener.
 * onCreateViewHolder inflates the cell and forces the width given to the constructor.
 * onBindViewHolder passes the position to the holder, which reads that list entry and fills its
 * views. The list is kept by reference, so getItemCount and getItemData read it as it is at call
 * time.
 */
package com.rendador.yjc.main.home.other.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rendador.yjc.R;
import com.rendador.yjc.bean.common.ShortBean;
import com.rendador.yjc.dao.ImgDown;

import java.util.List;

public class GridShortAdpater extends RecyclerView.Adapter<GridShortAdpater.GridViewHolder> {

    private Context context;//上下文
    private List<ShortBean> datas;//数据
    private int width;

    private IOnclickItemListener listener;

    public GridShortAdpater(Context context, List<ShortBean> datas, int width) {
        this.context = context;
        this.datas = datas;
        this.width = width;
    }


    @NonNull
    @Override
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //加载条目布局
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_shortcut, parent, false);
        //设置条目宽度
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Overrides the width from the layout file, so every cell is exactly the constructor's
        // width in pixels, whatever the parent offers.
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
        //将View传入到GridViewHolder中
        return new GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GridViewHolder holder, int position) {
        //调用下面写的内部类，传入每一条的位置，完成数据的赋值
        holder.setPosition(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();//条目个数，个数对应显示数据的条目数
    }

    class GridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Saved on each bind so onClick can report it; holders are recycled, so the value changes
         * with every rebind.
         */
        private int position;

        private ImageView ivIcon;
        private TextView tvTitle;
        private ImageView ivLabel;

        public GridViewHolder(@NonNull View view) {
            super(view);
            view.setOnClickListener(this);
            //下面写控件的实例化
            ivIcon=view.findViewById(R.id.iv_icon);
            tvTitle=view.findViewById(R.id.tv_title);
            ivLabel=view.findViewById(R.id.iv_label);
        }

        private void setPosition(int position) {
            this.position = position;
            //下面写将数据赋值给控件
            //传入的datas,取出相应位置的数据
            ShortBean shortBean=datas.get(position);
            tvTitle.setText(shortBean.getName());
            // The badge shows only for these two exact names; any other name sets GONE, which also
            // clears a badge left on a recycled holder.
            if (shortBean.getName().equals("促销专区")||shortBean.getName().equals("加盟专区")){
                ivLabel.setVisibility(View.VISIBLE);
            }else{
                ivLabel.setVisibility(View.GONE);
            }
            // The prefix picks the icon source: "res:ic_home" drops the first four characters and
            // looks up "ic_home" as a drawable in the app's package, while "url:" strips the same
            // four characters and loads the rest remotely; with neither prefix this method leaves
            // the icon as it was.
            if (shortBean.getImage().startsWith("res:")) {
                int imageId = context.getResources().getIdentifier(shortBean.getImage().substring(4), "drawable", context.getPackageName());
                ivIcon.setImageResource(imageId);
            }
            if (shortBean.getImage().startsWith("url:")) {
                ImgDown.load(ivIcon, shortBean.getImage().substring(4));
            }
        }

        @Override
        public void onClick(View view) {
            //设置条目的点击事件
            if (listener != null) {
                // With no listener set, taps are ignored.
                listener.onClickItem(position);
            }
        }
    }

    public void setListener(IOnclickItemListener listener){
        this.listener = listener;
    }

    /**
     * 点击触发接口
     */
    public interface IOnclickItemListener {
        void onClickItem(int position);
    }


    /**
     * Reads the same list the cells show, so positions from onClickItem map straight to entries
     * here; an index outside the list throws.
     */
    public ShortBean getItemData(int position){
        return datas.get(position);
    }



}
