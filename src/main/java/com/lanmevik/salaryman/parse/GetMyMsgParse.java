package com.lanmevik.salaryman.parse;

import java.util.ArrayList;

public class GetMyMsgParse {
    public ArrayList<MyMsgItem> list;
    public int hasnextpage, lastid;
}
