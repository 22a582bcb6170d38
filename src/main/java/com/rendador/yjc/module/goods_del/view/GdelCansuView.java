/*
 * Lists a product's parameter rows in a vertical RecyclerView that does not scroll on its own.
 * setData takes the rows from GoodsDelBean.desc and keeps the bean for its goodsId. Tapping the
 * row with a specific certificate-number title requests the certificate images through HttpUtl and
 * shows them in an ImageFdPop.
 */
package com.rendador.yjc.module.goods_del.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rendador.yjc.R;
import com.rendador.yjc.app.HttpUtl;
import com.rendador.yjc.module.goods_del.adapter.GdelCansuAdapter;
import com.rendador.yjc.module.goods_del.bean.GdelDesc;
import com.rendador.yjc.module.goods_del.bean.GoodsDelBean;
import com.rendador.yjc.module.goods_del.pop.ImageFdPop;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

// 这是一个用于展示商品参数的自定义视图组件
public class GdelCansuView extends BaseXViewGroup {

    private RecyclerView view_cansu_re;

    private GoodsDelBean delBean;

    private GdelCansuAdapter adapter;
    private List<GdelDesc> beanList;

    /**
     * 构造函数，初始化组件
     */
    public GdelCansuView(@NonNull Context context) {
        super(context);
    }

    /**
     * 构造函数，初始化组件
     */
    public GdelCansuView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 构造函数，初始化组件
     */
    public GdelCansuView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 构造函数，初始化组件
     */
    public GdelCansuView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 初始化适配器和数据列表
     */
    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);

        // Starts the adapter on an empty list so the RecyclerView can be bound before setData
        // supplies rows.
        beanList = new ArrayList<>();
        adapter = new GdelCansuAdapter(beanList);
    }

    /**
     * 布局文件解析
     *
     * @return 布局资源ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.view_gdel_cansu;
    }

    /**
     * 初始化视图组件
     */
    @Override
    public void iniView() {
        super.iniView();

        view_cansu_re = findViewById(R.id.view_cansu_re);
        view_cansu_re.setAdapter(adapter);
        view_cansu_re.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is off so the list scrolls with its enclosing container rather than on
        // its own.
        view_cansu_re.setNestedScrollingEnabled(false);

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
                // beanList is the same list setData handed to the adapter, so position indexes the
                // row that was tapped.
                GdelDesc bean = beanList.get(position);
                // Only the row whose title equals this exact text reacts; taps on every other row
                // do nothing.
                if (bean.title.equals("医疗器械注册证或备案凭证编号")) {
                    // Uses delBean from setData, so a tap requires setData to have run first.
                    HttpUtl.getInstance().getRegisterCertificate(delBean.goodsId, new OnAppListener.OnHttpListener() {
                        @Override
                        public void onCallback(int statusCode, Object... args) {
                            // Only status 1001 opens the preview, with args[0] taken as the list
                            // of image URLs; any other status is ignored.
                            if (1001 == statusCode) {
                                List<String> list = (List<String>) args[0];
                                new ImageFdPop(getContext(), list).show();
                            }
                        }
                    });

                }
            }
        });
    }

    /**
     * 设置视图数据
     */
    public void setData(GoodsDelBean goodsBean) {
        delBean = goodsBean;
        // beanList now refers to goodsBean.desc itself, the same list given to the adapter.
        beanList = goodsBean.desc;
        adapter.setNewData(beanList);
    }

}
