/*
 * Turns a per-item key function into an index-based key lookup.
 */
package com.example.frutigerlauncher

class ItemKeyAdapter(
    private val key: (Any?) -> Any,
    private val items: List<*>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
