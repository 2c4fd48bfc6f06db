package com.pribetra.plugin.exception;

/**
 * Stand-in for the outside payment plugin's error: no device identity could be read.
 */
public class IdentityException extends Exception {
    public IdentityException() {
    }
}
