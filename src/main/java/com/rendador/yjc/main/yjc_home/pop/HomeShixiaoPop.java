/*
 * Shows an expired-advert notice with auto-hide off and an overlay mask, taking no constructor
 * data. The go button opens MeansActivity with argument 5 before closing, the close button only
 * closes, and both go through hide, which reports 100 to the listener.
 */
package com.rendador.yjc.main.yjc_home.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.rendador.yjc.R;
import com.rendador.yjc.module.means.MeansActivity;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

/**
 * “首页-失效广告”
 **/
public class HomeShixiaoPop extends BaseXPopup {

  private ImageView pop_shix_go, pop_shix_cha;

  public HomeShixiaoPop(Context context) {
    super(context, 2);
  }

  @Override
  protected void initView() {
    super.initView();
    setAutoHide(false);
    setOverlayMask(true);
    pop_shix_go = findViewById(R.id.pop_shix_go);
    pop_shix_cha = findViewById(R.id.pop_shix_cha);
  }

  @Override
  protected void initListener() {
    super.initListener();
    pop_shix_go.setOnClickListener(new NoDoubleClickListener() {
      @Override
      protected void onNoDoubleClick(View v) {
        // hide runs after the start call, so the listener's callback fires after the new activity
        // has been requested.
        MeansActivity.start(getContext(), 5);
        hide();
      }
    });
    pop_shix_cha.setOnClickListener(new View.OnClickListener() {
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
    return R.layout.pop_home_shixiao;
  }

}
