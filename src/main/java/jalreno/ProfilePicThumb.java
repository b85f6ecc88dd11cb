/*
 * Holds a URL, a Tag and a numeric Status for a native object named by refnum, all three accessed
 * through native calls. Construction either requests a new native object from __New or adopts an
 * existing number, and both paths register the proxy with Seq.trackGoRef. equals, hashCode and
 * toString derive their results from the current URL, Tag and Status values.
 */
package jalreno;

import go.Seq;

import java.util.Arrays;

public final class ProfilePicThumb implements Seq.Proxy {
    static { Jalreno.touch(); }

    /**
     * Final reference number; the Java object holds no copy of URL, Tag or Status.
     */
    private final int refnum;

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    ProfilePicThumb(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public ProfilePicThumb() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    public final native String getURL();
    public final native void setURL(String v);
    public final native String getTag();
    public final native void setTag(String v);
    public final native long getStatus();
    public final native void setStatus(long v);
    
    /**
     * URL and Tag compare null-safely as strings and Status as a 64-bit number; the first
     * difference returns false.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof ProfilePicThumb)) {
            return false;
        }
        ProfilePicThumb that = (ProfilePicThumb)o;
        String thisURL = this.getURL();
        String thatURL = that.getURL();
        if (thisURL == null) {
            if (thatURL != null) {
                return false;
            }
        } else if (!thisURL.equals(thatURL)) {
            return false;
        }
        String thisTag = this.getTag();
        String thatTag = that.getTag();
        if (thisTag == null) {
            if (thatTag != null) {
                return false;
            }
        } else if (!thisTag.equals(thatTag)) {
            return false;
        }
        if (this.getStatus() != that.getStatus())
            return false;
        return true;
    }
    
    @Override public int hashCode() {
        // Status is boxed to Long, whose hash XORs the high and low 32 bits, so a Status of 200
        // contributes 200 and a Status of 1L << 32 contributes 1.
        return Arrays.hashCode(new Object[] {getURL(), getTag(), getStatus()});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("ProfilePicThumb").append("{");
        b.append("URL:").append(getURL()).append(",");
        b.append("Tag:").append(getTag()).append(",");
        b.append("Status:").append(getStatus()).append(",");
        return b.append("}").toString();
    }
}
