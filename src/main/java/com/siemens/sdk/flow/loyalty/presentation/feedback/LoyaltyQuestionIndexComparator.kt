/*
 * Orders LoyaltyQuestionItem values by ascending index, so an item with index 1 sorts before one
 * with index 3.
 */
package com.siemens.sdk.flow.loyalty.presentation.feedback

import com.siemens.sdk.flow.loyalty.data.LoyaltyQuestionItem

class LoyaltyQuestionIndexComparator<T> : Comparator<LoyaltyQuestionItem> {
    override fun compare(a: LoyaltyQuestionItem, b: LoyaltyQuestionItem): Int =
        compareValues(a.index, b.index)
}
