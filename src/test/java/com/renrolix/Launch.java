/*
 * Builds MainActivity with setup, which runs create, start and resume, takes the adapter of the
 * ListView it set as content, and prints every item to standard output; it asserts nothing, so it
 * fails only if the activity throws.
 */
package com.renrolix;

import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The start command (see README): runs MainActivity as Android does and prints the titles it lists.
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListAdapter titles = ((ListView) ((ViewGroup) main.findViewById(android.R.id.content))
                .getChildAt(0)).getAdapter();
        for (int i = 0; i < titles.getCount(); i++) {
            System.out.println(titles.getItem(i));
        }
    }
}
