/*
 * A favourite goods: id, name, specification and image list, with a settable checked flag.
 */
package com.rendador.yjc.bean.goods;

import com.rendador.yjc.bean.base.GoodsImg;
import java.io.Serializable;
import java.util.List;

/**
 * A favourite goods; checked is kept by the list in edit mode.
 */
public class CollectionGoods implements Serializable {
    private int id;
    private String name;
    private String specification;
    private List<GoodsImg> list;
    /**
     * checked starts false and is the only field with a setter; it carries no server data.
     */
    private boolean checked;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSpecification() {
        return specification;
    }

    public List<GoodsImg> getList() {
        return list;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
