/*
 * Lists ItemBean rows, each with a title and its own three-column grid of image tiles.
 * ItemViewHolder owns one GridAdapter that it reuses across rebinds, and bindData hands that
 * adapter the row's ItemBean. The grid then shows one tile per ImgItem. When canEdit is on and
 * fewer than getNumber() images exist, it adds a trailing add tile. Tiles draw according to
 * ImgItem status and pass taps to the shared ImgOnclickListener as add, preview, delete or
 * re-upload, leaving every data change to the listener's owner.
 */
package com.rendador.yjc.module.qualification;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendador.yjc.R;
import com.rendador.yjc.dao.ImgDown;

import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {
    private Context context;
    /**
     * The caller's own list is stored as passed; after changing it, the caller must notify this
     * adapter.
     */
    private List<QualificationBean.ItemBean> itemBeans;
    /**
     * Read by the grid's item count and by each tile's delete button at bind time; setCanEdit does
     * not refresh anything, so visible rows change only after a notify.
     */
    private boolean canEdit = false;

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public ItemAdapter(Context context, List<QualificationBean.ItemBean> itemBeans, ImgOnclickListener imgOnclickListener) {
        this.context = context;
        this.itemBeans = itemBeans;
        this.imgOnclickListener = imgOnclickListener;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_qualification_low, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // Positions map one-to-one onto itemBeans.
        holder.bindData(itemBeans.get(position));
    }

    @Override
    public int getItemCount() {
        return itemBeans.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private RecyclerView rvImg;
        private GridAdapter gridAdapter;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            rvImg = itemView.findViewById(R.id.rv_grid_view);
            // A three-column grid; the variable is typed as LinearLayoutManager, which
            // GridLayoutManager extends, so setOrientation applies to the grid.
            LinearLayoutManager layoutManager = new GridLayoutManager(context, 3);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rvImg.setLayoutManager(layoutManager);
            // One inner adapter per row holder, kept across recycling; bindData swaps its ItemBean
            // instead of building a new adapter.
            gridAdapter = new GridAdapter(); // 创建适配器
            rvImg.setAdapter(gridAdapter);
            // Keeps the inner grid out of nested scrolling so that scroll gestures go to the outer
            // list.
            rvImg.setNestedScrollingEnabled(false);
        }

        public void bindData(QualificationBean.ItemBean itemBean) {
            // A null bean returns early, leaving the recycled row showing its previous title and
            // grid.
            if (itemBean == null)
                return;
            tvTitle.setText(itemBean.getQualifyTypeName());
            gridAdapter.bindData(itemBean);
        }

        /**
         * Grid适配器
         */
        class GridAdapter extends RecyclerView.Adapter<GridViewHolder> {
            /**
             * Null until the first bindData; getItemCount returns 0 in that state.
             */
            private QualificationBean.ItemBean itemBean;

            @NonNull
            @Override
            public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new GridViewHolder(LayoutInflater.from(context).inflate(R.layout.item_qualification_grid_low, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull GridViewHolder holder, int position) {
                // Positions past the last image belong to the add tile, which gets a null ImgItem
                // but still the type id, so a tap can say where to add.
                if (position >= itemBean.getImgItems().size()) {
                    holder.bindData(itemBean.getQualifyTypeId(), null);
                } else {
                    holder.bindData(itemBean.getQualifyTypeId(), itemBean.getImgItems().get(position));
                }
            }

            private void bindData(QualificationBean.ItemBean itemBean) {
                this.itemBean = itemBean;
                // Refreshes the whole grid, since the new bean may hold a different number of
                // images.
                notifyDataSetChanged();
            }

            @Override
            public int getItemCount() {
                if (itemBean == null)
                    return 0;
                // Example: getNumber() 3 with 2 images and canEdit on gives 3 tiles, the last one
                // being the add tile; with 3 images, or with canEdit off, the count is exactly the
                // number of images.
                if (itemBean.getNumber() > itemBean.getImgItems().size() && canEdit) {
                    return itemBean.getImgItems().size() + 1;
                } else {
                    return itemBean.getImgItems().size();
                }
            }
        }

        /**
         * 图片的Holder
         */
        class GridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private ImageView ivImg;
            private RelativeLayout rlStatus;
            private ProgressBar progressBar;
            private TextView tvStatus;
            private ImageView ivBtnDel;
            private QualificationBean.ImgItem imgItem;
            /**
             * The row's type id, passed to addImg when the add tile is tapped.
             */
            private int typeId;

            public GridViewHolder(@NonNull View itemView) {
                super(itemView);
                ivImg = itemView.findViewById(R.id.tv_img);
                rlStatus = itemView.findViewById(R.id.rl_status);
                progressBar = itemView.findViewById(R.id.progress);
                tvStatus = itemView.findViewById(R.id.tv_status);
                ivBtnDel = itemView.findViewById(R.id.iv_btn_del);
                ivImg.setOnClickListener(this);
                ivBtnDel.setOnClickListener(this);
                tvStatus.setOnClickListener(this);
            }

            public void bindData(int typeId, QualificationBean.ImgItem imgItem) {
                this.typeId = typeId;
                this.imgItem = imgItem;
                // Null means the add tile: no overlay, no progress bar, no delete button, and the
                // add icon.
                if (this.imgItem == null) {
                    rlStatus.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    ivImg.setImageResource(R.drawable.icon_qualification_add);
                    ivBtnDel.setVisibility(View.GONE);
                    return;
                }
                // Statuses 1, 2 and 4 draw the local file under the status overlay and differ only
                // in the progress bar and text; status 3 draws the remote url with no overlay.
                switch (imgItem.status) {
                    case 1:
                        // Picks the local path: a compressed file gives getCompressPath, cut but
                        // not compressed gives getCutPath, and neither gives getPath; for example,
                        // isCut true and isCompressed false shows the cut file. Statuses 2 and 4
                        // repeat the same choice.
                        ImgDown.load(ivImg, imgItem.localMedia.isCut() && !imgItem.localMedia.isCompressed() ? imgItem.localMedia.getCutPath() :
                                !imgItem.localMedia.isCompressed() && (!imgItem.localMedia.isCut() || !imgItem.localMedia.isCompressed())
                                        ? imgItem.localMedia.getPath()
                                        : imgItem.localMedia.getCompressPath());
                        rlStatus.setVisibility(View.VISIBLE);
                        // INVISIBLE hides the bar but keeps its space in the layout, unlike the
                        // GONE used in the other states.
                        progressBar.setVisibility(View.INVISIBLE);
                        ivBtnDel.setVisibility(canEdit ? View.VISIBLE : View.GONE);
                        tvStatus.setText("等待上传");
                        break;
                    case 2:
                        ImgDown.load(ivImg, imgItem.localMedia.isCut() && !imgItem.localMedia.isCompressed() ? imgItem.localMedia.getCutPath() :
                                !imgItem.localMedia.isCompressed() && (!imgItem.localMedia.isCut() || !imgItem.localMedia.isCompressed())
                                        ? imgItem.localMedia.getPath()
                                        : imgItem.localMedia.getCompressPath());
                        rlStatus.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.VISIBLE);
                        ivBtnDel.setVisibility(canEdit ? View.VISIBLE : View.GONE);
                        tvStatus.setText("图片上传");
                        break;
                    case 3:
                        ImgDown.load(ivImg, imgItem.url);
                        rlStatus.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        ivBtnDel.setVisibility(canEdit ? View.VISIBLE : View.GONE);
                        break;
                    case 4:
                        ImgDown.load(ivImg, imgItem.localMedia.isCut() && !imgItem.localMedia.isCompressed() ? imgItem.localMedia.getCutPath() :
                                !imgItem.localMedia.isCompressed() && (!imgItem.localMedia.isCut() || !imgItem.localMedia.isCompressed())
                                        ? imgItem.localMedia.getPath()
                                        : imgItem.localMedia.getCompressPath());
                        rlStatus.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        ivBtnDel.setVisibility(canEdit ? View.VISIBLE : View.GONE);
                        // Tapping this text reaches onClick through tvStatus, which calls reUp.
                        tvStatus.setText("上传失败\n点击重传");
                        break;
                    default:
                        // Unknown statuses look like the add tile, but imgItem is not null, so
                        // tapping the image calls preview, not addImg.
                        rlStatus.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        ivImg.setImageResource(R.drawable.icon_qualification_add);
                        ivBtnDel.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onClick(View view) {
                // Routes by view id because one listener serves the image, the delete button and
                // the status text.
                int id = view.getId();
                if (id == R.id.tv_img) {
                    if (imgItem == null) {
                        imgOnclickListener.addImg(typeId);
                    } else {
                        imgOnclickListener.preview(imgItem);
                    }
                } else if (id == R.id.iv_btn_del) {
                    if (imgItem != null)
                        imgOnclickListener.delImg(imgItem);
                } else if (id == R.id.tv_status) {
                    // reUp fires for any non-null item whose status text is tapped; checking the
                    // status is left to the listener.
                    if (imgItem != null)
                        imgOnclickListener.reUp(imgItem);
                }
            }
        }
    }

    /**
     * Set once in the constructor and shared by every tile through the outer adapter instance.
     */
    private ImgOnclickListener imgOnclickListener;

    public interface ImgOnclickListener {
        /**
         * 添加图片
         */
        void addImg(int typeId);

        /**
         * 预览图片
         */
        void preview(QualificationBean.ImgItem imgItem);

        /**
         * 删除图片
         */
        void delImg(QualificationBean.ImgItem imgItem);

        /**
         * 重新上传
         */
        void reUp(QualificationBean.ImgItem imgItem);
    }
}
