/*
 * Checks that MainActivity lists the four bundled titles in file order and that a tap starts
 * NewPlayVideoActivity with the row position and one increment of count.
 */
package com.renrolix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void listsBundledTitlesAndOpensTappedRow() {
        // count is static and outlives each test, so it is reset first.
        MainActivity.count = 0;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = (ListView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Sunrise over the hills", list.getAdapter().getItem(0));
        assertEquals("Mountain ride", list.getAdapter().getItem(3));

        // Clicks row 2; the item id is passed as 2 too.
        list.performItemClick(null, 2, 2);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NewPlayVideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("POSITION", -1));
        assertEquals(1, MainActivity.count);
    }
}
