/*
 * Serializable live-list entry: an id, name, description, video URL, attached goods, and a
 * selection flag that starts false.
 */
package com.rendador.yjc.bean.live_list;

import com.rendador.yjc.bean.goods.Goods;

import java.io.Serializable;
import java.util.List;

public class LiveListBean implements Serializable {

    public String describe;
    public boolean isCheck;
    public String name;
    public int id;
    public List<Goods> goods_info;
    public String video_url;

}
