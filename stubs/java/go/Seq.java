// Stand-in for gomobile's Go runtime on the Java side. touch() loads the native library once;
// a proxy holds one reference to its Go value (gojni.Values), dropped when the proxy is collected.
package go;

import gojni.Values;

import java.lang.ref.Cleaner;

public class Seq {
  private static final Cleaner CLEANER = Cleaner.create();

  static {
    System.loadLibrary("gojni");
  }

  public interface Proxy {
    int incRefnum();
  }

  public static void touch() {}

  public static void incGoRef(int refnum, Proxy proxy) {
    Values.inc(refnum);
  }

  public static void trackGoRef(int refnum, Proxy proxy) {
    CLEANER.register(proxy, () -> Values.dec(refnum));
  }
}
