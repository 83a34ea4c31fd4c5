/*
 * A page of QiuZhu_Item rows with hasnextpage and the lastid cursor.
 */
package com.lanmevik.salaryman.parse;

import java.util.ArrayList;

public class Get_QiuZhu_ZiYuan_List_Parse extends BaseParse {
    public ArrayList<QiuZhu_Item> list = new ArrayList<>();
    public int hasnextpage, lastid;
}
