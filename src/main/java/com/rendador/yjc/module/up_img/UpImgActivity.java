/*
 * Screen where the user picks up to three photos, uploads them and submits them for review, then
 * sees the review state. On start, getUpiHttp loads the current record, rebuilds the grid from the
 * server's image list and lets setData switch the layout by status. Picking runs through getImage,
 * iniPermission and choiceImg: each picked file is compressed, shown locally and uploaded through
 * getImgUel, which collects the returned URLs into imgList. The confirm button joins imgList in
 * setUpImg and, on success, reloads the record so the layout follows the new status. xImgs feeds
 * the grid, while imgList holds the strings sent to the server.
 */
package com.rendador.yjc.module.up_img;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

public class UpImgActivity extends BaseXActivity {

    public static void start(Context oc) {
        oc.startActivity(new Intent(oc, UpImgActivity.class));
    }

    private TextView upi_state_name;                     //状态提示
    private ImageView upi_state_img;                     //状态图标
    private TextView upi_state_msg;                      //状态文字描述
    private LinearLayout upi_up_img;                     //添加晒图
    private RecyclerView upi_re;                         //已经添加过的列表
    private TextView upi_ok;                             //确认

    private UpImgsAdapter adapter;
    /**
     * Items shown in the grid. The adapter is given this same list, so clearing or filling it
     * changes what the grid shows after the next notify.
     */
    private List<UpImgsBean> xImgs;
    /**
     * Strings sent on submit. After a load it is the server's own image list; after a pick it
     * holds the URLs returned by uploads, in the order the responses arrive.
     */
    private List<String> imgList;
    /**
     * Last record loaded. It stays null until the first successful load, and setUpImg does nothing
     * while it is null.
     */
    private UpiBean upiBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_up_img;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("晒图得好礼");
        imgList = new ArrayList<>();
        xImgs = new ArrayList<>();
        adapter = new UpImgsAdapter(xImgs);
    }

    @Override
    protected void initView() {
        super.initView();
        upi_state_name = findViewById(R.id.upi_state_name);
        upi_state_img = findViewById(R.id.upi_state_img);
        upi_state_msg = findViewById(R.id.upi_state_msg);
        upi_up_img = findViewById(R.id.upi_up_img);
        upi_ok = findViewById(R.id.upi_ok);

        upi_re = findViewById(R.id.upi_re);
        upi_re.setAdapter(adapter);
        // Three columns, so up to three picked images fit on one row.
        upi_re.setLayoutManager(new GridLayoutManager(this, 3));
    }

    @Override
    protected void initListener() {
        super.initListener();
        upi_up_img.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                getImage();
            }
        });
        upi_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // An empty imgList shows a prompt instead of submitting.
                if (ListUtils.isEmpty(imgList)) {
                    ToastUtils.show("请选择图片");
                    return;
                }
                setUpImg();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The loading view stays up until getUpiHttp gets a response, success or failure.
        showLoadingView();
        getUpiHttp();
    }

    private void getUpiHttp() {
        CommonApi.buildgetImgs().submit(
                new RequestBack<ResponseData<UpiBean>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(ResponseData<UpiBean> beanResponseData) {
                        hideLoadingView();
                        // Only the "000000" code counts as success. Any other code just hides the
                        // loading view and leaves the screen as it was.
                        if (beanResponseData.getCode().equals("000000")) {
                            upiBean = beanResponseData.getContent();
                            xImgs.clear();
                            // imgList now points at the same list as upiBean.data.images, so later
                            // clear/add calls change both until a new pick replaces imgList.
                            imgList = beanResponseData.getContent().data.images;
                            // Empty strings are skipped for the grid but stay in imgList, so ["a",
                            // ""] gives one grid item and would be submitted as "a,,".
                            for (int i = 0; i < imgList.size(); i++) {
                                if (!TextUtils.isEmpty(imgList.get(i))) {
                                    // Server images start without the remove control; setData then
                                    // sets it by status through reIsClear.
                                    xImgs.add(new UpImgsBean(imgList.get(i), false));
                                }
                            }
                            adapter.setNewData(xImgs);


                            // setData runs after the grid is filled, because reIsClear updates the
                            // items just added.
                            setData(beanResponseData.getContent());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        hideLoadingView();
                    }
                }
        );
    }


    private void setUpImg() {
        if (ListUtils.isEmpty(imgList)) {
            return;
        }
        if (upiBean == null) {
            return;
        }
        // Builds a comma-terminated string: ["a", "b"] becomes "a,b,".
        String new_img = "";
        for (int i = 0; i < imgList.size(); i++) {
            new_img += imgList.get(i) + ",";

        }
        CommonApi.buildUpImgs(upiBean.data.id, new_img).submit(
                new RequestBack<ResponseData<String>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<String> responseData) {
                        if (responseData.getCode().equals("000000")) {
                            // Reloading the record lets setData show the status the server now
                            // reports, and that load hides the loading view when it answers.
                            getUpiHttp();
                        } else {
                            ToastUtils.show(responseData.getMessage());
                            hideLoadingView();
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        ToastUtils.show("提交失败");
                        hideLoadingView();
                    }
                }
        );

    }


    private void setData(UpiBean upiBean) {
        // Each status sets which state views show, the button text and whether the button can be
        // tapped. 0 and 3 allow a submission and show remove controls, 1 and 2 lock the button,
        // and any other value leaves the views as they were.
        switch (upiBean.data.status) {
            case 0:
                upi_state_img.setVisibility(View.GONE);
                upi_state_name.setVisibility(View.GONE);
                upi_up_img.setVisibility(View.VISIBLE);
                upi_state_msg.setVisibility(View.GONE);
                upi_ok.setText("确认提交");
                upi_ok.setClickable(true);
                // The cast requires the button background to be a GradientDrawable; setColor
                // recolours it in place.
                GradientDrawable bg = (GradientDrawable) upi_ok.getBackground();
                bg.setColor(Color.parseColor("#B72C2E"));
                reIsClear(true);
                break;
            case 1:
                upi_state_img.setVisibility(View.GONE);
                upi_state_name.setVisibility(View.GONE);
                upi_up_img.setVisibility(View.GONE);
                upi_state_msg.setVisibility(View.GONE);
                upi_ok.setText("图片审核中...");
                upi_ok.setClickable(false);
                // Case 1 leaves the button background colour as the layout or an earlier status
                // set it.
                reIsClear(false);
                break;
            case 2:
                upi_state_img.setVisibility(View.VISIBLE);
                upi_state_name.setVisibility(View.VISIBLE);
                upi_up_img.setVisibility(View.GONE);
                upi_state_msg.setVisibility(View.VISIBLE);
                upi_state_img.setImageResource(R.drawable.icon_upi_cg);
                upi_state_name.setText("审核通过");
                upi_state_name.setTextColor(getColor(R.color.C11));
                upi_ok.setText("审核成功");
                upi_ok.setClickable(false);
                GradientDrawable bg1 = (GradientDrawable) upi_ok.getBackground();
                bg1.setColor(getColor(R.color.C11));
                // An is_gift of 0 reports no coupon yet; any other value reports it as issued.
                if (upiBean.data.is_gift == 0) {
                    upi_state_msg.setText("暂未发放优惠券");
                } else {
                    upi_state_msg.setText("优惠券已发放");
                }
                reIsClear(false);
                break;
            case 3:
                upi_state_img.setVisibility(View.VISIBLE);
                upi_state_name.setVisibility(View.VISIBLE);
                upi_up_img.setVisibility(View.VISIBLE);
                upi_state_msg.setVisibility(View.VISIBLE);
                upi_state_img.setImageResource(R.drawable.icon_upi_jg);
                upi_state_name.setText("审核失败");
                upi_state_name.setTextColor(Color.parseColor("#B72C2E"));
                upi_ok.setText("再次提交");
                upi_ok.setClickable(true);
                GradientDrawable bg2 = (GradientDrawable) upi_ok.getBackground();
                bg2.setColor(Color.parseColor("#B72C2E"));
                // The mark is appended as given, so a null mark shows as "null".
                upi_state_msg.setText("失败原因：" + upiBean.data.mark);
                reIsClear(true);
                break;
        }
    }

    private void reIsClear(boolean isClear) {
        // Nothing to update when the grid is empty.
        if (ListUtils.isEmpty(xImgs)) {
            return;
        }
        for (int i = 0; i < xImgs.size(); i++) {
            xImgs.get(i).isClear = isClear;
        }
        // Re-setting the same list makes the adapter redraw, so the new remove-control visibility
        // shows.
        adapter.setNewData(xImgs);
    }


    public void getImage() {
        // Only the storage read permission is checked. If it is missing, an explanation popup
        // comes first and its button starts the request.
        boolean hasPermission = Tools.isPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
        if (!hasPermission) {
            new XXPopup(
                    UpImgActivity.this,
                    "即将操作相册\n需要使用存储权限进行操作",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            iniPermission();
                        }
                    }
            ).show();
        } else {
            iniPermission();
        }
    }

    /**
     * 同意  相册 授权
     */
    public void iniPermission() {
        PermissionX.init(this)
                .permissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList,
                                         @NonNull List<String> deniedList) {
                        // The picker opens only when the permission was granted; a denial just
                        // shows a toast.
                        if (allGranted) {
                            choiceImg();
                        } else {
                            CmToast.showShort(UpImgActivity.this, "缺少相册权限");
                        }
                    }
                });
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public void choiceImg() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())//全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//竖屏
                .setMaxSelectNum(3)// 最大图片选择数量
                .setMinSelectNum(1)// 最小选择数量
                .setImageSpanCount(3)// 每行显示个数
                .isDisplayCamera(false)
                .setImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                .setCompressEngine(new CompressFileEngine() {
                    @Override
                    public void onStartCompress(Context context,
                                                ArrayList<Uri> list,
                                                OnKeyValueResultCallbackListener call) {
                        // Each chosen image is compressed with Luban, and files under 100 KB are
                        // left as they are. The result is reported back to the picker keyed by its
                        // source.
                        Luban.with(context).load(list).ignoreBy(100)
                                .setCompressListener(new OnNewCompressListener() {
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
                                    public void onError(
                                            String source,
                                            Throwable e
                                    ) {
                                        // On a compression error, the source is reported with a
                                        // null path.
                                        if (call != null) {
                                            call.onCallback(source, null);
                                        }
                                    }
                                }).launch();

                    }
                })
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        showLoadingView();
                        // A new pick replaces all earlier grid items, including any loaded from
                        // the server.
                        xImgs.clear();
                        // Clearing first also empties upiBean.data.images while imgList still
                        // points at it. The fresh list then takes its place for the uploads.
                        imgList.clear();
                        imgList = new ArrayList<>();
                        for (int i = 0; i < result.size(); i++) {
                            String path = result.get(i).getAvailablePath();
                            // Inserting at index 0 reverses the order: picking A, B, C shows C, B,
                            // A.
                            xImgs.add(0, new UpImgsBean(path, true));
                        }
                        // Shows the local files at once, before any upload has finished.
                        adapter.notifyDataSetChanged();

                        for (int i = 0; i < xImgs.size(); i++) {
                            if (!TextUtils.isEmpty(xImgs.get(i).imgPath)) {
                                // Each non-empty path is uploaded separately, with the grid size
                                // as the target count. For example, three picks need three
                                // successful uploads before the final refresh.
                                getImgUel(new File(xImgs.get(i).imgPath), imgList, xImgs.size());
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        ToastUtils.show("取消选择");
                    }
                });
    }

    /**
     * Uploads one file and appends the first string returned. The grid refreshes again only when
     * imgList reaches imgSize, so a single failed upload stops that refresh. The first response of any
     * kind hides the loading view.
     */
    private void getImgUel(File image, List<String> imgList, int imgSize) {
        CommonApi.buildUpImgApi(image, 1).submit(
                new RequestBack<ResponseData<List<String>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<List<String>> responseData) {
                        hideLoadingView();
                        if (responseData.getCode().equals("000000")) {
                            // Only the first returned string is kept. It is appended to the list
                            // passed in, which is the imgList field as it was when the pick
                            // finished.
                            imgList.add(responseData.getContent().get(0));
                            if (imgList.size() == imgSize) {
                                adapter.notifyDataSetChanged();

                            }
                        } else {
                            ToastUtils.show(responseData.getMessage());
                        }

                    }

                    @Override
                    public void onFailed(ERR err) {
                        hideLoadingView();
                        ToastUtils.show("图片上传失败");
                    }
                }
        );
    }

}
