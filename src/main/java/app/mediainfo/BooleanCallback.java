/*
 * Callback that receives a single true or false outcome through onResult.
 */
package app.mediainfo;

public interface BooleanCallback {
    void onResult(boolean result);
}
