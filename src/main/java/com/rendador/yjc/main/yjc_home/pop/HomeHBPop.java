/*
 * Shows a red-packet activity image from an HbBean and closes on any of three taps. The bean comes
 * in as the first constructor argument via iniCreateData, auto-hide and the overlay mask are set
 * once in initCreate, and initView loads hbBean.url into ph_img with Glide. The layout, the OK
 * button and the clear button each just call hide, which reports 100 to the listener like the
 * other home popups.
 */
package com.rendador.yjc.main.yjc_home.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.rendador.yjc.R;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.main.new_home.bean.HbBean;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

/**
 * “首页-红包活动”
 **/
public class HomeHBPop extends BaseXPopup {

  private RelativeLayout ph_lyout;
  private ImageView ph_img;
  private TextView ph_text, ph_ok, ph_clear;
  private HbBean hbBean;

  public HomeHBPop(Context context, Object... args) {
    super(context, 2, args);
  }

  @Override
  public void iniCreateData(Object... args) {
    super.iniCreateData(args);
    // A null first argument is allowed and only skips the image load; an empty array or a value
    // that is not an HbBean throws.
    hbBean = (HbBean) args[0];
  }

  @Override
  protected void initCreate() {
    super.initCreate();

    setAutoHide(false);
    setOverlayMask(true);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.pop_home_hb;
  }

  @Override
  protected void initView() {
    super.initView();
    ph_lyout = findViewById(R.id.ph_lyout);
    ph_img = findViewById(R.id.ph_img);
    ph_ok = findViewById(R.id.ph_ok);
    ph_clear = findViewById(R.id.ph_clear);

    if (hbBean != null) {
      Glide.with(getContext()).load(ImgDown.getGlideUrl(hbBean.url))
              .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(ph_img);
    }
  }

  @Override
  protected void initListener() {
    super.initListener();
    ph_lyout.setOnClickListener(new NoDoubleClickListener() {
      @Override
      protected void onNoDoubleClick(View v) {
        hide();
      }
    });
    ph_ok.setOnClickListener(new NoDoubleClickListener() {
      @Override
      protected void onNoDoubleClick(View v) {

        hide();
      }
    });
    ph_clear.setOnClickListener(new NoDoubleClickListener() {
      @Override
      protected void onNoDoubleClick(View v) {
        hide();
      }
    });
  }

  @Override
  public void hide() {
    super.hide();
    // Every close path ends here, so the listener is told once per hide call whichever view was
    // tapped.
    getListener().onCallback(100);
  }
}
