/*
 * An empty object; provisioning lives in the AppModule_ factory classes.
 */
package com.cyberex.singpets.di

object AppModule
