/*
 * Plain mutable row model with public fields. PreviewView renders a section by iterating its
 * children, so a section needs a non-null children list.
 */
package app.tool.core.model;

import java.util.List;

/**
 * One settings row: a title/value pair (type 0), or a section of children (type 1).
 */
public class SettingItem {

    public String title;
    public String value;
    public int type;
    public List<SettingItem> children;
    // A note shown under a section's title; null shows none.
    public String info;
}
