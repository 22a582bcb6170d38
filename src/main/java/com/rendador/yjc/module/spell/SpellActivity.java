/*
 * Screen that only supplies its layout to BaseXActivity and adds no behavior of its own.
 */
package com.rendador.yjc.module.spell;

import com.rendador.yjc.R;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

public class SpellActivity extends BaseXActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_spell;
    }
}
