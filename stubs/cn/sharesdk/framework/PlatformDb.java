// Stand-in for ShareSDK's PlatformDb (the SDK is not served): what a platform keeps of its signed-in
// user. No sign-in goes through this stand-in, so it holds no user data.
package cn.sharesdk.framework;

public class PlatformDb {

    private final String platformName;

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    /** The signed-in user's data as JSON; empty, as no user ever signs in here. */
    public String exportData() {
        return "";
    }

    public String getPlatformNname() {
        return platformName;
    }
}
