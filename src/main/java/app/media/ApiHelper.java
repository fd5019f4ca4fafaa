/*
 * Gathers one-line static wrappers over Android calls for bitmap decode options, notification
 * channels and foreground services, so callers reach those calls through a single class.
 */
package app.media;

import android.app.NotificationChannel;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

public abstract class ApiHelper {
    
    /**
     * A null preferred color space leaves the decoder to pick the output color space itself.
     */
    public static void resetPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }
    
    /**
     * Context.startForegroundService exists only from API 26, and the started service must then
     * call startForeground within the system's time limit.
     */
    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
    
    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }
    
    /**
     * outColorSpace and outConfig are written by a decode; nulling them drops values left by an
     * earlier decode.
     */
    public static void resetColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }
    
    public static void enableBypassDnd(NotificationChannel notificationChannel) {
        notificationChannel.setBypassDnd(true);
    }
    
    public static void enableLightColor(NotificationChannel notificationChannel) {
        notificationChannel.setLightColor(-16776961);
    }
    
    public static void checkBypassDnd(NotificationChannel notificationChannel) {
        notificationChannel.canBypassDnd();
    }
    
    public static void resetConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }
    
    public static void noop() {
    }
    
    public static void makeLockscreenPublic(NotificationChannel notificationChannel) {
        notificationChannel.setLockscreenVisibility(0);
    }
    
    /**
     * The second constructor argument is the user-visible channel name, so every channel created
     * here shows the same fixed name whatever its id.
     */
    public static NotificationChannel createNotificationChannel(int importance, String channelId) {
        return new NotificationChannel(channelId, "com.luck.picture.lib", importance);
    }
}
