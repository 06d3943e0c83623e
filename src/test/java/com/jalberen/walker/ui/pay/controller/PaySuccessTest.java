/*
 * Checks that the back button on the payment-success screen finishes it.
 */
package com.jalberen.walker.ui.pay.controller;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaySuccessTest {

    @Test
    public void backClosesThePage() {
        // Opened with no extras at all.
        PaySuccess page = Robolectric.setupActivity(PaySuccess.class);
        page.backButton.performClick();
        assertTrue(page.isFinishing());
    }
}
