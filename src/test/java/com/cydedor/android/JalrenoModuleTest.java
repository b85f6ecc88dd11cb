/*
 * Tests that drive JalrenoModule through a recording Promise and a JavaScript listener that stores
 * every emitted event name and payload. Before each test, setup signs in as alice, which replays
 * the stored account as events. Each test then checks one feature against the account data that
 * the back end loads. The name and payload lists grow in step, so that an event's payload is found
 * at the event's index.
 */
package com.cydedor.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each job of the module "Jalreno" as JalrenoPackage and WhatsappService join it. */
@RunWith(RobolectricTestRunner.class)
public class JalrenoModuleTest {
  private static final String BOB = "bob@s.whatsapp.net";
  /**
   * Kept in step with payloads, index for index, by the single listener; lastMessage depends on
   * this pairing.
   */
  private final List<String> events = new ArrayList<>();
  private final List<WritableMap> payloads = new ArrayList<>();
  private JalrenoModule module;

  /**
   * Keeps the last resolve or reject. If a call answers neither, both fields stay null.
   */
  private static class Answer implements Promise {
    Object value;
    Throwable error;

    @Override public void resolve(Object value) {
      this.value = value;
    }

    @Override public void reject(Throwable error) {
      this.error = error;
    }
  }

  /**
   * String.valueOf turns a resolved null into the text "null" instead of failing.
   */
  private String ok(Consumer<Promise> call) {
    Answer answer = new Answer();
    call.accept(answer);
    assertNull(answer.error);
    return String.valueOf(answer.value);
  }

  /**
   * If the call neither resolves nor rejects, answer.error is null and getMessage throws
   * NullPointerException.
   */
  private String fails(Consumer<Promise> call) {
    Answer answer = new Answer();
    call.accept(answer);
    assertNull(answer.value);
    return answer.error.getMessage();
  }

  /**
   * lastIndexOf picks the newest event with that name. If none was emitted, the index is -1 and
   * get throws.
   */
  private String lastMessage(String event) {
    return payloads.get(events.lastIndexOf(event)).getString("message");
  }

  @Before
  public void signIn() throws Exception {
    ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
    // The listener is added before the module exists, so the events that start emits while signing
    // in are captured too.
    context.jsListeners.add((event, data) -> {
      events.add(event);
      payloads.add((WritableMap) data);
    });
    module = (JalrenoModule) new JalrenoPackage().createNativeModules(context).get(0);
    // Runs before every test, so each test starts with the sign-in events already recorded and
    // with empty message and picture caches.
    ok(p -> module.start("alice", "secret", p));
  }

  @Test
  public void startSignsInAndTellsTheAccount() throws Exception {
    // Contacts and chats come first, then one event for each stored message, oldest first by
    // timestamp.
    assertEquals(Arrays.asList("onContacts", "onChats", "onTextMessage", "onTextMessage", "onImageMessage",
        "onTextMessage", "onVideoMessage", "onAudioMessage", "onLocationMessage", "onDocumentMessage",
        "onStickerMessage"), events);
    assertEquals(3, new JSONArray(lastMessage("onContacts")).length());
    JSONObject session = new JSONObject(ok(p -> module.getSession(p)));
    assertEquals("alice@s.whatsapp.net", session.getString("Jid"));
    // A second start issues a new token, and getSession reports the newest one.
    String token = new JSONObject(ok(p -> module.start("alice", "secret", p))).getString("Token");
    assertEquals(token, new JSONObject(ok(p -> module.getSession(p))).getString("Token"));
    JSONObject info = new JSONObject(ok(p -> module.getInfo(p)));
    assertEquals(3, info.getInt("Chats"));
    assertEquals(Build.MODEL, new JSONObject(ok(p -> module.getPhoneInfo(p))).getString("Model"));
    // An empty password is refused before any account data is read.
    assertTrue(fails(p -> module.start("alice", "", p)).contains("empty"));
  }

  @Test
  public void chatsAreNewestFirstAndFoundByName() throws Exception {
    // The chats are ordered by their newest message. Dave's chat is newest here, and Bob's is
    // third.
    JSONArray chats = new JSONArray(ok(p -> module.loadChats(p)));
    assertEquals("dave@s.whatsapp.net", chats.getJSONObject(0).getString("Jid"));
    JSONObject bob = chats.getJSONObject(2);
    // Unread is text, not a number. It counts Bob's incoming messages after the last one alice
    // sent.
    assertEquals("2", bob.getString("Unread"));
    assertEquals("Nice, isn't it?", bob.getString("LastMessage"));
    assertEquals("true", chats.getJSONObject(1).getString("IsMuted"));
    // Names are matched case-insensitively as substrings, so "KING" matches "Carol King" and
    // nothing else.
    JSONArray found = new JSONArray(ok(p -> module.findChat("KING", p)));
    assertEquals("Carol King", found.getJSONObject(0).getString("Name"));
    assertEquals(1, found.length());
    assertEquals("Dave", new JSONArray(ok(p -> module.findContact("moS", p))).getJSONObject(0).getString("Short"));
  }

  @Test
  public void messagesLoadInPagesIntoTheCache() throws Exception {
    assertEquals("[]", ok(p -> module.getMessagesCache(BOB, p)));
    // Bob's chat has four messages. An empty cursor sets the end to 4, and count 2 takes sublist
    // 2..4, oldest first, so M3 comes first.
    JSONArray newest = new JSONArray(ok(p -> module.loadMessages(BOB, BOB, "", 2, p)));
    assertEquals("M3", newest.getJSONObject(0).getJSONObject("Info").getString("Id"));
    // M3 sits at index 2, so end is 2 and max(0, 2 - 5) = 0 gives the two older messages.
    JSONArray older = new JSONArray(ok(p -> module.loadMessages(BOB, BOB, "M3", 5, p)));
    assertEquals(2, older.length());
    // Both pages were cached under BOB, which gives 2 + 2 ids.
    assertEquals(4, new JSONArray(ok(p -> module.getMessagesCache(BOB, p))).length());
    assertTrue(fails(p -> module.loadMessages(BOB, BOB, "M8", 5, p)).contains("unknown cursor"));
  }

  @Test
  public void sentMessagesAreEchoedCachedAndDownloadable() throws Exception {
    // Sending also emits an echo of the message and an updated chat, which the next lines read.
    assertEquals("OK", ok(p -> module.sendTextMessage(BOB, "hello there", p)));
    assertEquals("hello there", new JSONObject(lastMessage("onTextMessage")).getJSONObject("Text").getString("Text"));
    assertEquals("hello there", new JSONObject(lastMessage("onChat")).getString("LastMessage"));
    // The sent message is cached under the recipient. The cache was cleared at sign-in, so it is
    // the only entry.
    assertEquals(1, new JSONArray(ok(p -> module.getMessagesCache(BOB, p))).length());
    // "bob" has no @, so it is not accepted as a jid.
    assertTrue(fails(p -> module.sendTextMessage("bob", "hi", p)).contains("not a jid"));

    File image = File.createTempFile("photo", ".png");
    Files.write(image.toPath(), new byte[] {1, 2, 3});
    // This call takes no promise, so its result and its errors arrive only as events.
    module.sendImageMessage(BOB, image.getPath(), "look");
    JSONObject sent = new JSONObject(lastMessage("onImageMessage"));
    assertEquals("look", sent.getJSONObject("Image").getString("Caption"));
    String id = sent.getJSONObject("Info").getString("Id");
    // The image bytes are decoded into a file, and the promise resolves with that file's path.
    String path = ok(p -> module.downloadMedia(id, p));
    assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(new File(path).toPath()));

    module.sendImageMessage(BOB, "/no/such/photo.png", "lost");
    // For a missing file, Files.readAllBytes throws NoSuchFileException, whose message is the
    // path, and the module emits that message as onRawError.
    assertEquals("/no/such/photo.png", lastMessage("onRawError"));
    assertTrue(fails(p -> module.downloadMedia("M1", p)).contains("no media"));
    assertTrue(fails(p -> module.downloadMedia("M404", p)).contains("unknown message"));
  }

  @Test
  public void profilePicturesAreFetchedThenCached() throws Exception {
    // The cache holds only pictures that were fetched, so asking before any fetch is an error.
    assertTrue(fails(p -> module.getProfilePictureCache(BOB, p)).contains("no profile picture"));
    JSONObject bob = new JSONObject(ok(p -> module.getProfilePicture(BOB, p)));
    assertEquals(200, bob.getInt("Status"));
    WritableMap event = payloads.get(events.lastIndexOf("onProfilePicture"));
    assertEquals(BOB, event.getString("jid"));
    assertEquals(bob.getString("URL"), event.getString("url"));
    // The cache returns exactly the JSON that the fetch produced.
    assertEquals(bob.toString(), ok(p -> module.getProfilePictureCache(BOB, p)));
    // A contact without a picture still resolves, with status 404 instead of a rejection.
    assertEquals(404, new JSONObject(ok(p -> module.getProfilePicture("carol@s.whatsapp.net", p))).getInt("Status"));
  }

  @Test
  public void logoutEndsTheSession() {
    // After logout, every call rejects with "not signed in", including a second logout.
    assertEquals("true", ok(p -> module.logout(p)));
    assertEquals("not signed in", fails(p -> module.loadChats(p)));
    assertEquals("not signed in", fails(p -> module.logout(p)));
  }
}
