/*
 * Holds a 64-bit DES key and derives from it the 16 round keys of 48 bits. PC-1 drops the 8
 * parity bits, the two 28-bit halves turn left round after round, and PC-2 picks 48 bits.
 */
package des;

public class DesKey extends blockbit {
    /** Choix permute 1 : 56 des 64 bits de la cle. */
    static final int PC1[] = {57, 49, 41, 33, 25, 17, 9, 1, 58, 50, 42, 34, 26, 18,
            10, 2, 59, 51, 43, 35, 27, 19, 11, 3, 60, 52, 44, 36,
            63, 55, 47, 39, 31, 23, 15, 7, 62, 54, 46, 38, 30, 22,
            14, 6, 61, 53, 45, 37, 29, 21, 13, 5, 28, 20, 12, 4};
    /** Choix permute 2 : 48 des 56 bits. */
    static final int PC2[] = {14, 17, 11, 24, 1, 5, 3, 28, 15, 6, 21, 10,
            23, 19, 12, 4, 26, 8, 16, 7, 27, 20, 13, 2,
            41, 52, 31, 37, 47, 55, 30, 40, 51, 45, 33, 48,
            44, 49, 39, 56, 34, 53, 46, 42, 50, 36, 29, 32};
    /** Rotation des deux moities a chaque tour. */
    static final int DECALAGES[] = {1, 1, 2, 2, 2, 2, 2, 2, 1, 2, 2, 2, 2, 2, 2, 1};

    public DesKey(blockbit s) {
        super(s.block, s.longueur);
    }

    /**
     * KEYS
     * les 16 sous-cles de 48 bits de DES
     */
    public blockbit[] KEYS() {
        blockbit[] keys = new blockbit[16];
        blockbit[] prov = this.permutation(PC1).hachage(28);
        blockbit c = prov[0];
        blockbit d = prov[1];
        for (int i = 0; i < 16; i++) {
            c = c.leftshift(DECALAGES[i]);
            d = d.leftshift(DECALAGES[i]);
            keys[i] = c.concatenation(d).permutation(PC2);
        }
        return keys;
    }
}
