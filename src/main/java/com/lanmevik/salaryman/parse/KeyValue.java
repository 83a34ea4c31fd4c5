/*
 * Wraps a single integer id and nothing else.
 */
package com.lanmevik.salaryman.parse;

public class KeyValue {
    public int id;
}
