/*
 * Checks DES against a known block, its key schedule and the text modes built on it, with the key
 * 133457799BBCDFF1 held in cle. Texts whose length is not a multiple of 8 come back with added
 * characters, and the deciphering tests expect these as part of the result.
 */
package des;

import static org.junit.Assert.*;

import org.junit.Test;

public class DesTest {
    private final DesKey cle = new DesKey(new Text("133457799BBCDFF1").Hexatoblockbit());

    @Test
    public void knownAnswerForOneBlock() {
        blockbit clair = new Text("0123456789ABCDEF").Hexatoblockbit();
        blockbit chiffre = clair.DesEnciphering(cle);
        assertEquals(new Text("85E813540F0AB405").Hexatoblockbit().toString(), chiffre.toString());
        assertEquals(clair.toString(), chiffre.DesDeciphering(cle).toString());
        blockbit[] keys = cle.KEYS();
        assertEquals(16, keys.length);
        // This is the first round key: PC-1, one left turn of each 28-bit half, then PC-2.
        assertEquals("000110110000001011101111111111000111000001110010", keys[0].toString());
        assertEquals(clair.toString(), chiffre.MessageDesDeciphering(keys).toString());
    }

    @Test
    public void textInWholeBlocks() {
        Text chiffre = new Text("Bonjour a tous !").TextEnciphering(cle);
        // Sixteen characters fill exactly two 64-bit blocks, so the enciphered text keeps the
        // length 16.
        assertEquals(16, chiffre.toString().length());
        assertNotEquals("Bonjour a tous !", chiffre.toString());
        assertEquals("Bonjour a tous !", chiffre.TextDeciphering(cle).toString());
    }

    @Test
    public void textToHexadecimalWithPadding() {
        Text hexa = new Text("Bonjour monde").DesTextEncipheringHexa(cle);
        assertTrue(hexa.toString(), hexa.toString().matches("[0-9A-F]{32}"));
        // The 13 characters are filled up to 16 with \r\n\r, and 16 bytes give the 32 hexadecimal
        // digits checked above.
        assertEquals("Bonjour monde\r\n\r", hexa.DesTextDecipheringHexa(cle).toString());
        Text minuscules = new Text(hexa.toString().toLowerCase());
        assertThrows(IllegalArgumentException.class, () -> minuscules.DesTextDecipheringHexa(cle));
        assertEquals("85E813540F0AB405", new Text("0123456789ABCDEF").Hexatotext().DesTextEncipheringHexa(cle).toString());
    }

    @Test
    public void tripleDes() {
        TDesKey cle3 = new TDesKey(new blockbit().random(192));
        DesKey[] parts = cle3.divise_en_cle_des();
        assertEquals(cle3.toString(), parts[0].concatenation(parts[1]).concatenation(parts[2]).toString());
        Text hexa = new Text("Triple DES!").TDESTextEncipheringHexa(cle3);
        assertEquals(32, hexa.toString().length());
        assertEquals("Triple DES!\r\n\n\n\n", hexa.TDESTextDecipheringHexa(cle3).toString());

        // Three copies of the same DES key are expected to give the same output as single DES.
        TDesKey egales = new TDesKey(cle.concatenation(cle).concatenation(cle));
        assertEquals(new Text("Triple DES!").DesTextEncipheringHexa(cle).toString(),
                new Text("Triple DES!").TDESTextEncipheringHexa(egales).toString());
    }
}
