/*
 * Renders one full-gift promotion (PlaceGift) as a row with its name, its description, the current
 * tier's threshold and the gifts of that tier. setData picks the tier flagged isState and hands it
 * to upData, which fills the texts and notifies the listener with code 100. The activity label
 * opens SureGiftButPop to switch tier. For promotions whose send_type is not 1, the choose button
 * opens SureGiftPop to pick one gift. Both popups edit the same PlaceGift objects this row reads.
 * The arrow toggles expansion of the description.
 */
package com.rendador.yjc.module.place.view.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.ctetin.expandabletextviewlibrary.app.StatusType;
import com.lornelio.xbase.toast.ToastUtils;
import com.rendador.yjc.R;
import com.rendador.yjc.module.place.bean.GiftList;
import com.rendador.yjc.module.place.bean.GiftRoot;
import com.rendador.yjc.module.place.bean.PlaceGift;
import com.rendador.yjc.tools.Arith;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.Tools;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.List;

public class SureListGiftItemView extends BaseXViewGroup {
    private TextView re_gift_huodong;
    private TextView re_gift_state;
    private TextView re_gift_ok;
    /**
     * The promotion on display, set by setData and shared with both popups.
     */
    private PlaceGift placeGift;
    /**
     * Tier currently on display; replaced when a tier is picked in SureGiftButPop.
     */
    private GiftRoot giftRoot;
    private TextView re_gift_slit;
    private TextView re_gift_name;
    private ImageView re_gift_type;
    private ExpandableTextView re_gift_msg;


    public SureListGiftItemView(@NonNull Context context) {
        super(context);
    }

    public SureListGiftItemView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SureListGiftItemView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SureListGiftItemView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);

    }

    @Override
    public void iniView() {
        super.iniView();
        re_gift_slit = findViewById(R.id.re_gift_slit);
        re_gift_name = findViewById(R.id.re_gift_name);
        re_gift_huodong = findViewById(R.id.re_gift_huodong);
        re_gift_type = findViewById(R.id.re_gift_type);
        re_gift_state = findViewById(R.id.re_gift_state);
        re_gift_ok = findViewById(R.id.re_gift_ok);
        re_gift_msg = findViewById(R.id.re_gift_msg);
    }

    @Override
    public void initListener() {
        super.initListener();
        re_gift_huodong.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The popup receives the PlaceGift and writes isState on its tiers itself; the
                // callback below sets those flags again from the returned tier.
                BaseXPopup pop = new SureGiftButPop(getContext(),placeGift);
                pop.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                    @Override
                    public void onCallback(int code, Object... object) {
                        GiftRoot fGiftRoot = (GiftRoot) object[0];
                        // Tiers are matched by threshold, so every tier whose threshold equals the
                        // chosen one ends up flagged and all others are cleared.
                        for (int i = 0; i < placeGift.full_gifts.size(); i++) {
                            if (placeGift.full_gifts.get(i).threshold == fGiftRoot.threshold){
                                placeGift.full_gifts.get(i).isState = true;
                            }else {
                                placeGift.full_gifts.get(i).isState = false;
                            }
                        }
                        // Refreshes the row from the chosen tier, which also becomes the giftRoot
                        // field.
                        giftRoot = fGiftRoot;
                        upData(fGiftRoot);
                    }
                });
                pop.show();
            }
        });
        re_gift_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // When the current tier has no gifts, a toast says there is nothing to choose and
                // no popup opens.
                if (ListUtils.isEmpty(giftRoot.gifts)){
                    ToastUtils.show("暂无可选赠品");
                    return;
                }
                BaseXPopup pop = new SureGiftPop(getContext(),placeGift);
                pop.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                    @Override
                    public void onCallback(int code, Object... object) {
                        // SureGiftPop returns the tier's gift list; its checked gift becomes the
                        // state text, and code 100 tells the parent to recompute.
                        List<GiftList> list = (List<GiftList>)object[0];
                        re_gift_state.setText(getDanString(list));
                        getListener().onCallback(100);
                    }
                });
                pop.show();
            }
        });

        re_gift_type.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // isOpen is kept on the PlaceGift, so the expanded state belongs to the data
                // object rather than to this view.
                if (placeGift.isOpen){
                    placeGift.isOpen = false;
                    re_gift_type.setImageResource(R.drawable.icon_down_2);
                    re_gift_msg.setCurrStatus(StatusType.STATUS_CONTRACT);
                }else {
                    placeGift.isOpen = true;
                    re_gift_type.setImageResource(R.drawable.icon_up_2);
                    re_gift_msg.setCurrStatus(StatusType.STATUS_EXPAND);
                }
            }
        });
        re_gift_msg.setOnGetLineCountListener(new ExpandableTextView.OnGetLineCountListener() {
            @Override
            public void onGetLineCount(int count, boolean isOver) {
                // The toggle arrow shows only when the description overflows its collapsed lines.
                re_gift_type.setVisibility(isOver?View.VISIBLE:View.GONE);
            }
        });
    }

    public void setData(PlaceGift place) {
        // A null promotion, or one with no tiers, hides the row and leaves the fields unchanged.
        if (place == null || ListUtils.isEmpty(place.full_gifts)){
            setVisibility(GONE);
        }else {
            setVisibility(VISIBLE);
            this.placeGift = place;
            re_gift_msg.setContent(placeGift.describe);
            re_gift_name.setText(placeGift.name);
            // Only the first tier with isState is shown; if no tier is flagged, nothing is filled
            // and no callback fires.
            for (int i = 0; i < place.full_gifts.size(); i++) {
                if (place.full_gifts.get(i).isState){
                    giftRoot = place.full_gifts.get(i);
                    // Copies the promotion's discount_comdition onto the chosen tier.
                    giftRoot.discount_comdition = place.discount_comdition;
                    upData(giftRoot);
                    break;
                }
            }
        }
    }

    private void upData(GiftRoot giftRoot) {
        // The parameter shadows the giftRoot field, so this fallback flags tier 0 and uses it
        // locally without changing the field.
        if (giftRoot == null){
            placeGift.full_gifts.get(0).isState = true;
            giftRoot =  placeGift.full_gifts.get(0);
        }
        if (!ListUtils.isEmpty(giftRoot.gifts)){
           // Checks is_check on the tier itself; when that is false and the tier has gifts, the
           // first gift is checked so the single-choice text has a default.
           if (!giftRoot.is_check){
               giftRoot.gifts.get(0).is_check = true;
           }
        }
        // The unit suffix is "元" when discount_comdition is 1 and "件" for any other value.
        re_gift_huodong.setText("活动优惠(满"+giftRoot.threshold+(placeGift.discount_comdition == 1?"元":"件")+")");
        // send_type 1 lists every gift and hides the choose button; any other value shows only the
        // checked gift and lets the user change it.
        if (placeGift.send_type == 1){
            re_gift_slit.setText("【赠品】");
            re_gift_state.setText(getDuoString(giftRoot.gifts));
            re_gift_ok.setVisibility(GONE);
        }else {
            re_gift_slit.setText("已选择：");
            re_gift_state.setText(getDanString(giftRoot.gifts));
            re_gift_ok.setVisibility(VISIBLE);
        }
        getListener().onCallback(100);
    }


    /**
     * Returns "name xtotal " plus the formatted number of the first checked gift, or an empty
     * string when none is checked; a checked gift named A with total 2 gives "A x2 " followed by
     * the BankTools text.
     */
    private String getDanString(List<GiftList> list) {
        String str = "";
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).is_check){
                str = list.get(i).name+" x"+list.get(i).total+" "+BankTools.showRmbMoney(list.get(i).number);
                break;
            }
        }
        return str;
    }
    /**
     * Builds one line per gift, each ending in a newline, before handing the text to
     * Tools.clearStringEnd.
     */
    private String getDuoString(List<GiftList> list) {
        String str = "";
        for (int i = 0; i < list.size(); i++) {
            str += list.get(i).name+"  x"+list.get(i).total+"  "+BankTools.showRmbMoney(list.get(i).number)+"\n";
        }
        return Tools.clearStringEnd(str);
    }

    /**
     * For send_type 1 this sums Arith.mul(total, number) over all gifts; otherwise it returns that
     * product for the first checked gift, or 0 when none is checked.
     */
    private double getPrice(List<GiftList> list){
        double price = 0;
        if (placeGift.send_type == 1){
            for (int i = 0; i < list.size(); i++) {
                price += Arith.mul(list.get(i).total,list.get(i).number);
            }
        }else {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).is_check){
                    return Arith.mul(list.get(i).total,list.get(i).number);
                }
            }
        }
        return price;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.view_gift_item;
    }
}
