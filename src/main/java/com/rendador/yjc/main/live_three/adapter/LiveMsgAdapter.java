/*
 * Renders live-room chat messages into rows that hold four alternative text views, choosing one by
 * the message type and owner fields. convert builds the row text as HTML with colored font tags
 * and hands it to Html.fromHtml. Before setting text, one of the show methods toggles all four
 * views. getName reads the shared LiveClass singleton to decide whether a real name follows the
 * nickname, and ToDBC converts full-width characters in names and message bodies.
 */
package com.rendador.yjc.main.live_three.adapter;

import android.text.Html;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.main.live.live_tool.LiveClass;
import com.rendador.yjc.main.live_hv.bean.XMsgBean;

import java.util.List;

public class LiveMsgAdapter extends BaseQuickAdapter<XMsgBean, BaseViewHolder> {

    public LiveMsgAdapter(@Nullable List<XMsgBean> data) {
        super(R.layout.re_live_msg, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, XMsgBean item) {
        // The display name is HTML-encoded before being wrapped in font tags, so characters such
        // as < in a nickname appear literally rather than being parsed as markup.
        String name= TextUtils.htmlEncode(getName(item));
        switch (item.type) {
            case 1:
                showSpin(holder);
                holder.setText(R.id.re_shop_msg, Html.fromHtml(
                        "<font color='#7BEEFF'>" + name + "</font>" + "  <font color='#ffffff'>" +
                                ToDBC("正在下单") + "</font>"));
                break;
            case 2:
                showSpin(holder);
                holder.setText(R.id.re_shop_msg, Html.fromHtml(
                        "恭喜" + " <font color='#7BEEFF'>" + name + "</font>" + "  <font color='#ffffff'>" +
                                ToDBC("抢到红包") + "</font>"));
                break;
            case 3:
                showMsg(holder);
                holder.setText(R.id.re_msg, Html.fromHtml(
                        "<font color='#7BEEFF'>" + name + "</font>" + "  <font color='#ffffff'>" +
                                TextUtils.htmlEncode(ToDBC(item.msg)) + "</font>"));
                break;
            // Any type other than 1, 2 or 3 lands here; owner 2 shows the message body as HTML
            // with no name prefix, while any other owner gets the name followed by a colon.
            default:
                if (item.owner == 2) {
                    showGly(holder);
                    holder.setText(R.id.re_manage_msg, Html.fromHtml(ToDBC(item.msg)));
                } else {
                    showPt(holder);
                    holder.setText(R.id.re_pt2_msg, Html.fromHtml(
                            "<font color='#7BEEFF'>" + name + ":</font>" + " <font color='#ffffff'>" +
                                    TextUtils.htmlEncode(ToDBC(item.msg)) + "</font>"));
                }
                break;
        }
    }

    /**
     * Each show method passes true for exactly one of the same four views and false for the other
     * three, so binding a recycled row always overwrites whatever layout the previous message type
     * left.
     */
    public void showMsg(BaseViewHolder holder) {
        holder.setGone(R.id.re_manage_msg_lyout, false);
        holder.setGone(R.id.re_shop_msg, false);
        holder.setGone(R.id.re_msg, true);
        holder.setGone(R.id.re_pt2_msg, false);
    }

    public void showPt(BaseViewHolder holder) {
        holder.setGone(R.id.re_manage_msg_lyout, false);
        holder.setGone(R.id.re_shop_msg, false);
        holder.setGone(R.id.re_msg, false);
        holder.setGone(R.id.re_pt2_msg, true);
    }

    public void showSpin(BaseViewHolder holder) {
        holder.setGone(R.id.re_msg, false);
        holder.setGone(R.id.re_manage_msg_lyout, false);
        holder.setGone(R.id.re_shop_msg, true);
        holder.setGone(R.id.re_pt2_msg, false);
    }

    public void showGly(BaseViewHolder holder) {
        holder.setGone(R.id.re_msg, false);
        holder.setGone(R.id.re_shop_msg, false);
        holder.setGone(R.id.re_manage_msg_lyout, true);
        holder.setGone(R.id.re_pt2_msg, false);
    }

    /**
     * 全角转半角
     */
    public static String ToDBC(String input) {
        // Null and empty input both yield an empty string, so callers can pass a missing msg
        // without checking it.
        if(TextUtils.isEmpty(input)){
            return "";
        }
        char c[] = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // The full-width space is mapped to an ordinary space and skipped past the range check
            // below.
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            // Characters from 65281 to 65374 shift down by 65248 onto 33 to 126; for example 65313
            // becomes 65, the letter A.
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    /**
     * When the shared live data is present and show_real_name is set, the result is the nickname,
     * the real name in parentheses and a trailing space; otherwise the nickname plus a space.
     * String concatenation turns a null field into the text null.
     */
    public String getName(XMsgBean item) {
        String name;
        if (LiveClass.getInstance().getData() != null) {
            if (LiveClass.getInstance().getData().show_real_name) {
                name = ToDBC(item.nick_name + "(" + item.real_name + ") ");
            } else {
                name = ToDBC(item.nick_name + " ");
            }
        } else {
            name = ToDBC(item.nick_name + " ");
        }
        return name;
    }
}
