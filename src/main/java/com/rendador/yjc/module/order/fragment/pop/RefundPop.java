/*
 * Popup summarising an order refund: the total of the balance refund and getRefund_hong_bao, a
 * styled note on where the money goes, and a list of refunded items. iniCreateData takes the
 * OrderItem and the RefundBean list from the constructor arguments, in that order, and builds the
 * adapter. initView then fills the texts from item and attaches that adapter, so it depends on
 * iniCreateData having run first.
 */
package com.rendador.yjc.module.order.fragment.pop;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendador.yjc.R;
import com.rendador.yjc.bean.common.OrderItem;
import com.rendador.yjc.tools.Arith;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

import java.util.List;

public class RefundPop extends BaseXPopup {

    private RecyclerView pop_ref_re;
    private TextView pop_ref_msg, pop_ref_allp;
    private OrderItem item;
    private List<RefundBean> beanList;
    private RefundAdapter adapter;

    public RefundPop(Context context, Object... obj) {
        super(context, 1, obj);
    }

    @Override
    public void iniCreateData(Object... obj) {
        super.iniCreateData(obj);
        item = (OrderItem) obj[0];
        beanList = (List<RefundBean>) obj[1];
        adapter = new RefundAdapter(beanList);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.pop_refund;
    }

    @Override
    protected void initView() {
        super.initView();
        pop_ref_allp = findViewById(R.id.pop_ref_allp);
        // Arith.add sums the balance refund and the hong_bao refund before formatting, so the
        // headline shows their combined total.
        pop_ref_allp.setText(BankTools.showRmbMoney(Arith.add(item.getRefundAmount(), item.getRefund_hong_bao())));
        pop_ref_msg = findViewById(R.id.pop_ref_msg);
        pop_ref_msg.setText(getString());
        pop_ref_re = findViewById(R.id.pop_ref_re);
        pop_ref_re.setAdapter(adapter);
        pop_ref_re.setLayoutManager(new LinearLayoutManager(getContext()));
    }


    //富文本：退款流向，红包退款时附加红包说明
    private SpannableStringBuilder getString() {
        // Both amounts end with a full-width period, so each sentence closes before the next piece
        // is appended.
        String userYue = BankTools.showRmbMoney(item.getRefundAmount()) + "。";
        String userHb = BankTools.showRmbMoney(item.getRefund_hong_bao()) + "。";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("退款流向：退入账户余额");

        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(getContext().getColor(R.color.C2));
        // The fixed prefix is 11 characters, so this colours 0..11 with C2; every later offset is
        // measured from that prefix length.
        spannableStringBuilder.setSpan(foregroundColorSpan1, 0, ("退款流向：退入账户余额").length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan(13, true);
        // Every size span is 13 with the dip flag set, so the whole message renders at one size
        // and only the colours alternate.
        spannableStringBuilder.setSpan(absoluteSizeSpan1, 0, ("退款流向：退入账户余额").length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(userYue);
        ForegroundColorSpan foregroundColorSpan5 = new ForegroundColorSpan(getContext().getColor(R.color.C8));
        // Covers just the appended balance amount: with a 7-character userYue this is 11..18 in
        // C8.
        spannableStringBuilder.setSpan(foregroundColorSpan5, ("退款流向：退入账户余额").length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        AbsoluteSizeSpan absoluteSizeSpan5 = new AbsoluteSizeSpan(13, true);
        spannableStringBuilder.setSpan(absoluteSizeSpan5, ("退款流向：退入账户余额").length(), spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The hong_bao sentence and amount are appended only when that refund is positive;
        // otherwise the text ends after the balance amount.
        if (item.getRefund_hong_bao() > 0) {
            spannableStringBuilder.append("因退款商品使用了红包，所以退回红包账户");
            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(getContext().getColor(R.color.C2));
            // The explanation starts after the prefix plus userYue, e.g. 11 + 7 = 18, and is
            // coloured C2 up to the current end.
            spannableStringBuilder.setSpan(foregroundColorSpan2, ("退款流向：退入账户余额" + userYue).length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            AbsoluteSizeSpan absoluteSizeSpan3 = new AbsoluteSizeSpan(13, true);
            spannableStringBuilder.setSpan(absoluteSizeSpan3, ("退款流向：退入账户余额").length(), spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(userHb);
            ForegroundColorSpan foregroundColorSpan6 = new ForegroundColorSpan(getContext().getColor(R.color.C8));
            // The hong_bao amount begins after the 19-character explanation, e.g. 18 + 19 = 37,
            // and is coloured C8 to the end.
            spannableStringBuilder.setSpan(foregroundColorSpan6, ("退款流向：退入账户余额" + userYue + "因退款商品使用了红包，所以退回红包账户").length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            AbsoluteSizeSpan absoluteSizeSpan6 = new AbsoluteSizeSpan(13, true);
            spannableStringBuilder.setSpan(absoluteSizeSpan6, ("退款流向：退入账户余额").length(), spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }
}
