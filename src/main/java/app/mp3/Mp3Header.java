package app.mp3;

import java.util.HashMap;

import metadata.AviMetadataBase;
import util.StringUtils;

/**
 * A tag that can hold MP3 header fields
 */
public final class Mp3Header extends AviMetadataBase
{
    /**
     * A static hash map containing string values for different tags.
     */
    public static final HashMap fields;

    static
    {
        // initialize field hashmap
        fields = new HashMap();
        // Each call passes two number/name pairs, covering the eight MP3 header fields.
        StringUtils.putEntries(1, fields, "ID", 2, "Layer");
        StringUtils.putEntries(3, fields, "Bitrate", 4, "Frequency");
        StringUtils.putEntries(5, fields, "Mode", 6, "Emphasis Method");
        StringUtils.putEntries(7, fields, "Copyright", 8, "Frame Size");
    }

    @Override
    public final String getFormatName()
    {
        return "MP3";
    }

    /**
     * Return the tag names of this metadata container.
     */
    @Override
    public final HashMap getFields()
    {
        // Returns the shared static map itself, so a change made by any caller is seen by every
        // Mp3Header.
        return fields;
    }
}
