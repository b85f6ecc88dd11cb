/*
 * Describes a video through a Caption, a Thumbnail, a Type, a GifPlayback flag, a Url and three
 * byte arrays (MediaKey, FileEncSha256, FileSha256), none kept in Java: each accessor is a native
 * call keyed by refnum. A proxy comes from the public constructor, which asks __New for a new
 * native object, or from the package-private one, which adopts an existing number, and both
 * register it with Seq.trackGoRef. equals and hashCode treat the four byte arrays by content, and
 * all three Object methods re-read every field through the getters when called.
 */
package jalreno;

import go.Seq;

import java.util.Arrays;

// VideoMessage represents a video message
public final class VideoMessage implements Seq.Proxy {
    static { Jalreno.touch(); }

    /**
     * Reference number of the native object; final, so it never switches objects.
     */
    private final int refnum;

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Adopts an existing native object instead of making one.
     */
    VideoMessage(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public VideoMessage() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    public final native String getCaption();
    public final native void setCaption(String v);
    public final native byte[] getThumbnail();
    public final native void setThumbnail(byte[] v);
    public final native String getType();
    public final native void setType(String v);
    // boolean true if gif
    public final native boolean getGifPlayback();
    public final native void setGifPlayback(boolean v);
    public final native String getUrl();
    public final native void setUrl(String v);
    public final native byte[] getMediaKey();
    public final native void setMediaKey(byte[] v);
    public final native byte[] getFileEncSha256();
    public final native void setFileEncSha256(byte[] v);
    public final native byte[] getFileSha256();
    public final native void setFileSha256(byte[] v);
    
    /**
     * Walks the eight fields in declaration order and returns false at the first mismatch; strings
     * and arrays are null-safe, with null equal only to null, and GifPlayback compares as a
     * boolean.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof VideoMessage)) {
            return false;
        }
        VideoMessage that = (VideoMessage)o;
        String thisCaption = this.getCaption();
        String thatCaption = that.getCaption();
        if (thisCaption == null) {
            if (thatCaption != null) {
                return false;
            }
        } else if (!thisCaption.equals(thatCaption)) {
            return false;
        }
        // The thumbnail and the three byte fields below compare with Arrays.equals, so arrays with
        // the same length and bytes match even when they are different objects; an empty array
        // does not equal null.
        byte[] thisThumbnail = this.getThumbnail();
        byte[] thatThumbnail = that.getThumbnail();
        if (thisThumbnail == null) {
            if (thatThumbnail != null) {
                return false;
            }
        } else if (!Arrays.equals(thisThumbnail, thatThumbnail)) {
            return false;
        }
        String thisType = this.getType();
        String thatType = that.getType();
        if (thisType == null) {
            if (thatType != null) {
                return false;
            }
        } else if (!thisType.equals(thatType)) {
            return false;
        }
        if (this.getGifPlayback() != that.getGifPlayback())
            return false;
        String thisUrl = this.getUrl();
        String thatUrl = that.getUrl();
        if (thisUrl == null) {
            if (thatUrl != null) {
                return false;
            }
        } else if (!thisUrl.equals(thatUrl)) {
            return false;
        }
        byte[] thisMediaKey = this.getMediaKey();
        byte[] thatMediaKey = that.getMediaKey();
        if (thisMediaKey == null) {
            if (thatMediaKey != null) {
                return false;
            }
        } else if (!Arrays.equals(thisMediaKey, thatMediaKey)) {
            return false;
        }
        byte[] thisFileEncSha256 = this.getFileEncSha256();
        byte[] thatFileEncSha256 = that.getFileEncSha256();
        if (thisFileEncSha256 == null) {
            if (thatFileEncSha256 != null) {
                return false;
            }
        } else if (!Arrays.equals(thisFileEncSha256, thatFileEncSha256)) {
            return false;
        }
        byte[] thisFileSha256 = this.getFileSha256();
        byte[] thatFileSha256 = that.getFileSha256();
        if (thisFileSha256 == null) {
            if (thatFileSha256 != null) {
                return false;
            }
        } else if (!Arrays.equals(thisFileSha256, thatFileSha256)) {
            return false;
        }
        return true;
    }
    
    @Override public int hashCode() {
        // deepHashCode hashes the four byte arrays by content, consistent with Arrays.equals in
        // equals, while the strings use String.hashCode and GifPlayback hashes as 1231 or 1237.
        return Arrays.deepHashCode(new Object[] {getCaption(), getThumbnail(), getType(), getGifPlayback(), getUrl(), getMediaKey(), getFileEncSha256(), getFileSha256()});
    }
    
    /**
     * Lists all eight fields in declaration order with a comma after each, null values printed as
     * null.
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("VideoMessage").append("{");
        b.append("Caption:").append(getCaption()).append(",");
        b.append("Thumbnail:").append(getThumbnail()).append(",");
        b.append("Type:").append(getType()).append(",");
        b.append("GifPlayback:").append(getGifPlayback()).append(",");
        b.append("Url:").append(getUrl()).append(",");
        b.append("MediaKey:").append(getMediaKey()).append(",");
        b.append("FileEncSha256:").append(getFileEncSha256()).append(",");
        b.append("FileSha256:").append(getFileSha256()).append(",");
        return b.append("}").toString();
    }
}
