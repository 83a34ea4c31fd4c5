/*
 * Generic reply; job lists read its list, hasnextpage and lastid, and red-packet lists bind each
 * instance as a row.
 */
package com.lanmevik.salaryman.parse;

import java.util.ArrayList;

public class Common_parse extends BaseParse {
    public String content, createtime, username, hongbao, uid, sid;
    public int miaoshu_djs, num_my_unread, showchaping, lastid, hasnextpage;
    public ArrayList<CommItem> list = new ArrayList<>();
}
