/*
 * Checks the launch path: FirstActivity is expected to start NgtAty, whose pager holds three tabs
 * kept in step with the bottom radio group in both directions, a button tap moving the pager and a
 * page change checking the button. The loop confirms that each of the three tab fragments has
 * built its view.
 */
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
    public void launcherOpensTheTabScreenWhoseThreeTabsFollowTheBottomButtons() {
        FirstActivity first = start(FirstActivity.class);
        NgtAty ngt = next(first, NgtAty.class);
        assertEquals(3, ngt.ngt_pager.getAdapter().getCount());
        ngt.findViewById(R.id.centerRb).performClick();
        assertEquals(2, ngt.ngt_pager.getCurrentItem());
        // Passing false for the scroll flag changes the page at once, without an animation that
        // would need the looper to run.
        ngt.ngt_pager.setCurrentItem(1, false);
        assertEquals(R.id.nineRb, ((android.widget.RadioGroup) ngt.findViewById(R.id.tabGroup)).getCheckedRadioButtonId());
        for (int i = 0; i < 3; i++) {
            assertNotNull("tab " + i, ngt.getSupportFragmentManager().getFragments().get(i).getView());
        }
    }
}
