/*
 * Exposes a sticker's Type and BaseData strings, both stored on the native side and reached
 * through native accessors keyed by refnum. Either constructor registers the proxy with
 * Seq.trackGoRef, after __New supplies a number or with a number given by the bridge. equals,
 * hashCode and toString all work from the two strings as they are when called.
 */
package jalreno;

import go.Seq;

import java.util.Arrays;

// StickerMessage represents a sticker message
public final class StickerMessage implements Seq.Proxy {
    static { Jalreno.touch(); }

    private final int refnum;

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Adopts an existing native object; the public constructor below makes a new one through __New
     * instead.
     */
    StickerMessage(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public StickerMessage() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    public final native String getType();
    public final native void setType(String v);
    public final native String getBaseData();
    public final native void setBaseData(String v);
    
    /**
     * Compares Type, then BaseData, each null-safe, so null equals only null.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof StickerMessage)) {
            return false;
        }
        StickerMessage that = (StickerMessage)o;
        String thisType = this.getType();
        String thatType = that.getType();
        if (thisType == null) {
            if (thatType != null) {
                return false;
            }
        } else if (!thisType.equals(thatType)) {
            return false;
        }
        String thisBaseData = this.getBaseData();
        String thatBaseData = that.getBaseData();
        if (thisBaseData == null) {
            if (thatBaseData != null) {
                return false;
            }
        } else if (!thisBaseData.equals(thatBaseData)) {
            return false;
        }
        return true;
    }
    
    @Override public int hashCode() {
        // Two null strings hash to (31 * 1 + 0) * 31 = 961; a non-null value adds its
        // String.hashCode, weighted by its position.
        return Arrays.hashCode(new Object[] {getType(), getBaseData()});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("StickerMessage").append("{");
        b.append("Type:").append(getType()).append(",");
        b.append("BaseData:").append(getBaseData()).append(",");
        return b.append("}").toString();
    }
}
