/*
 * Rank reply: the rows, the user's own row in my_item, and the prize page address that
 * Rank_Day_Activity opens.
 */
package com.lanmevik.salaryman.parse;

import java.util.ArrayList;

public class Get_Hongbao_Rank_Parse extends BaseParse {
    public ArrayList<HongBao_Rank_Item> list = new ArrayList<>();
    public HongBao_Rank_Item my_item;
    public String rank_prize_url;
}
