package com.melleria.kxg;

import com.melleria.kxg.main.FirstActivity;
import com.melleria.kxg.main.NgtAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends TestSupport {

    @Test
    public void launcherOpensTheTabScreenWithItsThreeTabs() {
        FirstActivity first = start(FirstActivity.class);
        NgtAty ngt = next(first, NgtAty.class);
        assertEquals(3, ngt.ngt_pager.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            assertNotNull("tab " + i, ngt.getSupportFragmentManager().getFragments().get(i).getView());
        }
    }
}
