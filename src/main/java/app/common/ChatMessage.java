/*
 * Holds one chat row's three text values, which line up with the sender, message and timestamp
 * columns of message_data. Nothing here checks or formats them.
 */
package app.common;

/**
 * One message of the chat: who sent it (user or bot), its text and when.
 */
public final class ChatMessage {
    public final String sender;
    public final String message;
    public final String timestamp;

    public ChatMessage(String sender, String message, String timestamp) {
        this.sender = sender;
        this.message = message;
        this.timestamp = timestamp;
    }
}
