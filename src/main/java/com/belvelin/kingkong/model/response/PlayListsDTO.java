/*
 * One named play list with its items; playItemList starts as an empty list, never null unless
 * reassigned.
 */
package com.belvelin.kingkong.model.response;

import java.util.ArrayList;
import java.util.List;

public  class PlayListsDTO {

    public String listId;              //列表ID
    public String listName ;           //列表名称
    public boolean isClick;
    public List<PlayItemListDTO> playItemList=new ArrayList<>();


}
