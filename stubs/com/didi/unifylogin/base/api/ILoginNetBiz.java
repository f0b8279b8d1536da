// Stand-in for the unified login SDK's network layer type, which LoginMock keeps.
package com.didi.unifylogin.base.api;

public interface ILoginNetBiz {
}
