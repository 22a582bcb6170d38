/*
 * Lists every full-gift promotion of an order through SureListGiftAdapter and offers a choice to
 * take part or skip. setData shows the list and flags the first tier of each promotion as chosen.
 * Changes reported by the adapter's rows are forwarded to the parent as code 100. getGiftStateList
 * and getGiftPrice then read the isState flags on the same PlaceGift objects to collect the gifts
 * and their price, and isCanjia reports whether the user takes part.
 */
package com.rendador.yjc.module.place.view.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendador.yjc.R;
import com.rendador.yjc.module.place.bean.GiftList;
import com.rendador.yjc.module.place.bean.PlaceGift;
import com.rendador.yjc.module.place.view.gift.adapter.SureListGiftAdapter;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品赠品列表
 */
public class SureListGiftView extends BaseXViewGroup {
    public  RecyclerView view_gift_re;
    /**
     * Starts as the empty list given to the adapter in iniCreate; setData replaces it with the
     * caller's list.
     */
    public List<PlaceGift> sureBeanList;
    public SureListGiftAdapter adapter;
    private ImageView view_gift_ok_img;
    private ImageView view_gift_no_img;
    private LinearLayout view_gift_ok;
    private LinearLayout view_gift_no;
    /**
     * true means the take-part option is chosen, which is the starting state.
     */
    private boolean isCheck = true;

    public SureListGiftView(@NonNull Context context) {
        super(context);
    }

    public SureListGiftView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SureListGiftView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SureListGiftView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        sureBeanList = new ArrayList<>();
        adapter = new SureListGiftAdapter(sureBeanList);
    }

    @Override
    public void iniView() {
        super.iniView();
        view_gift_ok = findViewById(R.id.view_gift_ok);
        view_gift_no = findViewById(R.id.view_gift_no);
        view_gift_ok_img = findViewById(R.id.view_gift_ok_img);
        view_gift_no_img = findViewById(R.id.view_gift_no_img);
        view_gift_re = findViewById(R.id.view_gift_re);
        view_gift_re.setAdapter(adapter);
        view_gift_re.setLayoutManager(new LinearLayoutManager(getContext()));
        view_gift_re.setNestedScrollingEnabled(false);
        // Hidden until setData receives a non-empty list.
        setVisibility(GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Any change reported by a promotion row is passed up as code 100, whatever code the row
        // sent.
        adapter.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int code, Object... object) {
                //选择赠品回调
                getListener().onCallback(100);
            }
        });
        // The two options only swap isCheck and the check icons; nothing else is recomputed or
        // reported here.
        view_gift_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isCheck = true;
                view_gift_ok_img.setImageResource(R.drawable.icon_check_ok);
                view_gift_no_img.setImageResource(R.drawable.icon_check_no);
            }
        });
        view_gift_no.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isCheck = false;
                view_gift_ok_img.setImageResource(R.drawable.icon_check_no);
                view_gift_no_img.setImageResource(R.drawable.icon_check_ok);
            }
        });
    }

    public void setData(List<PlaceGift> data) {
        // Null or empty data only hides the view; sureBeanList keeps the list it held before.
        if (ListUtils.isEmpty(data)){
            setVisibility(GONE);
        }else {
            setVisibility(VISIBLE);
            sureBeanList = data;
            // Only the first tier of each promotion is flagged; flags already set on other tiers
            // are not cleared.
            for (int i = 0; i < sureBeanList.size(); i++) {
                //默认选中
                if (!ListUtils.isEmpty(sureBeanList.get(i).full_gifts)) {
                    sureBeanList.get(i).full_gifts.get(0).isState = true;
                }
            }
            // The adapter gets the same list, so its rows and the getters below share these
            // objects.
            adapter.setNewData(sureBeanList);
        }
    }

    /**
     * 获取最后赠品 分离出来
     */
    public List<GiftList> getGiftStateList(){
        // Promotions with a null tier list are skipped, and every flagged tier adds the gifts its
        // getGiftList returns for the promotion's send_type, so two flagged tiers in one promotion
        // both contribute.
        List<GiftList> giftList = new ArrayList<>();
        for (int i = 0; i < sureBeanList.size(); i++) {
            if (sureBeanList.get(i).full_gifts == null) continue;
            for (int j = 0; j < sureBeanList.get(i).full_gifts.size(); j++) {
                if (sureBeanList.get(i).full_gifts.get(j).isState){
                    //当前赠品选择
                    giftList.addAll(sureBeanList.get(i).full_gifts.get(j).getGiftList(sureBeanList.get(i).send_type));
                }
            }
        }
        return giftList;
    }
    public double getGiftPrice(){
        // Follows the same walk as getGiftStateList, adding each flagged tier's getPrice for its
        // promotion's send_type; with no flagged tiers the total is 0.
        double price = 0;
        for (int i = 0; i < sureBeanList.size(); i++) {
            if (sureBeanList.get(i).full_gifts == null) continue;
            for (int j = 0; j < sureBeanList.get(i).full_gifts.size(); j++) {
                if (sureBeanList.get(i).full_gifts.get(j).isState){
                   //当前赠品选择
                    price += sureBeanList.get(i).full_gifts.get(j).getPrice(sureBeanList.get(i).send_type);
                }
            }
        }
        return price;
    }

    /**
     * 是否参与满赠
     */
    public int isCanjia(){
        // Returns 1 only when the view is visible and take part is chosen; a hidden view returns 0
        // even with isCheck true.
        if (getVisibility() == VISIBLE &&  isCheck){
            return 1;
        }
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_gift_list;
    }
}
