/*
 * Reply in which is_xiao is a boolean and every other added field is a string.
 */
package com.lanmevik.salaryman.parse;

public class Qiang_Hongbao_Parse extends BaseParse {
    public boolean is_xiao;
    public String hitdes, dijida, beatnum, hongbao_xiaonum, hongbao, jindou;
}
