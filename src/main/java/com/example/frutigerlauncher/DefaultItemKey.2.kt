package com.example.frutigerlauncher

/**
 * Always returns null, whatever the item, so no item gets a key.
 */
object DefaultItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
