/*
 * Shows a member bundle: a three-column grid of goods from which a member ticks up to
 * astrict_number items and adds them to the cart together. getVipCombination loads the bundle into
 * vipComBean, points specBeanList at its items and chooses whether the hint text or the add button
 * is visible. Item taps go through stateCheck, which toggles the tapped item and then calls
 * stateType to trim extra checks and refresh the hint. The add button sends the checked ids to
 * addCart, which reloads the bundle after a successful add. A separate config request sets the
 * bottom cover image.
 */
package com.rendador.yjc.module.vip.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.toast.ToastUtils;
import com.rendador.yjc.R;
import com.rendador.yjc.app.HttpUtl;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.module.vip.VipClass;
import com.rendador.yjc.module.vip.VipListActivity;
import com.rendador.yjc.module.vip.adapter.VipSpecialAdapter;
import com.rendador.yjc.module.vip.bean.VipComBean;
import com.rendador.yjc.module.vip.bean.VipImageInfo;
import com.rendador.yjc.module.vip.bean.WelfConfig;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.XToastUtils;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class VipSpecialView extends BaseXViewGroup {
    private ImageView view_spec_bimg, view_spec_timg;
    private LinearLayout view_spec_bg;
    private RecyclerView view_spec_re;
    private VipComBean vipComBean;//数据模型
    /**
     * Starts as the empty list given to the adapter, then after each load becomes vipComBean.items
     * itself, so checks set through it change the bundle's own items.
     */
    private List<Goods> specBeanList;
    private VipSpecialAdapter adapter;
    private TextView view_spec_add, view_spec_notxt;

    public VipSpecialView(@NonNull Context context) {
        super(context);
    }

    public VipSpecialView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VipSpecialView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VipSpecialView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        specBeanList = new ArrayList<>();
        // The adapter exists before iniView so the RecyclerView can be given it there.
        adapter = new VipSpecialAdapter(specBeanList);
    }

    @Override
    public void iniView() {
        super.iniView();
        view_spec_bimg = findViewById(R.id.view_spec_bimg);
        view_spec_timg = findViewById(R.id.view_spec_timg);
        view_spec_bg = findViewById(R.id.view_spec_bg);
        view_spec_add = findViewById(R.id.view_spec_add);
        view_spec_notxt = findViewById(R.id.view_spec_notxt);
        view_spec_re = findViewById(R.id.view_spec_re);
        view_spec_re.setAdapter(adapter);
        view_spec_re.setLayoutManager(new GridLayoutManager(getContext(), 3));

        // The whole view stays hidden until a load returns a bundle with items.
        setVisibility(GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Non-members only get a toast; checking is for members.
                if (!VipClass.getInstance().isVip()) {
                    ToastUtils.show("开通会员参加福利哦!");
                    return;
                }

                // When the bundle disallows selection, taps change nothing.
                if (!vipComBean.is_select) return;
                stateCheck(specBeanList, position, vipComBean);
            }
        });

        view_spec_add.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                try {
                    // The early return and the catch also cover a tap before any bundle has
                    // loaded, when vipComBean is still null.
                    if (!vipComBean.is_select) return;

                    // Ids of checked items, sent as strings; they follow the item order in the
                    // list.
                    List<String> idList = new ArrayList<>();
                    for (int i = 0; i < specBeanList.size(); i++) {
                        if (specBeanList.get(i).isCheck()) {
                            idList.add(specBeanList.get(i).getId() + "");
                        }
                    }
                    // num is set on the bean, but addCart computes its own quantity from minimum.
                    vipComBean.num = 1;
                    addCart(vipComBean, idList);
                } catch (Exception e) {

                }

            }
        });
    }

    @Override
    public void iniData() {
        super.iniData();
        getVipCombination();
    }

    //多选逻辑1，最多可选项限定条件
    private void stateCheck(List<Goods> beanList, int position, VipComBean vipComBean) {
        try {
            // With a limit of 1 it acts as a single choice: every check is cleared, then only the
            // tapped item is set, so tapping it again keeps it checked.
            if (vipComBean.astrict_number == 1) {
                for (int i = 0; i < beanList.size(); i++) {
                    beanList.get(i).setCheck(false);
                }
                beanList.get(position).setCheck(true);

            } else {
                // First pass counts checks up to the limit and clears any beyond it, so e.g. with
                // limit 2 and three checked items, the third is cleared.
                int checkedCount = 0;
                for (int i = 0; i < beanList.size(); i++) {
                    if (beanList.get(i).isCheck()) {
                        if (checkedCount < vipComBean.astrict_number) {
                            checkedCount++;
                        } else {
                            beanList.get(i).setCheck(false);
                        }
                    }
                }

                // A checked item is always unchecked when tapped, whatever the count.
                if (beanList.get(position).isCheck()) {
                    beanList.get(position).setCheck(false);
                } else {
                    // An unchecked item is checked only while below the limit; with limit 2 and
                    // items A and B checked, tapping C leaves it unchecked and shows the
                    // maximum-count toast.
                    if (checkedCount < vipComBean.astrict_number) {
                        beanList.get(position).setCheck(true);
                    } else { //达到可选产品数
                        XToastUtils.show("最多选择" + vipComBean.astrict_number + "款产品");
                    }
                }
            }

            // The grid is redrawn before stateType reworks the hint, and all exceptions here are
            // swallowed.
            adapter.notifyDataSetChanged();
            stateType(vipComBean);

        } catch (Exception e) {

        }
    }

    //多选逻辑2，多余位置剔除
    private void stateType(VipComBean vipComBean) {
        try {
            // Reads vipComBean.items, the same list as specBeanList after a load, so it sees the
            // checks stateCheck just made.
            List<Goods> beanList = vipComBean.items;
            int checkedCount = 0;
            for (int i = 0; i < beanList.size(); i++) {
                if (beanList.get(i).isCheck()) {
                    if (checkedCount < vipComBean.astrict_number) {
                        checkedCount++;
                    } else {
                        beanList.get(i).setCheck(false);
                    }
                }
            }
            // Below the limit the hint shows how many are still missing and the add button is
            // hidden; the button appears only once exactly astrict_number items are checked.
            if (checkedCount < vipComBean.astrict_number) {
                setTipString(vipComBean, checkedCount);
                view_spec_notxt.setVisibility(VISIBLE);
                view_spec_add.setVisibility(GONE);
            } else {
                view_spec_add.setVisibility(VISIBLE);
                view_spec_notxt.setVisibility(GONE);
            }
        } catch (Exception e) {

        }
    }

    public void getVipCombination() {
        CommonApi.buildVipCombinationList().submit(new RequestBack<ResponseData<VipComBean>>() {
            @Override
            public void onSuccess(ResponseData<VipComBean> data) {
                // Any code other than "000000" shows the server message and leaves the view as it
                // was.
                if (data.getCode().equals("000000")) {
                    try {
                        // A null bundle or null item list hides the whole view.
                        if (data.getContent() == null) {
                            setVisibility(GONE);
                            return;
                        }

                        if (data.getContent().items == null) {
                            setVisibility(GONE);
                            return;
                        }

                        setVisibility(VISIBLE);
                        vipComBean = data.getContent();

                        ImgDown.load750Null(view_spec_timg, vipComBean.backdrop_image);//背景图
                        // An empty colour falls back to light grey; a string parseColor can't read
                        // throws, which the catch below turns into a toast with the server
                        // message.
                        view_spec_bg.setBackgroundColor(Color.parseColor(TextUtils.isEmpty(vipComBean.backdrop_color) ? "#f5f5f5" : vipComBean.backdrop_color));//背景颜色

                        //后台总开关
                        for (int i = 0; i < vipComBean.items.size(); i++) {
                            // Each item gets is_select so the adapter knows whether to show a
                            // check box.
                            vipComBean.items.get(i).setShowCheck(vipComBean.is_select);
                        }

                        //Vip属性逻辑
                        if (VipClass.getInstance().isVip()) {
                            // For members with selection allowed, stateType sets up the hint from
                            // the current checks; without selection a fixed one-time-purchase note
                            // replaces the button.
                            if (vipComBean.is_select) {
                                view_spec_notxt.setVisibility(VISIBLE);
                                view_spec_add.setVisibility(GONE);
                                stateType(vipComBean);
                            } else {
                                view_spec_add.setVisibility(GONE);
                                view_spec_notxt.setVisibility(VISIBLE);
                                view_spec_notxt.setText("温馨提示：当前组合仅购买1次\n期待您的下次参与！");
                            }
                        } else {
                            view_spec_add.setVisibility(GONE);
                            view_spec_notxt.setVisibility(VISIBLE);
                            view_spec_notxt.setText("温馨提示：您还不是会员\n开通会员才可参加福利活动哦！");
                        }

                        // The adapter gets the bundle's own list, so later checks and the add
                        // button work on the same objects.
                        specBeanList = vipComBean.items;
                        adapter.setNewData(specBeanList);

                    } catch (Exception e) {
                        ToastUtils.show(data.getMessage());
                    }
                } else {
                    ToastUtils.show(data.getMessage());
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFailed(ERR err) {
            }
        });


        //背景图处理
        HttpUtl.getInstance().getVipConfig(new OnAppListener.OnHttpListener() {
            @Override
            public void onCallback(int type, Object... data) {
                // Only callback type 100 is handled, and it carries the WelfConfig as its first
                // argument; without a cover the bottom image is hidden.
                if (type == 100) {
                    WelfConfig info = (WelfConfig) data[0];
                    VipImageInfo vipImageInfo = info.prefecture_cover;
                    if (vipImageInfo != null) {
                        ImgDown.load750Null(view_spec_bimg, vipImageInfo.image);
                        view_spec_bimg.setVisibility(VISIBLE);
                    } else {
                        view_spec_bimg.setVisibility(GONE);
                    }
                }
            }
        });
    }

    public void setTipString(VipComBean vipComBean, int checkedCount) {
        // E.g. goods_total_count 6, astrict_number 3 and 1 checked gives a head naming 6 and 3 and
        // an end saying 2 products remain; at or above the limit the text is left unchanged.
        if (vipComBean.astrict_number > checkedCount) {
            String head = "温馨提示：" + vipComBean.goods_total_count + "选" + vipComBean.astrict_number + "会员活动\n";
            String end = "您还有" + (vipComBean.astrict_number - checkedCount) + "款产品未选，福利别错过哦!";
            view_spec_notxt.setText(head + end);
        }
    }

    //加车逻辑
    private void addCart(VipComBean bean, List<String> list) {
        // The loading view is shown only when the Context is a VipListActivity; any other host
        // throws inside the try and skips it.
        try {
            ((VipListActivity) getContext()).showLoadingView();
        } catch (Exception e) {
        }
        // Quantity is minimum when it is above 0, otherwise 1; minimum 3 sends 3, minimum 0 sends
        // 1.
        int num = (bean.minimum > 0 ? bean.minimum : 1);
        CommonApi.buildAddCartApi(bean.id, num, 7, list).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> data) {
                try {
                    ((VipListActivity) getContext()).hideLoadingView();
                } catch (Exception e) {
                }
                // After a successful add the bundle is reloaded, which replaces the item list and
                // so clears the checks.
                if (data.getCode().equals("000000")) {
                    XToastUtils.show("添加成功");
                    getVipCombination();
                } else {
                    XToastUtils.show(data.getMessage());
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFailed(ERR err) {
                // Network failures hide the loading view the same way and show a fixed
                // connection-failure toast.
                try {
                    ((VipListActivity) getContext()).hideLoadingView();
                } catch (Exception e) {
                }
                XToastUtils.show("加入购物车失败,请检查网络是否通畅");
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_special_vip;
    }
}
