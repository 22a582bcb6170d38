/*
 * Shows the notices as a paged list that can be refreshed and extended, built on a shared list
 * fragment base. requestData fetches one page through CommonApi and hands the items, an empty list
 * or null back through setRequestData; the base then creates rows with onCreateRvViewHolder and
 * fills them with onBindRvViewHolder. Each row shows time, title, an optional picture, rich-text
 * content, an unread dot and an ongoing or ended label taken from the end time. Tapping a row
 * opens the detail screen and marks the notice read in memory, and onResume rebinds every row so
 * the dot disappears after returning.
 */
package com.rendador.yjc.module.msg.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.old.BaseListFragment;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.PageResult;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.NoticeData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.module.goods_del.pop.ImageFdPop;
import com.rendador.yjc.module.msg.detail.NoticeDetailActivity;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class NoticeFragment extends BaseListFragment {

    /**
     * Arguments are empty; the list needs no setup values.
     */
    public static NoticeFragment newInstance() {
        Bundle args = new Bundle();
        NoticeFragment fragment = new NoticeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }

    @Override
    protected boolean canLoadmore() {
        return true;
    }

    @Override
    protected View createRefreshEmptyView(ViewGroup parent) {
        // Inflated with its parent but not attached, so the base decides where the empty view
        // goes.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent,false);
        TextView tvHint = emptyView.findViewById(R.id.tv_hint);
        tvHint.setText("暂无相关消息~");
        return emptyView;
    }

    /**
     * page comes from the base and is echoed back unchanged to setRequestData, so results land on
     * the page that asked for them.
     */
    @Override
    protected void requestData(final int page) {
        CommonApi.buildNoticeApi(page).submit(new RequestBack<ResponseData<PageResult<NoticeData>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<PageResult<NoticeData>> back) {
                // Code 000000 delivers the page's data; 200950 delivers an empty list, so the page
                // loads with no items and no toast; any other code passes null and shows the
                // server's message.
                if(back.getCode().equals("000000")){
                    setRequestData(page, back.getContent().getData());
                }else if("200950".equals(back.getCode())){
                    setRequestData(page, new ArrayList<NoticeData>());
                }
                else{
                    setRequestData(page, null);
                    CmToast.showLong(getContext(),back.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // Network failure is handled like an error code: null data plus a fixed toast.
                setRequestData(page, null);
                CmToast.showLong(getContext(),"数据加载失败,请检查网络是否通畅");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinding every row picks up read flags changed by onViewClicked, so the unread dot
        // hides once the user comes back from the detail screen.
        notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_msg_notice, parent, false));
    }

    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateRvViewHolder only ever creates ItemViewHolder.
        ItemViewHolder holder1 = (ItemViewHolder) holder;
        holder1.bindData((NoticeData) getData(position));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if(getContext()!= null){
            RichText.initCacheDir(getContext());
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.fl_img)
        FrameLayout flImg;
        @BindView(R.id.tv_status_going)
        TextView tvStatusGo;
        @BindView(R.id.tv_status_end)
        TextView tvStatusEnd;
        @BindView(R.id.v_pot)
        View vPot;
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_content)
        TextView tvContent;

        /**
         * One formatter per holder; its pattern must match the end-time string exactly, or parsing
         * fails and both status labels are hidden.
         */
        SimpleDateFormat dateFormat;
        /**
         * Kept so a click opens the notice this row currently shows.
         */
        NoticeData data;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }

        public void bindData(NoticeData data) {
            this.data = data;
            tvTime.setText(data.getCreatTime());
            tvTitle.setText(data.getTitle());
            // A null or empty picture hides the whole image frame; otherwise the image loads with
            // the same default drawable used as placeholder and on error.
            if (TextUtils.isEmpty(data.getPicture())) {
                flImg.setVisibility(View.GONE);
            } else {
                ImgDown.load(ivImg, data.getPicture(), R.drawable.icon_img_default_1, R.drawable.icon_img_default_1);
                flImg.setVisibility(View.VISIBLE);
            }

            // With no context, for example once the fragment is detached, the content view is not
            // updated in this bind.
            if(getContext()!= null){
                RichText.initCacheDir(getContext());
                RichText.from(data.getContent()).autoFix(true).size(Integer.MAX_VALUE, Integer.MIN_VALUE).autoPlay(true)
                        .clickable(true)
                        .imageClick(new OnImageClickListener() {
                            @Override
                            public void imageClicked(List<String> imageUrls, int position) {
                                // Clicking an image inside the rich text opens a popup with the
                                // URL at the clicked position.
                                new ImageFdPop(getContext(),imageUrls.get(position)).show();
                            }
                        }).into(tvContent);
            }

            // Only a read value of 1 hides the dot; 0 or any other value shows it.
            if (data.getRead() == 1) {
                vPot.setVisibility(View.GONE);
            } else {
                vPot.setVisibility(View.VISIBLE);
            }


            try {
                // When the current time is past the parsed end time the ended label shows,
                // otherwise the ongoing label; exactly one of the two is visible.
                if (System.currentTimeMillis() > dateFormat.parse(data.getEndTime()).getTime()) {
                    tvStatusEnd.setVisibility(View.VISIBLE);
                    tvStatusGo.setVisibility(View.GONE);
                } else {
                    tvStatusEnd.setVisibility(View.GONE);
                    tvStatusGo.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // A null or malformed end time makes parsing throw, and then neither label is
                // shown.
                tvStatusEnd.setVisibility(View.GONE);
                tvStatusGo.setVisibility(View.GONE);
            }
        }


        @OnClick(R.id.msg_item_lyout)
        public void onViewClicked() {
            NoticeDetailActivity.start(getContext(), data);
            // The read flag changes only on this in-memory object, and the row refreshes on its
            // next bind.
            if(data.getRead() == 0){
                data.setRead(1);
            }
        }
    }
}
