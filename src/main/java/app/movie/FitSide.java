/*
 * Four side constants, one per edge, with no data or behavior.
 */
package app.movie;

public enum FitSide {
    FIT_LEFT,
    FIT_TOP,
    FIT_RIGHT,
    FIT_BOTTOM
}
