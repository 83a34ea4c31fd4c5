/*
 * One rank row, and also the shape of my_item; rank arrives as a string.
 */
package com.lanmevik.salaryman.parse;

public class HongBao_Rank_Item {
    public String userid, rank, username, hongbao, icon;
    public int have_tehong_djs;
}
