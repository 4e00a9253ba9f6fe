package com.cyberex.singpets.host;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * The JVM host has no default handler for uncaught exceptions, where Android always has one; without it, Crashlytics'
 * handler ends the whole JVM when an SDK's background thread fails here. This one logs the exception instead.
 * Surefire registers it as a listener; RunApp installs it too.
 */
public final class HostUncaughtExceptions extends RunListener {
    public static void install() {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
                System.err.println("Uncaught exception in thread " + thread.getName() + ":");
                e.printStackTrace();
            });
        }
    }

    @Override
    public void testRunStarted(Description description) {
        install();
    }
}
