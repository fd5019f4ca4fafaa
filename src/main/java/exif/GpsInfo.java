package exif;

/**
 * The GPS tags of an image as EXIF text, e.g. latitude "48/1,51/1,3012/100" with latitudeRef "N".
 */
public final class GpsInfo {
    public String latitude = "";
    public String latitudeRef = "";
    public String longitude = "";
    public String longitudeRef = "";
    public String altitude = "";
    public String altitudeRef = "";
    public String dateStamp = "";
    public String timeStamp = "";
}
