/*
 * One Get_Shengyu_Money_Parse row: an int type, username and a string hongbao.
 */
package com.lanmevik.salaryman.parse;

public class ShengYu_Money_Item {
    public int type;
    public String username, hongbao;
}
