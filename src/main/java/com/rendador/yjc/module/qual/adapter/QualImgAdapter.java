/*
 * Shows one grid cell per PictureItem for qualification images: it displays the uploaded image
 * from url, lets an editable cell pick a new image, and uploads it. A tap on an editable cell runs
 * stateImg, then iniPermission, then choiceImg: it checks storage permission, opens a single-image
 * gallery picker and compresses the pick. The picker writes the local path into bd_url and rebinds
 * the cell. On that rebind, convert sees bd_url and calls getImgUel to upload the file. The upload
 * stores the returned address in url, then clears bd_url and rebinds again. The PictureItem
 * objects are the shared state, so changes land directly in the caller's list.
 */
package com.rendador.yjc.module.qual.adapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.toast.ToastUtils;
import com.lornelio.xbase.ui.other.CmToast;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.main.live.view.pop.XXPopup;
import com.rendador.yjc.module.goods_del.pop.ImageFdPop;
import com.rendador.yjc.module.qual.bean.PictureItem;
import com.rendador.yjc.tools.Tools;
import com.rendador.yjc.tools.xx_tool.GlideEngine;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

/**
 * @Desc 经营资质图片适配
 */

public class QualImgAdapter extends BaseQuickAdapter<PictureItem, BaseViewHolder> {
    /**
     * Keeps the caller's list itself, so url and bd_url written here are visible to whoever owns
     * that list.
     */
    public QualImgAdapter(@Nullable List<PictureItem> data) {
        super(R.layout.item_qualification_grid, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PictureItem item) {
        helper.addOnClickListener(R.id.qul_img_img, R.id.qul_img_del);
        // The image is always loaded from url, so a cell with an upload in progress keeps showing
        // its previous remote image, or nothing, until the upload finishes.
        ImgDown.loadQual((ImageView) helper.getView(R.id.qul_img_img), item.url);

        // A non-empty bd_url means a picked local file is waiting to upload. Binding shows the
        // spinner and starts the upload. Both upload callbacks clear bd_url and rebind, which
        // hides the spinner again.
        if (!TextUtils.isEmpty(item.bd_url)) {
            LogUtils.e(item.bd_url);
            helper.setGone(R.id.qul_img_loading, true);
            getImgUel(helper, item);
        } else helper.setGone(R.id.qul_img_loading, false);

        // The delete button shows only while editing and only when there is something to remove,
        // either an uploaded url or a pending bd_url. An empty slot never shows it.
        if (item.isEdit && (!TextUtils.isEmpty(item.url) || !TextUtils.isEmpty(item.bd_url)))
            helper.setGone(R.id.qul_img_del, true);
        else helper.setGone(R.id.qul_img_del, false);


        helper.getView(R.id.qul_img_img).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // In edit mode a tap replaces the image. Otherwise a tap opens a preview, but only
                // when url is set, so an empty read-only slot ignores taps.
                if (item.isEdit) stateImg(helper, item);
                else if (!TextUtils.isEmpty(item.url))
                    new ImageFdPop(mContext, item.url).show();

            }
        });


        helper.getView(R.id.qul_img_del).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Only url is cleared. The rebind then hides the delete button unless bd_url is
                // still set.
                if (item.isEdit) {
                    item.url = "";
                    notifyItemChanged(helper.getLayoutPosition(), false);
                }
            }
        });
    }

    /**
     * When storage read permission is missing, the popup explains why before the system request
     * runs. When it is already granted, the explanation is skipped and the flow goes straight on.
     */
    public void stateImg(BaseViewHolder helper, PictureItem item) {
        String[] quanxian = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        if (!Tools.isPermissions(mContext, quanxian)) {
            XXPopup xxPopup = new XXPopup(mContext,
                    "即将操作相册\n需要使用存储权限进行操作",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            iniPermission(helper, item);

                        }
                    }
            );
            xxPopup.show();
        } else iniPermission(helper, item);
    }

    private void iniPermission(BaseViewHolder helper, PictureItem item) {
        // Casts mContext to FragmentActivity, so this adapter must be created with a
        // FragmentActivity context, or this line throws.
        PermissionX.init((FragmentActivity) mContext)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        // The picker opens only when every requested permission is granted.
                        // Otherwise a short toast is all the user gets.
                        if (allGranted) choiceImg(helper, item);
                        else {
                            CmToast.showShort(mContext, "缺少相册权限");
                        }
                    }
                });
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public void choiceImg(BaseViewHolder helper, PictureItem item) {
        // Setting both the maximum and minimum selection to 1 means the result list holds exactly
        // one image. There is no camera tile, and the grid has three columns.
        PictureSelector.create(mContext)
                .openGallery(SelectMimeType.ofImage())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .setImageSpanCount(3)
                .isDisplayCamera(false)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new CompressFileEngine() {
                    @Override
                    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                        // Luban's ignoreBy(100) leaves files of 100 KB or smaller uncompressed.
                        // Each result is reported back to the picker keyed by its source.
                        Luban.with(context).load(source).ignoreBy(100)
                                .setCompressListener(new OnNewCompressListener() {
                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onSuccess(String source, File compressFile) {
                                        if (null != call) {
                                            call.onCallback(source, compressFile.getAbsolutePath());
                                        }
                                    }

                                    @Override
                                    public void onError(String source, Throwable e) {
                                        if (null != call) {
                                            // A failed compression reports null for that source,
                                            // so no compressed path is recorded for it.
                                            call.onCallback(source, null);
                                        }
                                    }
                                }).launch();
                    }
                })
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // getAvailablePath gives the path the picker settled on. Storing it in
                        // bd_url and rebinding makes convert start the upload.
                        item.bd_url = result.get(0).getAvailablePath();
                        notifyItemChanged(helper.getLayoutPosition(), false);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void getImgUel(BaseViewHolder helper, PictureItem item) {
        File file = new File(item.bd_url);
        // Uploads the local file named by bd_url; the address list comes back in the response
        // content.
        CommonApi.buildUpImgApi(file, 4).submit(new RequestBack<ResponseData<List<String>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<String>> tResponseData) {
                // url changes only when the code is "000000" and the content list is non-empty,
                // and then it takes the first entry. For example, content ["a","b"] sets url to
                // "a". Any other code keeps the old url.
                if (tResponseData.getCode().equals("000000")) {
                    if (!ListUtils.isEmpty(tResponseData.getContent()))
                        item.url = tResponseData.getContent().get(0);

                }
                // bd_url is cleared on every outcome. Without this, the next bind would show the
                // spinner and upload the same file again.
                item.bd_url = "";
                notifyItemChanged(helper.getLayoutPosition(), false);
            }

            @Override
            public void onFailed(ERR err) {
                // On failure url stays as it was, and only the error toast tells the user.
                ToastUtils.show(err);
                item.bd_url = "";
                notifyItemChanged(helper.getLayoutPosition(), false);
            }
        });
    }
}
