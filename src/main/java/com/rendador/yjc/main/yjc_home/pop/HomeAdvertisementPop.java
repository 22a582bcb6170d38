/*
 * Shows an advertisement image for a HomeItem with auto-hide off and an overlay mask. The item
 * comes in as the first constructor argument and is read back in iniCreateData, initView loads
 * item.img with Glide, and initListener wires two views: tapping the image opens the advert
 * through SkipTools and then closes, while the other view only closes. Every close runs through
 * hide, which reports 100 to the listener.
 */
package com.rendador.yjc.main.yjc_home.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.common.HomeItem;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.tools.SkipTools;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

/**
 * “-首页广告弹窗-”
 */
public class HomeAdvertisementPop extends BaseXPopup {

  private ImageView pop_adv_img;
  private ImageView pop_adv_cha;

  private HomeItem item;

  public HomeAdvertisementPop(Context context, Object... args) {
    super(context, 2, args);
  }


  @Override
  public void iniCreateData(Object... args) {
    // The first argument must be a HomeItem; an empty array or another type throws here, and
    // initView later dereferences item without a null check.
    item = (HomeItem) args[0];
  }

  @Override
  protected void initView() {
    super.initView();
    setAutoHide(false);
    setOverlayMask(true);

    pop_adv_img = findViewById(R.id.pop_adv_img);
    pop_adv_cha = findViewById(R.id.pop_adv_cha);

    //缓存范围、加载层级
    Glide.with(getContext()).load(ImgDown.getGlideUrl(item.img)).override(750)
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(pop_adv_img);
  }


  @Override
  protected void initListener() {
    super.initListener();
    pop_adv_img.setOnClickListener(new NoDoubleClickListener() {
      @Override
      protected void onNoDoubleClick(View v) {
        SkipTools.skipAdv(getContext(),item);
        hide();
      }
    });
    pop_adv_cha.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        hide();
      }
    });
  }

  @Override
  public void hide() {
    super.hide();
    getListener().onCallback(100);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.pop_home_adv;
  }
}
