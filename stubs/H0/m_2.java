package H0;

import I0.c_2;

/**
 * Stand-in for Flutter's activity delegate; Z is its engine.
 */
public final class m_2 {
    public final c_2 Z;

    public m_2(c_2 flutterEngine) {
        this.Z = flutterEngine;
    }
}
