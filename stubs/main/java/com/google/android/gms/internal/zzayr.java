package com.google.android.gms.internal;

/**
 * Stand-in for an obfuscated exception of the Cast SDK (not served by any registry): the media
 * channel's send calls throw it beside IOException.
 */
public class zzayr extends Exception {
}
