/*
 * Binds live chat messages to one row layout that holds three alternatives: a goods notice for
 * type 1, a red packet notice for type 2, and a text message for any other type. Text messages
 * show the sender name in a colour picked by row position from LiveClass's colorList, and messages
 * with owner 2 get a leading icon drawn by MyIm. getName chooses real or nick name from
 * LiveClass's data, and ToDBC turns full-width characters into half-width ones in names and
 * messages.
 */
package com.rendador.yjc.main.live_hv.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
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

public class PlayMsgListAdapter extends BaseQuickAdapter<XMsgBean, BaseViewHolder> {

    public PlayMsgListAdapter(@Nullable List<XMsgBean> data) {
        super(R.layout.re_play_msg, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, XMsgBean xMsgBean) {
        // In this adapter library the boolean means visible, so the top spacer shows only on the
        // first row.
        holder.setGone(R.id.re_top_view, holder.getLayoutPosition() == 0);
        switch (xMsgBean.type){
            case 1:
                holder.setGone(R.id.tv_msg, false);
                holder.setGone(R.id.cl_goods, true);
                holder.setGone(R.id.cl_red, false);
                holder.setText(R.id.tv_goods_user,getName(xMsgBean));
                holder.setText(R.id.tv_goods_name,xMsgBean.goods_name);
                break;
            case 2:
                holder.setGone(R.id.tv_msg, false);
                holder.setGone(R.id.cl_goods, false);
                holder.setGone(R.id.cl_red, true);
                holder.setText(R.id.tv_red_user,getName(xMsgBean));
                break;
            default:
                holder.setGone(R.id.tv_msg, true);
                holder.setGone(R.id.cl_goods, false);
                holder.setGone(R.id.cl_red, false);
                TextView tv = holder.getView(R.id.tv_msg);
                String name = getName(xMsgBean);
                // Trimming runs after the conversion, so a full-width space at either end has
                // become a plain space and is trimmed too.
                String msg = ToDBC("" + xMsgBean.msg).trim();
                if (xMsgBean.owner == 2) {
                    // The first character only holds the place of the icon: the MyIm span over
                    // [0,1) draws the icon instead, and the space separates it from the name.
                    String strName = "图 " + name + msg;
                    SpannableString spanName = new SpannableString(strName);
                    spanName.setSpan(new MyIm(mContext, R.drawable.icon_zb_gly), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    // indexOf finds the name at 2 after the icon prefix, so the colour covers
                    // exactly the name and its " :  " suffix.
                    int idx = strName.indexOf(name);
                    // The colour index wraps by modulo, e.g. with 5 colours row 7 gets colour 2;
                    // colorList must be non-empty and hold strings Color.parseColor accepts.
                    spanName.setSpan(new ForegroundColorSpan(Color.parseColor(LiveClass.getInstance().colorList.get(holder.getAdapterPosition() % LiveClass.getInstance().colorList.size()))),  //字体颜色
                            idx
                            , idx + name.length()                                                                               //这个位置的字体变色
                            , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv.setText(spanName);
                    tv.setTextColor(mContext.getColor(R.color.C2));
                    // Lets clickable spans inside the text react to touches.
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    String strName = name + msg;
                    SpannableString spanName = new SpannableString(strName);
                    // With no prefix the name starts at 0.
                    int idx = strName.indexOf(name);
                    spanName.setSpan(new ForegroundColorSpan(Color.parseColor(LiveClass.getInstance().colorList.get(holder.getAdapterPosition() % LiveClass.getInstance().colorList.size()))),  //字体颜色
                            idx
                            , idx + name.length()                                                                               //这个位置的字体变色
                            , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    tv.setText(spanName);
                    tv.setTextColor(mContext.getColor(R.color.C2));
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                }
                break;
        }

    }


    /**
     * Returns the chosen name plus " :  ", using real_name only when LiveClass has data with
     * show_real_name set and nick_name otherwise, including when no data is loaded.
     */
    public String getName(XMsgBean xMsgBean) {
        String name = "";
        if (LiveClass.getInstance().getData() != null) {
            if (LiveClass.getInstance().getData().show_real_name) {
                name = ToDBC(xMsgBean.real_name + " :  ");
            } else {
                name = ToDBC(xMsgBean.nick_name + " :  ");
            }
        } else {
            name = ToDBC(xMsgBean.nick_name + " :  ");

        }
        return name;
    }


    /**
     * 全角转半角
     */
    public static String ToDBC(String input) {
        // The full-width space 12288 becomes 32, and 65281 to 65374 shift down by 65248 to ASCII
        // 33 to 126, e.g. full-width 'Ａ' 65313 becomes 'A' 65; other characters are unchanged.
        char[] c = input.toCharArray();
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

    /**
     * Image span that centres its drawable vertically on the text line.
     */
    public class MyIm extends ImageSpan {
        public MyIm(Context mContext, int draw) {
            super(mContext, draw);
        }

        @Override
        public int getSize(Paint paint, CharSequence text,
                           int start, int end,
                           Paint.FontMetricsInt fm) {
            //返回图片的尺寸
            Drawable drawable = getDrawable();
            Rect rect = drawable.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;
                // Line metrics are set to span the drawable; e.g. a 40 px drawable with 32 px font
                // height gives ascent -28 and descent 12, 40 px in total.
                fm.ascent = -(drHeight / 2 + fontHeight / 4);
                fm.descent = drHeight / 2 - fontHeight / 4;
                fm.bottom = fm.descent;
                fm.top = fm.ascent;
            }
            // The text advances by the bounds' right edge, which is the drawable's width when its
            // left bound is 0.
            return rect.right; //文本应该预留的位置
        }

        @Override
        public void draw(Canvas canvas, CharSequence text,
                         int start, int end,
                         float x, int top, int y,
                         int bottom, Paint paint) {
            //将图片垂直居中写入到上下文环境中
            Drawable b = getDrawable();
            canvas.save();
            // 获取控件大小
            int fontHeight = bottom - top;
            // Offset that centres the drawable in the line, e.g. line height 50 and drawable
            // bottom 40 give 5 px from the top.
            int y2 = (fontHeight - b.getBounds().bottom) / 2;
            //在画布横向平移到x，纵向居中
            canvas.translate(x, y2 + top);
            //绘制图片
            b.draw(canvas);
            //恢复画布
            canvas.restore();

        }
    }
}
