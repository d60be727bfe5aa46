/*
 * Checks that the manifest's application is a DDApplication and that BaseApplication exposes that
 * same application as its context, with a non-null instance.
 */
package com.dd2007.app.jzgj.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(org.robolectric.RobolectricTestRunner.class)
public class BaseApplicationTest {

    @Test
    public void manifestApplicationHandsOverToBaseApplication() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof DDApplication);
        assertNotNull(BaseApplication.getInstance());
        assertEquals(RuntimeEnvironment.getApplication(), BaseApplication.getContext());
    }
}
