// Stand-in for taobao.ma's MaEncodeInputParameters (the SDK is not served): what a code to encode
// is made of, the base of Gen0InputParameters.
package com.taobao.ma.encode.InputParameters;

public class MaEncodeInputParameters {

    public int type;
    public String publicData;
    public int qrSize;
    public int version;

    /** Content and a positive size are what any code needs. */
    public boolean isLegal() {
        return publicData != null && publicData.length() > 0 && qrSize > 0;
    }
}
