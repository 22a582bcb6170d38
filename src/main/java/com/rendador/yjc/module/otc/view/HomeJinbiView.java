/*
 * Shows a gold-coin card with at most three GoldItem entries in a three-column grid, styled from a
 * GoldBean's image and colour strings. The card stays hidden until setData receives a bean with a
 * non-empty list. Any failure while styling also hides it. iniView attaches the adapter built in
 * iniCreate, so iniCreate must run first. Tapping the header or any item opens the same web page
 * through CommonWebActivity.
 */
package com.rendador.yjc.module.otc.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evil.rlayout.RoundImageView;
import com.rendador.yjc.R;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.module.otc.adapter.HomeJinbiAdapter;
import com.rendador.yjc.module.otc.bean.GoldBean;
import com.rendador.yjc.module.otc.bean.GoldItem;
import com.rendador.yjc.tools.Tools;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;
import com.rendador.yjc.web.CommonWebActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeJinbiView extends BaseXViewGroup {
    private HomeJinbiAdapter adapter;
    private List<GoldItem>  itemList;
    private RecyclerView jinbi_re;
    private GoldBean goldBean;
    private RelativeLayout jinbi_lyout;
    private RoundImageView jinbi_bgimg;
    private TextView jinbi_title;
    private TextView jinbi_right;
    private ImageView jinbi_right_img;

    public HomeJinbiView(@NonNull Context context) {
        super(context);
    }

    public HomeJinbiView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeJinbiView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeJinbiView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void iniCreate(Context con) {
        super.iniCreate(con);
        itemList=new ArrayList<>();
        // The adapter starts on an empty list; setData later swaps in the bean's items with
        // setNewData.
        adapter=new HomeJinbiAdapter(itemList);

    }

    @Override
    public void iniView() {
        super.iniView();
        jinbi_lyout=findViewById(R.id.jinbi_lyout);
        jinbi_bgimg=findViewById(R.id.jinbi_bgimg);
        jinbi_title=findViewById(R.id.jinbi_title);
        jinbi_right=findViewById(R.id.jinbi_right);
        jinbi_right_img=findViewById(R.id.jinbi_right_img);
        jinbi_re=findViewById(R.id.jinbi_re);
        jinbi_re.setAdapter(adapter);
        jinbi_re.setLayoutManager(new GridLayoutManager(getContext(),3));
        // With nested scrolling off, the grid does not scroll by itself inside an enclosing
        // scrolling parent.
        jinbi_re.setNestedScrollingEnabled(false);
        // Hidden from the start so that an empty card never shows before data arrives.
        setVisibility(GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        // The header uses NoDoubleClickListener to filter rapid repeat taps. The item listener
        // below ignores the position and opens the same page.
        jinbi_lyout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                CommonWebActivity.start(getContext(),"https://appweb.mall.example/#/goldCoinMall");
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommonWebActivity.start(getContext(),"https://appweb.mall.example/#/goldCoinMall");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_jinbi_home;
    }

    public void setData(GoldBean goldBean){
        try {
            // On a null bean or an empty list, the view hides and the previously stored goldBean
            // stays as it was.
            if(goldBean==null||ListUtils.isEmpty(goldBean.list)){
                setVisibility(GONE);
                return;
            }
            this.goldBean=goldBean;
            setVisibility(VISIBLE);
            ImgDown.loadNull(jinbi_bgimg,goldBean.image);
            // A malformed colour string makes Color.parseColor throw, and the catch below then
            // hides the whole card.
            jinbi_title.setTextColor(Color.parseColor(goldBean.getColor()));
            jinbi_right.setTextColor(Color.parseColor(goldBean.getColor()));
            Tools.setTint(getContext(),jinbi_right_img,R.drawable.icon_right_1,Color.parseColor(goldBean.getColor()));
            jinbi_bgimg.setBackgroundColor(Color.parseColor(goldBean.getBackColor()));

            // subList gives a view of the bean's own list limited to its first three entries. For
            // example, five items leave entries 0 to 2.
            itemList=goldBean.list;
            if(itemList.size()>3){
                itemList=itemList.subList(0,3);
            }
            adapter.setNewData(itemList);
        }catch (Exception e){
            setVisibility(GONE);
        }
    }

}
