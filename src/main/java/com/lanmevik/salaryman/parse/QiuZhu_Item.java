/*
 * One row of Get_QiuZhu_ZiYuan_List_Parse; it extends BaseParse, so each row also carries
 * errorcode and message.
 */
package com.lanmevik.salaryman.parse;

public class QiuZhu_Item extends BaseParse {
    public int id;
    public String username, createtime, title, icon, content;
}
