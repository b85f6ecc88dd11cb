/*
 * Holds a chat's Jid, Name, LastMessage, Unread, LastMessageTime, IsMuted, IsMarkedSpam and
 * Picture, all eight as strings living on the native side and reached through native accessors
 * keyed by refnum. A proxy is made either around a new native object from __New or around a number
 * already issued, and both constructors register it with Seq.trackGoRef. equals, hashCode and
 * toString read all eight strings through the getters each time, so two proxies compare equal when
 * their current strings match.
 */
package jalreno;

import go.Seq;

import java.util.Arrays;

/**
 * Value semantics come from the eight strings alone; refnum plays no part in equals or hashCode.
 */
public final class WChat implements Seq.Proxy {
    static { Jalreno.touch(); }

    /**
     * Fixed for the proxy's lifetime and returned by incRefnum after Seq's count for it is raised.
     */
    private final int refnum;

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Adopts an existing native object; the constructor below creates one via __New instead.
     */
    WChat(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public WChat() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    public final native String getJid();
    public final native void setJid(String v);
    public final native String getName();
    public final native void setName(String v);
    public final native String getLastMessage();
    public final native void setLastMessage(String v);
    /**
     * Unread, IsMuted and IsMarkedSpam are strings, not numbers or booleans, so callers must parse
     * the text themselves, and equals compares them as text: 1 and 01 are different values.
     */
    public final native String getUnread();
    public final native void setUnread(String v);
    public final native String getLastMessageTime();
    public final native void setLastMessageTime(String v);
    public final native String getIsMuted();
    public final native void setIsMuted(String v);
    public final native String getIsMarkedSpam();
    public final native void setIsMarkedSpam(String v);
    public final native String getPicture();
    public final native void setPicture(String v);
    
    /**
     * Applies null-safe string equality to each field in declaration order and returns false at
     * the first difference; the result is true only when all eight match.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof WChat)) {
            return false;
        }
        WChat that = (WChat)o;
        String thisJid = this.getJid();
        String thatJid = that.getJid();
        if (thisJid == null) {
            if (thatJid != null) {
                return false;
            }
        } else if (!thisJid.equals(thatJid)) {
            return false;
        }
        String thisName = this.getName();
        String thatName = that.getName();
        if (thisName == null) {
            if (thatName != null) {
                return false;
            }
        } else if (!thisName.equals(thatName)) {
            return false;
        }
        String thisLastMessage = this.getLastMessage();
        String thatLastMessage = that.getLastMessage();
        if (thisLastMessage == null) {
            if (thatLastMessage != null) {
                return false;
            }
        } else if (!thisLastMessage.equals(thatLastMessage)) {
            return false;
        }
        String thisUnread = this.getUnread();
        String thatUnread = that.getUnread();
        if (thisUnread == null) {
            if (thatUnread != null) {
                return false;
            }
        } else if (!thisUnread.equals(thatUnread)) {
            return false;
        }
        String thisLastMessageTime = this.getLastMessageTime();
        String thatLastMessageTime = that.getLastMessageTime();
        if (thisLastMessageTime == null) {
            if (thatLastMessageTime != null) {
                return false;
            }
        } else if (!thisLastMessageTime.equals(thatLastMessageTime)) {
            return false;
        }
        String thisIsMuted = this.getIsMuted();
        String thatIsMuted = that.getIsMuted();
        if (thisIsMuted == null) {
            if (thatIsMuted != null) {
                return false;
            }
        } else if (!thisIsMuted.equals(thatIsMuted)) {
            return false;
        }
        String thisIsMarkedSpam = this.getIsMarkedSpam();
        String thatIsMarkedSpam = that.getIsMarkedSpam();
        if (thisIsMarkedSpam == null) {
            if (thatIsMarkedSpam != null) {
                return false;
            }
        } else if (!thisIsMarkedSpam.equals(thatIsMarkedSpam)) {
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
        // Arrays.hashCode folds the eight String hashes with factor 31, a null adding 0; with all
        // fields null this is 31^8 = 852891037441, which wraps in int arithmetic to -1807454463.
        return Arrays.hashCode(new Object[] {getJid(), getName(), getLastMessage(), getUnread(), getLastMessageTime(), getIsMuted(), getIsMarkedSpam(), getPicture()});
    }
    
    @Override public String toString() {
        // Produces WChat{Jid:...,Name:...,...,Picture:...,}, with a trailing comma before the
        // closing brace.
        StringBuilder b = new StringBuilder();
        b.append("WChat").append("{");
        b.append("Jid:").append(getJid()).append(",");
        b.append("Name:").append(getName()).append(",");
        b.append("LastMessage:").append(getLastMessage()).append(",");
        b.append("Unread:").append(getUnread()).append(",");
        b.append("LastMessageTime:").append(getLastMessageTime()).append(",");
        b.append("IsMuted:").append(getIsMuted()).append(",");
        b.append("IsMarkedSpam:").append(getIsMarkedSpam()).append(",");
        b.append("Picture:").append(getPicture()).append(",");
        return b.append("}").toString();
    }
}
