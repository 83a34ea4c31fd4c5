/*
 * Immutable holder of a single title, exposed both as a field and through getTitle.
 */
package app.tool.core.model;

public class ConfigItem {

    public final String title;

    public ConfigItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
