/*
 * Declares a logging contract: per-level message methods, variants that carry an exception cause,
 * dedicated handlers for general and security exceptions, level-enabled queries, and a name
 * accessor.
 */
package app.logging;

import java.security.GeneralSecurityException;

public interface Logger {

    // Basic logging without causes
    void info(String message);
    void debug(String message);
    void warn(String message);
    void error(String message);
    void verbose(String message);

    // Logging with exception causes
    void warnWithCause(String message, Exception cause);
    void errorWithCause(String message, Exception cause);

    // Specialized exception handling
    void logException(Exception ex);
    void securityError(GeneralSecurityException ex);

    // State checking
    boolean isInfoEnabled();
    boolean isDebugEnabled();
    boolean isWarnEnabled();
    boolean isVerboseEnabled();

    String getName();
}
