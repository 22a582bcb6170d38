/*
 * Sends user feedback made of a category, a phone number, text and up to three images shown in a
 * three-column grid. xImgs backs the grid, holding image entries first and, while there is room,
 * one entry built with type true whose add button leads to the image picker. Image picking goes
 * through a storage-permission check, the gallery and compression. Submitting validates the
 * fields, uploads each image through getImgUel and posts through addFeedback once every upload has
 * returned a URL, or right away when no image is attached. The category arrives through
 * onCallback, which sets both the shown label and type.
 */
package com.rendador.yjc.module.feed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.rendador.yjc.module.demand.XImgsAdapter;
import com.rendador.yjc.module.demand.XImgsBean;
import com.rendador.yjc.tools.Tools;
import com.rendador.yjc.tools.xx_tool.GlideEngine;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;
import com.rendador.yjc.ui.activits.pop.XXListPopup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

public class NewFeedbackActivity extends BaseXActivity implements OnAppListener.OnViewChangeListener {

    private LinearLayout llBtnType;
    private TextView tvBtnText;
    private EditText etPhone;
    private EditText etContent;
    private TextView tvBtnSubmit;
    private RecyclerView recycler;
    private XImgsAdapter adapter;
    /**
     * Shared with the adapter, so every change here must be followed by notifyDataSetChanged;
     * holds at most three images plus, when not full, the type-true entry at the end.
     */
    private List<XImgsBean> xImgs;

    public static void start(Context context) {
        context.startActivity(new Intent(context, NewFeedbackActivity.class));
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("我要反馈");
        xImgs = new ArrayList<>();
        // At first the type-true entry is the only item; choiceImg subtracts it out with size() -
        // 1 when working out how many more images may be picked.
        xImgs.add(new XImgsBean(true));
        adapter = new XImgsAdapter(xImgs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        super.initView();
        llBtnType = findViewById(R.id.ll_btn_type);
        tvBtnText = findViewById(R.id.tv_btn_text);
        etPhone = findViewById(R.id.et_phone);
        etContent = findViewById(R.id.et_content);
        tvBtnSubmit = findViewById(R.id.tv_btn_submit);
        recycler = findViewById(R.id.recycler);
        recycler.setAdapter(adapter);
        // Three columns match the three-image limit.
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        recycler.setNestedScrollingEnabled(false);

    }

    /**
     * Chosen category; -1 means none chosen yet, which sumbit rejects. Only onCallback changes it.
     */
    private int type = -1;

    @Override
    protected void initListener() {
        super.initListener();
        tvBtnSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                sumbit();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Only the add and clear buttons of an item are handled; other child clicks do
                // nothing.
                switch (view.getId()) {
                    case R.id.re_prop_add:
                        updateHead();
                        break;
                    case R.id.re_prop_clear:
                        // Before removing, a type-true entry is appended if the list has none and
                        // holds at most three entries. Example: [a, b, c] has no such entry, so it
                        // becomes [a, b, c, slot], and removing position 1 leaves [a, c, slot].
                        // Because the append goes at the end, position still points at the tapped
                        // item.
                        boolean isAdd = true;
                        for (int i = 0; i < xImgs.size(); i++) {
                            if (xImgs.get(i).type) {
                                isAdd = false;
                            }
                        }
                        if (xImgs.size() <= 3 && isAdd) {
                            xImgs.add(new XImgsBean(true));
                        }
                        xImgs.remove(position);
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        llBtnType.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                XXListPopup xxListPopup = new XXListPopup(NewFeedbackActivity.this);
                xxListPopup.setStringList("商品相关", "物流状况", "客户服务", "优惠活动", "功能异常", "产品建议", "其他");
                xxListPopup.show();

            }
        });
    }

    @Override
    public void onCallback(int type, Object... objects) {
        // Only callback type 12121 is handled: objects[0] becomes the shown label and objects[1],
        // an Integer, becomes type; other types are ignored.
        if (type == 12121) {
            tvBtnText.setText((String) objects[0]);
            this.type = (int) objects[1];
        }
    }

    /**
     * Checks run in order category, phone, content; each failure shows a toast and returns before
     * the loading view appears. Phone and content are trimmed, so whitespace-only input counts as
     * empty, and the phone is only checked for being non-empty.
     */
    private void sumbit() {
        FeedPost feedPost = new FeedPost();
        feedPost.type = this.type;
        if (feedPost.type < 0) {
            CmToast.showLong(this, "请选择反馈类型");
            return;
        }
        feedPost.mobile = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(feedPost.mobile)) {
            CmToast.showLong(this, "请输入手机号");
            return;
        }
        feedPost.content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(feedPost.content)) {
            CmToast.showLong(this, "请输入反馈内容");
            return;
        }
        // Only entries with a non-null, non-empty imgPath become upload files.
        List<File> imgs = new ArrayList<>();
        for (int i = 0; i < xImgs.size(); i++) {
            if (!TextUtils.isEmpty(xImgs.get(i).imgPath)) {
                imgs.add(new File(xImgs.get(i).imgPath));
            }
        }
        showLoadingView();
        // With no images, picture is an empty list, so the request carries an empty list rather
        // than null.
        if (ListUtils.isEmpty(imgs)) {
            feedPost.picture = new ArrayList<>();
            addFeedback(feedPost);
        } else {
            // Every upload gets the same FeedPost and the total count. picture is reassigned on
            // each pass, and each callback appends to whatever list picture holds when it runs.
            // URLs therefore appear in the order responses arrive, not in grid order.
            for (int i = 0; i < imgs.size(); i++) {
                feedPost.picture = new ArrayList<>();
                getImgUel(feedPost, imgs.get(i), imgs.size());
            }
        }
    }

    /**
     * Uploads one file. Each success appends the first returned URL, and the feedback is posted
     * once the collected count equals size. A failed upload or a non-"000000" code shows a
     * message, hides the loading view and posts nothing.
     */
    private void getImgUel(FeedPost feedback, File file, int size) {
        CommonApi.buildUpImgApi(file, 3).submit(new RequestBack<ResponseData<List<String>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<String>> bean) {
                if (bean.getCode().equals("000000")) {
                    // Only the first URL in the response is kept. Example: with three images, the
                    // third successful response brings the count to 3 and sends the post.
                    feedback.picture.add(bean.getContent().get(0));
                    if (feedback.picture.size() == size) {
                        addFeedback(feedback);
                    }
                } else {
                    ToastUtils.show(bean.getMessage());
                    hideLoadingView();
                }
            }

            @Override
            public void onFailed(ERR err) {
                ToastUtils.show("图片上传失败，请重试");
                hideLoadingView();
            }
        });
    }

    /**
     * The loading view is hidden on every outcome. Code "000000" shows a confirmation popup whose
     * button closes this screen, another code shows the server message, and a request failure only
     * hides the loading view.
     */
    private void addFeedback(FeedPost post) {
        CommonApi.buildAddFeedbackApi(post).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> bean) {
                hideLoadingView();
                if (bean.getCode().equals("000000")) {
                    new XXPopup(NewFeedbackActivity.this, "反馈发送成功", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }).show();
                } else {
                    CmToast.showLong(NewFeedbackActivity.this, bean.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
            }
        });
    }

    /**
     * 选择图片前检查存储权限
     */
    public void updateHead() {
        // Both branches end in iniPermission. When the permission is missing, an explanation popup
        // comes first, and the request runs only when its button is tapped.
        if (!Tools.isPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})) {
            new XXPopup(this, "即将操作相册\n需要使用存储权限进行操作", new View.OnClickListener() {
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
     * 申请存储权限
     */
    private void iniPermission() {
        // Only a full grant opens the picker; a denial shows a short toast and stops.
        PermissionX.init(this).permissions(Manifest.permission.READ_EXTERNAL_STORAGE).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                if (allGranted) {
                    choiceImg();
                } else {
                    CmToast.showShort(NewFeedbackActivity.this, "请开启相册权限");
                }
            }
        });
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public void choiceImg() {
        // At most three images in all: size() - 1 leaves out the type-true entry, so one image
        // plus that entry allows 3 - (2 - 1) = 2 more. At least one image must be picked.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .setMaxSelectNum(3 - (xImgs.size() - 1))
                .setMinSelectNum(1)
                .setImageSpanCount(3)
                .isDisplayCamera(false)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new CompressFileEngine() {
                    @Override
                    public void onStartCompress(Context context, ArrayList<Uri> list, OnKeyValueResultCallbackListener call) {
                        // Luban compresses each picked URI, skipping files under 100 KB, and
                        // reports each result against its source. On success it reports the
                        // compressed file's path, and on error it reports null for that source.
                        Luban.with(context).load(list).ignoreBy(100)
                                .setCompressListener(new OnNewCompressListener() {
                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onSuccess(String source, File compressFile) {
                                        if (call != null)
                                            call.onCallback(source, compressFile.getAbsolutePath());
                                    }

                                    @Override
                                    public void onError(String source, Throwable e) {
                                        if (call != null)
                                            call.onCallback(source, null);
                                    }
                                }).launch();
                    }
                })
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Each path is inserted at index 0, so new images come first in reverse
                        // pick order and the type-true entry stays last. Example: [a, slot] with b
                        // and c picked becomes [c, b, a, slot].
                        for (int i = 0; i < result.size(); i++) {
                            String imgPath = result.get(i).getAvailablePath();
                            xImgs.add(0, new XImgsBean(imgPath));
                        }
                        // Four entries means three images plus the type-true entry, so the last
                        // entry is dropped and the add button disappears once the grid is full.
                        if (xImgs.size() >= 4) {
                            xImgs.remove(xImgs.size() - 1);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling leaves the list unchanged and only shows a toast.
                        ToastUtils.show("取消选择");
                    }
                });
    }
}
