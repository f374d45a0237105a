package com.soltazo.service_sdk.chat;

/** One text the chat's live channel received, posted on EventBus. */
public class WebSocketEvent {
    private final String message;

    public WebSocketEvent(String message) { this.message = message; }

    public String getMessage() { return message; }
}
