/*
 * Carries one message's Id, RemoteJid, SenderJid, FromMe flag, PushName and Picture, each read and
 * written through native accessors keyed by refnum rather than held in Java fields. A proxy is
 * either created with a fresh number from __New or wraps a number handed over by the bridge;
 * either way Seq.trackGoRef registers it before the object is used. equals, hashCode and toString
 * each re-read all six values through the getters every time they run.
 */
package jalreno;

import go.Seq;

import java.util.Arrays;

/**
 * Value equality is defined by the six native fields, not by refnum, so two proxies for different
 * native objects with the same contents are equal.
 */
public final class MessageInfo implements Seq.Proxy {
    static { Jalreno.touch(); }

    /**
     * Set once in a constructor and never changed; incRefnum returns it after raising the Seq
     * count.
     */
    private final int refnum;

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    MessageInfo(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public MessageInfo() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    public final native String getId();
    public final native void setId(String v);
    public final native String getRemoteJid();
    public final native void setRemoteJid(String v);
    public final native String getSenderJid();
    public final native void setSenderJid(String v);
    public final native boolean getFromMe();
    public final native void setFromMe(boolean v);
    public final native String getPushName();
    public final native void setPushName(String v);
    public final native String getPicture();
    public final native void setPicture(String v);
    
    /**
     * Compares the five strings with null-safe equality and FromMe with !=, returning false at the
     * first differing field in declaration order.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof MessageInfo)) {
            return false;
        }
        MessageInfo that = (MessageInfo)o;
        String thisId = this.getId();
        String thatId = that.getId();
        if (thisId == null) {
            if (thatId != null) {
                return false;
            }
        } else if (!thisId.equals(thatId)) {
            return false;
        }
        String thisRemoteJid = this.getRemoteJid();
        String thatRemoteJid = that.getRemoteJid();
        if (thisRemoteJid == null) {
            if (thatRemoteJid != null) {
                return false;
            }
        } else if (!thisRemoteJid.equals(thatRemoteJid)) {
            return false;
        }
        String thisSenderJid = this.getSenderJid();
        String thatSenderJid = that.getSenderJid();
        if (thisSenderJid == null) {
            if (thatSenderJid != null) {
                return false;
            }
        } else if (!thisSenderJid.equals(thatSenderJid)) {
            return false;
        }
        if (this.getFromMe() != that.getFromMe())
            return false;
        String thisPushName = this.getPushName();
        String thatPushName = that.getPushName();
        if (thisPushName == null) {
            if (thatPushName != null) {
                return false;
            }
        } else if (!thisPushName.equals(thatPushName)) {
            return false;
        }
        String thisPicture = this.getPicture();
        String thatPicture = that.getPicture();
        if (thisPicture == null) {
            if (thatPicture != null) {
                return false;
            }
        } else if (!thisPicture.equals(thatPicture)) {
            return false;
        }
        return true;
    }
    
    @Override public int hashCode() {
        // FromMe is boxed to Boolean, whose hash is 1231 for true and 1237 for false, and a null
        // string adds 0; with every string null and FromMe false the recurrence gives 31, 961,
        // 29791, 924758, 28667498 and finally 888692438.
        return Arrays.hashCode(new Object[] {getId(), getRemoteJid(), getSenderJid(), getFromMe(), getPushName(), getPicture()});
    }
    
    /**
     * Produces one line such as MessageInfo{Id:a,RemoteJid:null,...,Picture:null,}; StringBuilder
     * prints a null string as null, and a comma follows every field including the last.
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("MessageInfo").append("{");
        b.append("Id:").append(getId()).append(",");
        b.append("RemoteJid:").append(getRemoteJid()).append(",");
        b.append("SenderJid:").append(getSenderJid()).append(",");
        b.append("FromMe:").append(getFromMe()).append(",");
        b.append("PushName:").append(getPushName()).append(",");
        b.append("Picture:").append(getPicture()).append(",");
        return b.append("}").toString();
    }
}
