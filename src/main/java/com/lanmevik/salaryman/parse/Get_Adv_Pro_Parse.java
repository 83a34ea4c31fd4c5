/*
 * The get_adv_pro.php reply, holding the AdvItem placements for the adv_type asked.
 */
package com.lanmevik.salaryman.parse;

import java.util.ArrayList;

public class Get_Adv_Pro_Parse extends BaseParse {
    public ArrayList<AdvItem> list = new ArrayList<>();
    public String adv_s;
}
