// Stand-in for Mob push's MobPushCustomMessage (the SDK is not served). The push stand-in never
// receives a message, so none is ever made.
package com.mob.pushsdk;

public class MobPushCustomMessage {
}
