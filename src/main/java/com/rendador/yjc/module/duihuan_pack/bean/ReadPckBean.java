/*
 * One exchangeable red packet. ReadPackActivity reads id, amount and points.
 */
package com.rendador.yjc.module.duihuan_pack.bean;

public class ReadPckBean {

     public int id ;
     public String name ;
     public String amount ;
     public int points ;
     public String status ;
     public String start_time ;
     public String end_time ;
     public String del_time ;
     public int sort ;
     public String create_time ;
}
