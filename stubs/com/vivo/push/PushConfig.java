// Stand-in for vivo push's PushConfig (the SDK is not served). The push stand-in reaches no server,
// so the settings are not kept.
package com.vivo.push;

public class PushConfig {

    public static class Builder {

        public Builder agreePrivacyStatement(boolean agree) {
            return this;
        }

        public PushConfig build() {
            return new PushConfig();
        }
    }
}
