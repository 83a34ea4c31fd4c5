/*
 * One GetMyMsgParse row: its creation time and content, both strings.
 */
package com.lanmevik.salaryman.parse;

public class MyMsgItem {
    public String createtime, content;
}
