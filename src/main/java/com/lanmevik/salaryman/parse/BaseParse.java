/*
 * Reply status shared by most parse classes; errorcode also carries ApiClient's own failure codes.
 */
package com.lanmevik.salaryman.parse;

public class BaseParse {
    public int errorcode;
    public String message;
}
