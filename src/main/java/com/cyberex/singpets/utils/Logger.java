/*
 * Keeps a static Logger singleton, whose accessor throws unless mInstanse was assigned first,
 * along with a static analytics handle, and sends messages to Crashlytics.
 */
package com.cyberex.singpets.utils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class Logger
{
    public static Logger mInstanse = null;
    public static Logger Instanse()
    {
        if(mInstanse == null)
            throw new RuntimeException("Logger call Init before instance");

        return mInstanse;

    }

  public final void crashReport(String s)
  {
      // Wrapping the text in a RuntimeException lets Crashlytics record it as a non-fatal
      // exception with this call's stack trace.
      FirebaseCrashlytics.getInstance().recordException(new RuntimeException(s));
  }

    public static FirebaseAnalytics mAnalytics = null;
}
