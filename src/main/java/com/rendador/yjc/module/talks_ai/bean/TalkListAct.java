/*
 * Serializable holder for a short title and a list of TalkListActItem entries.
 */
package com.rendador.yjc.module.talks_ai.bean;

import java.io.Serializable;
import java.util.List;

public class TalkListAct implements Serializable {


    /**
     * short_title : 文章
     * list : [{"title":"文章标题","url":"文章URL地址"}]
     */

    public String short_title;
    public List<TalkListActItem> list;

}
