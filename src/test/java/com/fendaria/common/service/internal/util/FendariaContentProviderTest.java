/*
 * Builds FendariaContentProvider with Robolectric and checks that it starts and answers each
 * ContentProvider call without data: query, insert and getType give null, and update and delete
 * report zero rows.
 */
package com.fendaria.common.service.internal.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FendariaContentProviderTest {

    @Test
    public void startsAndAnswersEveryCallWithoutData() {
        // get() hands back the provider without creating it, so the test calls onCreate itself
        // below.
        FendariaContentProvider provider = Robolectric.buildContentProvider(FendariaContentProvider.class).get();
        Uri uri = Uri.parse("content://com.fendaria.follow.FendariaContentProvider/any");

        assertTrue(provider.onCreate());
        assertNull(provider.query(uri, null, null, null, null));
        assertNull(provider.insert(uri, new ContentValues()));
        assertEquals(0, provider.update(uri, new ContentValues(), null, null));
        assertEquals(0, provider.delete(uri, null, null));
        assertNull(provider.getType(uri));
    }
}
