package com.siemens.sdk.flow.trm.data.event;

/**
 * An event posted on the EventBus: the message names what happened (for example "CONTENT_CACHE" or
 * "UPDATE_FCM"), the optional message type carries a value that goes with it.
 */
public class MessageEvent {

    private final String message;
    private String messageType;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageType() {
        return messageType;
    }

    public MessageEvent setMessageType(String messageType) {
        this.messageType = messageType;
        return this;
    }
}
