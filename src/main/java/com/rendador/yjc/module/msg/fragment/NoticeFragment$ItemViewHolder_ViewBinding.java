/*
 * Binds the views of one notice list row into the holder's fields by resource id and sends clicks
 * on the row container to the holder's onViewClicked; unbind clears all of it again. The
 * constructor runs once per holder, and unbind may run only once after it.
 */
package com.rendador.yjc.module.msg.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendador.yjc.R;

public class NoticeFragment$ItemViewHolder_ViewBinding implements Unbinder  {
  /**
   * Holder being filled; unbind sets it to null, which marks the binding as cleared.
   */
  private NoticeFragment.ItemViewHolder target;

  /**
   * Kept so unbind can detach the click listener it set on this container.
   */
  private View msgItemLyout;

  @UiThread
  public NoticeFragment$ItemViewHolder_ViewBinding(final NoticeFragment.ItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Required lookups fail with an error when the id is missing from the row layout; the quoted
    // field name only feeds that error message.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.flImg = Utils.findRequiredViewAsType(source, R.id.fl_img, "field 'flImg'", FrameLayout.class);
    target.tvStatusGo = Utils.findRequiredViewAsType(source, R.id.tv_status_going, "field 'tvStatusGo'", TextView.class);
    target.tvStatusEnd = Utils.findRequiredViewAsType(source, R.id.tv_status_end, "field 'tvStatusEnd'", TextView.class);
    target.vPot = Utils.findRequiredView(source, R.id.v_pot, "field 'vPot'");
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.msg_item_lyout, "method 'onViewClicked'");
    msgItemLyout = view;
    // The debouncing listener suppresses rapid repeat clicks, so one tap opens the detail screen
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeFragment.ItemViewHolder target = this.target;
    // A second unbind throws here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvTitle = null;
    target.flImg = null;
    target.tvStatusGo = null;
    target.tvStatusEnd = null;
    target.vPot = null;
    target.ivImg = null;
    target.tvContent = null;

    // Removing the listener drops the anonymous listener's reference to the holder, so the holder
    // is not kept reachable through the view.
    msgItemLyout.setOnClickListener(null);
    msgItemLyout = null;
  }
}
