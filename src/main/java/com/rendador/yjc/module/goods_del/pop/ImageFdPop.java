/*
 * Shows a popup that pages through image URLs with a ViewPager2 and a "current / total" counter.
 * The varargs given to the constructor reach iniCreateData, which turns them into imgList and
 * startIndex. initView then reads both to build the ImagePagerAdapter, jump to the start page and
 * fill the counter, so iniCreateData must have run before initView. A page-change callback keeps
 * the counter in step with swipes, and the back button closes the popup through hide.
 */
package com.rendador.yjc.module.goods_del.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.rendador.yjc.R;
import com.rendador.yjc.module.goods_del.adapter.ImagePagerAdapter;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

import java.util.ArrayList;
import java.util.List;

// 这是一个用于展示图片的弹窗，支持多张图片的 ViewPager 分页查看功能
public class ImageFdPop extends BaseXPopup {

    private LinearLayout fd_back;           // 返回按钮布局
    private ViewPager2 viewPager;           // 用于展示图片的分页控件
    private TextView pageNumber;           // 显示当前页码的文本控件
    /**
     * Never null once iniCreateData has run: every branch there assigns a list, which is empty
     * when the first argument is missing or of another type.
     */
    private List<String> imgList;          // 图片 URL 列表
    private int startIndex = 0;            // 初始显示索引，默认为 0

    /**
     * 构造函数，初始化弹窗并处理传入参数
     *
     * @param context 应用上下文
     * @param object  可变参数，包含图片列表或单个图片地址及起始索引
     */
    public ImageFdPop(Context context, Object... object) {
        super(context, 2, object);
    }

    /**
     * 创建弹窗数据
     * 用于处理传入的参数
     *
     * @param object 可变参数列表
     */
    @Override
    public void iniCreateData(Object... object) {
        super.iniCreateData(object);

        // 处理图片列表数据
        if (object != null && object.length > 0) {
            // A List argument is used as given. A single String, as GDelHtmlView passes after an
            // image tap, becomes a one-element list, so the counter reads "1 / 1".
            if (object[0] instanceof List) {
                // 如果传入的是 List 类型，直接赋值给 imgList
                imgList = (List<String>) object[0];
            } else if (object[0] instanceof String) {
                // 如果传入的是 String 类型，将其转换为包含该图片的 List
                imgList = new ArrayList<>();
                imgList.add((String) object[0]);
            } else {
                // 如果传入的类型不匹配，创建一个空列表
                imgList = new ArrayList<>();
            }
        } else {
            // 如果没有传入任何参数，创建一个空列表
            imgList = new ArrayList<>();
        }

        // 处理初始显示的索引值
        if (object != null && object.length > 1 && object[1] instanceof Integer) {
            // 如果第二个参数是 Integer 类型，将其作为起始索引
            startIndex = (Integer) object[1];
        } else {
            // 如果未传入起始索引，默认从第 0 张图片开始显示
            startIndex = 0;
        }
    }

    /**
     * 初始化视图
     * 设置图片分页器和相关组件的初始状态
     */
    @Override
    protected void initView() {
        super.initView();

        // 初始化视图组件
        fd_back = findViewById(R.id.fd_back);
        viewPager = findViewById(R.id.fd_viewpager);
        pageNumber = findViewById(R.id.fd_page_number);

        // 设置图片分页器适配器
        ImagePagerAdapter adapter = new ImagePagerAdapter(getContext(), imgList, this::hide);
        // The adapter is handed hide as a callback so it can close the popup. The following
        // setCurrentItem with false jumps straight to startIndex without a scroll animation;
        // startIndex is the optional Integer second argument, or 0.
        viewPager.setAdapter(adapter);
        // 设置初始显示的图片索引
        viewPager.setCurrentItem(startIndex, false);

        // 更新页码显示
        updatePageNumber(startIndex);

        // 监听页面滑动事件，更新页码显示
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // Fires when the user settles on a page, so the counter follows each swipe; position
            // is zero-based, hence the +1 in updatePageNumber.
            @Override
            public void onPageSelected(int position) {
                // 页面滑动时更新页码显示
                updatePageNumber(position);
            }
        });

        // 设置返回按钮的点击监听器
        fd_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // 关闭弹窗
                hide();
            }
        });
    }

    /**
     * 更新页码显示
     *
     * @param position 当前页码索引
     */
    private void updatePageNumber(int position) {
        // 检查页码控件和图片列表是否有效
        if (pageNumber != null && imgList != null && !imgList.isEmpty()) {
            // 格式化页码文本，如 "1 / 5"
            String pageText = (position + 1) + " / " + imgList.size();
            // 更新页码文本
            pageNumber.setText(pageText);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_image_fd;
    }
}
