/*
 * Contract for app-start analytics and free-form message logging.
 */
package com.cyberex.singpets.analytics

interface IEventAnalyst {
    fun startApp()
    fun log(msg : String)
}
