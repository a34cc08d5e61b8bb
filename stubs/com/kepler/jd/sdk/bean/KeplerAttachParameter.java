// Stand-in for JD Kepler's KeplerAttachParameter (the SDK is not served): extra parameters of a
// JD page; the app sets none.
package com.kepler.jd.sdk.bean;

public class KeplerAttachParameter {
}
