package com.rendador.yjc.dao.dbtab;

/**
 * Table of words, registered with DbManger beside HuntKey.
 */
public class Word {

    private String word;
}
