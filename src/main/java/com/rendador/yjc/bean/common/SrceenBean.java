/*
 * Holds two lists of ItemBean, gg and jx, with plain getters and setters and no other logic. Each
 * entry carries two string fields, ypgg and jx.
 */
package com.rendador.yjc.bean.common;

import java.util.List;

public class SrceenBean {
    /**
     * ypgg : 规格
     * jx : 剂型
     */

    private List<ItemBean> gg;
    private List<ItemBean> jx;

    public List<ItemBean> getGg() {
        return gg;
    }

    public void setGg(List<ItemBean> gg) {
        this.gg = gg;
    }

    public List<ItemBean> getJx() {
        return jx;
    }

    public void setJx(List<ItemBean> jx) {
        this.jx = jx;
    }

    /**
     * Static, so entries can be created without an enclosing SrceenBean; this one type is used for
     * the elements of both lists.
     */
    public static class ItemBean {
        private String ypgg;
        private String jx;

        public String getYpgg() {
            return ypgg;
        }

        public void setYpgg(String ypgg) {
            this.ypgg = ypgg;
        }

        public String getJx() {
            return jx;
        }

        public void setJx(String jx) {
            this.jx = jx;
        }
    }
}
