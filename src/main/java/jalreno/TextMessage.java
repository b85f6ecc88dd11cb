/*
 * Wraps a single Text string held by a native object named by refnum; the constructors register
 * the proxy with Seq.trackGoRef, and equals, hashCode and toString are computed from that one
 * string.
 */
package jalreno;

import go.Seq;

import java.util.Arrays;

// TextMessage represents a text message
public final class TextMessage implements Seq.Proxy {
    static { Jalreno.touch(); }

    private final int refnum;

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    TextMessage(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public TextMessage() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    public final native String getText();
    public final native void setText(String v);
    
    /**
     * Equal exactly when both Text values are null or both are equal strings.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof TextMessage)) {
            return false;
        }
        TextMessage that = (TextMessage)o;
        String thisText = this.getText();
        String thatText = that.getText();
        if (thisText == null) {
            if (thatText != null) {
                return false;
            }
        } else if (!thisText.equals(thatText)) {
            return false;
        }
        return true;
    }
    
    @Override public int hashCode() {
        // Gives 31 * 1 + Text.hashCode(), so null text hashes to 31 and the text a hashes to 31 +
        // 97 = 128.
        return Arrays.hashCode(new Object[] {getText()});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("TextMessage").append("{");
        // Output such as TextMessage{Text:hi,} keeps a comma after the last field.
        b.append("Text:").append(getText()).append(",");
        return b.append("}").toString();
    }
}
