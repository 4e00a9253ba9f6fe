/*
 * Enumerates subscription plan kinds; each constant's name() string is exactly its identifier as
 * written.
 */
package com.cyberex.singpets.data.billing

enum class SubscriptionType {

    week_with_free_trial, week_pro, year_with_free_trial, year_with_free_trial2, year3, quarer_with_introductory_offer, quarer_with_free_trial, month_with_introductory_offer, undefined
}
