/*
 * Mutable holder of placement parameters: an id, image and express sizes, an ad count and three
 * preview strings. Its creator fills them field by field.
 */
package app.tool.core.model;

/**
 * An ad placement (rit) as RitAdapter lists it and sends it to the detail screen.
 */
public class RitInfo {

    public String ritId;
    public int imgWidth;
    public int imgHeight;
    public int expressWidth;
    public int expressHeight;
    public int adCount;
    public String previewAid;
    public String previewCid;
    public String previewExt;
}
