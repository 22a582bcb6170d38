/*
 * Collects a purchase request from a form, uploads any chosen images, then submits the request and
 * opens a confirmation screen. Form fields are read and checked in setSumbit; images come from a
 * three-column grid whose backing list, xImgs, holds image entries plus at most one add-button
 * placeholder. If there are images, getImgUel uploads each file and collects the returned URLs on
 * the same DemanPost, and addProposal submits once every upload has answered. The image list is
 * shared by the grid adapter, the delete handler and the picker result callback, so all three must
 * keep the rule of at most three entries, with the add placeholder at the end.
 */
package com.rendador.yjc.module.demand;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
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
import com.rendador.yjc.tools.Tools;
import com.rendador.yjc.tools.xx_tool.GlideEngine;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import razerdp.util.KeyboardUtils;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

public class DemandAddActivity extends BaseXActivity {
    /**
     * Request code used when this screen is started for a result; DemandFinishActivity also passes
     * it back as the result code.
     */
    public static final int result = 22;

    private EditText et_name;
    private EditText et_company;
    private EditText et_model;
    private EditText et_num;
    private EditText et_price;
    private EditText et_mark;
    private TextView tv_time;
    private TextView tv_btn_submit;
    private RecyclerView recycler;

    /**
     * Backing list of the image grid: image entries first and, while fewer than three images
     * exist, one placeholder with type true at the end that draws the add button.
     */
    private List<XImgsBean> xImgs;
    private XImgsAdapter adapter;


    /**
     * Starts the form for a result so the caller's onActivityResult can see request code 22.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, DemandAddActivity.class);
        activity.startActivityForResult(intent, result);
    }

    /**
     * Starts the form with name, company and model filled in; it uses startActivity, so no result
     * comes back to the caller.
     */
    public static void start(Activity activity, String name, String company, String model) {
        Intent intent = new Intent(activity, DemandAddActivity.class);
        intent.putExtra("etName",name);
        intent.putExtra("etCompany",company);
        intent.putExtra("etModel",model);
        activity.startActivity(intent);
    }


    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("发布求购");
        // The list starts with just the placeholder, so an empty form shows only the add button;
        // the adapter is built here because initView attaches it to the grid.
        xImgs=new ArrayList<>();
        xImgs.add(new XImgsBean(true));//默认添加一个按钮的icon
        adapter=new XImgsAdapter(xImgs);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_demand_add;
    }

    @Override
    protected void initView() {
        super.initView();

        et_name = findViewById(R.id.et_name);
        et_company = findViewById(R.id.et_company);
        et_model = findViewById(R.id.et_model);
        et_num = findViewById(R.id.et_num);
        et_price = findViewById(R.id.et_price);
        et_mark = findViewById(R.id.et_mark);
        tv_time = findViewById(R.id.tv_time);
        tv_btn_submit = findViewById(R.id.tv_btn_submit);

        recycler = findViewById(R.id.recycler);

        recycler.setAdapter(adapter);
        // Three columns match the three-image limit, so the full set fits on one row.
        recycler.setLayoutManager(new GridLayoutManager(this,3));
        // Nested scrolling is off so the grid scrolls with the page instead of on its own.
        recycler.setNestedScrollingEnabled(false);

        String etName = getIntent().getStringExtra("etName");
        String etCompany = getIntent().getStringExtra("etCompany");
        String etModel = getIntent().getStringExtra("etModel");
        // The other extras are applied only when a name was passed, which is the case for the
        // three-argument start.
        if (!TextUtils.isEmpty(etName)) {
            et_name.setText(etName);
            et_company.setText(etCompany);
            et_model.setText(etModel);
        }


    }

    @Override
    protected void initListener() {
        super.initListener();
        tv_btn_submit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                setSumbit();
            }
        });

        tv_time.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The keyboard is closed first so it does not cover the picker.
                KeyboardUtils.close(DemandAddActivity.this);
                TimePickerView pickerView=new TimePickerBuilder(DemandAddActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The chosen date is shown as, for example, 2024-03-05, and setSumbit
                        // later sends this shown text as is.
                        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat
                                = new SimpleDateFormat("yyyy-MM-dd");
                        tv_time.setText(simpleDateFormat.format(date));
                    }
                })
                        .setDate(Calendar.getInstance())
                        .setType(new boolean[]{true,true,true,false,false,false})
                        .setLabel("年","月","日","时","分","秒")
                        .isCenterLabel(false)
                        .isCyclic(false)
                        .build();
                pickerView.show();
            }
        });


        // Handles the delete and add controls drawn by XImgsAdapter for each grid cell.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, final int position) {
                switch (view.getId()) {
                    case R.id.re_prop_clear:
                        // Becomes false if any entry is the add placeholder.
                        boolean isAddImg=true;
                        for (int i = 0; i < xImgs.size(); i++) {
                            if (xImgs.get(i).type) {
                                isAddImg=false;
                            }
                        }
                        // With three images and no placeholder, a placeholder is appended first,
                        // making four entries; removing the tapped image then leaves two images
                        // plus the add button. Appending at the end keeps the tapped position
                        // index valid for the removal below.
                        if (xImgs.size() <= 3 && isAddImg) {
                            //当前集合中没有添加按钮，则添加一个
                            xImgs.add(new XImgsBean(true));
                        }
                        xImgs.remove(position);
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.re_prop_add:
                        updateHead();
                        break;
                }
            }
        });
    }


    //提交
    private void setSumbit() {
        // Builds the request from the form and stops with a toast at the first required field that
        // is empty, in the order name, manufacturer, specification.
        DemanPost demanPost =new DemanPost();
        demanPost.name=et_name.getText().toString().trim();
        if (TextUtils.isEmpty(demanPost.name)) {
            CmToast.showLong(this,"请输入药品名称");
            return;
        }



        demanPost.manufacturer= et_company.getText().toString().trim();
        if (TextUtils.isEmpty(demanPost.manufacturer)) {
            CmToast.showLong(this,"请输入厂家");
            return;
        }

        demanPost.specification= et_model.getText().toString().trim();
        if (TextUtils.isEmpty(demanPost.specification)) {
            CmToast.showLong(this,"请输入规格");
            return;
        }

        // The expiry date is not checked; if no date was picked, the label's current text is sent.
        demanPost.expirationTime=tv_time.getText().toString().trim();

        // Quantity is optional: an empty field leaves it at 0, and text that does not parse as an
        // int, such as 2.5, stops the submission.
        if (!TextUtils.isEmpty(et_num.getText().toString().trim())) {
            try {
                demanPost.quantity= Integer.parseInt(et_num.getText().toString().trim());
            }catch (Exception e) {
                ToastUtils.show("请输入正确的数量");
                return;
            }
        }

        // Price is optional in the same way and stays 0.0 when the field is empty.
        if (!TextUtils.isEmpty(et_price.getText().toString().trim())) {
            try {
                demanPost.price=Double.parseDouble(et_price.getText().toString().trim());
            }catch (Exception e) {
                ToastUtils.show("请输入正确的价格");
                return;
            }
        }

        demanPost.leaveMessage=et_mark.getText().toString().trim();

        // Only entries with a path are collected, so the add placeholder, whose path is null, is
        // skipped.
        List<File> files=new ArrayList<>();
        for (int i = 0; i < xImgs.size(); i++) {
            if (!TextUtils.isEmpty(xImgs.get(i).imgPath)) {
                files.add(new File(xImgs.get(i).imgPath));
            }
        }

        // The loading view shown here is hidden by the failure callbacks or by the final submit
        // response.
        showLoadingView();
        // With no images, the request is sent right away with an empty picture list.
        if (ListUtils.isEmpty(files)) {
            demanPost.picture =new ArrayList<>();
            addProposal(demanPost);
        } else {
            // Starts one upload for each file; each upload's response adds its URL to the shared
            // picture list.
            for (int i = 0; i < files.size(); i++) {
                demanPost.picture=new ArrayList<>();
                getImgUel(demanPost,files.get(i),files.size());
            }
        }
    }

    /**
     * Uploads one image and adds the first URL from the response to demanPost.picture; the
     * response that brings the list up to size triggers the submit. With three files, addProposal
     * runs only after the third successful response, and the URLs are in the order the responses
     * came back.
     */
    private void getImgUel(final DemanPost demanPost, File file, final int size) {
        CommonApi.buildUpImgApi(file,1).submit(new RequestBack<ResponseData<List<String>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<String>> response) {
                // The code "000000" marks success here and in addProposal.
                if (response.getCode().equals("000000")) {
                    demanPost.picture.add(response.getContent().get(0));
                    if (demanPost.picture.size() == size) {
                        addProposal(demanPost);
                    }
                }else {
                    // A rejected upload shows the server message and ends the loading state, and
                    // the request is not submitted.
                    ToastUtils.show(response.getMessage());
                    hideLoadingView();
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
            }
        });
    }

    //提交
    private void addProposal(DemanPost demanPost) {
        // Sends the finished request; on success the confirmation screen opens, which sets the
        // result code this screen's caller waits for.
        CommonApi.buildAddDemandApi(demanPost).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> response) {
                // The loading view is hidden before checking the code, so it ends for both
                // outcomes.
                hideLoadingView();
                if (response.getCode().equals("000000")) {
                    DemandFinishActivity.start(DemandAddActivity.this);
                }else {
                    ToastUtils.show(response.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
            }
        });
    }




    /**
     * Goes straight to the permission request when storage access is already granted; otherwise a
     * popup explains the need first and its button starts the same request.
     */
    public void updateHead() {

        //检查存储权限
        boolean isPermission_Storage = Tools.isPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
        if (isPermission_Storage) {
            iniPermission();
        } else {
            //没有权限对话框的显示
            XXPopup popup = new XXPopup(this, "即将操作相册\n需要使用存储权限进行操作", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iniPermission();
                }
            });
            popup.show();
        }
    }

    /**
     * 权限判断
     */
    private void iniPermission() {
        // Asks for storage read permission and opens the gallery only when it is granted.
        PermissionX.init(this)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new RequestCallback() {
                    @Override
                    public void onResult(final boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {

                        if (allGranted) {
                            //可用

                            choiceImg();
                        } else {
                            CmToast.showShort(DemandAddActivity.this, "缺少相册权限");
                        }
                    }
                });
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public void choiceImg() {
        // Opens the image gallery with the remaining number of slots as the limit. The add button
        // is only shown while the placeholder is in the list, so size minus one is the image
        // count: with one image, size is 2 and up to 3 - 1 = 2 more can be picked.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .setMaxSelectNum(3 - (xImgs.size() - 1))//最大3
                .setMinSelectNum(1)//最小
                .setImageSpanCount(3)//列表宫格
                .isDisplayCamera(false)//是否显示相机
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new CompressFileEngine() {
                    @Override
                    public void onStartCompress(Context context, ArrayList<Uri> source, final OnKeyValueResultCallbackListener callback) {
                        // Luban leaves files under 100 KB as they are and compresses larger ones
                        // before they go back to the picker.
                        Luban.with(context).load(source).ignoreBy(100).setCompressListener(new OnNewCompressListener() {

                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(String source, File compressFile) {
                                if (callback != null) {
                                    // Each source is matched to the absolute path of its
                                    // compressed file.
                                    callback.onCallback(source, compressFile.getAbsolutePath());
                                }
                            }

                            @Override
                            public void onError(String source, Throwable e) {
                                if (callback != null) {
                                    // On a compression error the callback gets a null path for
                                    // that source.
                                    callback.onCallback(source, null);
                                }
                            }
                        }).launch();
                    }
                })
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Each chosen image is inserted at the front, so the placeholder stays
                        // last and the picked images end up in reverse order of the result list.
                        for (int i = 0; i < result.size(); i++) {
                            String path = result.get(i).getAvailablePath();
                            xImgs.add(0,new XImgsBean(path));
                        }

                        // Reaching four entries means three images plus the placeholder, so the
                        // last entry, the placeholder, is removed and the add button goes away.
                        if (xImgs.size() >= 4) {
                            xImgs.remove(xImgs.size() - 1);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancel() {
                        // Closing the gallery without a choice leaves the list as it was.
                        ToastUtils.show("取消选择");
                    }
                });
    }

}
