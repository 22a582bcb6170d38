/*
 * Binds the typed cart rows built by CartListView to five layouts, one per row type, in a
 * multi-type list. Group headers work out their checkbox state from the data list by scanning down
 * to the next boundary row. Valid and invalid goods share one layout and differ only in the
 * clickable child ids, the checkbox icon and the quantity controls. Goods rows are filled by
 * setData, which fills in the price, the purchase limit, the promotion strips, any gift list and
 * any VIP price views. Click handling is only registered here, through the child ids given to
 * addOnClickListener.
 */
package com.rendador.yjc.main.yjc_cart;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.base.GiftNewAdapter;
import com.rendador.yjc.base.TagAdapter;
import com.rendador.yjc.bean.goods.PlaceGoods;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.main.cart.bean.BaseCartBean;
import com.rendador.yjc.main.cart.bean.CartGoods;
import com.rendador.yjc.main.cart.bean.CartItem;
import com.rendador.yjc.main.cart.bean.VipCartPrice;
import com.rendador.yjc.tools.Arith;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.Tools;
import com.rendador.yjc.tools.goods_item.NewGoodsTabView;
import com.rendador.yjc.tools.xx_tool.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class CartNewAdpater extends BaseMultiItemQuickAdapter<BaseCartBean, BaseViewHolder> {
    public CartNewAdpater(List<BaseCartBean> data) {
        super(data);
        // Each CartListTool constant is tied to its layout here; a row whose item type has no
        // mapping here cannot be bound.
        addItemType(CartListTool.BIAOTI, R.layout.item_cart_group);//分组头标签
        addItemType(CartListTool.PUTONG, R.layout.item_cart_goods_new);//商品
        addItemType(CartListTool.SHIXIAO, R.layout.item_cart_goods_new);//失效商品
        addItemType(CartListTool.ZEBAO, R.layout.item_cart_goods_new_bao);//组合类商品
        addItemType(CartListTool.BUT, R.layout.view_line_10dp);//结束
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BaseCartBean item) {
        switch (helper.getItemViewType()){
            // Invalid goods are forced to unselected in the model itself, so a selection left over
            // from before cannot stay set. Only the delete button is clickable, and the quantity
            // controls are hidden.
            case CartListTool.SHIXIAO:
                helper.addOnClickListener(R.id.tv_delete);
                CartGoods goods=(CartGoods)item.baseBean;
                goods.setSelection(0);
                // isTimeOut is passed as false, so with selection just set to 0 the plain
                // unchecked icon is drawn.
                state_check(helper.getView(R.id.check_0), goods.getSelection(),false);
                helper.setGone(R.id.ll_num,false);
                helper.setBackgroundRes(R.id.ll_item, R.drawable.bg_cart_group_middle_unable);
                setData(helper, goods);
                break;
            case CartListTool.PUTONG:
                // Valid goods expose the checkbox, the quantity minus, input and plus, the row
                // itself, delete and icon_cacg_cg to the adapter's child click listener.
                helper.addOnClickListener(R.id.check_0,R.id.iv_btn_cut,R.id.et_num_in,R.id.iv_btn_add,R.id.ll_item,R.id.tv_delete,R.id.icon_cacg_cg);
                CartGoods goods1=(CartGoods)item.baseBean;
                // A good that has timed out gets the disabled checkbox icon whatever its selection
                // value is; icon_cacg_lyout is shown only for such goods.
                state_check(helper.getView(R.id.check_0), goods1.getSelection(),goods1.isTimeOut());
                helper.setBackgroundRes(R.id.ll_item, R.drawable.bg_cart_group_middle);
                helper.setGone(R.id.icon_cacg_lyout,goods1.isTimeOut());
                setData(helper, goods1);
                break;
            case CartListTool.BIAOTI:
                helper.addOnClickListener(R.id.tv_btn_clear,R.id.check_group);
                CartItem cartItem=(CartItem)item.baseBean;
                //设置标签样式
                helper.setText(R.id.tv_tag,cartItem.getTag());
                //设置内容
                helper.setText(R.id.tv_info,cartItem.getMsg());
                // The clear button is shown only on the synthetic header tagged "失效", which
                // CartListView builds for invalid goods; other group headers hide it.
                if("失效".equals(cartItem.getTag())){
                    helper.setGone(R.id.tv_btn_clear,true);
                }else {
                    helper.setGone(R.id.tv_btn_clear,false);
                }
                TextView tags=helper.getView(R.id.tv_tag);
                TextView info=helper.getView(R.id.tv_info);
                // The tag background must be a GradientDrawable. If the colour string does not
                // parse, the catch skips only the colouring; the group checkbox is still
                // refreshed.
                GradientDrawable buttonDrawable = (GradientDrawable) tags.getBackground().mutate();
                try {
                    // The same colour string tints the tag background and the info text; the
                    // invalid-goods header uses "#bebebe".
                    buttonDrawable.setColor(Color.parseColor(cartItem.getColor()));
                    info.setTextColor(Color.parseColor(cartItem.getColor()));
                }catch (Exception e){}
                // The group checkbox is drawn from the current selection of the goods below this
                // header, found by position in the data list.
                int selection=checkGroupStatus(helper.getLayoutPosition());
                state_check(helper.getView(R.id.check_group), selection, false);


                break;
            case CartListTool.ZEBAO:
                ((CartBaoView)helper.getView(R.id.cart_bao_view)).setData((CartItem) item.baseBean,helper.getLayoutPosition());
                break;
        }
    }

    /**
     * Fills a goods row (valid or invalid) from one CartGoods; each optional section is explicitly
     * shown or hidden, because recycled holders keep the state of the row they showed before.
     */
    private void setData(BaseViewHolder helper, CartGoods goods) {
        NewGoodsTabView tabView=helper.getView(R.id.cart_tabs);
        // Tag names are collected so the gift section below can choose which promotion tag to
        // show.
        List<String>  strings=new ArrayList<>();
        if(goods.getTags()!=null){
            for (TagAdapter.Tag tag:goods.getTags()) {
                strings.add(tag.getName());
            }
        }
        tabView.setData(goods);

        ImgDown.loadGoods((ImageView) helper.getView(R.id.iv_img),goods.getThumbnail());
        helper.setText(R.id.tv_name,goods.getName());
        helper.setText(R.id.tv_company,"厂家:"+goods.getManufacturerName());
        helper.setText(R.id.tv_model,"规格:"+goods.getSpecification());
        // A pack size of 0 or less is shown as 1.
        helper.setText(R.id.tv_zbz,"中包装："+(goods.getPackages()>0?goods.getPackages()+"":"1"));
        helper.setText(R.id.tv_date,TextUtils.isEmpty(goods.getExpirationDate())?"有效期至：无":"有效期至："+goods.getExpirationDate());
        helper.setText(R.id.et_num_in,""+goods.getCartTempNumber());
        // Without VIP price entries, the price comes from getNumPrice for the current quantity.
        if(ListUtils.isEmpty(goods.getVipCart())) {
            //默认加载

            helper.setText(R.id.tv_price, BankTools.showMoney(goods.getNumPrice(goods.getCartTempNumber())));
        }else {
            //判断是否是vip购物车
            if(goods.isUpVipPrice()){
                //更新vip价格
                try {
                    // With VIP entries and isUpVipPrice set, the unit price is the VIP branch
                    // total divided by the quantity to 2 places; any exception here falls back to
                    // getNumPrice.
                    helper.setText(R.id.tv_price, BankTools.showMoney(Arith.div(CartListTool.getVipBranchPrice(goods).allPrice,goods.getCartTempNumber(),2)));

                }catch (Exception e){
                    helper.setText(R.id.tv_price, BankTools.showMoney(goods.getNumPrice(goods.getCartTempNumber())));
                }
            }else {
                helper.setText(R.id.tv_price, BankTools.showMoney(goods.getNumPrice(goods.getCartTempNumber())));
            }
        }
        // Timed-out goods draw the price and its label in C4, the others in C8.
        if(goods.isTimeOut()){
            helper.setTextColor(R.id.tv_price_tag,getContext().getColor(R.color.C4));//控制价格标签显示
            helper.setTextColor(R.id.tv_price,getContext().getColor(R.color.C4));//控制价格显示
        }else {
            helper.setTextColor(R.id.tv_price_tag,getContext().getColor(R.color.C8));//控制价格标签显示
            helper.setTextColor(R.id.tv_price,getContext().getColor(R.color.C8));//控制价格显示
        }
        //限购数量
        if(goods.getRestrictBuyNumber()>0&&goods.getRestrictBuyNumber()!=goods.getStockNum()){
            helper.setGone(R.id.tv_xg,true);
            helper.setText(R.id.tv_xg,"限购："+goods.getRestrictBuyNumber());

        }else {
            helper.setGone(R.id.tv_xg,false);
        }
        // Only getIsUpdateNumber() == 1 gets the active minus and plus icons; any other value gets
        // the greyed ones.
        if(goods.getIsUpdateNumber()==1){
            helper.setImageResource(R.id.iv_btn_cut, R.drawable.icon_goods_num_cut);
            helper.setImageResource(R.id.iv_btn_add, R.drawable.icon_goods_num_add);
        }else {
            helper.setImageResource(R.id.iv_btn_cut, R.drawable.icon_goods_num_uncut);
            helper.setImageResource(R.id.iv_btn_add, R.drawable.icon_goods_num_unadd);
        }
        //判断阶梯价
        if(goods.getBasketType()==4&&!TextUtils.isEmpty(goods.getMsg())){
            helper.setGone(R.id.ll_activit_jtj,true);
            ((NewGoodsTabView)helper.getView(R.id.cart_tabs_jtj)).setData(goods.getTagByName("阶梯价"));
            helper.setText(R.id.tv_activit_info_jtj,goods.getMsg());
        }else {
            helper.setGone(R.id.ll_activit_jtj,false);
        }
        //判断爆品价
        if(goods.getVogueRule()!=null){
            helper.setGone(R.id.ll_activit_bpj,true);
            ((NewGoodsTabView)helper.getView(R.id.cart_tabs_bpj)).setData(goods.getTagByName("爆品金"));
            helper.setText(R.id.tv_activit_info_bpj,goods.getVogueRule().getMsg());
        }else {
            helper.setGone(R.id.ll_activit_bpj,false);
        }

        //填充赠品
        if(goods.getGiftGoodsViews()!=null&&goods.getGiftGoodsViews().size()>0){
            // The promotion tag is chosen by priority: "换购" first, then "买赠", otherwise an empty
            // tag.
            helper.setGone(R.id.ll_activit,true);
            NewGoodsTabView tabView1=helper.getView(R.id.cart_tabs_info);
            if(strings.contains("换购")){
                tabView1.setData(goods.getTagByName("换购"));
            }else if(strings.contains("买赠")){
                tabView1.setData(goods.getTagByName("买赠"));
            }else {
                tabView1.setData("");
            }
            if(!ListUtils.isEmpty(goods.getGiftGoodsViews())){
                // Only the first gift's remark is used as the strip's text; every gift still gets
                // a row in the nested list below.
                helper.setText(R.id.tv_activit_info,goods.getGiftGoodsViews().get(0).getRemark());
                helper.setGone(R.id.ll_zp,true);
                //填充赠品列表
                GiftNewAdapter adapter=new GiftNewAdapter<PlaceGoods.GiftGoods>(goods.getGiftGoodsViews()) {
                    @Override
                    protected void convert(@NonNull BaseViewHolder helper, PlaceGoods.GiftGoods goods1) {
                        helper.setText(R.id.tv_zp_name,goods1.getName());
                        helper.setText(R.id.tv_zp_num,"X"+goods1.getGiveawayQuantity());
                        helper.setText(R.id.tv_zp_price,BankTools.showRmbMoney(goods1.getGiveawayQuantity()*goods1.getGiftPrice()));
                        helper.setGone(R.id.tv_zp_imgt,false);
                        helper.setGone(R.id.tv_zp_imgi,true);
                        ImgDown.loadGoods((ImageView) helper.getView(R.id.tv_zp_imgi),goods1.getPicture());
                        try {
                            // A gift quantity above 800 is shown as "充足", otherwise as the number;
                            // if building this text throws, the stock line is hidden.
                            helper.setText(R.id.tv_zp_kc,"赠品剩余: "+(goods1.getQuantity()>800?"充足":goods1.getQuantity()));
                            helper.setGone(R.id.tv_zp_kc,true);
                        }catch (Exception e){
                            helper.setGone(R.id.tv_zp_kc,false);
                        }
                    }
                };
                ((RecyclerView)helper.getView(R.id.ll_zp)).setAdapter(adapter);
            }else {
                helper.setGone(R.id.ll_zp,false);
            }
        }else {
            helper.setGone(R.id.ll_zp,false);
            helper.setGone(R.id.ll_activit,false);
        }

        //优惠(宝里加载)
       LinearLayout bc=helper.getView(R.id.ll_bc);
        // The price container is cleared in both branches, so a recycled holder never keeps the
        // views of another good; one view per VIP price entry is then added.
        if(ListUtils.isEmpty(goods.getVipCart())) {
            bc.setVisibility(View.GONE);
            bc.removeAllViews();
        }else {
            bc.setVisibility(View.VISIBLE);
            bc.removeAllViews();
            for (int i=0;i<goods.getVipCart().size();i++){
                View view= Tools.getPirceView(getContext(),goods.getVipCart().get(i));
                bc.addView(view);
            }
        }
    }


    /**
     * A timed-out state always wins and draws the disabled icon; otherwise state 0 draws
     * unchecked, and any other value draws checked.
     */
    private void state_check(ImageView view,int state,boolean isTimeOut){
        if(!isTimeOut){
            //未失效
            if(state==0){
                view.setImageResource(R.drawable.icon_checkbox_cart_un);
            }else {
                view.setImageResource(R.drawable.icon_checkbox_regist_h);
            }
        }else {
            //失效
            view.setImageResource(R.drawable.icon_checkbox_cart_no);
        }

    }

    /**
     * 判断Group是否全选，判断是否要更新Group
     * @param groupId 分组头在列表中的位置
     * @return 1 全选，0 未全选
     */
    private int checkGroupStatus(int groupId) {
        // Reads the adapter's live data, so the result reflects the selection values at the moment
        // this header is bound.
        List<BaseCartBean> beanList = getData();
        boolean isAllSelected = true;
        boolean isNoSelected = true;
        //从列表checkGroup的index往下检索,检测是否全选或全未选
        for (int i = groupId + 1; i < beanList.size(); i++) {
            // A BIAOTI, ZEBAO or BUT row ends the group; SHIXIAO rows are passed over and do not
            // affect the result.
            if (beanList.get(i).getItemType() == CartListTool.BIAOTI || beanList.get(i).getItemType() == CartListTool.ZEBAO||beanList.get(i).getItemType() == CartListTool.BUT) {
                //遇到新的checkGroup,停止检索
                break;
            } else {
                if (beanList.get(i).getItemType() == CartListTool.PUTONG) {
                    CartGoods cartGoods = (CartGoods) beanList.get(i).baseBean;
                    if (cartGoods.getSelection() == 0) {
                        isAllSelected = false;
                    } else {
                        isNoSelected = false;
                    }
                }
            }
        }
        // A group counts as fully selected only if it has at least one PUTONG row and all of them
        // are selected. Example: selections [1,0] give 0; [1,1] give 1; a header followed only by
        // invalid goods gives 0.
        if (isNoSelected||!isAllSelected) {
            //未全选
            return 0;
        } else {
            //全选
            return 1;
        }
    }
}
