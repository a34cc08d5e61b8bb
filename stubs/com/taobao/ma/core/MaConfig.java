// Stand-in for taobao.ma's configuration (the SDK is not served): release mode unless set.
package com.taobao.ma.core;

public class MaConfig {

    public boolean isDebug;
}
