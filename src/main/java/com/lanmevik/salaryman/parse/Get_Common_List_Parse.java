package com.lanmevik.salaryman.parse;

import java.util.ArrayList;

public class Get_Common_List_Parse extends BaseParse {
    public ArrayList<Common_parse> list;
    public int lastid, hasnextpage;
}
