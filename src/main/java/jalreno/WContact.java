/*
 * Holds a contact's Jid, Notify, Name and Short strings on the native side, reading and writing
 * each through native accessors keyed by refnum. Construction either obtains a new native object
 * from __New or adopts an existing number, and Seq.trackGoRef registers the proxy in both cases.
 * equals, hashCode and toString all work from the four strings as read at call time.
 */
package jalreno;

import go.Seq;

import java.util.Arrays;

public final class WContact implements Seq.Proxy {
    static { Jalreno.touch(); }

    private final int refnum;

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Adopts a number already issued by the bridge, so no new native object is made.
     */
    WContact(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public WContact() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    public final native String getJid();
    public final native void setJid(String v);
    public final native String getNotify();
    public final native void setNotify(String v);
    public final native String getName();
    public final native void setName(String v);
    public final native String getShort();
    public final native void setShort(String v);
    
    /**
     * Compares Jid, Notify, Name and Short in that order, null-safe, stopping at the first
     * difference.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof WContact)) {
            return false;
        }
        WContact that = (WContact)o;
        String thisJid = this.getJid();
        String thatJid = that.getJid();
        if (thisJid == null) {
            if (thatJid != null) {
                return false;
            }
        } else if (!thisJid.equals(thatJid)) {
            return false;
        }
        String thisNotify = this.getNotify();
        String thatNotify = that.getNotify();
        if (thisNotify == null) {
            if (thatNotify != null) {
                return false;
            }
        } else if (!thisNotify.equals(thatNotify)) {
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
        String thisShort = this.getShort();
        String thatShort = that.getShort();
        if (thisShort == null) {
            if (thatShort != null) {
                return false;
            }
        } else if (!thisShort.equals(thatShort)) {
            return false;
        }
        return true;
    }
    
    @Override public int hashCode() {
        // With all four strings null the hash is 31^4 = 923521; each non-null string adds its
        // String.hashCode times 31 raised to the number of fields after it.
        return Arrays.hashCode(new Object[] {getJid(), getNotify(), getName(), getShort()});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        // Prints null fields as null and leaves a comma after Short, just before the closing
        // brace.
        b.append("WContact").append("{");
        b.append("Jid:").append(getJid()).append(",");
        b.append("Notify:").append(getNotify()).append(",");
        b.append("Name:").append(getName()).append(",");
        b.append("Short:").append(getShort()).append(",");
        return b.append("}").toString();
    }
}
