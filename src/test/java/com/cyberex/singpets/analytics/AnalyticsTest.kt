/*
 * Checks the purchase analyst from the app's Dagger component by sending standard output into a
 * buffer while it logs one purchase and one plain event. It then matches the printed lines and the
 * Facebook SDK's debug flag.
 */
package com.cyberex.singpets.analytics

import com.cyberex.singpets.App
import com.cyberex.singpets.analytics.purchase.PurchaseAnalystProduct
import com.cyberex.singpets.di.DaggerAppComponent
import com.facebook.FacebookSdk
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Purchase analytics as the app's component builds them: in testing mode, each event under its own name. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {

    @Test
    fun purchaseAnalystLogsEachEventUnderItsNameInTestingMode() {
        // The cast to the generated component class reaches its provider field directly, so the
        // analyst is the same object graph the app builds at start.
        val analyst = (App.component as DaggerAppComponent.AppComponentImpl).providePurchaseAnalystProvider.get()
        val out = ByteArrayOutputStream()
        val console = System.out
        // The stream flushes on every println, so each line is in the buffer when it is read. The
        // finally block puts the console back even if a log call throws, so later tests print
        // normally.
        System.setOut(PrintStream(out, true))
        try {
            analyst.logPurchase(PurchaseAnalystProduct("week", "order-1", "\$4.99"), "list_template", null)
            analyst.logEvent("paywall_closed", mapOf("place" to "list"))
        } finally {
            System.setOut(console)
        }
        val lines = out.toString().lines()
        // the Facebook and the AppsFlyer analyst each log the one purchase
        assertEquals(2, lines.count { it.startsWith("log purchase event") })
        assertTrue(lines.any { it.startsWith("Analyst event = [purchase_completed]") })
        assertTrue(lines.contains("Analyst event = [paywall_closed], params = [{place=list}]"))
        // Testing mode also leaves the Facebook SDK in debug mode.
        assertTrue(FacebookSdk.isDebugEnabled())
    }
}
