package com.cyberex.singpets.di

/**
 * Declares no members.
 */
interface AppComponent
