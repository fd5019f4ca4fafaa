/*
 * Supplies the AVI format name and a static table from integer tag codes to display names, filled
 * once by the static block when the class loads; getTagNames returns that same shared map, so any
 * change to it is seen by every caller.
 */
package app.media.metadata;

import java.util.HashMap;

import util.StringUtils;

import directory.AviMetadataBase;

public final class AviMetadataTags extends AviMetadataBase {
  public static final HashMap TAGS = new HashMap();
  
  static {
    StringUtils.putTwoEntries(1, TAGS, "Frames Per Second", 2, "Samples Per Second");
    StringUtils.putTwoEntries(3, TAGS, "Duration", 4, "Video Codec");
    StringUtils.putTwoEntries(5, TAGS, "Audio Codec", 6, "Width");
    StringUtils.putTwoEntries(7, TAGS, "Height", 8, "Stream Count");
    TAGS.put(Integer.valueOf(320), "Date/Time Original");
  }
  
  @Override
  public final String getFormatName() { return "AVI"; }
  
  @Override
  public final HashMap getTagNames() { return TAGS; }
}
