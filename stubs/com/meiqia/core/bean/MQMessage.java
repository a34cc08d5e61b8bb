// Stand-in for Meiqia's MQMessage (the SDK is not served): one chat message. The stand-in chat
// service never delivers any.
package com.meiqia.core.bean;

public class MQMessage {

    private long id;
    private String agent_nickname;
    private String content;
    private String avatar;

    public long getId() {
        return id;
    }

    public String getAgent_nickname() {
        return agent_nickname;
    }

    public String getContent() {
        return content;
    }

    public String getAvatar() {
        return avatar;
    }
}
