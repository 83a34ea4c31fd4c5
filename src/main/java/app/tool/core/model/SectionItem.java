/*
 * Immutable title holder with the same shape as ConfigItem, read through the field or getTitle.
 */
package app.tool.core.model;

public class SectionItem {

    public final String title;

    public SectionItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
