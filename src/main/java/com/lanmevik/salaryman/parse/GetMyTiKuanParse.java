/*
 * A page of MyTiKuanItem rows with hasnextpage and the lastid cursor.
 */
package com.lanmevik.salaryman.parse;

import java.util.ArrayList;

public class GetMyTiKuanParse {
    public ArrayList<MyTiKuanItem> list = new ArrayList<>();
    public int hasnextpage, lastid;
}
