package jalreno;

import go.Seq;

/**
 * The Go package's functions. Each is native; a Go error is thrown as an Exception, and results
 * are JSON text with the field names of this package's types.
 */
public abstract class Jalreno {
    static { Seq.touch(); }

    private Jalreno() {}

    /**
     * Called by this package's types to load the Go library first.
     */
    public static void touch() {}

    /**
     * Hands the back end the directory for its files and the handler of its events.
     */
    public static native void init(String dataDir, EventInterface events);
    public static native String start(String username, String password) throws Exception;
    public static native String getSession() throws Exception;
    public static native String getInfo() throws Exception;
    public static native String getPhoneInfo() throws Exception;
    public static native String loadChats() throws Exception;
    public static native String loadMessages(String jid, String chatId, String cursor, long count) throws Exception;
    public static native String getMessageCache(String jid) throws Exception;
    public static native String findChat(String name) throws Exception;
    public static native String findContact(String name) throws Exception;
    public static native String getProfilePic(String chatId) throws Exception;
    public static native String getProfilePicCache(String chatId) throws Exception;
    public static native void sendMessage(String toId, String text) throws Exception;
    /**
     * Reports its errors through EventInterface.handleError instead of throwing.
     */
    public static native void sendImage(String toId, String imagePath, String caption);
    public static native String downloadMedia(String messageId) throws Exception;
    public static native void logout() throws Exception;
}
