/*
 * Base screen for picking up to maxNum photos. A subclass calls addImage. When storage read
 * permission is missing, addImage first shows an explanatory popup, then requests the permission
 * through PermissionX. Only when it is granted does openImage launch the PictureSelector gallery
 * with Luban compression. The pick comes back through onActivityResult under request code 188.
 * That result replaces selectList and calls imgNotifyDataSetChanged, which each subclass
 * implements to show the new selection.
 */
package com.rendador.yjc.module.qualification;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.lornelio.xbase.ui.other.CmToast;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.rendador.yjc.main.live.view.pop.XXPopup;
import com.rendador.yjc.tools.Tools;
import com.rendador.yjc.tools.xx_tool.GlideEngine;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

public abstract class ChoiceXImgActivity extends BaseXActivity {
    /**
     * Public so subclasses can read it; each accepted pick replaces its contents instead of adding
     * to them.
     */
    public List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Read only when openImage builds the selector, so a subclass must change it before calling
     * addImage for a new limit to apply.
     */
    public int maxNum = 3;

  @SuppressLint("SourceLockedOrientationActivity")
    public void openImage() {
        // Opens the gallery in portrait with three columns and no camera tile, requiring from 1 to
        // maxNum picks; the 188 given to forResult is the code onActivityResult checks, so the two
        // must change together.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .setMaxSelectNum(maxNum)
                .setMinSelectNum(1)
                .setImageSpanCount(3)
                .isDisplayCamera(false)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new CompressFileEngine() {
                    @Override
                    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                        // Luban compresses each selected Uri and reports every file through call,
                        // keyed by its source string; 100 is passed as Luban's ignoreBy size
                        // threshold, below which a file is left as it is.
                        Luban.with(context).load(source).ignoreBy(100).setCompressListener(new OnNewCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(String source, File compressFile) {
                                if (call != null) {
                                    call.onCallback(source, compressFile.getAbsolutePath());
                                }
                            }

                            @Override
                            public void onError(String source, Throwable e) {
                                if (call != null) {
                                    // A file that fails to compress is still reported, with a null
                                    // path in place of a compressed one.
                                    call.onCallback(source, null);
                                }
                            }
                        }).launch();
                    }
                })
                .forResult(188);
    }

    /**
     * 添加图片
     */
    public void addImage() {
        // Without the permission, the popup explains why first and its click starts the request;
        // with it, iniPermission is still called, so openImage is reached only through the
        // PermissionX result.
        if (!Tools.isPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})) {
            new XXPopup(this, "即将操作相册\n需要使用存储权限进行操作", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    iniPermission();
                }
            }).show();
        } else {
            iniPermission();
        }
    }

    /**
     * 申请权限
     */
    private void iniPermission() {
        PermissionX.init(this)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        // allGranted must be true for the single permission asked; otherwise only
                        // a toast shows and the gallery stays closed.
                        if (allGranted) {
                            openImage();
                        } else {
                            CmToast.showShort(ChoiceXImgActivity.this, "缺少相册权限");
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks fall through, leaving selectList exactly as it
        // was.
        if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
            // 图片选择结果回调
            selectList.clear();
            selectList.addAll(PictureSelector.obtainSelectorList(data));
            // Logs each entry's compressed, original, cut and original-image paths; no data
            // changes here.
            for (LocalMedia media : selectList) {
                Log.i("图片选择", "压缩::" + media.getCompressPath());
                Log.i("图片选择", "原图::" + media.getPath());
                Log.i("图片选择", "裁剪::" + media.getCutPath());
                Log.i("图片选择", "是否开启原图::" + media.isOriginal());
                Log.i("图片选择", "原图路径::" + media.getOriginalPath());
            }
            // Runs only after selectList holds the new pick, so implementations can read it
            // straight away.
            imgNotifyDataSetChanged();
        }
    }

    /**
     * 重写这个
     */
    protected abstract void imgNotifyDataSetChanged();
}
