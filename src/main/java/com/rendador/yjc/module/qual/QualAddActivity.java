/*
 * Lets a merchant view and upload qualification images, split across four merchant types shown as
 * tabs. initData calls getMsgHttp, whose result updateDataUI caches in QualModel and then uses to
 * pick the item list, the status label, the message sections and whether the form starts editable.
 * Tab changes reload the items for the chosen type from that cache and reapply the current edit
 * flag through setEdit. Submitting goes through a confirmation popup to postQual, which checks
 * required items, builds the image payload and posts it; success reopens this screen and closes
 * the current one.
 */
package com.rendador.yjc.module.qual;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.toast.ToastUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.MainActivity;
import com.rendador.yjc.main.live.view.pop.XXPopup;
import com.rendador.yjc.manage.MsgManger;
import com.rendador.yjc.module.qual.adapter.QualItemAdapter;
import com.rendador.yjc.module.qual.bean.PictureItem;
import com.rendador.yjc.module.qual.bean.PostQual;
import com.rendador.yjc.module.qual.bean.PostQualImg;
import com.rendador.yjc.module.qual.bean.QualBean;
import com.rendador.yjc.module.qual.bean.QualItemBean;
import com.rendador.yjc.module.qual.bean.QualMsg;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

import java.util.ArrayList;
import java.util.List;

public class QualAddActivity extends BaseXActivity {
    /**
     * Static so the start methods can set it before the activity exists. start clears it and
     * startBackMain sets it, and onBackPressed reads it to choose between only finishing and
     * opening MainActivity.
     */
    private static boolean isBackMain;
    private LinearLayout qual_msglist_layout;
    private LinearLayout qual_layout;
    private TextView qual_status_text;
    private RecyclerView qual_item_re;
    private TextView qual_btn_submit;
    private TextView qual_btn_edit;
    private CommonTabLayout qual_common_tab;

    private ArrayList<CustomTabEntity> tabEntityList;
    /**
     * Points at a list taken from QualModel's cached data, or at a fresh empty list, so setEdit
     * and postQual change the cached items themselves.
     */
    private List<QualItemBean> itemList;
    private QualItemAdapter itemAdapter;

    /**
     * Merchant type 1 to 4, matching the tab order. It stays 0 until the server response or a tab
     * choice sets it, and it is sent as the upload type.
     */
    private int userType = 0;
    private int stateType = 0;
    private ArrayList<String> stringList;
    /**
     * Current edit mode, remembered so that a tab switch keeps the same editable state.
     */
    private boolean isClick;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qual_add;
    }

    public static void start(Context context) {
        isBackMain = false;
        context.startActivity(new Intent(context, QualAddActivity.class));
    }

    public static void startBackMain(Context context) {
        isBackMain = true;
        context.startActivity(new Intent(context, QualAddActivity.class));
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("上传资质");
        itemList = new ArrayList<>();
        itemAdapter = new QualItemAdapter(itemList);
        tabEntityList = new ArrayList<>();
        stringList = new ArrayList<>();
        // Tab order matters: onTabSelect maps these titles to userType 1 to 4, and updateDataUI
        // maps the type back to tab index 0 to 3.
        stringList.add("药店");
        stringList.add("诊所");
        stringList.add("连锁公司");
        stringList.add("商业公司");
        for (int i = 0; i < stringList.size(); i++) {
            // Copied to an effectively final local so each anonymous tab entry captures its own
            // index.
            int finalI = i;
            tabEntityList.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return stringList.get(finalI);
                }

                @Override
                public int getTabSelectedIcon() {
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            });
        }
    }

    @Override
    protected void initView() {
        super.initView();
        qual_msglist_layout = findViewById(R.id.qual_msglist_layout);
        qual_layout = findViewById(R.id.qual_layout);
        qual_status_text = findViewById(R.id.qual_status_text);
        qual_btn_submit = findViewById(R.id.qual_btn_submit);
        qual_btn_edit = findViewById(R.id.qual_btn_edit);
        qual_common_tab = findViewById(R.id.qual_common_tab);
        qual_common_tab.setTabData(tabEntityList);
        qual_item_re = findViewById(R.id.qual_item_re);
        qual_item_re.setAdapter(itemAdapter);
        qual_item_re.setLayoutManager(new LinearLayoutManager(this));
        qual_item_re.setNestedScrollingEnabled(false);

        // Routes both buttons to onClick below.
        setOnClick(new int[]{R.id.qual_btn_submit, R.id.qual_btn_edit});
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Edit swaps the edit button for submit and unlocks the form; submit only opens the
            // confirmation popup, which performs the upload.
            case R.id.qual_btn_edit:
                //修改
                qual_btn_edit.setVisibility(View.GONE);
                qual_btn_submit.setVisibility(View.VISIBLE);
                setEdit(true);
                break;
            case R.id.qual_btn_submit:
                toSure();
                break;
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        qual_common_tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Matched by title, so these cases must equal the titles added in initCreate; an
                // unmatched title leaves userType unchanged.
                switch (stringList.get(position)) {
                    case "药店":
                        userType = 1;
                        break;
                    case "诊所":
                        userType = 2;
                        break;
                    case "连锁公司":
                        userType = 3;
                        break;
                    case "商业公司":
                        userType = 4;
                        break;
                }
                // Items come from the cached server data, so before the first response this yields
                // an empty list. setEdit then pushes the items to the adapter with the current
                // edit state.
                itemList = QualModel.getInstance().state_list(userType);
                setEdit(isClick);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getMsgHttp();
    }

    /**
     * Only code "200" updates the screen. Any other code hides the loader and shows the server message.
     */
    public void getMsgHttp() {
        showLoadingView();
        // The request is keyed by the merchant name stored in the logged-in user data.
        CommonApi.buildUserQualModel(MsgManger.getInstance().getUserData().merchantName).submit(new RequestBack<ResponseData<QualBean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<QualBean> data) {
                hideLoadingView();
                if (data.getCode().equals("200")) {
                    QualBean qualBean = data.getContent();
                    updateDataUI(qualBean);
                } else {
                    ToastUtils.show(data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR e) {
                ToastUtils.show(e.msg);
                hideLoadingView();
            }
        });
    }

    private void postQual() {
        List<PostQualImg> postQualImgList = new ArrayList<>();
        for (QualItemBean itemBean : itemList) {
            // Image urls of one item are joined with a trailing comma: urls "a.jpg" and "b .jpg"
            // give "a.jpg,b.jpg,". An item whose urls are all empty sends an empty string.
            String picUrl = "";
            for (PictureItem picture : itemBean.picture_app) {
                if (!TextUtils.isEmpty(picture.url)) {
                    // Spaces are stripped in place, so the cleaned url also remains on the cached
                    // item.
                    picture.url = picture.url.replaceAll(" ", "");
                }
                // A required, named item with an empty url aborts the whole upload with a prompt
                // naming that item, before the loader or the request starts.
                if (itemBean.name != null && itemBean.must == 1 && TextUtils.isEmpty(picture.url)) {
                    ToastUtils.show("请完善" + itemBean.name + "信息");
                    return;
                }
                if (!TextUtils.isEmpty(picture.url)) {
                    picUrl += picture.url + ",";
                }
            }
            postQualImgList.add(new PostQualImg(itemBean.qualify_type, picUrl));
        }
        showLoadingView();
        PostQual postQual = new PostQual();
        postQual.type = userType;
        // Merchant id and name come from the logged-in user data held by MsgManger.
        postQual.b2b_id = MsgManger.getInstance().getUserData().userId;
        postQual.b2b_name = MsgManger.getInstance().getUserData().merchantName;
        postQual.data = postQualImgList;
        CommonApi.buildUpQual(postQual.type, postQual.b2b_id, postQual.b2b_name, postQualImgList).
                submit(new RequestBack<ResponseData<QualBean>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<QualBean> data) {
                        hideLoadingView();
                        if (data.getCode().equals("200")) {
                            ToastUtils.show("提交成功");
                            // On success the screen reopens through start, which also resets
                            // isBackMain to false, and this instance finishes so the new one
                            // reloads from the server.
                            QualAddActivity.start(QualAddActivity.this);
                            finish();
                        } else {
                            ToastUtils.show(data.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR e) {
                        ToastUtils.show(e.msg);
                        hideLoadingView();
                    }
                });
    }

    public void updateDataUI(QualBean data) {
        if (data != null) {
            //数据写入缓存 用户选择项时获取最新数据
            QualModel.getInstance().setData(data);
            // A tab the user already picked wins over the server's type; userType only takes
            // data.type while it is still 0.
            if (userType == 0) {
                userType = data.type;
            }
            // Items are chosen by the server's type, not by userType.
            itemList = QualModel.getInstance().state_list(data.type);

            stateType = data.authState;
            //消息
            setMsg(data);
            //未上传资质时直接可编辑，否则只读
            if (data.authState == 0) {
                qual_btn_submit.setVisibility(View.VISIBLE);
                qual_btn_submit.setText("上传资质");
                qual_layout.setVisibility(View.VISIBLE);
                qual_btn_edit.setText(data.expireStatusName);
                qual_btn_edit.setVisibility(View.GONE);
                setEdit(true);
            } else {
                // Any non-zero state starts read-only: submit is hidden but relabelled for an
                // update. The edit button, which reveals submit, shows only when expireStatusName
                // is non-empty.
                qual_btn_submit.setVisibility(View.GONE);
                qual_btn_submit.setText("更新资质");
                qual_layout.setVisibility(View.GONE);
                qual_btn_edit.setText(data.expireStatusName);
                qual_btn_edit.setVisibility(TextUtils.isEmpty(data.expireStatusName) ? View.GONE : View.VISIBLE);
                setEdit(false);
            }
            //审核状态
            if (data.authState == 0) {
                // Each state maps to a label and style. States 0 and 1 share one background, 2 has
                // its own, and -2 and 3 share another; any other value leaves the label as it was.
                qual_status_text.setText("未上传资质");
                qual_status_text.setBackgroundResource(R.drawable.icon_zz_state2_bg);
                qual_status_text.setTextColor(Color.parseColor("#ffbd21"));
            } else if (data.authState == 1) {
                qual_status_text.setText("审核中");
                qual_status_text.setBackgroundResource(R.drawable.icon_zz_state2_bg);
                qual_status_text.setTextColor(Color.parseColor("#ffbd21"));
            } else if (data.authState == 2) {
                qual_status_text.setText("审核通过");
                qual_status_text.setBackgroundResource(R.drawable.icon_zz_state3_bg);
                qual_status_text.setTextColor(Color.parseColor("#3CBC2B"));
            } else if (data.authState == -2) {
                qual_status_text.setText("审核未通过");
                qual_status_text.setBackgroundResource(R.drawable.icon_zz_state4_bg);
                qual_status_text.setTextColor(Color.parseColor("#FF3D3D"));
            } else if (data.authState == 3) {
                qual_status_text.setText("证照过期");
                qual_status_text.setBackgroundResource(R.drawable.icon_zz_state4_bg);
                qual_status_text.setTextColor(Color.parseColor("#FF3D3D"));
            }
            //更新tab
            switch (data.type) {
                // Selects the tab matching the server type, so types 1 to 4 go to index 0 to 3;
                // other values leave the tab selection unchanged.
                case 1://药店
                    qual_common_tab.setCurrentTab(0);
                    break;
                case 2:
                    qual_common_tab.setCurrentTab(1);
                    break;
                case 3:
                    qual_common_tab.setCurrentTab(2);
                    break;
                case 4:
                    qual_common_tab.setCurrentTab(3);
                    break;
            }
        }
    }

    /**
     * Only the confirm handler calls postQual; the other handler is empty.
     */
    private void toSure() {
        //确认后提交到服务器
        new XXPopup(QualAddActivity.this,
                "确认上传前请仔细检查资质是否完整！" +
                        "\n是否确认上传？"
                , "确认无误", "返回检查", new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                postQual();
            }
        }, new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
            }
        }).show();
    }

    /**
     * Stores the mode, locks or unlocks tab switching, flags each item as editable or read-only
     * and hands the list to the adapter. A list that ListUtils reports as empty is replaced with a
     * new empty ArrayList before the loop.
     */
    public void setEdit(boolean isEdit) {
        this.isClick = isEdit;
        qual_common_tab.setEnabled(isEdit);
        if (ListUtils.isEmpty(itemList)) {
            itemList = new ArrayList<>();
        }
        for (int i = 0; i < itemList.size(); i++) {
            itemList.get(i).setEdit(isClick);
        }
        itemAdapter.setNewData(itemList);
    }

    private void setMsg(QualBean data) {
        // The container is hidden and cleared first so old sections vanish. Each non-empty source
        // below then adds a section, in the order refusal reason, expired, expiring soon, and
        // shows the container again.
        qual_msglist_layout.setVisibility(View.GONE);
        qual_msglist_layout.removeAllViews();

        if (!TextUtils.isEmpty(data.authRefuseReason)) {
            //审核失败
            List<QualMsg> qualMsgList = new ArrayList<>();
            QualMsg msg = new QualMsg();
            msg.name = data.authRefuseReason;
            qualMsgList.add(msg);
            qual_msglist_layout.addView(getMsgList("审核失败:", qualMsgList));
            qual_msglist_layout.setVisibility(View.VISIBLE);
        }
        if (!ListUtils.isEmpty(data.expire)) {
            //过期
            qual_msglist_layout.addView(getMsgList("证照过期:", data.expire));
            qual_msglist_layout.setVisibility(View.VISIBLE);
        }

        if (!ListUtils.isEmpty(data.expireWill)) {
            //快要过期
            qual_msglist_layout.addView(getMsgList("即将过期:", data.expireWill));
            qual_msglist_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds one titled section with a numbered row per message. Numbering starts at 1, so two
     * messages give rows "1.name" and "2.name".
     */
    private View getMsgList(String title, List<QualMsg> list) {
        View view = View.inflate(this, R.layout.item_qual_list, null);
        LinearLayout layout = view.findViewById(R.id.qual_list_layout);
        TextView titleText = view.findViewById(R.id.qual_list_title);
        titleText.setText(title);
        layout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            QualMsg qualMsg = list.get(i);
            layout.addView(getMsgItem(i + 1, qualMsg));
        }
        return view;
    }

    private View getMsgItem(int index, QualMsg qualMsg) {
        View view = View.inflate(this, R.layout.item_qual_item, null);
        TextView quaName = view.findViewById(R.id.qua_name);
        TextView quaContxt = view.findViewById(R.id.qua_contxt);
        TextView quaTime = view.findViewById(R.id.qua_time);
        // Empty fields leave the inflated view's default text in place.
        if (!TextUtils.isEmpty(qualMsg.name)) {
            quaName.setText(index + "." + qualMsg.name);
        }
        if (!TextUtils.isEmpty(qualMsg.value)) {
            quaContxt.setText(qualMsg.value);
        }
        if (!TextUtils.isEmpty(qualMsg.licenceTime)) {
            quaTime.setText(qualMsg.licenceTime);
        }
        return view;
    }

    /**
     * After the default back handling, a screen opened with startBackMain also opens MainActivity
     * with argument 0; otherwise it only finishes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (!isBackMain) {
            finish();
        } else {
            MainActivity.start(this, 0);
        }
    }
}
