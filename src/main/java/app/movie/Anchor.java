/*
 * Three anchor constants with no fields or behavior of their own.
 */
package app.movie;

public enum Anchor {
    START,
    END,
    NONE
}
