/*
 * Marquee factory that turns each SearchQueeBean into one row by inflating the item layout and
 * showing the bean's keyword; MarqueeView uses it to build the scrolling items.
 */
package com.rendador.yjc.main.yjc_home.view.search_quee;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeFactory;
import com.rendador.yjc.R;

    public class SearchComplexView extends MarqueeFactory<LinearLayout, SearchQueeBean> {
        private LayoutInflater inflater;

        public SearchComplexView(Context mContext) {
            super(mContext);
            inflater = LayoutInflater.from(mContext);
        }

        @Override
        public LinearLayout generateMarqueeItemView(SearchQueeBean data) {
            // A new row is inflated for every bean; no view is reused.
            LinearLayout surface = (LinearLayout) inflater.inflate(R.layout.view_search_quee_item, null);

            TextView qu_txt = surface.findViewById(R.id.qu_txt);
            qu_txt.setText(data.keyword);
            return surface;
        }
    }
