/*
 * Checks IDEA with the 128-bit key 0001…0008 in cle. The tests cover a known block in both
 * directions, text padded to whole blocks, the key from Forcebrute, and the modular inverses the
 * key schedule uses.
 */
package des;

import static org.junit.Assert.*;

import org.junit.Test;

public class IdeaTest {
    private final IdeaKey cle = new IdeaKey(new Text("00010002000300040005000600070008").Hexatoblockbit());

    @Test
    public void knownAnswerForOneBlock() {
        blockbit clair = new Text("0000000100020003").Hexatoblockbit();
        blockbit chiffre = clair.IdeaEnciphering(cle);
        assertEquals(new Text("11FBED2B01986DE5").Hexatoblockbit().toString(), chiffre.toString());
        assertEquals(clair.toString(), chiffre.IdeaDeciphering(cle).toString());
    }

    @Test
    public void textToHexadecimalWithPadding() {
        Text hexa = new Text("Salut monde").IdeaTextEncipheringHexa(cle);
        assertTrue(hexa.toString(), hexa.toString().matches("[0-9A-F]{32}"));
        // The eleven characters are filled up to 16 with \r\n\n\n\n before the two blocks are
        // enciphered.
        assertEquals("Salut monde\r\n\n\n\n", hexa.IdeaTextDecipheringHexa(cle).toString());
        Text minuscules = new Text(hexa.toString().toLowerCase());
        assertThrows(IllegalArgumentException.class, () -> minuscules.IdeaTextDecipheringHexa(cle));
    }

    @Test
    public void bruteForceCandidateKey() {
        IdeaKey k = cle.Forcebrute(5);
        // The expected candidate is the number 5 written on 128 bits.
        assertEquals("0".repeat(125) + "101", k.toString());
        blockbit clair = new Text("0123456789ABCDEF").Hexatoblockbit();
        assertEquals(clair.toString(), clair.IdeaEnciphering(k).IdeaDeciphering(k).toString());
        assertNotEquals(clair.toString(), clair.IdeaEnciphering(k).toString());
    }

    @Test
    public void inversesModulo65537And65536() {
        // The word 0 stands for 65536, which is -1 modulo 65537 and so its own inverse, written
        // back as 0.
        assertEquals("0000000000000000", new blockbit("0000000000000000").mulinv().toString());
        assertEquals("0000000000000001", new blockbit("0000000000000001").mulinv().toString());
        assertEquals("0000000000000000", new blockbit("0000000000000000").addinv().toString());
        for (String h : new String[]{"0002", "8000", "FFFF", "1234"}) {
            blockbit x = new Text(h).Hexatoblockbit();
            long v = Integer.parseInt(x.toString(), 2);
            long inverse = Integer.parseInt(x.mulinv().toString(), 2);
            // An inverse read as 0 counts as 65536. For 0002 the inverse is 32769, since 2 × 32769
            // = 65538 ≡ 1 modulo 65537.
            assertEquals(h, 1, v * (inverse == 0 ? 65536 : inverse) % 65537);
            assertEquals(h, 0, (v + Integer.parseInt(x.addinv().toString(), 2)) % 65536);
        }
    }
}
