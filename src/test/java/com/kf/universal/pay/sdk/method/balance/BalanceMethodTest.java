/*
 * Checks that a BalanceMethod is paid as soon as its prepay completes: onPrepayComplete(null)
 * calls the callback once and leaves pay code 126.
 */
package com.kf.universal.pay.sdk.method.balance;

import static org.junit.Assert.assertEquals;

import com.kf.universal.pay.sdk.method.internal.PayMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BalanceMethodTest {

    @Test
    public void balancePayIsDoneOnceThePrepayIsDone() {
        BalanceMethod balance = new BalanceMethod(RuntimeEnvironment.getApplication());
        // A one-element array serves as the counter because a lambda may only capture effectively
        // final locals.
        final int[] completed = {0};
        balance.setMCallBack(() -> completed[0]++);

        balance.onPrepayComplete(null);

        assertEquals(1, completed[0]);
        assertEquals(126, balance.getPayCode());
    }
}
