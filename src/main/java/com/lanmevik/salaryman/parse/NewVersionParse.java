/*
 * Reply with an int flag plus content and url, on top of the BaseParse status.
 */
package com.lanmevik.salaryman.parse;

public class NewVersionParse extends BaseParse {
    public int flag;
    public String content, url;
}
