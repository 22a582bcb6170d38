/*
 * Shows the recommendation area of a product page: an optional top banner, a horizontal list of
 * recommended goods and an optional bottom banner. iniView sizes both banner images to the screen
 * width at a fixed aspect ratio and wires up the list. setData fills each of the three sections
 * from a GdelTuijianBean and makes a section visible only when its list has entries. Tapping a
 * recommended item opens its product page, and tapping a banner hands the first banner entry to
 * SkipTools when that entry has a url. getIsShow reports whether any section ended up visible.
 */
package com.rendador.yjc.module.goods_del.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.app.Const;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.module.goods_del.GoodsDelActivity;
import com.rendador.yjc.module.goods_del.adapter.GdelExtenAdapter;
import com.rendador.yjc.module.goods_del.bean.GdelTuijianBean;
import com.rendador.yjc.tools.SkipTools;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

// 这是一个用于展示商品推荐信息的自定义视图组件
public class GdelExtenView extends BaseXViewGroup {

    // 顶部推荐图片
    private ImageView gdel_exten_imgtop;
    // 底部推荐图片
    private ImageView gdel_exten_imgbut;
    // 推荐商品容器
    private LinearLayout gdel_exten_conlyout;
    // 推荐商品列表
    private RecyclerView gdel_exten_re;
    // 推荐商品适配器及数据
    private GdelExtenAdapter adapter;
    /**
     * Replaced by setData with detailRecommendFor, and read by the item click listener to resolve
     * the tapped position.
     */
    private List<Goods> beanList;

    /**
     * 构造函数，初始化组件
     */
    public GdelExtenView(@NonNull Context context) {
        super(context);
    }

    /**
     * 构造函数，初始化组件
     */
    public GdelExtenView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 构造函数，初始化组件
     */
    public GdelExtenView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 构造函数，初始化组件
     */
    public GdelExtenView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 初始化适配器和数据列表
     */
    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);

        beanList = new ArrayList<>();
        adapter = new GdelExtenAdapter(beanList);
    }

    /**
     * 布局文件解析
     *
     * @return 布局资源ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.view_gdel_exten;
    }

    /**
     * 初始化视图组件
     */
    @Override
    public void iniView() {
        super.iniView();

        gdel_exten_imgtop = findViewById(R.id.gdel_exten_imgtop);
        gdel_exten_imgbut = findViewById(R.id.gdel_exten_imgbut);
        gdel_exten_conlyout = findViewById(R.id.gdel_exten_conlyout);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = gdel_exten_imgtop.getLayoutParams();
        // Height follows width at the DEL_IMG_height to DEL_IMG_width ratio, and multiplying
        // before dividing keeps integer precision. For example, if DEL_IMG_width were twice
        // DEL_IMG_height, a screen 1080 px wide would give 1080 * 1 / 2 = 540 px.
        layoutParams.height = dm.widthPixels * Const.DEL_IMG_height / Const.DEL_IMG_width;
        gdel_exten_imgtop.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams2 = gdel_exten_imgbut.getLayoutParams();
        // The same ratio applies to the bottom banner, so both images match in height.
        layoutParams2.height = dm.widthPixels * Const.DEL_IMG_height / Const.DEL_IMG_width;
        gdel_exten_imgbut.setLayoutParams(layoutParams2);

        // 设置推荐商品列表
        gdel_exten_re = findViewById(R.id.gdel_exten_re);
        gdel_exten_re.setAdapter(adapter);
        gdel_exten_re.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        gdel_exten_re.setNestedScrollingEnabled(false);
    }

    /**
     * 设置事件监听
     */
    @Override
    public void initListener() {
        super.initListener();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Goods bean = beanList.get(position);
                // An id of 0 is treated as missing goods: a toast is shown instead of opening the
                // page.
                if (bean.getId() == 0) {
                    CmToast.showLong(getContext(), "未查询到商品信息");
                    return;
                }
                // Opens the product-detail screen for the tapped recommended item.
                GoodsDelActivity.start(getContext(), bean.getId());
            }
        });
    }

    /**
     * 设置视图数据
     */
    public void setData(GdelTuijianBean tjBean) {
        // Only the first banner entry is shown. This method only ever sets sections to VISIBLE, so
        // a section whose list is empty keeps whatever visibility it had before.
        if (!ListUtils.isEmpty(tjBean.detailBanner1)) {
            gdel_exten_imgtop.setVisibility(VISIBLE);
            ImgDown.loadBanner(gdel_exten_imgtop, tjBean.detailBanner1.get(0).img);
            gdel_exten_imgtop.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // The listener reads tjBean when tapped; an entry with no url makes the tap do
                    // nothing.
                    if (TextUtils.isEmpty(tjBean.detailBanner1.get(0).url)) {
                        return;
                    }
                    SkipTools.newSkipAdv(getContext(), tjBean.detailBanner1.get(0));
                }
            });
        }

        if (!ListUtils.isEmpty(tjBean.detailRecommendFor)) {
            gdel_exten_conlyout.setVisibility(VISIBLE);
            beanList = tjBean.detailRecommendFor;
            // The adapter is handed the caller's list, which beanList now also refers to, so
            // clicks index the same data.
            adapter.setNewData(beanList);
        }
        if (!ListUtils.isEmpty(tjBean.detailBanner2)) {
            gdel_exten_imgbut.setVisibility(VISIBLE);
            ImgDown.loadBanner(gdel_exten_imgbut, tjBean.detailBanner2.get(0).img);
            gdel_exten_imgbut.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (TextUtils.isEmpty(tjBean.detailBanner2.get(0).url)) {
                        return;
                    }
                    // Hands the whole first entry of detailBanner2 to SkipTools for navigation.
                    SkipTools.newSkipAdv(getContext(), tjBean.detailBanner2.get(0));
                }
            });
        }
    }

    /**
     * 是否有推荐内容显示
     */
    public boolean getIsShow() {
        // True when any one of the three sections is visible.
        return gdel_exten_imgtop.getVisibility() == VISIBLE || gdel_exten_conlyout.getVisibility() == VISIBLE || gdel_exten_imgbut.getVisibility() == VISIBLE;
    }

}
