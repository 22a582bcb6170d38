package com.rendador.yjc.module.product.screen.cate;

/**
 * Links grid cells to the page that holds the single current subcategory choice.
 */
public interface  CateListener{
    void onSelect(CateGridViewHolder holder, int cateId, String cateName, String urlType);

    boolean isSelect(int cateId);
}
