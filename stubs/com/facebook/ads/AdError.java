/*
 * Stand-in for the Facebook Audience Network ad service, which cannot be had here. Only the
 * members that this app calls or implements. Every load answers "no fill".
 */
package com.facebook.ads;

public class AdError {
    /**
     * Carries a message only; the real AdError also carries an error code.
     */
    public static final AdError NO_FILL = new AdError("No fill");

    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
