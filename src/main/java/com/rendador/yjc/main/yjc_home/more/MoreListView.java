/*
 * Shows one menu entry's goods as a paged list with an optional banner header above it. setData
 * stores the HomeNav and starts a refresh, and httpRequestData then sends two independent requests
 * keyed by nav.id, one for a goods page and one for banners. Each callback records its own empty
 * flag, and isShowEmpty turns on the empty state only when both flags are true, so a banner alone
 * keeps the view from looking empty. The banner header is built once and reused on later
 * refreshes.
 */
package com.rendador.yjc.main.yjc_home.more;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.new_home.bean.HomeBanner;
import com.rendador.yjc.main.new_home.bean.PageList;
import com.rendador.yjc.main.yjc_home.bean.HomeNav;
import com.rendador.yjc.main.yjc_home.view.HomeNewBannerView;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseLitsViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 二级页面-菜单跳转页
 **/
public class MoreListView extends BaseLitsViewGroup {
  /**
   * Created on the first non-empty banner response and kept as the adapter header; later responses
   * only replace its data.
   */
  private HomeNewBannerView bannerView;
  private HomeNav nav;

  /**
   * Both start true, so the view counts as empty until a callback reports data.
   */
  private boolean isListEmpty = true;
  private boolean isBannerEmpty = true;

  private List<Goods> goodsList = new ArrayList<>();

  public MoreListView(@NonNull Context context) {
    super(context);
  }

  public MoreListView(@NonNull Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MoreListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public MoreListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  protected int setLayout_bg() {
    return getContext().getColor(R.color.transparent);
  }

  @Override
  protected BaseQuickAdapter setAdapter() {
    return new MoreListAdapter(new ArrayList<>());
  }

  /**
   * Must not run before setData, since nav.id is read here and nav starts null. The page number
   * goes only to the goods request; the banner request is sent again for every page, load-more
   * included.
   */
  @Override
  protected void httpRequestData(int page) {

    CommonApi.buildAppIndexMenu(nav.id, page).submit(new RequestBack<ResponseData<PageList<Goods>>>() {
      @Override
      public void onSuccess(ResponseData<PageList<Goods>> response) {
        hideLoading();
        // Any other code counts as an empty list and shows the server's message, while the adapter
        // keeps whatever it already held.
        if (response.getCode().equals("000000")) {
          // With zero records simpleRequestData is not called, so the adapter is cleared here.
          if (response.getContent().totalRecords == 0) {
            isListEmpty = true;
            getAdapter().setNewData(new ArrayList<>());
          } else {
            isListEmpty = false;
            simpleRequestData(response.getContent().list,
                response.getContent().pageNumber, response.getContent().totalPage);
          }
        } else {
          isListEmpty = true;
          CmToast.showLong(getContext(), response.getMessage());
        }
        isShowEmpty();
      }

      @Override
      public void onFailed(ERR err) {
        hideLoading();
        isListEmpty = true;
        CmToast.showLong(getContext(), "数据获取失败");
        isShowEmpty();
      }

      @Override
      public void onStart() {

      }
    });


    CommonApi.getMenusIdToBanner(nav.id).submit(new RequestBack<ResponseData<List<HomeBanner>>>() {
      @Override
      public void onSuccess(ResponseData<List<HomeBanner>> response) {
        if (response.getCode().equals("000000")) {
          // An empty list sets the flag and returns before isShowEmpty, so the empty state changes
          // only when another callback calls isShowEmpty. A non-success code leaves isBannerEmpty
          // as it was.
          if (ListUtils.isEmpty((Collection) response.getContent())) {
            isBannerEmpty = true;
            return;
          } else {
            isBannerEmpty = false;
            // A header is added only when the adapter has none and no banner exists yet, so
            // repeated refreshes don't stack banners.
            if (getAdapter().getHeaderLayoutCount() == 0 && bannerView == null) {
              bannerView = getBanner(response.getContent());
              getAdapter().addHeaderView(bannerView);
            } else
              bannerView.setAdvDatas(response.getContent());
          }
        }
        isShowEmpty();

      }

      @Override
      public void onFailed(ERR err) {
        // A failed banner request counts as no banner, so the empty state then rests on the goods
        // flag alone.
        isBannerEmpty = true;
        isShowEmpty();
      }

      @Override
      public void onStart() {

      }
    });
  }

  @Override
  public void AdapterListener() {
    setRefreshColor(R.color.transparent, R.color.C7);
    setfooterColor(R.color.C6, R.color.C2);
  }

  public void setData(HomeNav nav) {
    this.nav = nav;
    refreshLoading();
  }

  @Override
  protected boolean showAi() {
    return true;
  }

  @Override
  protected boolean isRefresh() {
    return true;
  }

  @Override
  protected boolean isLoadMore() {
    return true;
  }

  @Override
  protected boolean isReTop() {
    return true;
  }

  @Override
  protected boolean isErr() {
    return false;
  }

  public List<Goods> getGoodsList() {
    return goodsList;
  }

  /**
   * 初始化banner
   */
  private HomeNewBannerView getBanner(List<HomeBanner> bannerList) {
    HomeNewBannerView view = new HomeNewBannerView(getContext());
    view.setAdvDatas(bannerList);
    return view;
  }

  /**
   * Both flags must be true for setIsEmpty(true); for example, zero goods records with two banners
   * gives false and the banner stays visible.
   */
  private void isShowEmpty() {
    if (isBannerEmpty && isListEmpty) {

      LogUtils.e("true");
      setIsEmpty(true);
    } else {
      LogUtils.e("false");
      setIsEmpty(false);
    }
  }

}
