/*
 * An empty object with no members or provisioning of its own.
 */
package com.cyberex.singpets.di

object RepoModule
