package com.cyberex.singpets.host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** Starts the app's main Activity under Robolectric from a plain main(): java -cp <test class path> ...RunApp [png]. */
public final class RunApp {
    public static void main(String[] args) {
        HostUncaughtExceptions.install();
        if (args.length > 0) System.setProperty("app.screenshot", args[0]);
        Result r = new JUnitCore().run(Request.method(LaunchMainActivity.class, "launch"));
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
