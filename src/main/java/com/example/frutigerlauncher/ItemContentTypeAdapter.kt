/*
 * Wraps a per-item content-type function so it can be looked up by index.
 */
package com.example.frutigerlauncher

class ItemContentTypeAdapter(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
