/*
 * Checks the conversions between text, hexadecimal digits, bits and blocks, the console shown in a
 * text area, and the cutting, joining and turning of blocks. Calls that print run through sortie,
 * which catches System.out and returns the printed text, so a test can silence output and also
 * look for messages such as FALSE VALUE OF BIT.
 */
package des;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import javax.swing.JTextArea;
import org.junit.Test;

public class ConversionTest {

    /** Runs r with System.out caught, and gives what it printed. */
    private static String sortie(Runnable r) {
        PrintStream avant = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            r.run();
        } finally {
            System.setOut(avant);
        }
        return out.toString();
    }

    @Test
    public void mainPrintsRandomBlockOf64Bits() {
        String a = sortie(() -> Main.main(new String[0])).trim();
        String b = sortie(() -> Main.main(new String[0])).trim();
        assertTrue(a, a.matches("[01]{64}"));
        assertTrue(b, b.matches("[01]{64}"));
        // Two runs of 64 random bits match only with chance 1 in 2^64, so the two outputs are
        // expected to differ.
        assertNotEquals(a, b);
    }

    @Test
    public void textAndHexadecimal() {
        // Each character gives two upper-case digits: H is 72 = 0x48, i is 105 = 0x69 and ! is 33
        // = 0x21.
        assertEquals("486921", new Text("Hi!").Texttohexa().toString());
        assertEquals("Hi!", new Text("486921").Hexatotext().toString());
        assertEquals("1010010100001111", new Text("A50F").Hexatoblockbit().toString());
        assertEquals("", sortie(() -> new Text("09AF").Hexa()));
        assertTrue(sortie(() -> assertThrows(IllegalArgumentException.class, () -> new Text("0g").Hexa()))
                .contains("FALSE VALUE OF HEXADECIMAL"));
        // Lower-case digits are rejected like any other invalid digit; sortie only hides what gets
        // printed.
        sortie(() -> assertThrows(IllegalArgumentException.class, () -> new Text("a5").Hexatoblockbit()));
        sortie(() -> assertThrows(IllegalArgumentException.class, () -> new Text("4a").Hexatotext()));
    }

    @Test
    public void textAsCodesAndBits() {
        assertArrayEquals(new int[]{72, 105}, new Text("Hi").convertint());
        assertEquals("0100100001101001", new Text("Hi").convertascii().toString());
        assertEquals("Hi", new Text("Hi").convertascii().convertText().toString());
    }

    @Test
    public void digitsAndTheirChecks() {
        assertEquals("1111", new Hexa('F').hexatoblockbit().toString());
        assertTrue(sortie(() -> assertThrows(IllegalArgumentException.class, () -> new Hexa('a')))
                .contains("FALSE VALUE OF HEXADECIMAL"));
        assertEquals("1", new bit(1).toString());
        // A value other than 0 or 1 prints the message and leaves the bit at 0; the string
        // constructor reaches the same case through '2' - '0' = 2.
        assertTrue(sortie(() -> assertEquals(0, new bit(2).valeur)).contains("FALSE VALUE OF BIT"));
        assertTrue(sortie(() -> new blockbit("102")).contains("FALSE VALUE OF BIT"));
    }

    @Test
    public void consoleAppearsInTextArea() throws Exception {
        JTextArea area = new JTextArea();
        PrintStream avant = System.out;
        try {
            new TextOut(area);
            System.out.println("bonjour");
            System.out.flush();
            // The text may reach the area after println returns, so the loop checks up to 50
            // times, 100 ms apart, before comparing.
            for (int i = 0; i < 50 && !area.getText().contains("bonjour"); i++) {
                Thread.sleep(100);
            }
        } finally {
            System.setOut(avant);
        }
        assertEquals("bonjour" + System.lineSeparator(), area.getText());
    }

    @Test
    public void blocksCutJoinTurnAndCopy() {
        blockbit b = new blockbit("110100");
        blockbit[] prov = b.hachage(6);
        assertEquals("110100", prov[0].toString());
        // Cutting at the full length 6 leaves the second part empty rather than failing.
        assertEquals(0, prov[1].longueur);
        prov = b.hachage(2);
        assertEquals("11", prov[0].toString());
        assertEquals("0100", prov[1].toString());
        assertEquals("110100", new blockbit().concatenation(prov[0]).concatenation(prov[1]).toString());
        // Bit i of the result is bit (i + 2) mod 6, so 110100 becomes 010011.
        assertEquals("010011", b.leftshift(2).toString());
        assertEquals("D", new blockbit("1101").blockbittohexa().toString());
        blockbit copie = new blockbit(b);
        copie.block[0].valeur = 0;
        assertEquals("110100", b.toString());
        assertEquals(7, new blockbit().random(7).longueur);
    }
}
