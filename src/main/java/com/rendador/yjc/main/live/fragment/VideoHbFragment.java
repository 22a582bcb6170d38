/*
 * Fragment for the replay tab. It requests the replay list on first load, on pull-to-refresh and
 * on a tap of the empty view, and shows the rows in a VideoButView. Each request hides the loading
 * view and ends the refresh on both success and failure. When the list view reports a tapped row
 * with flag 101, the row is stored in the BackPlayClass singleton before HBackPlayActivity starts,
 * so the activity reads it from there.
 */
package com.rendador.yjc.main.live.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.PageList;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.live.bean.VideoListBean;
import com.rendador.yjc.main.live_hv.hv_play.back_play.BackPlayClass;
import com.rendador.yjc.main.live_hv.hv_play.back_play.HBackPlayActivity;
import com.rendador.yjc.main.live_three.pay_list.view.VideoButView;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 回播
 */
public class VideoHbFragment extends BaseXFragment implements OnAppListener.OnViewChangeListener {

	private SmartRefreshLayout refresh;
	private View video_but_empty;
	private VideoButView video_but_view;



	public static VideoHbFragment newInstance() {
		// The arguments bundle stays empty because the fragment needs no parameters.
		Bundle bundle = new Bundle();
		VideoHbFragment fragment = new VideoHbFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragmen_hb_video;
	}

	@Override
	protected void initView() {
		super.initView();

		refresh = findViewById(R.id.refresh);
		// Load-more is off because the list arrives whole from one request; only pull-to-refresh
		// reloads it.
		refresh.setEnableLoadMore(false);

		video_but_empty = findViewById(R.id.video_but_empty);
		video_but_view = findViewById(R.id.video_but_view);

		// Row events from the list view arrive in onCallback.
		video_but_view.setOnViewChangeListener(this);
	}

	@Override
	protected void initListener() {
		super.initListener();

		refresh.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				getHttpBut();
			}
		});

		// The empty view doubles as a retry button and shows the loading view before asking again.
		video_but_empty.setOnClickListener(new NoDoubleClickListener() {
			@Override
			protected void onNoDoubleClick(View v) {
				showLoadingView();
				getHttpBut();
			}
		});
	}

	@Override
	protected void initData() {
		super.initData();

		// The loading view is shown only here and on retry; a pull-to-refresh uses the refresh
		// header instead.
		showLoadingView();
		getHttpBut();
	}





	@Override
	public void onCallback(int flag, Object... args) {

		// Any other flag is ignored; args[0] must be a VideoListBean or the cast throws
		// ClassCastException, and a null row opens nothing.
		if (flag==101){
			VideoListBean bean= (VideoListBean) args[0];
			if (bean!=null){
				// start receives only a context, so the row must be handed over through
				// BackPlayClass before the activity is launched.
				BackPlayClass.getInstance().setData(bean);
				HBackPlayActivity.start(getContext());
			}
		}

	}



	/**
	 * 获取回播列表
	 */
	private void getHttpBut() {
		CommonApi.getreplaylist().submit(new RequestBack<ResponseData<PageList<VideoListBean>>>() {
			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(ResponseData<PageList<VideoListBean>> data) {
				hideLoadingView();
				refresh.finishRefresh();

				// Only code "000000" counts as success; any other code shows the server message
				// and the empty view, and it leaves the current rows as they are.
				if (data.getCode().equals("000000")) {
					List<VideoListBean> tasksBeans = data.getContent().getData();
					if (ListUtils.isEmpty(tasksBeans)) {
						//列表为空
						video_but_empty.setVisibility(View.VISIBLE);
						// A fresh empty list is passed so that the view drops any rows from an
						// earlier load.
						List<VideoListBean> list = new ArrayList<>();
						video_but_view.setData(list);
					} else {
						//列表不为空
						video_but_empty.setVisibility(View.GONE);
						video_but_view.setData(tasksBeans);
					}
				} else {
					video_but_empty.setVisibility(View.VISIBLE);
					CmToast.showLong(getContext(), data.getMessage());
				}
			}

			@Override
			public void onFailed(ERR err) {
				// On failure the rows stay as they were, while the empty view appears so the user
				// can tap to retry.
				video_but_empty.setVisibility(View.VISIBLE);
				CmToast.showLong(getContext(), err.msg);
				refresh.finishRefresh();
				hideLoadingView();
			}
		});
	}




}
