/*
 * A page of CommItem rows with its lastid cursor and hasnextpage value.
 */
package com.lanmevik.salaryman.parse;

import java.util.ArrayList;

public class GetCommListParse extends BaseParse {
    public ArrayList<CommItem> list = new ArrayList<>();
    public int lastid, hasnextpage;
}
