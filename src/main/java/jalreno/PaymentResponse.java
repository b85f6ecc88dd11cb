/*
 * Wraps a native object holding a Message string and a Premium flag, reached only through native
 * getters and setters keyed by refnum. The public constructor makes a new native object via __New,
 * and the package-private one adopts an existing number; both register the proxy with
 * Seq.trackGoRef. Equality, hashing and printing are all computed from the two current field
 * values.
 */
package jalreno;

import go.Seq;

import java.util.Arrays;

// PaymentResponse represents a response from payment api
public final class PaymentResponse implements Seq.Proxy {
    static { Jalreno.touch(); }

    private final int refnum;

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Used for numbers that already exist on the native side, so no __New call is made.
     */
    PaymentResponse(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public PaymentResponse() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    public final native String getMessage();
    public final native void setMessage(String v);
    // boolean check if premium user
    public final native boolean getPremium();
    public final native void setPremium(boolean v);
    
    /**
     * Null-safe string comparison of Message first, then Premium; both must match.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof PaymentResponse)) {
            return false;
        }
        PaymentResponse that = (PaymentResponse)o;
        String thisMessage = this.getMessage();
        String thatMessage = that.getMessage();
        if (thisMessage == null) {
            if (thatMessage != null) {
                return false;
            }
        } else if (!thisMessage.equals(thatMessage)) {
            return false;
        }
        if (this.getPremium() != that.getPremium())
            return false;
        return true;
    }
    
    @Override public int hashCode() {
        // Example: Message null and Premium true give 31 * (31 * 1 + 0) + 1231 = 2192, since
        // Boolean.TRUE hashes to 1231.
        return Arrays.hashCode(new Object[] {getMessage(), getPremium()});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("PaymentResponse").append("{");
        b.append("Message:").append(getMessage()).append(",");
        b.append("Premium:").append(getPremium()).append(",");
        return b.append("}").toString();
    }
}
