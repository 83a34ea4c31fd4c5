/*
 * One GetMyJindouParse row; jindou arrives as a string, not a number.
 */
package com.lanmevik.salaryman.parse;

public class MyJinDouItem {
    public String name, createtime, jindou;
}
