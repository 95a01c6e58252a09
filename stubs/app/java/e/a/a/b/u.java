// Stand-in for obfuscated outside code (e.a.a.b.u) that no library can be told from: a random int.
package e.a.a.b;

import java.util.Random;

public class u {

    private static final Random random = new Random();

    /** A random int from min inclusive to max exclusive. */
    public static int a(int min, int max) {
        return min + random.nextInt(max - min);
    }
}
