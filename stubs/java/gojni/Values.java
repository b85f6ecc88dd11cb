// Stand-in for the Go side of libgojni's value types: each Go value is a map of its fields,
// kept by refnum while references to it are held. stubs/gojni.c calls these.
package gojni;

import java.util.HashMap;
import java.util.Map;

public class Values {
  private static final Map<Integer, Map<String, Object>> VALUES = new HashMap<>();
  private static final Map<Integer, Integer> REFS = new HashMap<>();
  private static int next;

  static synchronized int create() {
    VALUES.put(++next, new HashMap<>());
    REFS.put(next, 1);
    return next;
  }

  public static synchronized void inc(int refnum) {
    REFS.merge(refnum, 1, Integer::sum);
  }

  public static synchronized void dec(int refnum) {
    if (REFS.merge(refnum, -1, Integer::sum) == 0) {
      REFS.remove(refnum);
      VALUES.remove(refnum);
    }
  }

  static synchronized Object get(int refnum, String field) {
    return VALUES.get(refnum).get(field);
  }

  static synchronized void set(int refnum, String field, Object value) {
    VALUES.get(refnum).put(field, value);
  }

  static boolean getZ(int refnum, String field) {
    return get(refnum, field) == Boolean.TRUE;
  }

  static long getJ(int refnum, String field) {
    Object value = get(refnum, field);
    return value == null ? 0 : (Long) value;
  }

  static double getD(int refnum, String field) {
    Object value = get(refnum, field);
    return value == null ? 0 : (Double) value;
  }

  static void setZ(int refnum, String field, boolean value) {
    set(refnum, field, value);
  }

  static void setJ(int refnum, String field, long value) {
    set(refnum, field, value);
  }

  static void setD(int refnum, String field, double value) {
    set(refnum, field, value);
  }
}
