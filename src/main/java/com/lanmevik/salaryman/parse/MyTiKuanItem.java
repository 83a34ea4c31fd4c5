/*
 * One GetMyTiKuanParse row; money and status arrive as strings.
 */
package com.lanmevik.salaryman.parse;

public class MyTiKuanItem {
    public String money, createtime, status;
}
