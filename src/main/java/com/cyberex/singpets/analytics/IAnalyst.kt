/*
 * Contract for analytics sinks that take named events with string parameters.
 */
package com.cyberex.singpets.analytics

interface IAnalyst {
    fun logEvent(eventName: String, params: Map<String, String>)
    fun enableTesting()
}
