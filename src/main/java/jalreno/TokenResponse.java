/*
 * Carries a Message and a Token string for a native object reached through refnum, with native
 * getters and setters doing every read and write. A proxy is built either around a new native
 * object from __New or around an existing number, and Seq.trackGoRef registers it in both cases.
 * equals, hashCode and toString use the two strings as currently read.
 */
package jalreno;

import go.Seq;

import java.util.Arrays;

public final class TokenResponse implements Seq.Proxy {
    static { Jalreno.touch(); }

    private final int refnum;

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Adopts a reference number the bridge already holds.
     */
    TokenResponse(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public TokenResponse() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    public final native String getMessage();
    public final native void setMessage(String v);
    public final native String getToken();
    public final native void setToken(String v);
    
    /**
     * Message is checked before Token; a null on one side only makes the objects unequal.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof TokenResponse)) {
            return false;
        }
        TokenResponse that = (TokenResponse)o;
        String thisMessage = this.getMessage();
        String thatMessage = that.getMessage();
        if (thisMessage == null) {
            if (thatMessage != null) {
                return false;
            }
        } else if (!thisMessage.equals(thatMessage)) {
            return false;
        }
        String thisToken = this.getToken();
        String thatToken = that.getToken();
        if (thisToken == null) {
            if (thatToken != null) {
                return false;
            }
        } else if (!thisToken.equals(thatToken)) {
            return false;
        }
        return true;
    }
    
    @Override public int hashCode() {
        // With Message and Token both null the hash is 961; equal objects hash alike because both
        // methods use the same two strings.
        return Arrays.hashCode(new Object[] {getMessage(), getToken()});
    }
    
    /**
     * Builds TokenResponse{Message:...,Token:...,}, with null fields printed as null.
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("TokenResponse").append("{");
        b.append("Message:").append(getMessage()).append(",");
        b.append("Token:").append(getToken()).append(",");
        return b.append("}").toString();
    }
}
