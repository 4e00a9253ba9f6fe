/*
 * Sends each analytics call to every given analyst, plus a console analyst that is always added
 * last.
 */
package com.cyberex.singpets.analytics

class CompositeAnalyst(children: List<IAnalyst>) : IAnalyst {
    /**
     * The list is copied, so adding the console analyst does not change the caller's list.
     */
    private val children: ArrayList<IAnalyst> = ArrayList(children)

    init {
        this.children.add(ConsoleAnalyst())
    }
    override fun logEvent(eventName: String, params: Map<String, String>) {
        for (child in children) {
            child.logEvent(eventName, params)
        }
    }

    override fun enableTesting() {
        for (child in children) {
            child.enableTesting()
        }
    }
}
