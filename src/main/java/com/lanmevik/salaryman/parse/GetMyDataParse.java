/*
 * Reply with the user's own data; most values arrive as strings, num_mymsg as an int.
 */
package com.lanmevik.salaryman.parse;

public class GetMyDataParse {
    public String share_url, username, invitecode, jindou, hongbao, icon, hongbao_yue;
    public int num_mymsg;
}
