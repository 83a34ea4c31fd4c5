/*
 * Row of GetEarnJindouListParse; the ad tests pass one with type 9 to AdManager.
 */
package com.lanmevik.salaryman.parse;

public class EarnJindouItem {
    public int type, isfinish, miaoshu_djs;
    public String icon, name, des, btn, jindou;
}
