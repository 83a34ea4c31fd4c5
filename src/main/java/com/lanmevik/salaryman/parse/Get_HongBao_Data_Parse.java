/*
 * Reply fields for the hongbao data; only is_checkin and is_tehong_tequan arrive as integers, the
 * rest as strings.
 */
package com.lanmevik.salaryman.parse;

public class Get_HongBao_Data_Parse extends BaseParse {
    public String hongbao_rule_url, share_url, scrba1, scrba2, checkin_jindou, tehong_tequan;
    public String hongbao, jindou, paiming, hongbao_xiao, flashdes;
    public int is_checkin, is_tehong_tequan;
}
