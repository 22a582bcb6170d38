/*
 * Lists the gifts fetched from `CommonApi.getgiftlist` in a four-column grid. It lets the viewer
 * select one gift, or send one as an IM message to the live room's group. `dataList` is shared by
 * the adapter and the click handler. Each successful fetch replaces it with the server's list and
 * hands the new list to the adapter, so both keep pointing at the same objects. Sending reads the
 * room's group and robot from the `LiveClass` singleton.
 */
package com.rendador.yjc.main.live_three.pop;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.gardevan.live.IMXClass;
import com.gardevan.live.bean.IMMsgBean;
import com.gardevan.live.bean.LiwuData;
import com.gardevan.live.bean.SendRecriverInfo;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.live.live_tool.LiveClass;
import com.rendador.yjc.main.live_three.adapter.LiveLiwuAdapter;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

import java.util.ArrayList;
import java.util.List;

public class LiveLiwuPop extends BaseXPopup {
    private RecyclerView pop_liwu_re;
    private LiveLiwuAdapter adapter;
    public LiveLiwuPop(@NonNull Context context) {
        super(context,1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_live_liwu;
    }

    @Override
    protected void initCreate() {
        super.initCreate();
        // The list and adapter are built here so that `initView` and `initListener` find them
        // non-null.
        dataList=new ArrayList<>();
        adapter=new LiveLiwuAdapter(dataList);

    }

    @Override
    protected void initView() {
        super.initView();
        pop_liwu_re=findViewById(R.id.pop_liwu_re);
       pop_liwu_re.setAdapter(adapter);
       // A `GridLayoutManager` with span count 4 places gifts four per row; 10 gifts fill rows of
       // 4, 4 and 2.
       pop_liwu_re.setLayoutManager(new GridLayoutManager(getContext(),4));
        getData();
    }

    private List<LiwuData> dataList;
    @Override
    protected void initListener() {
        super.initListener();
        // The handler reads the `dataList` field at tap time, so after a refresh the position `i`
        // indexes the newly fetched list.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
             switch (view.getId()){
                 case R.id.re_liwu_ok:
                     sendLiwu(dataList.get(i));
                     break;
                 case R.id.re_liwu_line:
                     // Single selection: every flag is cleared before the tapped item is set.
                     // Tapping item 2 of 4 leaves only index 2 with `isCleck` true, and the whole
                     // grid then redraws.
                     for (int ig=0;ig<dataList.size();ig++){
                         dataList.get(ig).isCleck=false;
                     }
                     dataList.get(i).isCleck=true;
                     adapter.notifyDataSetChanged();
                     break;
             }
            }
        });

    }
    /**
     * 发送礼物
     */
    public IMMsgBean sendLiwu(LiwuData liwuData){
        // The gift's `integral` is sent as the message's `likeNum`, and `businessID` is fixed to
        // "liveRoomLike".
        IMMsgBean<SendRecriverInfo> imMsgBean=new IMMsgBean<>();
        SendRecriverInfo sendRecriverInfo=new SendRecriverInfo();
        // String concatenation turns `im_group` and `integral` into text; a null value becomes the
        // text "null".
        sendRecriverInfo.groupID=""+LiveClass.getInstance().getData().im_group;
        sendRecriverInfo.likeNum=""+liwuData.integral;
        imMsgBean.data=sendRecriverInfo;
        imMsgBean.businessID= "liveRoomLike";
        // The message is sent to the room's `robot` within `im_group`. The built bean is returned
        // to the caller as well.
        IMXClass.getInstance().sendReceiverMsg(LiveClass.getInstance().getData().robot
                ,LiveClass.getInstance().getData().im_group,imMsgBean);
        return imMsgBean;
    }

    /**
     * Returns the list held at call time. The fetch started here replaces `dataList` only when its
     * `onSuccess` runs with code "000000".
     */
    public List<LiwuData> getList(){
        getData();
        return dataList;
    }
    private void getData(){
        CommonApi.getgiftlist().submit(new RequestBack<ResponseData<List<LiwuData>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<LiwuData>> data) {
                // Only code "000000" updates the list. Other codes, along with `onStart` and
                // `onFailed`, leave the current grid untouched.
                if(data.getCode().equals("000000")){
                    dataList=data.getContent();
                    adapter.setNewData(dataList);
                }
            }

            @Override
            public void onFailed(ERR err) {

            }
        });
    }
}
