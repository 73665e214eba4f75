// Stand-in for Firebase's FirebaseCommonRegistrar; only its safeValue is reached.
package com.google.firebase;

public class FirebaseCommonRegistrar {
    /** Replaces spaces and slashes with underscores. */
    public static String safeValue(String str) {
        return str.replace(' ', '_').replace('/', '_');
    }
}
