/*
 * Prints analytics events to standard output, but only after enableTesting has been called. Until
 * then every event is dropped.
 */
package com.cyberex.singpets.analytics

class ConsoleAnalyst : IAnalyst {
    /**
     * Can only be switched on; nothing here turns it off.
     */
    var testingEnabled: Boolean = false
        private set

    override fun logEvent(eventName: String, params: Map<String, String>) {
        if (testingEnabled) {
            println("Analyst event = [$eventName]" +
                    when (params != null) {
                        true -> ", params = [$params]"
                        false -> ""
                    }
            )
        }
    }

    override fun enableTesting() {
        testingEnabled = true
    }
}
