/*
 * Base for the filter section fragments. It inflates a titled section with a selection label, a
 * toggle button and a three-column grid, then calls the subclass hooks initListener and initData
 * in that order. Grid cells come from ItemAdapter, which forwards creation, binding and item count
 * to the abstract methods, so each subclass decides both what a cell shows and how many cells are
 * visible.
 */
package com.rendador.yjc.module.product.screen.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendador.yjc.R;

public abstract class BaseItemFragment extends BaseScreenFragment {


   private View rootView;

   public TextView tvTitle;
   public TextView tvChoice;
   public TextView tvBtnShow;
   public RecyclerView rcvContent;
   public ItemAdapter adapter;



   @Nullable
   @Override
   public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,  @Nullable Bundle savedInstanceState) {
      // Inflation and the three init steps run only on the first call. The cached view is returned
      // afterwards, so listeners are not set twice and data is not requested again.
      if (rootView ==null) {
         rootView = inflater.inflate(R.layout.fragment_screen_item, container, false);
         initView();
         initListener();
         initData();
      }
      return rootView;
   }

   public void initView() {
      tvTitle = rootView.findViewById(R.id.tv_title);
      tvChoice = rootView.findViewById(R.id.tv_choice);
      tvBtnShow = rootView.findViewById(R.id.tv_show);
      rcvContent = rootView.findViewById(R.id.rv_content);

      // Three cells per row. Nested scrolling is turned off so the grid does not take part in
      // nested scrolling with a scrolling parent.
      GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),3);
      gridLayoutManager.setReverseLayout(false);
      gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
      gridLayoutManager.setAutoMeasureEnabled(true);
      rcvContent.setLayoutManager(gridLayoutManager);
      rcvContent.setNestedScrollingEnabled(false);
      adapter = new ItemAdapter();
      rcvContent.setAdapter(adapter);
   }

   protected abstract void initListener();
   protected   abstract  void initData();
   protected abstract  RecyclerView.ViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType);
   protected abstract  void onBindItemViewHolder(@NonNull RecyclerView.ViewHolder holder, int position);
   protected abstract int getItemShowCount();


   /**
    * Writes the current choice into the label and cuts long values: a 10-character value shows its
    * first 8 characters followed by "...", while 9 characters or fewer show whole. Null or empty
    * clears the label.
    */
   public void setShowChoice(String content){
      if (TextUtils.isEmpty(content)) {
         tvChoice.setText("");
      }else {
         if (content.length()>9) {
            tvChoice.setText("(已选择："+content.substring(0,8)+"...)");
         }else {
            tvChoice.setText("(已选择："+content+")");
         }
      }

   }






   /**
    * The item count comes from getItemShowCount. A subclass must call notifyDataSetChanged after
    * changing its list or expanded state for the grid to pick up the new count.
    */
   class ItemAdapter extends RecyclerView.Adapter{

      @NonNull
      @Override
      public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

         return onCreateItemViewHolder(parent, viewType);
      }

      @Override
      public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

         onBindItemViewHolder(holder, position);
      }

      @Override
      public int getItemCount() {
         return getItemShowCount() ;
      }

   }



}
