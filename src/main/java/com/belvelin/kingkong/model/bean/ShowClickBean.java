/*
 * Pairs a clicked play item with a type and its list position.
 */
package com.belvelin.kingkong.model.bean;

import com.belvelin.kingkong.model.response.PlayItemListDTO;

public class ShowClickBean {
    public PlayItemListDTO bean;
    public int type;
    public int postion;
}
