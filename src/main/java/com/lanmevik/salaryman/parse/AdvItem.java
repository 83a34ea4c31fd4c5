/*
 * One ad placement in a Get_Adv_Pro_Parse reply, as passed to AdManager.showAd.
 */
package com.lanmevik.salaryman.parse;

public class AdvItem {
    public int adv_type, adv_pf;
    public String adv_code, adv_id;
}
