/*
 * The get_pro.php reply: the share texts and two page addresses.
 */
package com.lanmevik.salaryman.parse;

public class GetProParse {
    public String share_url, share_title, share_content, user_private_url, user_rule_url;
}
