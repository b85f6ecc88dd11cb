/*
 * Callbacks through which the back end pushes account activity into Java: one method for each
 * message kind, plus contacts, chat lists, single chats, profile pictures and errors. Each method
 * takes one string, except handleError, which takes the exception itself, and
 * handleProfilePicture, which takes a jid and a url.
 */
package jalreno;

/**
 * Go-side callbacks: the back end reports what happens on the account through these.
 */
public interface EventInterface {
    public void handleTextMessage(String s);
    public void handleImageMessage(String s);
    public void handleNoneMessage(String s);
    public void handleDocumentMessage(String s);
    public void handleVideoMessage(String s);
    public void handleAudioMessage(String s);
    public void handleStickerMessage(String s);
    public void handleLocationMessage(String s);
    public void handleLiveLocationMessage(String s);
    public void handleRawMessage(String s);
    public void handleJsonMessage(String s);
    /**
     * Errors arrive as objects, not text; Jalreno.sendImage reports its failures only here, so its
     * caller learns of them only through this method.
     */
    public void handleError(Exception e);
    public void handleContacts(String s);
    public void handleChat(String s);
    public void handleChats(String s);
    public void handleFeatureMessage(String s);
    public void handleProfilePicture(String jid, String url);
}
