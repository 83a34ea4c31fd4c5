/*
 * Appends a finished settings row to the given list and returns a fresh empty row. Callers can
 * build a list row by row, filling each returned item before the next call.
 */
package app.common.util.helper;

import app.tool.core.model.SettingItem;

import java.util.ArrayList;

public class ListHelper {

    /**
     * Adds item to list and returns a new, empty SettingItem for the next row.
     */
    public static SettingItem addAndCreate(ArrayList<SettingItem> list, SettingItem item) {
        list.add(item);
        return new SettingItem();
    }
}
