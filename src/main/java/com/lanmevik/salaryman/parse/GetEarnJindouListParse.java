/*
 * Reply with EarnJindouItem rows and share_url; it does not extend BaseParse, so it has no
 * errorcode.
 */
package com.lanmevik.salaryman.parse;

import java.util.ArrayList;

public class GetEarnJindouListParse {
    public ArrayList<EarnJindouItem> list = new ArrayList<>();
    public String share_url;
}
