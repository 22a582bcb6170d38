/*
 * Supplies the home screen's shortcut entries: an accessor for cached shortcuts and a fixed
 * fallback list built in code. getDefaultShortCut builds a new list of new ShortBean objects on
 * every call, so a caller can change what it gets without affecting later calls.
 */
package com.rendador.yjc.dao.cache;

import com.lornelio.xbase.plug.CacheData;
import com.rendador.yjc.bean.common.ShortBean;

import java.util.ArrayList;
import java.util.List;

public class HomeCahe {
    public static CacheData<List<ShortBean>> getShortCut() {
        return null;
    }

    /**
     * Builds ten shortcuts in display order, and the list order is the order of the adds below. In
     * every entry the number in the image resource name equals targetId, and type0 is always 0.
     * The type string sets the kind of entry. The five "puyao" entries share that type and differ
     * by the JSON text in more, which holds a columnType and, for the last entry, an extra
     * chineseHerb field. Entries of the other types set no more value.
     */
    public static List<ShortBean> getDefaultShortCut() {
        List<ShortBean> shortBeans = new ArrayList<>();
        ShortBean shortBean = new ShortBean();
        shortBean.setImage("res:icon_cate_15");
        shortBean.setName("促销专区");
        shortBean.setType("cuxiao");
        shortBean.setType0(0);
        shortBean.setTargetId(15);
        shortBeans.add(shortBean);

        // The variable is pointed at a fresh bean before each entry. Reusing the previous object
        // would add the same reference again, and the next setters would overwrite the entry
        // already in the list.
        shortBean = new ShortBean();
        shortBean.setImage("res:icon_cate_5");
        shortBean.setName("品牌专区");
        shortBean.setType("pinpai");
        shortBean.setType0(0);
        shortBean.setTargetId(5);
        shortBeans.add(shortBean);

        shortBean = new ShortBean();
        shortBean.setImage("res:icon_cate_2");
        shortBean.setName("零售甄品");
        shortBean.setType("puyao");
        // more is a JSON object held as a string, so the inner quotes are escaped. Here it reads
        // {"columnType":1}.
        shortBean.setMore("{\"columnType\":1}");
        shortBean.setType0(0);
        shortBean.setTargetId(2);
        shortBeans.add(shortBean);

        shortBean = new ShortBean();
        shortBean.setImage("res:icon_cate_13");
        shortBean.setName("保健品专区");
        shortBean.setType("puyao");
        shortBean.setMore("{\"columnType\":6}");
        shortBean.setType0(0);
        shortBean.setTargetId(13);
        shortBeans.add(shortBean);

        shortBean = new ShortBean();
        shortBean.setImage("res:icon_cate_3");
        shortBean.setName("诊所专区");
        shortBean.setType("puyao");
        shortBean.setMore("{\"columnType\":2}");
        shortBean.setType0(0);
        shortBean.setTargetId(3);
        shortBeans.add(shortBean);

        shortBean = new ShortBean();
        shortBean.setImage("res:icon_cate_17");
        shortBean.setName("医疗器械");
        shortBean.setType("puyao");
        shortBean.setMore("{\"columnType\":16}");
        shortBean.setType0(0);
        shortBean.setTargetId(17);
        shortBeans.add(shortBean);


        shortBean = new ShortBean();
        shortBean.setImage("res:icon_cate_20");
        shortBean.setName("领券中心");
        shortBean.setType("lingquan");
        shortBean.setType0(0);
        shortBean.setTargetId(20);
        shortBeans.add(shortBean);

        shortBean = new ShortBean();
        shortBean.setImage("res:icon_cate_16");
        shortBean.setName("积分商城");
        shortBean.setType("jifen");
        shortBean.setType0(0);
        shortBean.setTargetId(16);
        shortBeans.add(shortBean);

        shortBean = new ShortBean();
        shortBean.setImage("res:icon_cate_21");
        shortBean.setName("每日签到");
        shortBean.setType("qiandao");
        shortBean.setType0(0);
        shortBean.setTargetId(21);
        shortBeans.add(shortBean);

        shortBean = new ShortBean();
        shortBean.setImage("res:icon_cate_4");
        shortBean.setName("中药专区");
        shortBean.setType("puyao");
        shortBean.setMore("{\"columnType\":3,\"chineseHerb\":1}");
        shortBean.setType0(0);
        shortBean.setTargetId(4);
        shortBeans.add(shortBean);
        return shortBeans;
    }
}
