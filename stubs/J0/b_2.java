package J0;

import C.j_2;

/**
 * Stand-in for Flutter's Dart executor; i is its binary messenger.
 */
public final class b_2 {
    public final j_2 i = new j_2();
}
