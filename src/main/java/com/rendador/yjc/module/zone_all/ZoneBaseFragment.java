/*
 * Shared abstract base for the zone fragments, adding a background-colour hook that does nothing.
 */
package com.rendador.yjc.module.zone_all;

import com.rendador.yjc.tools.xx_tool.xxbase.BaseXFragment;

public abstract class ZoneBaseFragment extends BaseXFragment {

    public void setBackColor(int bgColor) {
    }
}
