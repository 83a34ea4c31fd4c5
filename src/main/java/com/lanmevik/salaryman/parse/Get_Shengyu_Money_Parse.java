/*
 * Reply with the string hongbao_sy and a list of ShengYu_Money_Item rows.
 */
package com.lanmevik.salaryman.parse;

import java.util.ArrayList;

public class Get_Shengyu_Money_Parse extends BaseParse {
    public String hongbao_sy;
    public ArrayList<ShengYu_Money_Item> list = new ArrayList<>();
}
