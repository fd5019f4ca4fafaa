/*
 * Converts packed ARGB colors to CAM16 appearance values and back. The stored values are hue in
 * degrees, chroma, lightness J, and the uniform-space coordinates J*, a* and b*. fromArgb runs the
 * forward model under ViewingConditions.DEFAULT: it linearizes the channels, maps them to XYZ and
 * then to cone space, adapts and compresses them, and derives hue, J, chroma and M. fromJch fills
 * the same fields straight from J, C and h without touching RGB. toArgb inverts the model under
 * whatever conditions it is given, so a round trip reproduces the input only when DEFAULT is
 * passed.
 */
package app.color.cam16;

import android.graphics.Color;

import graphics.ColorUtils;

/**
 * The constructor stores values as given and does not check that J*, a* and b* agree with j,
 * chroma and hue.
 */
public final class Cam16Color {
    public final float hue;
    public final float chroma;
    public final float j;
    /**
     * J* = 1.7J / (1 + 0.007J); for example J = 50 gives 85 / 1.35 ≈ 62.96.
     */
    public final float jstar;
    public final float astar;
    public final float bstar;

    public Cam16Color(float hue, float chroma, float j, float jstar, float astar, float bstar) {
        this.hue = hue;
        this.chroma = chroma;
        this.j = j;
        this.jstar = jstar;
        this.astar = astar;
        this.bstar = bstar;
    }

    public static Cam16Color fromArgb(int argb) {
        ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
        float redL = ColorMath.linearized(Color.red(argb));
        float greenL = ColorMath.linearized(Color.green(argb));
        float blueL = ColorMath.linearized(Color.blue(argb));
        // linear sRGB to XYZ
        float[][] srgbToXyz = ColorMath.SRGB_TO_XYZ;
        float x = srgbToXyz[0][0] * redL + srgbToXyz[0][1] * greenL + srgbToXyz[0][2] * blueL;
        float y = srgbToXyz[1][0] * redL + srgbToXyz[1][1] * greenL + srgbToXyz[1][2] * blueL;
        float z = srgbToXyz[2][0] * redL + srgbToXyz[2][1] * greenL + srgbToXyz[2][2] * blueL;
        // XYZ to cone responses
        float[][] xyzToCam = ColorMath.XYZ_TO_CAM16RGB;
        float rC = xyzToCam[0][0] * x + xyzToCam[0][1] * y + xyzToCam[0][2] * z;
        float gC = xyzToCam[1][0] * x + xyzToCam[1][1] * y + xyzToCam[1][2] * z;
        float bC = xyzToCam[2][0] * x + xyzToCam[2][1] * y + xyzToCam[2][2] * z;
        float[] rgbD = viewingConditions.rgbD;
        float rD = rgbD[0] * rC;
        float gD = rgbD[1] * gC;
        float bD = rgbD[2] * bC;
        float fl = viewingConditions.fl;
        // Each adapted channel is compressed as sign(D)·400·F/(F + 27.13) with F =
        // (|D|·fl/100)^0.42, so magnitudes stay below 400 and negative cone values stay negative.
        float rAF = (float) Math.pow(Math.abs(rD) * fl / 100.0, 0.42);
        float gAF = (float) Math.pow(Math.abs(gD) * fl / 100.0, 0.42);
        float bAF = (float) Math.pow(Math.abs(bD) * fl / 100.0, 0.42);
        float rA = Math.signum(rD) * 400.0F * rAF / (rAF + 27.13F);
        float gA = Math.signum(gD) * 400.0F * gAF / (gAF + 27.13F);
        float bA = Math.signum(bD) * 400.0F * bAF / (bAF + 27.13F);
        float a = (float) (gA * -12.0 + rA * 11.0 + bA) / 11.0F;
        float b = (float) (rA + gA - bA * 2.0) / 9.0F;
        float u = (20.0F * rA + 20.0F * gA + 21.0F * bA) / 20.0F;
        float p2 = (40.0F * rA + 20.0F * gA + bA) / 20.0F;
        // atan2 gives -180 to 180 degrees, so a result of -90 becomes 270, keeping hue in [0,
        // 360).
        float hue = (float) Math.atan2(b, a) * 180.0F / 3.1415927F;
        if (hue < 0.0F) {
            hue += 360.0F;
        } else if (hue >= 360.0F) {
            hue -= 360.0F;
        }
        float hueRadians = 3.1415927F * hue / 180.0F;
        // The achromatic response A is p2·nbb, and J = 100·(A/aw)^(c·z), so an A equal to aw gives
        // J = 100.
        float ac = p2 * viewingConditions.nbb;
        float aw = viewingConditions.aw;
        float c = viewingConditions.c;
        float j = (float) Math.pow(ac / aw, viewingConditions.z * c) * 100.0F;
        Math.sqrt(j / 100.0F);
        float awPlus4 = aw + 4.0F;
        float huePrime = hue < 20.14 ? 360.0F + hue : hue;
        // t combines the eccentricity 0.25·(cos(h + 2 rad) + 3.8), the factor 50000/13
        // (3846.1538), nc, ncb and the magnitude of a and b, all divided by u + 0.305.
        float t = (float) (Math.cos(huePrime * 3.141592653589793 / 180.0 + 2.0) + 3.8)
                * 0.25F * 3846.1538F * viewingConditions.nc * viewingConditions.ncb * (float) Math.sqrt(b * b + a * a) / (u + 0.305F);
        // Chroma = t^0.9 · (1.64 − 0.29^n)^0.73 · sqrt(J/100); toArgb undoes the 0.9 power with
        // 1/0.9.
        float alpha = (float) Math.pow(1.64 - Math.pow(0.29, viewingConditions.n), 0.73) * (float) Math.pow(t, 0.9);
        float chroma = alpha * (float) Math.sqrt(j / 100.0);
        float m = viewingConditions.flRoot * chroma;
        Math.sqrt(alpha * c / awPlus4);
        // M* = ln(1 + 0.0228M)/0.0228, since 43.85965 is 1/0.0228; M = 0 gives M* = 0 and
        // therefore a* = b* = 0.
        float mstar = (float) Math.log(m * 0.0228F + 1.0F) * 43.85965F;
        float astar = mstar * (float) Math.cos(hueRadians);
        float bstar = mstar * (float) Math.sin(hueRadians);
        return new Cam16Color(hue, chroma, j, 1.7F * j / (0.007F * j + 1.0F), astar, bstar);
    }

    /**
     * Stores lightness as J and keeps hue unnormalized, so 370 stays 370 even though its a* and b*
     * match those of 10; chroma 0 gives M* = 0 and a* = b* = 0 at any hue.
     */
    public static Cam16Color fromJch(float lightness, float chroma, float hue) {
        ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
        float c = viewingConditions.c;
        double jFraction = lightness / 100.0;
        Math.sqrt(jFraction);
        float awPlus4 = viewingConditions.aw + 4.0F;
        float m = viewingConditions.flRoot * chroma;
        Math.sqrt(chroma / (float) Math.sqrt(jFraction) * viewingConditions.c / awPlus4);
        float mstar = (float) Math.log(m * 0.0228 + 1.0) * 43.85965F;
        double hueRadians = 3.1415927F * hue / 180.0F;
        float astar = mstar * (float) Math.cos(hueRadians);
        float bstar = mstar * (float) Math.sin(hueRadians);
        return new Cam16Color(hue, chroma, lightness, 1.7F * lightness / (0.007F * lightness + 1.0F), astar, bstar);
    }

    /**
     * Runs the model backwards. Chroma and J give alpha, and J gives the achromatic response. Hue
     * and alpha then solve for the opponent a and b, and a fixed 3×3 step recovers the compressed
     * responses. Those responses are decompressed, divided by rgbD and mapped to XYZ.
     */
    public final int toArgb(ViewingConditions viewingConditions) {
        float chroma = this.chroma;
        float j = this.j;
        float t;
        // Zero chroma or zero J sets t to 0 without dividing by sqrt(0). Alpha and gamma are then
        // 0, so all three responses equal p2·460/1403, which is a neutral; with J = 0 they are all
        // 0.
        if (chroma != 0.0 && j != 0.0) {
            t = chroma / (float) Math.sqrt(j / 100.0);
        } else {
            t = 0.0F;
        }
        float alpha = (float) Math.pow(t / Math.pow(1.64 - Math.pow(0.29, viewingConditions.n), 0.73), 1.1111111111111112);
        double hueRadians = hue * 3.1415927F / 180.0F;
        float eHue = (float) (Math.cos(2.0 + hueRadians) + 3.8) * 0.25F;
        // The exponent 1/(c·z) inverts fromArgb's power and turns J back into A/aw.
        float jRoot = (float) Math.pow(j / 100.0, 1.0 / viewingConditions.c / viewingConditions.z);
        float ac = viewingConditions.aw * jRoot;
        float p1 = eHue * 3846.1538F * viewingConditions.nc * viewingConditions.ncb;
        float p2 = ac / viewingConditions.nbb;
        float hSin = (float) Math.sin(hueRadians);
        float hCos = (float) Math.cos(hueRadians);
        float gamma = (0.305F + p2) * 23.0F * alpha / (alpha * 108.0F * hSin + (11.0F * alpha * hCos + p1 * 23.0F));
        float a = hCos * gamma;
        float b = gamma * hSin;
        float p2Scaled = p2 * 460.0F;
        float rA = (288.0F * b + (451.0F * a + p2Scaled)) / 1403.0F;
        float gA = (p2Scaled - 891.0F * a - 261.0F * b) / 1403.0F;
        float bA = (p2Scaled - a * 220.0F - b * 6300.0F) / 1403.0F;
        // undo the cone response compression
        float rCBase = (float) Math.max(0.0, Math.abs(rA) * 27.13 / (400.0 - Math.abs(rA)));
        float flInverse = 100.0F / viewingConditions.fl;
        // 2.380952 is 1/0.42; a response above 400 in magnitude gives a negative base, which max
        // clamps to 0, zeroing that channel.
        float rC = Math.signum(rA) * flInverse * (float) Math.pow(rCBase, 2.380952380952381);
        float gCBase = (float) Math.max(0.0, Math.abs(gA) * 27.13 / (400.0 - Math.abs(gA)));
        float gC = Math.signum(gA) * flInverse * (float) Math.pow(gCBase, 2.380952380952381);
        float bCBase = (float) Math.max(0.0, Math.abs(bA) * 27.13 / (400.0 - Math.abs(bA)));
        float bC = Math.signum(bA) * flInverse * (float) Math.pow(bCBase, 2.380952380952381);
        float[] rgbD = viewingConditions.rgbD;
        // Dividing by rgbD undoes the per-channel adaptation applied in fromArgb.
        float rF = rC / rgbD[0];
        float gF = gC / rgbD[1];
        float bF = bC / rgbD[2];
        float[][] camToXyz = ColorMath.CAM16RGB_TO_XYZ;
        float x = camToXyz[0][0] * rF + camToXyz[0][1] * gF + camToXyz[0][2] * bF;
        float y = camToXyz[1][0] * rF + camToXyz[1][1] * gF + camToXyz[1][2] * bF;
        float z = camToXyz[2][0] * rF + camToXyz[2][1] * gF + camToXyz[2][2] * bF;
        return ColorUtils.XYZToColor(x, y, z);
    }
}
