/*
 * Public data holder read by BindClass; its fields default to 0 and false.
 */
package com.rendador.yjc.module.user_bind;

/*绑定信息*/
public class BindInfo {

    public int bind_status; //绑定状态，3-已绑定
    public boolean pop_up_hold;

}
