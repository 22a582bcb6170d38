/*
 * A refreshable, pageable list of kit goods with a header. The header shows an optional banner and
 * an optional kit image with two price texts. httpRequestData fetches one page; on success it
 * builds the header once, or rebinds the existing one, from the page's config. It then passes the
 * goods with their current and last page numbers to the base list. getHanderView creates the
 * header views lazily and caches them in fields, so later pages update them instead of inflating a
 * new header.
 */
package com.rendador.yjc.module.kit_list;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.main.new_home.bean.XPageData;
import com.rendador.yjc.tools.RatioLayout;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseLitsMultipleView;

import java.util.ArrayList;

//小药箱 list
public class KitListView extends BaseLitsMultipleView {

    //头部广告
    private View handView;

    /**
     * A non-null value also marks that the header layout has already been inflated.
     */
    private ImageView re_kitt_banner;


    private RatioLayout re_kitt_ilyout;
    //小药箱图片
    private ImageView re_kitt_img;
    //小药箱金额
    private TextView re_kitt_aprice;
    //商品实际金额
    private TextView re_kitt_mprice;


    public KitListView(@NonNull Context context) {
        super(context);
    }

    public KitListView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KitListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public KitListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected boolean isLoadMore() {
        return true;
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new KitAdapter(new ArrayList<>());
    }


    @Override
    protected void httpRequestData(final int page) {


        CommonApi.buildSmallBox(page).submit(new RequestBack<ResponseData<KitBean>>() {
            @Override
            public void onSuccess(ResponseData<KitBean> response) {
                hideLoading();
                // A response with any other code only hides loading; no data is passed on.
                if ("000000".equals(response.getCode())) {
                    try {
                        // Adds the header only when the list has none yet, so refreshes and later
                        // pages reuse it instead of stacking headers.
                        if (getHanderCount() == 0) {
                            handView = getHanderView(response.getContent().config);
                            addTopView(handView);
                        } else {
                            getHanderView(response.getContent().config);
                        }
                        XPageData bean = response.getContent().list;
                        simpleRequestData(bean.data, bean.current_page, bean.last_page);

                    } catch (Exception e) {
                        LogUtils.e(e);
                        simpleRequestData(new ArrayList<>(), 0, 0);
                    }
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoading();
            }

            @Override
            public void onStart() {
            }
        });

    }

    private View getHanderView(KitConfig data) {
        View view;
        // Inflates only on the first call. Later calls reuse handView, which the caller stores
        // after that first call returns.
        if (re_kitt_banner == null) {
            view = View.inflate(getContext(), R.layout.re_kit_top, null);
            re_kitt_banner = view.findViewById(R.id.re_kitt_banner);
            re_kitt_ilyout = view.findViewById(R.id.re_kitt_ilyout);
            re_kitt_img = view.findViewById(R.id.re_kitt_img);
            re_kitt_aprice = view.findViewById(R.id.re_kitt_aprice);
            re_kitt_mprice = view.findViewById(R.id.re_kitt_mprice);
        } else {
            view = handView;
        }
        // An empty or null string hides its section. The two prices are set only when the image is
        // present, shown exactly as the server sends them.
        if (TextUtils.isEmpty(data.banner)) {
            re_kitt_banner.setVisibility(View.GONE);
        } else {
            re_kitt_banner.setVisibility(View.VISIBLE);
            ImgDown.loadBanner(re_kitt_banner, data.banner);
        }
        if (TextUtils.isEmpty(data.image)) {
            re_kitt_ilyout.setVisibility(View.GONE);
        } else {
            re_kitt_ilyout.setVisibility(View.VISIBLE);
            ImgDown.loadBanner(re_kitt_img, data.image);
            re_kitt_aprice.setText(data.total_money);
            re_kitt_mprice.setText(data.money);
        }
        return view;
    }
}
