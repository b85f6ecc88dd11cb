/*
 * Holds a location's latitude, longitude, name, address, URL and JPEG thumbnail, but keeps none of
 * them in Java: every getter and setter is a native call keyed by refnum. Loading the class runs
 * Jalreno.touch() before any constructor can run. Both constructors register the proxy with
 * Seq.trackGoRef: the public one after getting a fresh number from __New, the package-private one
 * for a number already issued. equals, hashCode and toString read every field through the getters
 * on each call, so each one crosses into native code once per field read.
 */
package jalreno;

import go.Seq;

import java.util.Arrays;

// LocationMessage represents a location message
public final class LocationMessage implements Seq.Proxy {
    static { Jalreno.touch(); }

    /**
     * Number that names the native-side object this proxy stands for; being final, it binds the
     * proxy to one object for its whole life.
     */
    private final int refnum;

    /**
     * Raises the count Seq keeps for refnum and returns the number, so the reference stays counted
     * while the number is used on the other side.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Wraps a number the bridge has already issued instead of creating a new native object.
     */
    LocationMessage(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public LocationMessage() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    public final native double getDegreesLatitude();
    public final native void setDegreesLatitude(double v);
    public final native double getDegreesLongitude();
    public final native void setDegreesLongitude(double v);
    public final native String getName();
    public final native void setName(String v);
    public final native String getAddress();
    public final native void setAddress(String v);
    public final native String getUrl();
    public final native void setUrl(String v);
    public final native byte[] getJpegThumbnail();
    public final native void setJpegThumbnail(byte[] v);
    
    /**
     * Checks fields in declaration order and stops at the first mismatch; a field null on both
     * sides counts as equal, null on one side only as different.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof LocationMessage)) {
            return false;
        }
        LocationMessage that = (LocationMessage)o;
        if (this.getDegreesLatitude() != that.getDegreesLatitude())
            return false;
        if (this.getDegreesLongitude() != that.getDegreesLongitude())
            return false;
        String thisName = this.getName();
        String thatName = that.getName();
        if (thisName == null) {
            if (thatName != null) {
                return false;
            }
        } else if (!thisName.equals(thatName)) {
            return false;
        }
        String thisAddress = this.getAddress();
        String thatAddress = that.getAddress();
        if (thisAddress == null) {
            if (thatAddress != null) {
                return false;
            }
        } else if (!thisAddress.equals(thatAddress)) {
            return false;
        }
        String thisUrl = this.getUrl();
        String thatUrl = that.getUrl();
        if (thisUrl == null) {
            if (thatUrl != null) {
                return false;
            }
        } else if (!thisUrl.equals(thatUrl)) {
            return false;
        }
        byte[] thisJpegThumbnail = this.getJpegThumbnail();
        byte[] thatJpegThumbnail = that.getJpegThumbnail();
        if (thisJpegThumbnail == null) {
            if (thatJpegThumbnail != null) {
                return false;
            }
        } else if (!Arrays.equals(thisJpegThumbnail, thatJpegThumbnail)) {
            return false;
        }
        return true;
    }
    
    @Override public int hashCode() {
        // deepHashCode hashes the thumbnail by its bytes, in line with the Arrays.equals test in
        // equals; the two doubles are boxed and hashed through Double.hashCode.
        return Arrays.deepHashCode(new Object[] {getDegreesLatitude(), getDegreesLongitude(), getName(), getAddress(), getUrl(), getJpegThumbnail()});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("LocationMessage").append("{");
        b.append("DegreesLatitude:").append(getDegreesLatitude()).append(",");
        b.append("DegreesLongitude:").append(getDegreesLongitude()).append(",");
        b.append("Name:").append(getName()).append(",");
        b.append("Address:").append(getAddress()).append(",");
        b.append("Url:").append(getUrl()).append(",");
        b.append("JpegThumbnail:").append(getJpegThumbnail()).append(",");
        return b.append("}").toString();
    }
}
