/*
 * Builds the row views for the vertical marquee: for each MqrqussList entry it inflates one item
 * layout and puts the entry's MESSAGE text into its text view.
 */
package com.rendador.yjc.main.new_home.view.quee;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeFactory;
import com.rendador.yjc.R;

public class ComplexView extends MarqueeFactory<LinearLayout, MqrqussList> {
    private LayoutInflater inflater;

    public ComplexView(Context mContext) {
        super(mContext);
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public LinearLayout generateMarqueeItemView(MqrqussList data) {
        // Inflated with no parent, and each call builds a new row for one data item.
        LinearLayout mView = (LinearLayout) inflater.inflate(R.layout.view_quee_item,null);
        TextView mTxt1 = mView.findViewById(R.id.qu_txt);
        mTxt1.setText(data.MESSAGE);
        return mView;
    }

}
