/*
 * Holds a token string and an error string together in final fields.
 */
package com.cybenex.kjournal.feature.menhera;

public final class FreshToken {
    public final String token;
    public final String error;

    public FreshToken(String token, String error) {
        this.token = token;
        this.error = error;
    }
}
