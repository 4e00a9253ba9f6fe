package com.cyberex.singpets.extensions

import androidx.navigation.NavController
import androidx.navigation.NavDirections

/**
 * Navigates with [directions] only if the action can be resolved and the current destination
 * is not already the action's target.
 */
fun NavController.navigateSafe(directions: NavDirections) {
    // If the current destination lacks the action, a global action defined on the graph is used.
    val action = currentDestination?.getAction(directions.actionId)
        ?: graph.getAction(directions.actionId)
    // Prevents repeated navigation, such as from double taps, when the target is already shown.
    if (action != null && currentDestination?.id != action.destinationId) {
        navigate(directions.actionId, directions.arguments)
    }
}
