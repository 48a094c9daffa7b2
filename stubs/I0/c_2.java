package I0;

import J0.b_2;

/**
 * Stand-in for Flutter's engine: c is its Dart executor; g is true when the host supplied the
 * engine, which this stand-in never does.
 */
public final class c_2 {
    public final b_2 c = new b_2();
    public boolean g;
}
