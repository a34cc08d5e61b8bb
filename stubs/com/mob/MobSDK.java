// Stand-in for MobSDK (the SDK is not served): takes the privacy grant. No Mob server is reached,
// so there is nothing for the grant to unlock.
package com.mob;

public class MobSDK {

    public static void submitPolicyGrantResult(boolean granted) {
    }
}
