/*
 * Orders search suggestions by source first, then by their order value, then by title ignoring
 * case.
 */
package ellazo;

import java.util.Comparator;

public final class ItemComparator implements Comparator
{
    @Override
    public final int compare(Object first, Object second)
    {
        SearchSuggestion suggestion = (SearchSuggestion) first;
        SearchSuggestion suggestion1 = (SearchSuggestion) second;
        // The source rank is history 4, kernel 3, contacts 2, online 1 and none 0, and the first
        // true flag decides it. leftSrc holds the second suggestion's rank, so higher ranks sort
        // first. For example, a history first (4) against an online second (1) gives 1 - 4 = -3,
        // which puts the history suggestion earlier.
        int leftSrc = suggestion1.fromHistory ? 4 : suggestion1.fromKernel ? 3 : suggestion1.fromContacts ? 2 : suggestion1.fromOnline ? 1 : 0;
        int rightSrc = suggestion.fromHistory ? 4 : suggestion.fromKernel ? 3 : suggestion.fromContacts ? 2 : suggestion.fromOnline ? 1 : 0;
        int sourceDiff = leftSrc - rightSrc;

        if (sourceDiff == 0)
        {
            // When the ranks are equal, order decides in ascending order, and title is the last
            // tie-break.
            sourceDiff = suggestion.order - suggestion1.order;
        }


        if (sourceDiff == 0)
        {
            return suggestion.title.compareToIgnoreCase(suggestion1.title);
        } else
        {
            return sourceDiff;
        }
    }
}
