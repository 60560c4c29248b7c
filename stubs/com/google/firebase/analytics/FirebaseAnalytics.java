// Stand-in for Firebase Analytics, which no registry here serves: an instance that records
// nothing.
package com.google.firebase.analytics;

import android.content.Context;

/**
 * Lacks the real class's logEvent and setUserProperty, so only getInstance calls compile against
 * it.
 */
public final class FirebaseAnalytics {
    private static final FirebaseAnalytics instance = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }
}
