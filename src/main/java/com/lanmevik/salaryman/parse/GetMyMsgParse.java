/*
 * A page of MyMsgItem rows, paged like the other lastid lists.
 */
package com.lanmevik.salaryman.parse;

import java.util.ArrayList;

public class GetMyMsgParse {
    public ArrayList<MyMsgItem> list = new ArrayList<>();
    public int hasnextpage, lastid;
}
