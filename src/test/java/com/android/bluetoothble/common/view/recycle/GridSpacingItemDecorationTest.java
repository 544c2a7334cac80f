/*
 * Checks the offsets GridSpacingItemDecoration gives to the first four cells of a 3-column grid
 * with 30 px spacing, with and without an outer edge. Each offset is read as
 * "left,top,right,bottom", and the four results are joined by spaces.
 */
package com.android.bluetoothble.common.view.recycle;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GridSpacingItemDecorationTest {

    /**
     * Positions 0 to 3 cover a full first row and the first cell of the second row, so both the
     * column rule and the row rule are shown.
     */
    private static String offsets(boolean includeEdge) {
        Context context = RuntimeEnvironment.getApplication();
        // The adapter position is read from the view's tag, so the decoration can be asked about a
        // cell without an adapter or a layout pass.
        RecyclerView parent = new RecyclerView(context) {
            @Override
            public int getChildAdapterPosition(View child) {
                return (Integer) child.getTag();
            }
        };
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(3, 30, includeEdge);
        StringBuilder sb = new StringBuilder();
        for (int position = 0; position < 4; position++) {
            View cell = new View(context);
            cell.setTag(position);
            Rect rect = new Rect();
            decoration.getItemOffsets(rect, cell, parent, new RecyclerView.State());
            // Each cell adds one "left,top,right,bottom" group to the string.
            sb.append(rect.left).append(',').append(rect.top).append(',').append(rect.right).append(',').append(rect.bottom).append(' ');
        }
        return sb.toString().trim();
    }

    /** Each column takes the same share of the gaps, so the cells are equally wide. */
    @Test
    public void columnsShareTheSpacingEqually() {
        // SpecialEffectActivity's grid: 3 columns, 30 px, no outer edge.
        assertEquals("0,0,20,0 10,0,10,0 20,0,0,0 0,30,20,0", offsets(false));
        // With an outer edge, left is 30 − column × 10 and right is (column + 1) × 10, so every
        // cell gets 40 px across. The first row gets a top of 30, position 3 gets 0, and every
        // cell gets a bottom of 30.
        assertEquals("30,30,10,30 20,30,20,30 10,30,30,30 30,0,10,30", offsets(true));
    }
}
