/*
 * Renders live-room chat messages into a single text view per row, changing its content and
 * background by message type. Types 1 to 4 build HTML strings with colored font tags for
 * Html.fromHtml, while the default branch builds a SpannableString directly, coloring the name
 * and, for owner 2, placing a manager icon through the inner MyIm span. getName consults the
 * LiveClass singleton on whether to include the real name, and ToDBC converts full-width
 * characters to half-width.
 */
package com.rendador.yjc.main.live_three.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.main.live.live_tool.LiveClass;
import com.rendador.yjc.main.live_hv.bean.XMsgBean;

import java.util.List;

public class LiveNewMsgAdapter extends BaseQuickAdapter<XMsgBean, BaseViewHolder> {
    public LiveNewMsgAdapter(@Nullable List<XMsgBean> data) {
        super(R.layout.re_live_new_msg, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, XMsgBean item) {
        // The raw name is kept for the span branch, where its length sets span offsets, and the
        // encoded form is used in the HTML branches; encoding can lengthen the text, which would
        // shift those offsets.
        String name = getName(item);
        String htmlName = TextUtils.htmlEncode(name);
        switch (item.type) {
            case 1:
                String qd = "<font color='#7BEEFF'>" + htmlName + "</font> ";
                // String.valueOf turns a null goods_name into the text null instead of throwing,
                // and the result is encoded so markup characters in a product name display
                // literally.
                String cont = "<font color='#e41ea3'>把「" + TextUtils.htmlEncode(String.valueOf(item.goods_name)) + "」加入购物车</font> ";
                String h2 = "<font color='#e41ea3'>恭喜</font> " + qd + cont;
                holder.setBackgroundResource(R.id.re_msg, R.drawable.bg_chat_1);
                holder.setText(R.id.re_msg, Html.fromHtml(h2));
                break;
            case 2:
                String qd2 = "<font color='#7BEEFF'>" + htmlName + "</font> ";
                String cont2 = "<font color='#ff3b30'>抢到红包</font> ";
                String h3 = "<font color='#ff3b30'>恭喜</font> " + qd2 + cont2;
                holder.setBackgroundResource(R.id.re_msg, R.drawable.bg_chat_3);
                holder.setText(R.id.re_msg, Html.fromHtml(h3));
                break;
            // Type 4 differs from type 3 in name color and background, and its message body goes
            // through ToDBC but not HTML encoding, so tags in it are interpreted by Html.fromHtml.
            case 4:
                holder.setBackgroundResource(R.id.re_msg, R.drawable.bg_live_msg_3);
                String tj = "<font color='#ECECEC'>" + htmlName + "</font>" + "  <font color='#ffffff'>" +
                        ToDBC(item.msg) + "</font>";
                holder.setText(R.id.re_msg, Html.fromHtml(tj));
                break;
            case 3:
                String pt = "<font color='#7BEEFF'>" + htmlName + "</font>" + "  <font color='#ffffff'>" +
                        TextUtils.htmlEncode(ToDBC(item.msg)) + "</font>";
                holder.setBackgroundResource(R.id.re_msg, R.drawable.bg_live_msg_1);
                holder.setText(R.id.re_msg, Html.fromHtml(pt));
                break;
            default:
                TextView tv = holder.getView(R.id.re_msg);
                // Parsing through Html.fromHtml and then calling toString strips markup from the
                // message, leaving plain text that is trimmed before the name is prepended.
                String msg1 = Html.fromHtml(ToDBC(item.msg)).toString().trim();
                holder.setBackgroundResource(R.id.re_msg, R.drawable.bg_live_msg_1);
                if (item.owner == 2) {
                    // the leading character is replaced by the manager icon
                    String ms = "图 " + name + msg1;
                    SpannableString spannableString = new SpannableString(ms);
                    ImageSpan span = new MyIm(mContext, R.drawable.icon_zb_gly);
                    // The span covers only index 0, so the placeholder character is drawn as the
                    // icon while the space at index 1 separates it from the name.
                    spannableString.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                    // With the two-character prefix the name starts at index 2; for a name of
                    // "Tom: " the color span covers 2 to 7.
                    int start = ms.indexOf(name);
                    int end = start + name.length();
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#7BEEFF")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv.setText(spannableString);

                    // setTextColor paints everything outside the foreground span white, so only
                    // the name keeps the span color.
                    tv.setTextColor(Color.parseColor("#ffffff"));
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    String ms = name + msg1;
                    SpannableString spannableString = new SpannableString(ms);
                    // Here the name is the first text, so start is 0 and the span covers exactly
                    // the name.
                    int start = ms.indexOf(name);
                    int end = start + name.length();
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#7BEEFF")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv.setText(spannableString);
                    tv.setTextColor(Color.parseColor("#ffffff"));
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                }
                break;
        }
    }

    /**
     * 全角转半角
     */
    public static String ToDBC(String input) {
        if(TextUtils.isEmpty(input)){
            return "";
        }
        char c[] = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    public String getName(XMsgBean item) {
        String name;
        if (LiveClass.getInstance().getData() != null) {
            if (LiveClass.getInstance().getData().show_real_name) {
                // Unlike LiveMsgAdapter, names end with a colon and a space, since the default
                // branch joins the name directly to the message text.
                name = ToDBC(item.nick_name + "(" + item.real_name + "): ");
            } else {
                name = ToDBC(item.nick_name + ": ");
            }
        } else {
            name = ToDBC(item.nick_name + ": ");
        }
        return name;
    }

    /**
     * Image span whose size and drawing are adjusted so the icon sits vertically centered on the
     * text line instead of resting on its bottom.
     */
    class MyIm extends ImageSpan {

        public MyIm(Context context, int resourceId) {
            super(context, resourceId);
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Drawable d = getDrawable();
            Rect rect = d.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;
                int centerY = fontHeight / 2;
                // Ascent and descent are set around the icon's midpoint: with font height 40 and
                // icon height 30, centerY is 20, ascent becomes -(15 + 10) = -25 and descent 15 -
                // 10 = 5.
                fm.ascent = -(drHeight / 2 + centerY / 2);
                fm.top = fm.ascent;
                fm.descent = drHeight / 2 - centerY / 2;
                fm.bottom = fm.descent;
            }
            /**
             * getDrawable()是获取Drawable对象，就是装载”占位符“的容器
             * getBounds()是矩形对象，封装的对应的"占位符"的矩形区域（左、上、右、下）
             * getBounds().right就是获取"占位符"的宽度
             */
            return rect.right;
        }


        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable b = getDrawable();
            // Saving before translating and restoring afterward keeps the offset from affecting
            // anything drawn after the icon.
            canvas.save();
            //计算x,y坐标处，进行文字和"占位符"的居中对齐，
            //因此动态计算top的值，向下移动，使之与字符串居中对齐
            int transY = 0;
            // Offsets the icon by half the space left between the line's top and bottom; for a
            // line from 0 to 50 and an icon 30 high, it is drawn 10 pixels down.
            int bCenter = (bottom - top - b.getBounds().bottom) / 2;

            transY = bCenter + top;
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }
    }
}
