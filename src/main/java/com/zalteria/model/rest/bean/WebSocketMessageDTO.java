package com.zalteria.model.rest.bean;

/**
 * A message pushed over the web socket: a message for the queue and/or a notice.
 */
public class WebSocketMessageDTO {
    public MessageDTO data;
    public MessageDTO notify;
}
