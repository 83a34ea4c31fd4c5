/*
 * A page of MyJinDouItem rows with hasnextpage and the lastid cursor.
 */
package com.lanmevik.salaryman.parse;

import java.util.ArrayList;

public class GetMyJindouParse {
    public ArrayList<MyJinDouItem> list = new ArrayList<>();
    public int hasnextpage, lastid;
}
