/*
 * An empty object; network provisioning lives in the NetworkModule_ factory classes.
 */
package com.cyberex.singpets.di

object NetworkModule
