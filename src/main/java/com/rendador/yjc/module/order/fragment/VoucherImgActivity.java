/*
 * Shows one transfer voucher image for an order and lets the user replace, upload or delete it.
 * The order id and any existing image URL arrive as intent extras, and beanList always holds
 * exactly one UpImgsBean, which the adapter renders. Picking an image goes through a
 * storage-permission check, the gallery and Luban compression, and only updates the local path.
 * The confirm button uploads that file, then okhttp submits the returned URL for the order.
 * Deleting submits an empty path through the same okhttp call.
 */
package com.rendador.yjc.module.order.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.rendador.yjc.main.live.view.pop.XXPopup;
import com.rendador.yjc.module.order.adapter.UpImgsAdapter;
import com.rendador.yjc.module.order.adapter.UpImgsBean;
import com.rendador.yjc.tools.Tools;
import com.rendador.yjc.tools.xx_tool.GlideEngine;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

public class VoucherImgActivity extends BaseXActivity {

    private RecyclerView vou_imgs_re;
    private TextView vou_imgs_ok;
    private UpImgsAdapter adapter;
    private List<UpImgsBean> beanList;
    /**
     * Order id from the intent; every transferAccount call sends it along with the image path.
     */
    private String orderid = "";
    //本地图片
    public List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Opens this screen; an empty or null url gives the upload title and an empty slot instead of
     * an existing voucher.
     */
    public static void start(Context context, String orderid, String url) {
        Intent intent = new Intent(context, VoucherImgActivity.class);
        intent.putExtra("Url", url);
        intent.putExtra("orderid", orderid);
        context.startActivity(intent);
    }

    @Override
    protected void initCreate(Bundle bundle) {
        super.initCreate(bundle);
        isTopVisible(true);
        isTitleVisible(true);
        setTitleText("查看凭证");
        String urlpath = getIntent().getStringExtra("Url");
        orderid = getIntent().getStringExtra("orderid");
        beanList = new ArrayList<>();
        // With no URL the title switches to the upload wording and the path becomes "", so the
        // single bean's path is never null when the confirm check tests it.
        if (TextUtils.isEmpty(urlpath)) {
            setTitleText("上传转账凭证");
            urlpath = "";
        }
        // The adapter shares this list instance, so later edits to beanList appear once
        // notifyDataSetChanged is called.
        beanList.add(new UpImgsBean(urlpath));
        adapter = new UpImgsAdapter(beanList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voucher_img;
    }

    @Override
    protected void initView() {
        super.initView();
        vou_imgs_ok = findViewById(R.id.vou_imgs_ok);
        vou_imgs_re = findViewById(R.id.vou_imgs_re);
        vou_imgs_re.setAdapter(adapter);
        vou_imgs_re.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                int id = view.getId();
                switch (id) {
                    // Tapping the image and tapping the add button both start the same
                    // permission-then-gallery flow.
                    case R.id.re_prop_img_lyout:
                        updateHead();
                        break;
                    case R.id.re_prop_add:
                        updateHead();
                        break;
                    // The slot is reset to a fresh empty bean and redrawn only after okhttp gets a
                    // success reply. An empty path is what okhttp treats as a delete.
                    case R.id.re_prop_clear:
                        showLoadingView();
                        okhttp("", orderid);
                        break;
                }
            }
        });
        vou_imgs_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Only index 0 is checked because the list holds one bean; an empty path means
                // nothing was picked or the slot was just cleared.
                if (ListUtils.isEmpty(beanList) || TextUtils.isEmpty(beanList.get(0).imgPath)) {
                    ToastUtils.show("请选择图片");
                    return;
                }
                setImgs(beanList.get(0).imgPath);
            }
        });

    }


    /**
     * Uploads the local file with the fixed argument 5, and on code "000000" hands the first
     * returned URL to okhttp. The loading view shown here stays up until okhttp's reply or a
     * failure hides it.
     */
    private void setImgs(String file) {
        showLoadingView();
        CommonApi.buildUpImgApi(new File(file), 5).submit(new RequestBack<ResponseData<List<String>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<String>> bean) {
                if (bean.getCode().equals("000000")) {
                    if (!ListUtils.isEmpty(bean.getContent())) {
                        okhttp(bean.getContent().get(0), orderid);
                    } else {
                        // An empty content list sends an empty path, which okhttp handles the same
                        // way as the clear button.
                        okhttp("", orderid);
                    }
                } else {
                    hideLoadingView();
                    ToastUtils.show("上传失败");
                }
            }

            @Override
            public void onFailed(ERR err) {
                ToastUtils.show(err);
                hideLoadingView();
            }
        });
    }

    /**
     * Submits a one-element path list for the order. With code "000000", an empty path resets the
     * slot to one blank bean and redraws it, while any other path closes the activity. Other codes
     * only hide the loading view and leave the screen as it was.
     */
    private void okhttp(String path, String orderid) {
        List<String> stringList = new ArrayList<>();
        stringList.add(path);
        CommonApi.transferAccount(stringList, orderid).submit(new RequestBack<ResponseData<List<String>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<String>> bean) {
                hideLoadingView();
                if (bean.getCode().equals("000000")) {
                    if (path.equals("")) {
                        ToastUtils.show("删除成功");
                        beanList.clear();
                        beanList.add(new UpImgsBean());
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.show("上传成功");
                        finish();
                    }

                }
            }

            @Override
            public void onFailed(ERR err) {
                ToastUtils.show(err);
                hideLoadingView();
            }
        });
    }

    /**
     * Shows an explanation popup before asking for storage permission when it is not yet granted;
     * when it is already granted the request is still made, and either way iniPermission leads to
     * the gallery.
     */
    public void updateHead() {
        String[] quan = {Manifest.permission.READ_EXTERNAL_STORAGE};
        if (!Tools.isPermissions(VoucherImgActivity.this, quan)) {
            new XXPopup(VoucherImgActivity.this, "即将操作相册\n需要使用存储权限进行操作", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iniPermission();
                }
            }).show();
        } else {
            iniPermission();
        }
    }

    /**
     * Requests READ_EXTERNAL_STORAGE through PermissionX; the gallery opens only when it is
     * granted, otherwise a short toast says the album permission is missing.
     */
    private void iniPermission() {
        PermissionX.init(VoucherImgActivity.this)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        if (allGranted) {
                            choiceImg();
                        } else {
                            CmToast.showShort(VoucherImgActivity.this, "缺少相册权限");
                        }
                    }
                });
    }

    /**
     * 选择图片
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public void choiceImg() {
        // Min and max are both 1, so onResult is expected to receive exactly one item, which
        // result.get(0) below relies on.
        PictureSelector.create(VoucherImgActivity.this)
                .openGallery(SelectMimeType.ofImage())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .setMaxSelectNum(1)// 最大图片选择数量
                .setMinSelectNum(1)// 最小选择数量
                .setImageSpanCount(3)// 每行显示个数
                .isDisplayCamera(false)
                .setImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .setCompressEngine(new CompressFileEngine() {
                    @Override
                    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                        // Luban compresses each selected source; ignoreBy(100) leaves files under
                        // 100 KB as they are.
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
                                    // A failed compression still answers the selector, with a null
                                    // path for that source.
                                    call.onCallback(source, null);
                                }
                            }
                        }).launch();
                    }
                })
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Only the local path changes here; nothing is uploaded until the confirm
                        // button is pressed.
                        beanList.get(0).imgPath = result.get(0).getAvailablePath();
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling leaves the current bean untouched.
                        ToastUtils.show("取消选择");
                    }
                });
    }
}
