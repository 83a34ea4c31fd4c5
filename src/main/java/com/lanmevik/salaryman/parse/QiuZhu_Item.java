package com.lanmevik.salaryman.parse;

public class QiuZhu_Item {
    public int id;
    public String username, createtime, title, icon, content;
}
