package com.talvonix.talvonix.crash;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * After a crash the crash library ends the app's process, which here is the test's own JVM: the
 * host keeps it alive.
 */
@Implements(CustomActivityOnCrash.class)
public class CrashProcessShadow {
    @Implementation
    protected static void killCurrentProcess() {
    }
}
