/*
 * Empty class held by the Room factories, whose get() methods never read it.
 */
package com.cyberex.singpets.di

class RoomModule
