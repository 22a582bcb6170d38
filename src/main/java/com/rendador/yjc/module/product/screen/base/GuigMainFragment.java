/*
 * Shows the specification choices as a single-select grid section, working like the dosage-form
 * section but bound to GoodsWords.specification. Options are fetched once when the view is first
 * built, with a request that takes no arguments. Collapsed, the grid shows at most 12 options;
 * expanded, it shows at most 200. Binding highlights the cell whose trimmed text equals the stored
 * specification, and a tap stores the tapped value there, highlights that cell and updates the
 * label.
 */
package com.rendador.yjc.module.product.screen.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.GoodsWords;
import com.rendador.yjc.dao.CommonApi;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 规格
 */
public class GuigMainFragment extends BaseItemFragment {
   public static GuigMainFragment newInstance(){
      Bundle args = new Bundle();
      GuigMainFragment fragment = new GuigMainFragment();
      fragment.setArguments(args);
      return fragment;
   }

   private List<String> items = new ArrayList<>();
   /**
    * Last holder given the selected background. setChoice clears it before marking a new one.
    */
   private ContentViewHolder oldChoice;
   /**
    * Collapsed by default. getItemShowCount and the button setup both read it.
    */
   private boolean isOpen = false;

   @Override
   public void initView() {
      super.initView();
      tvTitle.setText("规格");
   }

   public void updateChoice() {

      // Runs only after the view exists. Rebinding every cell moves the highlight to match the
      // current specification.
      if (adapter!=null) {
         GoodsWords words = getWords();
         if (words!=null) {
            setShowChoice(words.specification);
         }
         adapter.notifyDataSetChanged();
      }
   }

   @Override
   protected void initListener() {
      // Each tap flips isOpen, swaps the button text and arrow icon, and rebinds so the new limit
      // from getItemShowCount takes effect.
      tvBtnShow.setOnClickListener(v -> {

         if (isOpen) {
            tvBtnShow.setText("全部");
            tvBtnShow.setCompoundDrawablesWithIntrinsicBounds(null,null,getContext().getResources().getDrawable(R.drawable.icon_down_2),null);
            isOpen = false;
         }else {
            tvBtnShow.setText("收起");
            tvBtnShow.setCompoundDrawablesWithIntrinsicBounds(null,null,getContext().getResources().getDrawable(R.drawable.icon_up_2),null);
            isOpen = true;
         }
         adapter.notifyDataSetChanged();
      });




   }

   @Override
   protected void initData() {

      // Sets the button to match isOpen, which is false on first build, so the section starts
      // collapsed.
      if (isOpen) {
         tvBtnShow.setText("收起");
         tvBtnShow.setCompoundDrawablesWithIntrinsicBounds(null,null,getContext().getResources().getDrawable(R.drawable.icon_up_2),null);
      }else {
         tvBtnShow.setText("全部");
         tvBtnShow.setCompoundDrawablesWithIntrinsicBounds(null,null,getContext().getResources().getDrawable(R.drawable.icon_down_2),null);
      }
      GoodsWords words = getWords();
      if (words!=null) {
         setShowChoice(words.specification);
      }
      requestJXData();
   }


   /***********商品规格！********************/

   private void requestJXData() {
      // The request does not use the words, but nothing is fetched while the host provides no
      // GoodsWords.
      GoodsWords words = getWords();
      if (words==null){
         return;
      }

      CommonApi.buildSpeApi().submit(new RequestBack<ResponseData<List<String>>>() {
         @Override
         public void onSuccess(ResponseData<List<String>> data) {
            // Any code other than "000000" shows the server's message in a toast and leaves the
            // options unchanged.
            if ("000000".equals(data.getCode())) {
               setData(data.getContent());
            }else {
               CmToast.showLong(getContext(),data.getMessage());
            }
         }

         @Override
         public void onFailed(ERR err) {
            CmToast.showLong(getContext(),"规格查询失败,请检查网络是否通畅");
         }

         @Override
         public void onStart() {

         }
      });

   }

   /**
    * Replaces the options wholesale; a null list empties the grid.
    */
   public void setData(List<String> recive){
      items.clear();
      if (recive!=null) {
         items.addAll(recive);
      }
      adapter.notifyDataSetChanged();
   }



   @Override
   protected int getItemShowCount() {

      // Collapsed allows up to 12 cells and expanded up to 200, and the result never exceeds the
      // list size. For example, 350 options give 12 collapsed and 200 expanded, while 8 options
      // give 8 either way.
      int count = 0;
      if (isOpen) {
          count = items.size()>200?200:items.size();
      }else {
         count = 12;
      }

      if (count>items.size()) {
         count = items.size();
      }


      return count;
   }

   @Override
   protected RecyclerView.ViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(getContext()).inflate(R.layout.item_screen_content, parent, false);
      return new ContentViewHolder(view);
   }

   @Override
   protected void onBindItemViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
      ((ContentViewHolder)holder).setPostion(position);
   }


   public class ContentViewHolder extends  RecyclerView.ViewHolder implements View.OnClickListener{
      private LinearLayout itemView;
      private TextView tvContent;
      private int postion = 0;

      public ContentViewHolder(@NonNull View itemView) {
         super(itemView);
         this.itemView = (LinearLayout) itemView;
         tvContent = itemView.findViewById(R.id.tv_content);
         this.itemView.setOnClickListener(this);
         tvContent.setOnClickListener(this);
      }

      public void setPostion(int postion) {
         this.postion = postion;
         tvContent.setText(items.get(postion).trim());
         GoodsWords words = getWords();
         // The comparison uses trimmed text, matching the trimmed value onClick stores.
         if (words!=null && items.get(postion).trim().equals(words.specification) ){
            setChoice();
         }else {
            setunChoice();
         }
      }


      /**
       * Clears the holder marked last before marking this one.
       */
      public void setChoice(){
         if (oldChoice!=null) {
            oldChoice.setunChoice();
         }
         oldChoice = this;
         itemView.setBackgroundResource(R.drawable.bg_screen_item_normal_check);
      }
      public void setunChoice(){
         itemView.setBackgroundResource(R.drawable.bg_screen_item_normal);
      }


      @Override
      public void onClick(View v) {
         // The tapped value is written into the shared GoodsWords at once, and the label shows it
         // shortened by setShowChoice.
         setChoice();
         GoodsWords words = getWords();
         if (words!=null) {
            words.specification = items.get(postion).trim();
            setShowChoice(words.specification);
         }
      }
   }



}
