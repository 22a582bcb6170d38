/*
 * Lists the goods of one order in the goods list from BaseGoodsListFragment, and lets the user add
 * an item to the cart again or open its detail page. setOrderGoods hands the items to setData. The
 * base class then calls bindImg and bindViewHolder for each item, and sends taps to onItemClickAdd
 * and onItemClick. Each callback acts only when the item is an OrderGoods.
 */
package com.rendador.yjc.module.order.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.base.GiftNewAdapter;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.goods.OrderGoods;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.module.goods_del.GoodsDelActivity;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.TimeTools;
import com.rendador.yjc.tools.textview.TextViewHelper;
import com.rendador.yjc.tools.xx_tool.event.MyEvent;
import com.rendador.yjc.ui.fragments.BaseGoodsListFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderGoodsFragment extends BaseGoodsListFragment {


	/**
	 * The argument Bundle stays empty, because the goods arrive later through setOrderGoods.
	 */
	public static OrderGoodsFragment newInstance() {
		Bundle args = new Bundle();
		OrderGoodsFragment fragment = new OrderGoodsFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Copies the typed list into a List<Object> because setData takes plain objects; an empty
	 * goodsList gives an empty list.
	 */
	public void setOrderGoods(List<OrderGoods> goodsList) {
		List<Object> mData = new ArrayList<>();
		for (OrderGoods g : goodsList) {
			mData.add(g);
		}
		setData(mData);
	}

	@Override
	public void bindImg(ImageView ivGoods, Object data) {
		if (data instanceof OrderGoods) {
			OrderGoods goods = (OrderGoods) data;
			ImgDown.loadGoods(ivGoods, goods.getPicture());
		}
	}


	@Override
	public void bindViewHolder(GoodsViewHolder holder, Object data) {
		if (data instanceof OrderGoods) {
			OrderGoods goods = (OrderGoods) data;
			ImgDown.loadGoods(holder.ivIcon, goods.getPicture());

			// The add button shows for order goods and is hidden for any other item at the else
			// branch, so a reused row never keeps a stale state.
			holder.ivBtnAdd.setVisibility(View.VISIBLE);
			holder.tvName.setText(goods.getName());
			holder.tvCompany.setText(goods.getManufacturerName());
			holder.tvModel.setText("规格：" + goods.getSpecification());
			// An empty expiry date shows "无" rather than being passed to the date formatter.
			if (TextUtils.isEmpty(goods.getExpirationTime())) {
				holder.tvDate.setText("有效期至：" + "无");
			} else {
				holder.tvDate.setText("有效期至：" + TimeTools.getDateTimeFormat(goods.getExpirationTime()));
			}
			holder.tvMoney.setText(BankTools.showRmbMoney(goods.getSellingPrice()));

			// The discount and final-price lines are hidden when their values are empty, though
			// their text is still set just below.
			holder.tv_money_con.setVisibility(TextUtils.isEmpty(goods.getConcessionPrice()) ? View.GONE : View.VISIBLE);
			holder.tv_money_arr.setVisibility(TextUtils.isEmpty(goods.getArrivalPrice()) ? View.GONE : View.VISIBLE);

			holder.tv_money_con.setText("优惠: -" + BankTools.showRmbMoney(goods.getConcessionPrice()));
			holder.tv_money_arr.setText("到手价: " + BankTools.showRmbMoney(goods.getArrivalPrice()));

			//数量加标色
			TextViewHelper builder = new TextViewHelper(holder.tvNum);
			// Equal quantities show only "X" plus the quantity; ordered 5 and delivered 3 gives
			// "X5(实际出库X3)", with the bracketed part in colour 0xffff0000.
			if (goods.getDeliveryQuantity() == goods.getQuantity()) {
				builder.addText("X" + goods.getQuantity());
			} else {
				builder.addText("X" + goods.getQuantity()).addText("(", 0xffff0000).addText("实际出库X" + goods.getDeliveryQuantity(), 0xffff0000).addText(")", 0xffff0000);
			}
			builder.build();

			//赠品信息
			if (goods.getGiveaways() != null && goods.getGiveaways().size() > 0 && goods.getGiveaways().get(0).getGiftNumber() > 0) {
				// The gift block shows only when the first gift has a number above zero; a new
				// adapter is built on every bind.
				holder.vZpUnit.setVisibility(View.VISIBLE);
				GiftNewAdapter adapter = new GiftNewAdapter<OrderGoods.GiveView>(goods.getGiveaways()) {
					@Override
					protected void convert(@NonNull BaseViewHolder holder, OrderGoods.GiveView item) {
						holder.setText(R.id.tv_zp_name, item.getGiftName());
						holder.setText(R.id.tv_zp_num, "X" + item.getGiftNumber());
					}
				};
				holder.rvZengPin.setAdapter(adapter);
			} else {
				holder.vZpUnit.setVisibility(View.GONE);
			}
		} else {
			holder.ivBtnAdd.setVisibility(View.GONE);
		}

	}

	@Override
	public void onItemClickAdd(Object data) {
		if (data instanceof OrderGoods) {
			OrderGoods goods = (OrderGoods) data;

			// Re-adds the item to the cart with its originally ordered quantity, type and tag id.
			CommonApi.buildAddCartApi(goods.getId(), goods.getQuantity(), goods.getType(), goods.getTagId())
					.submit(new RequestBack<ResponseData<String>>() {
						@Override
						public void onSuccess(ResponseData<String> stringResponseData) {
							// Only code "000000" counts as success, which shows a toast and posts
							// event 332133; any other code shows the server's message.
							if (stringResponseData.getCode().equals("000000")) {
								CmToast.showLong(getContext(), "添加成功");
								MyEvent.sendEvent(332133);
							} else {
								CmToast.showLong(getContext(), stringResponseData.getMessage());
							}
						}

						@Override
						public void onFailed(ERR err) {
							// A request failure shows a fixed network-error toast.
							CmToast.showLong(getContext(), "加入购物车失败,请检查网络是否通畅");
						}

						@Override
						public void onStart() {

						}
					});
		}
	}

	@Override
	public void onItemClick(Object data) {
		if (data instanceof OrderGoods) {
			OrderGoods goods = (OrderGoods) data;
			// Opens the detail page with the goods id and tag id.
			GoodsDelActivity.start(getContext(), goods.getId(), goods.getTagId());
		}
	}

}
