/*
 * Fragment for the live tab. It fetches the live list on first load, on pull-to-refresh or on a
 * tap of the empty view, then splits the rows: items with is_live equal to 1 go to VideoTopView
 * and the rest go to VideoCenterView. A callback with flag 100 carries a room id, which getDel
 * sends to the live-info request. A room with status 1 and a non-empty FLV address is stored in
 * the LiveClass singleton, with setFM(true), before HorizontalPlayActivity starts. Both requests
 * hide the loading view on success and on failure.
 */
package com.rendador.yjc.main.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.rendador.yjc.main.live.bean.VideoDelBean;
import com.rendador.yjc.main.live.bean.VideoListBean;
import com.rendador.yjc.main.live.live_tool.LiveClass;
import com.rendador.yjc.main.live.view.VideoCenterView;
import com.rendador.yjc.main.live_hv.hv_play.scene_play.HorizontalPlayActivity;
import com.rendador.yjc.main.live_three.pay_list.view.VideoTopView;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXFragment;

import java.util.ArrayList;
import java.util.List;

public class VideoZbFragment extends BaseXFragment implements OnAppListener.OnViewChangeListener {

	private SmartRefreshLayout refresh;
	private VideoTopView video_top_view;
	private VideoCenterView video_center_view;
	private View video_list_empty;


	public static VideoZbFragment newInstance() {
		// No parameters are needed, so the bundle stays empty.
		Bundle bundle = new Bundle();
		VideoZbFragment fragment = new VideoZbFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragmen_zb_video;
	}

	@Override
	protected void initView() {
		super.initView();

		refresh = findViewById(R.id.refresh);
		// Load-more is off because the list is fetched whole, and each refresh replaces both
		// views.
		refresh.setEnableLoadMore(false);

		video_list_empty=findViewById(R.id.video_list_empty);
		video_top_view=findViewById(R.id.video_top_view);
		video_center_view=findViewById(R.id.video_center_view);

		// Both views report through onCallback, where flag 100 opens a room.
		video_top_view.setOnViewChangeListener(this);
		video_center_view.setOnViewChangeListener(this);
	}

	@Override
	protected void initListener() {
		super.initListener();

		refresh.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				getHttp();
			}
		});

		// A tap on the empty view retries the list request behind the loading view.
		video_list_empty.setOnClickListener(new NoDoubleClickListener() {
			@Override
			protected void onNoDoubleClick(View v) {
				showLoadingView();
				getHttp();
			}
		});
	}

	@Override
	protected void initData() {
		super.initData();

		showLoadingView();
		getHttp();
	}


	@Override
	public void onCallback(int flag, Object... args) {
		//正在直播
		if (flag==100){
			// Flag 100 carries the room id as a String in args[0]; any other type there makes the
			// cast throw ClassCastException.
			String s= (String) args[0];
			getDel(s);
		}
	}


	/**
	 * 获取直播列表
	 */
	private void getHttp() {
		CommonApi.getlivelist().submit(new RequestBack<ResponseData<PageList<VideoListBean>>>() {
			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(ResponseData<PageList<VideoListBean>> data) {
				hideLoadingView();
				refresh.finishRefresh();

				if (data.getCode().equals("000000")) {
					// The empty view is hidden first and shown again below only if the list turns
					// out to be empty.
					video_list_empty.setVisibility(View.GONE);


					List<VideoListBean> tasksBeans = data.getContent().getData();
					// Two new lists are built on every load, so each setData call gets its own
					// list and the rows from the previous load are replaced.
					List<VideoListBean> livebeans=new ArrayList<>();
					List<VideoListBean> tasksBeans_list=new ArrayList<>();
					// With an empty list both views are given empty lists, so earlier items are
					// cleared.
					if (ListUtils.isEmpty(tasksBeans)) {
						video_list_empty.setVisibility(View.VISIBLE);
						video_top_view.setData(livebeans);
						video_center_view.setData(tasksBeans_list);
					}else{
						// Example: rows with is_live 1, 0 and 2 put the first in the top view and
						// the other two in the center view, because only exactly 1 counts as live.
						for (int i=0;i<tasksBeans.size();i++){
							if (tasksBeans.get(i).is_live==1){
								livebeans.add(tasksBeans.get(i));
							}else{
								tasksBeans_list.add(tasksBeans.get(i));
							}
						}
						video_top_view.setData(livebeans);
						video_center_view.setData(tasksBeans_list);
					}

				} else {
					// On an error code the rows stay as they were; the empty view and the server
					// message are shown.
					video_list_empty.setVisibility(View.VISIBLE);
					CmToast.showLong(getContext(), data.getMessage());
				}
			}

			@Override
			public void onFailed(ERR err) {
				// On failure the empty view offers a retry, and the refresh and loading views are
				// closed so neither keeps spinning.
				video_list_empty.setVisibility(View.VISIBLE);
				CmToast.showLong(getContext(), err.msg);
				refresh.finishRefresh();
				hideLoadingView();
			}
		});
	}



	/**
	 *进入直播间
	 */
	private void getDel(String s) {
		// The loading view covers the room lookup and is hidden in both callbacks.
		showLoadingView();
		CommonApi.getliveinfo(s).submit(new RequestBack<ResponseData<VideoDelBean>>() {
			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(ResponseData<VideoDelBean> data) {
				hideLoadingView();

				// Only code "000000" counts as success; any other code shows the server message.
				if (data.getCode().equals("000000")) {
					VideoDelBean mlist=data.getContent();

					// A missing body, a status other than 1, or an empty play_flv ends silently
					// with no message, once the loading view is hidden.
					if (mlist!=null) {
						if (mlist.status==1){
							if (!TextUtils.isEmpty(mlist.url.play_flv)) {
								// start receives only a context, so the room detail is handed to
								// the player through LiveClass, and setFM(true) is set before the
								// launch.
								LiveClass.getInstance().setData(mlist);
								LiveClass.getInstance().setFM(true);
								HorizontalPlayActivity.start(getContext());
							}
						}
					}
				} else {
					CmToast.showLong(getContext(), data.getMessage());

				}
			}

			@Override
			public void onFailed(ERR err) {
				// On failure only a toast appears, and no room is opened.
				CmToast.showLong(getContext(), err.msg);
				hideLoadingView();
			}
		});
	}



}
