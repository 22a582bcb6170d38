/*
 * Loads the user's qualification, keeps its per-type entries in itemBeans (the list the adapter
 * draws), and reacts to the adapter's callbacks to add, preview, delete and re-upload pictures.
 * Each picture picked from the gallery is uploaded at once, and its ImgItem status moves from 1 to
 * 2, then to 3 (with url) or 4, with the adapter refreshed after each change. addImg must run
 * before the gallery result arrives, because it stores choiceTypeId, which imgNotifyDataSetChanged
 * reads to know which type gets the pictures. submit sends the addresses only when every picture
 * of every type is at status 3.
 */
package com.rendador.yjc.module.qualification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.luck.picture.lib.entity.LocalMedia;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.goods_del.pop.ImageFdPop;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Edit my qualifications: per qualification type the pictures uploaded so far; pictures are
 * added from the gallery and uploaded at once, and the whole set is submitted for review.
 */
public class QualificationActivity extends ChoiceXImgActivity implements ItemAdapter.ImgOnclickListener {

    private RecyclerView rv_qualification;
    private TextView tv_btn_submit;

    /**
     * Null until buildUserQualification succeeds; submit does nothing while it is null, and its
     * userType and applicantInformation are what submit sends back.
     */
    private QualificationBean qualification;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place and never replaced;
     * a new list would leave the adapter drawing the old one.
     */
    private final List<QualificationBean.ItemBean> itemBeans = new ArrayList<>();
    private ItemAdapter adapter;
    // the type the gallery was opened for
    private int choiceTypeId;

    public static void start(Context context) {
        Intent intent = new Intent(context, QualificationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qualification;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        isTitleVisible(true);
        setTitleText("资质上传");
    }

    @Override
    protected void initView() {
        super.initView();
        rv_qualification = findViewById(R.id.rv_qualification);
        tv_btn_submit = findViewById(R.id.tv_btn_submit);
        // The activity is both the context and the ImgOnclickListener, so the adapter's add,
        // preview, delete and re-upload taps land in the methods below.
        adapter = new ItemAdapter(this, itemBeans, this);
        adapter.setCanEdit(true);
        rv_qualification.setLayoutManager(new LinearLayoutManager(this));
        rv_qualification.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        tv_btn_submit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        CommonApi.buildUserQualification().submit(new RequestBack<ResponseData<QualificationBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<QualificationBean> data) {
                // A response counts only with code "000000" and a content; any other code shows
                // the server's message and keeps the list as it was.
                if ("000000".equals(data.getCode()) && data.getContent() != null) {
                    qualification = data.getContent();
                    // Cleared first so that loading again replaces the entries rather than adding
                    // them a second time.
                    itemBeans.clear();
                    if (qualification.certificates != null) {
                        itemBeans.addAll(qualification.certificates);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    CmToast.showLong(QualificationActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(QualificationActivity.this, "网络错误,请检查网络是否通畅");
            }
        });
    }

    /**
     * Linear search by type id; the first match wins, and null means no loaded entry has that
     * type.
     */
    private QualificationBean.ItemBean findItem(int typeId) {
        for (QualificationBean.ItemBean itemBean : itemBeans) {
            if (itemBean.getQualifyTypeId() == typeId) return itemBean;
        }
        return null;
    }

    @Override
    public void addImg(int typeId) {
        QualificationBean.ItemBean itemBean = findItem(typeId);
        // A tap for a type not in the list opens no gallery.
        if (itemBean == null) return;
        choiceTypeId = typeId;
        // only as many as the type still takes
        maxNum = Math.max(1, itemBean.getNumber() - itemBean.getImgItems().size());
        // maxNum is the room left in the type, at least 1: a type taking 3 pictures with 1 present
        // allows 2; with 3 of 3 present it still allows 1, and the cap in imgNotifyDataSetChanged
        // drops that extra picture.
        addImage();
    }

    @Override
    protected void imgNotifyDataSetChanged() {
        // The type comes from choiceTypeId, stored by the last addImg; if that type is gone from
        // the list, the picked pictures are dropped.
        QualificationBean.ItemBean itemBean = findItem(choiceTypeId);
        if (itemBean == null) return;
        for (LocalMedia media : selectList) {
            // Stops adding once the type holds number pictures, so a picking that returns more
            // than the room left keeps only the first ones.
            if (itemBean.getImgItems().size() >= itemBean.getNumber()) break;
            QualificationBean.ImgItem imgItem = new QualificationBean.ImgItem();
            imgItem.status = 1;
            imgItem.localMedia = media;
            itemBean.getImgItems().add(imgItem);
            // Each picture starts uploading as soon as it is added, before the list is redrawn.
            upImg(choiceTypeId, imgItem);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Prefers the compressed file, then the cropped one, and falls back to the original path when
     * neither is set or its path is empty.
     */
    private String localPath(LocalMedia media) {
        if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) return media.getCompressPath();
        if (media.isCut() && !TextUtils.isEmpty(media.getCutPath())) return media.getCutPath();
        return media.getPath();
    }

    /**
     * Uploads one local picture; it ends uploaded (3, with its address) or failed (4).
     */
    private void upImg(int typeId, final QualificationBean.ImgItem imgItem) {
        // Pictures built from the server's addresses have no localMedia, so they are never
        // uploaded again, even through reUp.
        if (imgItem.localMedia == null) return;
        // Marked uploading before the request, so a submit pressed meanwhile sees status 2 and
        // refuses.
        imgItem.status = 2;
        CommonApi.buildUpQualificationImgApi(typeId, new File(localPath(imgItem.localMedia)))
                .submit(new RequestBack<ResponseData<String>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<String> data) {
                        // Only code "000000" marks success, and its content is taken as the
                        // picture's address; any other code marks the picture failed and shows the
                        // message.
                        if ("000000".equals(data.getCode())) {
                            imgItem.status = 3;
                            imgItem.url = data.getContent();
                        } else {
                            imgItem.status = 4;
                            CmToast.showLong(QualificationActivity.this, data.getMessage());
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(ERR err) {
                        // A network failure also marks the picture failed, but shows no toast; the
                        // redraw is what shows it.
                        imgItem.status = 4;
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void preview(QualificationBean.ImgItem imgItem) {
        String img = imgItem.url;
        // A picture still uploading or failed has no url yet, so the local file is shown instead;
        // with neither, nothing opens.
        if (TextUtils.isEmpty(img) && imgItem.localMedia != null) {
            img = localPath(imgItem.localMedia);
        }
        if (!TextUtils.isEmpty(img)) {
            new ImageFdPop(this, img).show();
        }
    }

    @Override
    public void delImg(QualificationBean.ImgItem imgItem) {
        for (QualificationBean.ItemBean itemBean : itemBeans) {
            // ImgItem does not override equals, so remove matches this exact object; the loop
            // stops at the first type that held it.
            if (itemBean.getImgItems().remove(imgItem)) break;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void reUp(QualificationBean.ImgItem imgItem) {
        // Finds the type owning the picture, because the upload needs its type id; a picture found
        // in no type is left as it is.
        for (QualificationBean.ItemBean itemBean : itemBeans) {
            if (itemBean.getImgItems().contains(imgItem)) {
                upImg(itemBean.getQualifyTypeId(), imgItem);
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Sends every uploaded picture; refused while any picture is still uploading or failed.
     */
    private void submit() {
        if (qualification == null) return;
        List<UpBean.ImgInfo> imgInfos = new ArrayList<>();
        for (QualificationBean.ItemBean itemBean : itemBeans) {
            for (QualificationBean.ImgItem imgItem : itemBean.getImgItems()) {
                // Any picture waiting, uploading or failed (status 1, 2 or 4) stops the whole
                // submit, even when other pictures are ready.
                if (imgItem.status != 3) {
                    CmToast.showLong(this, "请等待图片上传完成");
                    return;
                }
                imgInfos.add(new UpBean.ImgInfo(itemBean.getQualifyTypeId(), imgItem.url));
            }
        }
        // With every type empty there is nothing to send, so the user is asked to upload first.
        if (imgInfos.isEmpty()) {
            CmToast.showLong(this, "请上传资质图片");
            return;
        }
        CommonApi.buildSubmitQualifyApi(qualification.userType, qualification.applicantInformation, imgInfos)
                .submit(new RequestBack<ResponseData<String>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<String> data) {
                        if ("000000".equals(data.getCode())) {
                            CmToast.showLong(QualificationActivity.this, "提交成功,请等待审核");
                            finish();
                        } else {
                            CmToast.showLong(QualificationActivity.this, data.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        CmToast.showLong(QualificationActivity.this, "提交失败,请检查网络是否通畅");
                    }
                });
    }
}
