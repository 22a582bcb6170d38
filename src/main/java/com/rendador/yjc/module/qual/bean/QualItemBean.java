/*
 * Describes one qualification row: its title, slot count, qualify_type and pictures. The isEdit
 * flag decides whether the row's image cells can be changed.
 */
package com.rendador.yjc.module.qual.bean;

import com.rendador.yjc.tools.xx_tool.ListUtils;

import java.util.List;

public class QualItemBean {


    public String name;
    public int must;
    public int number;
    public int qualify_type;
    public List<PictureItem> picture_app;

    public boolean isEdit;


    /**
     * Pushes the flag to every existing picture as well, because each cell reads its own isEdit.
     * Placeholders added later take the row flag when they are created.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        if (!ListUtils.isEmpty(picture_app)) {
            for (int i = 0; i < picture_app.size(); i++) {
                picture_app.get(i).isEdit = edit;
            }
        }
    }
}
