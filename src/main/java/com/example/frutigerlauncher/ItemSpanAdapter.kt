/*
 * Index-based span function for a lazy grid: it fetches the item and runs the item span lambda
 * with the given scope as receiver.
 */
package com.example.frutigerlauncher

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class ItemSpanAdapter(
    private val span: LazyGridItemSpanScope.(Any?) -> GridItemSpan,
    private val items: List<*>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * An index outside the list throws. The scope gives the lambda the grid line sizes.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        return scope.span(items[index])
    }
}
