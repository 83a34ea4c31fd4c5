/*
 * Reply whose fields all arrive as integers, endtime_hb and sertime among them.
 */
package com.lanmevik.salaryman.parse;

public class Get_HongBao_Endtime_Parse extends BaseParse {
    public int endtime_hb, sertime, th_hold_endtime, showjihui, tehongendtime;
}
