/*
 * A static flag, off by default, and a replaceable ILoginNetBiz implementation that other code
 * reads through getNetBiz.
 */
package com.didi.unifylogin.mock;

import com.didi.unifylogin.base.api.ILoginNetBiz;

public class LoginMock {
    public static boolean mockEnabled = false;

    public static ILoginNetBiz netBiz;

    public static void setNetBiz(ILoginNetBiz netBiz) {
        LoginMock.netBiz = netBiz;
    }

    public static ILoginNetBiz getNetBiz() {
        return netBiz;
    }
}
