/*
 * Renders a DynamicDataGrid as a GridLayout of HTML-formatted TextViews, one for each non-null
 * cell. Every call to setDataGrid removes all child views and rebuilds them from the new grid. A
 * null grid therefore leaves the layout empty.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import de.talnolor.data.DynamicDataGrid;
import de.talnolor.utils.WebContentUtils;

import kotlin.collections.ArraysKt;

public class DynamicDataGridLayout extends GridLayout
{

    public DynamicDataGrid dataGrid;

    public DynamicDataGridLayout(Context ctx)
    {
        super(ctx, null);
    }

    /**
     * entries is indexed [column][row]. The column count is the outer length, and the row count is
     * the length of the first column, or 0 when there are no columns.
     */
    public void setDataGrid(DynamicDataGrid grid)
    {
        dataGrid = grid;
        this.removeAllViews();

        if (dataGrid != null)
        {
            setColumnCount(dataGrid.entries.length);
            // For example, three columns of two entries each give three columns and two rows.
            setRowCount(ArraysKt.firstOrNull(dataGrid.entries) != null ? ArraysKt.firstOrNull(dataGrid.entries).length : 0);

            // Rows form the outer loop and columns the inner one, so views are added row by row.
            // Rows beyond the first column's length are never visited, even when a later column is
            // longer.
            for (int row = 0; row < (ArraysKt.firstOrNull(dataGrid.entries) != null ? ArraysKt.firstOrNull(dataGrid.entries).length : 0); row++)
            {
                for (int col = 0; col < dataGrid.entries.length; col++)
                {
                    String text = null;
                    // The bounds check is made per column because columns may differ in length. A
                    // row past the end of a shorter column yields null, and no view is added for
                    // it.
                    if (col >= 0 && col < dataGrid.entries.length && row >= 0 && row < dataGrid.entries[col].length)
                    {
                        text = dataGrid.entries[col][row];
                    }

                    if (text != null)
                    {
                        TextView anItem = new TextView(getContext());
                        anItem.setGravity(Gravity.TOP | Gravity.LEFT);
                        // The minimum width of 80 dp is converted to pixels; on a screen with
                        // density 2.0 this is 160 px.
                        anItem.setMinWidth((int) (80 * getContext().getResources().getDisplayMetrics().density));
                        WebContentUtils.setHtmlText(anItem, text);

                        // Each cell spans exactly one row and one column at its own grid position.
                        GridLayout.Spec rowSpec = GridLayout.spec(row, 1);
                        GridLayout.Spec colSpec = GridLayout.spec(col, 1);
                        GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, colSpec);
                        // let the text fill its cell in both directions
                        params.setGravity(Gravity.FILL);
                        anItem.setLayoutParams(params);
                        addView(anItem);
                    }
                }
            }
        }
    }
}
