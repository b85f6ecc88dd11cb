/*
 * Tests of the jalreno value types. equals and hashCode compare every field by value, byte arrays
 * by content, strings exactly, and doubles with no tolerance, with null distinct from an empty
 * string. toString lists each field as Name:value followed by a comma.
 */
package jalreno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ValueTypesTest {
  private static WChat chat(String unread) {
    WChat chat = new WChat();
    chat.setJid("bob@s.whatsapp.net");
    chat.setUnread(unread);
    return chat;
  }

  @Test
  public void equalsAndHashCodeCompareEveryFieldByValue() {
    assertEquals(chat("1"), chat("1"));
    assertEquals(chat("1").hashCode(), chat("1").hashCode());
    // Unread is compared as text, so "1" and "01" differ.
    assertNotEquals(chat("1"), chat("01"));

    TextMessage nullText = new TextMessage();
    TextMessage emptyText = new TextMessage();
    emptyText.setText("");
    // An unset field is null, so it is not equal to an explicit empty string.
    assertNotEquals(nullText, emptyText);

    VideoMessage video = new VideoMessage();
    VideoMessage sameVideo = new VideoMessage();
    video.setThumbnail(new byte[] {1, 2});
    sameVideo.setThumbnail(new byte[] {1, 2});
    // Two distinct arrays with the same contents count as equal and hash alike.
    assertEquals(video, sameVideo);
    assertEquals(video.hashCode(), sameVideo.hashCode());
    sameVideo.setGifPlayback(true);
    assertNotEquals(video, sameVideo);

    LocationMessage place = new LocationMessage();
    LocationMessage near = new LocationMessage();
    place.setDegreesLatitude(1.0);
    near.setDegreesLatitude(1.0000001);
    // A difference of 1e-7 in latitude is enough to make the values unequal.
    assertNotEquals(place, near);

    MessageInfo mine = new MessageInfo();
    mine.setFromMe(true);
    // A boolean set to true differs from the default false.
    assertNotEquals(mine, new MessageInfo());
    PaymentResponse premium = new PaymentResponse();
    premium.setPremium(true);
    assertNotEquals(premium, new PaymentResponse());
    ProfilePicThumb found = new ProfilePicThumb();
    found.setStatus(200L);
    assertNotEquals(found, new ProfilePicThumb());
  }

  @Test
  public void toStringListsEachFieldAndEndsWithCommaBrace() {
    TextMessage text = new TextMessage();
    text.setText("hi");
    assertEquals("TextMessage{Text:hi,}", text.toString());
    PaymentResponse payment = new PaymentResponse();
    payment.setPremium(true);
    // Fields that were never set print as null, and a trailing comma always comes before the
    // brace.
    assertEquals("PaymentResponse{Message:null,Premium:true,}", payment.toString());
    ProfilePicThumb thumb = new ProfilePicThumb();
    thumb.setStatus(404L);
    // The long status prints as plain digits, without a suffix.
    assertEquals("ProfilePicThumb{URL:null,Tag:null,Status:404,}", thumb.toString());
  }
}
