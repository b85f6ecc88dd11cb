// Stand-in for the Go back end behind jalreno.Jalreno and the WhatsApp service it signs in to:
// a plain in-memory account, loaded at start from account.json beside this file (or from the file
// that the system property jalreno.account names). Every answer is computed from that data and the
// calls made so far; results are JSON text with the field names of the jalreno types.
// stubs/gojni.c calls these.
package gojni;

import android.os.Build;

import jalreno.EventInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class Account {
  private static final String[] KINDS = {"Text", "Image", "Video", "Audio", "Document", "Sticker", "Location"};
  private static final List<JSONObject> messages = new ArrayList<>();
  private static final Map<String, Set<String>> cache = new HashMap<>();
  private static final Map<String, JSONObject> pictures = new HashMap<>();
  private static String dataDir;
  private static EventInterface events;
  private static String me;
  private static String pushName;
  private static String token;
  private static List<JSONObject> contacts;
  private static int sent;

  static void init(String dir, EventInterface handler) {
    dataDir = dir;
    events = handler;
  }

  static String start(String username, String password) throws Exception {
    if (username.isEmpty() || password.isEmpty()) {
      throw new Exception("sign-in refused: empty username or password");
    }
    String file = System.getProperty("jalreno.account");
    JSONObject data;
    try (InputStream in = file == null ? Account.class.getResourceAsStream("account.json") : new FileInputStream(file)) {
      data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
    }
    me = username + "@s.whatsapp.net";
    pushName = username;
    token = UUID.randomUUID().toString();
    contacts = list(data.getJSONArray("Contacts"));
    messages.clear();
    messages.addAll(list(data.getJSONArray("Messages")));
    messages.sort(Comparator.comparingLong(m -> m.optLong("Timestamp")));
    cache.clear();
    pictures.clear();
    events.handleContacts(contactList().toString());
    events.handleChats(chats().toString());
    for (JSONObject m : messages) {
      tell(m);
    }
    return new JSONObject().put("Message", "signed in as " + me).put("Token", token).toString();
  }

  static String getSession() throws Exception {
    session();
    return new JSONObject().put("Jid", me).put("Token", token).toString();
  }

  static String getInfo() throws Exception {
    session();
    return new JSONObject().put("Jid", me).put("PushName", pushName)
        .put("Chats", chats().length()).put("Contacts", contacts.size()).toString();
  }

  static String getPhoneInfo() throws Exception {
    session();
    return new JSONObject().put("Manufacturer", Build.MANUFACTURER).put("Model", Build.MODEL)
        .put("OsVersion", Build.VERSION.RELEASE).toString();
  }

  static String loadChats() throws Exception {
    session();
    return chats().toString();
  }

  static String findChat(String name) throws Exception {
    session();
    return named(list(chats()), name).toString();
  }

  static String findContact(String name) throws Exception {
    session();
    return named(list(contactList()), name).toString();
  }

  /** A page of at most count messages of chat chatId, older than message cursor; cached under jid. */
  static String loadMessages(String jid, String chatId, String cursor, long count) throws Exception {
    session();
    List<JSONObject> chat = new ArrayList<>();
    int end = -1;
    for (JSONObject m : messages) {
      if (info(m).getString("RemoteJid").equals(chatId)) {
        end = id(m).equals(cursor) ? chat.size() : end;
        chat.add(m);
      }
    }
    if (cursor.isEmpty()) {
      end = chat.size();
    } else if (end < 0) {
      throw new Exception("unknown cursor " + cursor + " in chat " + chatId);
    }
    List<JSONObject> page = chat.subList((int) Math.max(0, end - Math.max(0, count)), end);
    for (JSONObject m : page) {
      cached(jid).add(id(m));
    }
    return new JSONArray(page).toString();
  }

  static String getMessageCache(String jid) throws Exception {
    session();
    JSONArray found = new JSONArray();
    for (JSONObject m : messages) {
      if (cached(jid).contains(id(m))) {
        found.put(m);
      }
    }
    return found.toString();
  }

  static String getProfilePic(String chatId) throws Exception {
    session();
    String url = contact(chatId).optString("Picture");
    JSONObject thumb = new JSONObject().put("URL", url)
        .put("Tag", url.isEmpty() ? "" : Integer.toHexString(url.hashCode()))
        .put("Status", url.isEmpty() ? 404 : 200);
    pictures.put(chatId, thumb);
    events.handleProfilePicture(chatId, url);
    return thumb.toString();
  }

  static String getProfilePicCache(String chatId) throws Exception {
    session();
    JSONObject thumb = pictures.get(chatId);
    if (thumb == null) {
      throw new Exception("no profile picture fetched for " + chatId);
    }
    return thumb.toString();
  }

  static void sendMessage(String toId, String text) throws Exception {
    session();
    events.handleTextMessage(send(toId, "Text", new JSONObject().put("Text", text)).toString());
    events.handleChat(chat(toId).toString());
  }

  static void sendImage(String toId, String imagePath, String caption) {
    try {
      session();
      byte[] bytes = Files.readAllBytes(Paths.get(imagePath));
      String type = URLConnection.guessContentTypeFromName(imagePath);
      JSONObject image = new JSONObject().put("Caption", caption).put("Type", type == null ? "image/jpeg" : type)
          .put("Data", Base64.getEncoder().encodeToString(bytes));
      events.handleImageMessage(send(toId, "Image", image).toString());
    } catch (Exception e) {
      events.handleError(e);
    }
  }

  static String downloadMedia(String messageId) throws Exception {
    session();
    for (JSONObject m : messages) {
      if (id(m).equals(messageId)) {
        JSONObject content = m.getJSONObject(kind(m));
        String media = content.optString("Data", content.optString("BaseData"));
        if (media.isEmpty()) {
          throw new Exception("message " + messageId + " has no media");
        }
        File file = new File(dataDir, messageId);
        Files.write(file.toPath(), Base64.getDecoder().decode(media));
        return file.getPath();
      }
    }
    throw new Exception("unknown message " + messageId);
  }

  static void logout() throws Exception {
    session();
    me = null;
    token = null;
    cache.clear();
    pictures.clear();
  }

  private static void session() throws Exception {
    if (me == null) {
      throw new Exception("not signed in");
    }
  }

  private static JSONObject send(String toId, String kind, JSONObject content) throws Exception {
    if (!toId.matches("[^@\\s]+@[^@\\s]+")) {
      throw new Exception("not a jid: " + toId);
    }
    JSONObject info = new JSONObject().put("Id", "S" + ++sent).put("RemoteJid", toId).put("SenderJid", me)
        .put("FromMe", true).put("PushName", pushName).put("Picture", "");
    JSONObject m = new JSONObject().put("Info", info).put("Timestamp", System.currentTimeMillis() / 1000).put(kind, content);
    messages.add(m);
    cached(toId).add(id(m));
    return m;
  }

  private static void tell(JSONObject m) throws Exception {
    String s = m.toString();
    switch (kind(m)) {
      case "Text" -> events.handleTextMessage(s);
      case "Image" -> events.handleImageMessage(s);
      case "Video" -> events.handleVideoMessage(s);
      case "Audio" -> events.handleAudioMessage(s);
      case "Document" -> events.handleDocumentMessage(s);
      case "Sticker" -> events.handleStickerMessage(s);
      default -> events.handleLocationMessage(s);
    }
  }

  /** The chats, newest first: one a partner, named after its contact. */
  private static JSONArray chats() throws Exception {
    JSONArray chats = new JSONArray();
    Set<String> seen = new HashSet<>();
    for (int i = messages.size() - 1; i >= 0; i--) {
      String jid = info(messages.get(i)).getString("RemoteJid");
      if (seen.add(jid)) {
        chats.put(chat(jid));
      }
    }
    return chats;
  }

  /** Unread counts the incoming messages since the last own one. */
  private static JSONObject chat(String jid) throws Exception {
    JSONObject last = null;
    int unread = 0;
    for (JSONObject m : messages) {
      if (info(m).getString("RemoteJid").equals(jid)) {
        last = m;
        unread = info(m).getBoolean("FromMe") ? 0 : unread + 1;
      }
    }
    JSONObject contact = contact(jid);
    String kind = kind(last);
    return new JSONObject().put("Jid", jid).put("Name", contact.optString("Name", jid))
        .put("LastMessage", kind.equals("Text") ? last.getJSONObject(kind).getString("Text") : "[" + kind + "]")
        .put("Unread", String.valueOf(unread)).put("LastMessageTime", String.valueOf(last.getLong("Timestamp")))
        .put("IsMuted", String.valueOf(contact.optBoolean("Muted")))
        .put("IsMarkedSpam", String.valueOf(contact.optBoolean("Spam")))
        .put("Picture", contact.optString("Picture"));
  }

  private static JSONObject contact(String jid) {
    for (JSONObject c : contacts) {
      if (c.optString("Jid").equals(jid)) {
        return c;
      }
    }
    return new JSONObject();
  }

  private static JSONArray contactList() throws Exception {
    JSONArray list = new JSONArray();
    for (JSONObject c : contacts) {
      list.put(new JSONObject(c, new String[] {"Jid", "Notify", "Name", "Short"}));
    }
    return list;
  }

  private static JSONArray named(List<JSONObject> items, String name) {
    JSONArray found = new JSONArray();
    for (JSONObject o : items) {
      if (o.optString("Name").toLowerCase().contains(name.toLowerCase())) {
        found.put(o);
      }
    }
    return found;
  }

  private static List<JSONObject> list(JSONArray array) throws Exception {
    List<JSONObject> list = new ArrayList<>();
    for (int i = 0; i < array.length(); i++) {
      list.add(array.getJSONObject(i));
    }
    return list;
  }

  private static Set<String> cached(String jid) {
    return cache.computeIfAbsent(jid, k -> new HashSet<>());
  }

  private static JSONObject info(JSONObject m) throws Exception {
    return m.getJSONObject("Info");
  }

  private static String id(JSONObject m) throws Exception {
    return info(m).getString("Id");
  }

  private static String kind(JSONObject m) {
    for (String kind : KINDS) {
      if (m.has(kind)) {
        return kind;
      }
    }
    return "Text";
  }
}
