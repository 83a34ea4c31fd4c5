/*
 * One job-list row; JobListActivity shows title, createtime and status_des, and sends id.
 */
package com.lanmevik.salaryman.parse;

public class CommItem {
    public int id, status;
    public String createtime, type, desc, status_des, title;
}
