/*
 * Serializable holder for a short title and a list of ExpBean entries.
 */
package com.rendador.yjc.module.talks_ai.bean;

import com.rendador.yjc.module.order.adapter.ExpBean;

import java.io.Serializable;
import java.util.List;

public class TalkWuliuDel implements Serializable {
    public String short_title;
    public List<ExpBean> list;
}
