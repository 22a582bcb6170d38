/*
 * Renders live-room chat messages as single styled TextView rows. convert builds "nickname :
 * content" after ToDBC folds full-width characters to half-width. For senders with ID live_admin
 * it prepends a placeholder character that a MyIm span draws as an admin icon. It colours the
 * nickname from LiveClass's shared colour list by row position.
 */
package com.rendador.yjc.main.live.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardevan.live.bean.MsgData;
import com.rendador.yjc.R;
import com.rendador.yjc.main.live.live_tool.LiveClass;

import java.util.List;

public class ZbMsgListAdapter extends BaseQuickAdapter<MsgData, BaseViewHolder> {
    public ZbMsgListAdapter(@Nullable List<MsgData> data) {
        super(R.layout.re_zb_msg,data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MsgData item) {
        TextView retM = helper.getView(R.id.re_zb_msg);
        String msg;
        String userName = ToDBC(item.extInfo.nickName + " :  ");
        String content = ToDBC(item.message + "").trim();
        // Admin messages get a leading placeholder character and a space, and the ImageSpan set
        // below covers exactly that first character.
        if (!TextUtils.isEmpty(item.extInfo.userID) && item.extInfo.userID.equals("live_admin")) {
            msg = "图 " + userName + content;
        }else{
            msg = userName + content;
        }
        SpannableString msp = new SpannableString(msg);
        if (!TextUtils.isEmpty(item.extInfo.userID) && item.extInfo.userID.equals("live_admin")) {
            msp.setSpan(new MyIm(mContext, R.drawable.icon_zb_gly), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // The name starts at index 2 for admin messages and at 0 otherwise. msg is built
        // name-first, so indexOf always finds that prefix.
        int res = msg.indexOf(userName);
        // The colour index is adapter position modulo the list size, so with five colours rows 0
        // and 5 share a colour. colorList must be non-empty and hold strings that Color.parseColor
        // accepts.
        msp.setSpan(new ForegroundColorSpan(Color.parseColor(LiveClass.getInstance().colorList.get(helper.getAdapterPosition() % LiveClass.getInstance().colorList.size()))),res,userName.length()+res,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //用span设置TextView的颜色
        retM.setText(msp);
        //设置用户文字颜色
        retM.setTextColor(mContext.getColor(R.color.C7));
        //添加点击事件
        retM.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * An ImageSpan whose getSize and draw centre the drawable vertically on the text line instead
     * of resting it on the baseline.
     */
    public class MyIm extends ImageSpan {
        public MyIm(Context context, @DrawableRes int drawableRes) {
            super(context, drawableRes);
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Drawable d = getDrawable();
            Rect rect = d.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;
                int centerY = drHeight / 2;

                // With a 40px drawable and a 32px font height, top is -(20+8) = -28 and bottom is
                // 20-8 = 12. The line then spans 40px, shifted up by a quarter of the font height.
                int top = -(centerY + fontHeight / 4);
                int bottom = (drHeight / 2) - fontHeight / 4;

                fm.ascent = top;
                fm.descent = bottom;
                fm.top = top;
                fm.bottom = bottom;
            }
            // The reported width is the bounds' right edge, which equals the drawable width only
            // when its bounds start at x 0.
            return rect.right;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable b = getDrawable();
            canvas.save();
            // Centres the drawable within the line. For example, line top 0, bottom 60 and
            // drawable bottom 40 give transY (60-40)/2+0 = 10.
            int transY = ((bottom - top) - b.getBounds().bottom) / 2 + top;
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Folds full-width characters to half-width. The ideographic space U+3000 becomes an ASCII
     * space, and U+FF01 to U+FF5E shift down by 65248 onto ASCII 33 to 126, so full-width A
     * (65313) becomes A (65).
     */
    public static String ToDBC(String input) {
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

}
