/*
 * A page of Common_parse rows for HongbaoListActivity, plus the next lastid cursor.
 */
package com.lanmevik.salaryman.parse;

import java.util.ArrayList;

public class Get_Common_List_Parse extends BaseParse {
    public ArrayList<Common_parse> list = new ArrayList<>();
    public int lastid, hasnextpage;
}
