/*
 * Converts between plain text, bit blocks and hexadecimal strings, and runs DES, triple DES and
 * IDEA over text in groups of eight characters. convertascii turns each character into 8 bits, so
 * eight characters fill one 64-bit blockbit. A blockbit cipher method transforms that block, and
 * the result is either turned back into characters or cut into sixteen 4-bit pieces written as hex
 * digits. The hex-producing enciphering methods fill a short final group up to 64 bits with fixed
 * filler bits, while the hex-reading deciphering methods take exactly 16 digits per block. The
 * wrapped string is the only state; every method returns a new Text or array and leaves it as it
 * was.
 */
package des;

public class Text {
    /**
     * The wrapped characters; no method here writes to it on this object, only on the new Text
     * instances it returns.
     */
    String texte;

    public Text(String value) {
        this.texte = value;
    }

    public String toString() {
        return this.texte;
    }

    /**
     * convertint
     * transforme un Text en tableau des codes de ses caracteres
     */
    public int[] convertint() {
        // One entry per character, holding its UTF-16 code unit as an int; for example "AB" gives
        // {65, 66}.
        int[] a = new int[this.texte.length()];
        for (int i = 0; i <= this.texte.length() - 1; i++) {
            a[i] = this.texte.charAt(i);
        }
        return a;
    }

    /**
     * convertascii
     * transforme un Text en blockbit par un code ascii (8 bits par caractere)
     */

    public blockbit convertascii() {
        int octet, code;
        // Eight bits are reserved for each character, so a 3-character text gives a 24-bit block,
        // with character i occupying bits 8i to 8i+7.
        blockbit b = new blockbit(8 * this.texte.length());
        int[] in = convertint();

        for (int i = 0; i <= this.texte.length() - 1; i++) {
            // Bits are filled from the end of the character's byte backwards, so bit 8i holds the
            // most significant bit; for 'A' = 65 the remainders 1,0,0,0,0,0,1,0 land at offsets 7
            // down to 0, giving 01000001.
            octet = 8;
            code = in[i];
            while (octet != 0) {
                octet--;
                // Only eight remainders are taken, so for a code above 255 only the low 8 bits are
                // stored and the higher bits are lost.
                b.block[octet + 8 * i].valeur = code % 2;
                code /= 2;
            }
        }
        return b;
    }

    /**
     * Chiffrement DES d'un Text par blocs complets de 8 caracteres
     */
    public Text TextEnciphering(DesKey KEY) {
        Text tex = this;
        Text temp, tex1;
        int len = tex.texte.length();
        // Only len / 8 complete groups are processed; the len % 8 characters at the end are not
        // part of the result, so a 20-character text yields output for its first 16 characters
        // only.
        int nb_de_block_de_8 = len / 8;
        int i;

        String temp1 = new String("");
        String block = new String("");
        char[] charac = null;
        for (i = 0; i < nb_de_block_de_8; i++) {
            // Characters 8i to 8i+7 form one group, which convertascii turns into a 64-bit block.
            charac = new char[]{tex.texte.charAt(i * 8),
                    tex.texte.charAt((i * 8) + 1),
                    tex.texte.charAt((i * 8) + 2),
                    tex.texte.charAt((i * 8) + 3),
                    tex.texte.charAt((i * 8) + 4),
                    tex.texte.charAt((i * 8) + 5),
                    tex.texte.charAt((i * 8) + 6),
                    tex.texte.charAt((i * 8) + 7)};

            block = new String(charac);

            temp = new Text(block);
            // Each group is enciphered on its own with the same DesKey and converted straight back
            // into characters; no value is carried from one group to the next.
            temp = temp.convertascii().DesEnciphering(KEY).convertText();
            // Results are appended in input order, so output group i comes from input group i.
            temp1 = temp1 + temp.texte;
        }

        tex1 = new Text(temp1);
        return tex1;
    }


    /**
     * Chiffrement DES d'un Text, resultat en hexadecimal
     * le dernier bloc incomplet est complete avant chiffrement
     */
    public Text DesTextEncipheringHexa(DesKey K) {

        Text tex = this;
        int len = tex.texte.length();
        int nb_de_block_de_8 = len / 8;
        int i;
        int j;
        int k;

        String temp1 = new String("");
        String block = new String("");
        char[] charac = null;
        Text temp;
        Text tex1;
        // KEYS() runs once before the loop, and the same blockbit array is passed to
        // MessageDesEnciphering for every block, including the padded last one.
        blockbit[] KEY = K.KEYS();
        for (i = 0; i < nb_de_block_de_8; i++) {
            charac = new char[]{tex.texte.charAt(i * 8),
                    tex.texte.charAt((i * 8) + 1),
                    tex.texte.charAt((i * 8) + 2),
                    tex.texte.charAt((i * 8) + 3),
                    tex.texte.charAt((i * 8) + 4),
                    tex.texte.charAt((i * 8) + 5),
                    tex.texte.charAt((i * 8) + 6),
                    tex.texte.charAt((i * 8) + 7)};

            block = new String(charac);
            Hexa[] he = new Hexa[16];
            temp = new Text(block);
            blockbit blo = temp.convertascii().MessageDesEnciphering(KEY);
            blockbit[][] prov = new blockbit[16][];
            // The enciphered block is cut by hachage(4): element 0 of each cut becomes one hex
            // digit and element 1 is cut again. Sixteen cuts therefore give the sixteen digits of
            // one 64-bit block, appended in the order they are cut.
            prov[0] = blo.hachage(4);
            for (j = 1; j <= 15; j++) {
                prov[j] = prov[j - 1][1].hachage(4);
            }
            for (k = 0; k <= 15; k++) {
                he[k] = prov[k][0].blockbittohexa();
                temp1 = temp1 + he[k].valeur;
            }
        }

        // After the full groups, at most one remainder branch runs, chosen by len % 8. When len is
        // a multiple of 8 none runs, and an empty text returns an empty result. Each branch adds
        // filler bits so that the block reaches 64 bits.
        if (len % 8 == 7) {
            charac = new char[]{tex.texte.charAt(nb_de_block_de_8 * 8),
                    tex.texte.charAt((nb_de_block_de_8 * 8) + 1),
                    tex.texte.charAt((nb_de_block_de_8 * 8) + 2),
                    tex.texte.charAt((nb_de_block_de_8 * 8) + 3),
                    tex.texte.charAt((nb_de_block_de_8 * 8) + 4),
                    tex.texte.charAt((nb_de_block_de_8 * 8) + 5),
                    tex.texte.charAt((nb_de_block_de_8 * 8) + 6)};

            String block1 = new String(charac);
            Hexa[] he = new Hexa[16];
            temp = new Text(block1);
            blockbit blo1 = temp.convertascii();

            // Seven characters give 56 bits, so one filler byte completes the 64-bit block.
            blockbit blo2 = new blockbit("00001010");

            blockbit blo3 = blo1.concatenation(blo2);
            blockbit blo = blo3.MessageDesEnciphering(KEY);
            blockbit[][] prov = new blockbit[16][];
            prov[0] = blo.hachage(4);
            for (j = 1; j <= 15; j++) {
                prov[j] = prov[j - 1][1].hachage(4);
            }
            for (k = 0; k <= 15; k++) {
                he[k] = prov[k][0].blockbittohexa();
                temp1 = temp1 + he[k].valeur;
            }
        }

        if (len % 8 == 6) {
            charac = new char[]{tex.texte.charAt(nb_de_block_de_8 * 8),
                    tex.texte.charAt((nb_de_block_de_8 * 8) + 1),
                    tex.texte.charAt((nb_de_block_de_8 * 8) + 2),
                    tex.texte.charAt((nb_de_block_de_8 * 8) + 3),
                    tex.texte.charAt((nb_de_block_de_8 * 8) + 4),
                    tex.texte.charAt((nb_de_block_de_8 * 8) + 5)};

            String block1 = new String(charac);
            Hexa[] he = new Hexa[16];
            temp = new Text(block1);
            blockbit blo1 = temp.convertascii();

            // Six characters give 48 bits; 16 filler bits bring the block to 64.
            blockbit blo2 = new blockbit("0000110100001010");

            blockbit blo3 = blo1.concatenation(blo2);
            blockbit blo = blo3.MessageDesEnciphering(KEY);
            blockbit[][] prov = new blockbit[16][];
            prov[0] = blo.hachage(4);
            for (j = 1; j <= 15; j++) {
                prov[j] = prov[j - 1][1].hachage(4);
            }
            for (k = 0; k <= 15; k++) {
                he[k] = prov[k][0].blockbittohexa();
                temp1 = temp1 + he[k].valeur;
            }
        }

        if (len % 8 == 5) {
            charac = new char[]{tex.texte.charAt(nb_de_block_de_8 * 8),
                    tex.texte.charAt((nb_de_block_de_8 * 8) + 1),
                    tex.texte.charAt((nb_de_block_de_8 * 8) + 2),
                    tex.texte.charAt((nb_de_block_de_8 * 8) + 3),
                    tex.texte.charAt((nb_de_block_de_8 * 8) + 4)};

            String block1 = new String(charac);
            Hexa[] he = new Hexa[16];
            temp = new Text(block1);
            blockbit blo1 = temp.convertascii();

            // Five characters give 40 bits; 24 filler bits bring the block to 64.
            blockbit blo2 = new blockbit("000011010000101000001101");

            blockbit blo3 = blo1.concatenation(blo2);
            blockbit blo = blo3.MessageDesEnciphering(KEY);
            blockbit[][] prov = new blockbit[16][];
            prov[0] = blo.hachage(4);
            for (j = 1; j <= 15; j++) {
                prov[j] = prov[j - 1][1].hachage(4);
            }
            for (k = 0; k <= 15; k++) {
                he[k] = prov[k][0].blockbittohexa();
                temp1 = temp1 + he[k].valeur;
            }
        }

        if (len % 8 == 4) {
            charac = new char[]{tex.texte.charAt(nb_de_block_de_8 * 8),
                    tex.texte.charAt((nb_de_block_de_8 * 8) + 1),
                    tex.texte.charAt((nb_de_block_de_8 * 8) + 2),
                    tex.texte.charAt((nb_de_block_de_8 * 8) + 3)};

            String block1 = new String(charac);
            Hexa[] he = new Hexa[16];
            temp = new Text(block1);
            blockbit blo1 = temp.convertascii();

            // Four characters give 32 bits; 32 filler bits are added.
            blockbit blo2 = new blockbit("00001101000010100000101000001010");

            blockbit blo3 = blo1.concatenation(blo2);
            blockbit blo = blo3.MessageDesEnciphering(KEY);
            blockbit[][] prov = new blockbit[16][];
            prov[0] = blo.hachage(4);
            for (j = 1; j <= 15; j++) {
                prov[j] = prov[j - 1][1].hachage(4);
            }
            for (k = 0; k <= 15; k++) {
                he[k] = prov[k][0].blockbittohexa();
                temp1 = temp1 + he[k].valeur;
            }
        }

        if (len % 8 == 3) {
            charac = new char[]{tex.texte.charAt(nb_de_block_de_8 * 8),
                    tex.texte.charAt((nb_de_block_de_8 * 8) + 1),
                    tex.texte.charAt((nb_de_block_de_8 * 8) + 2)};

            String block1 = new String(charac);
            Hexa[] he = new Hexa[16];
            temp = new Text(block1);
            blockbit blo1 = temp.convertascii();

            // Three characters give 24 bits; 40 filler bits are added.
            blockbit blo2 = new blockbit("0000110100001010000010100000101000001010");

            blockbit blo3 = blo1.concatenation(blo2);
            blockbit blo = blo3.MessageDesEnciphering(KEY);
            blockbit[][] prov = new blockbit[16][];
            prov[0] = blo.hachage(4);
            for (j = 1; j <= 15; j++) {
                prov[j] = prov[j - 1][1].hachage(4);
            }
            for (k = 0; k <= 15; k++) {
                he[k] = prov[k][0].blockbittohexa();
                temp1 = temp1 + he[k].valeur;
            }
        }

        if (len % 8 == 2) {
            charac = new char[]{tex.texte.charAt(nb_de_block_de_8 * 8),
                    tex.texte.charAt((nb_de_block_de_8 * 8) + 1)};

            String block1 = new String(charac);
            Hexa[] he = new Hexa[16];
            temp = new Text(block1);
            blockbit blo1 = temp.convertascii();

            // Two characters give 16 bits; 48 filler bits are added.
            blockbit blo2 = new blockbit("000011010000101000001010000010100000101000001010");

            blockbit blo3 = blo1.concatenation(blo2);
            blockbit blo = blo3.MessageDesEnciphering(KEY);
            blockbit[][] prov = new blockbit[16][];
            prov[0] = blo.hachage(4);
            for (j = 1; j <= 15; j++) {
                prov[j] = prov[j - 1][1].hachage(4);
            }
            for (k = 0; k <= 15; k++) {
                he[k] = prov[k][0].blockbittohexa();
                temp1 = temp1 + he[k].valeur;
            }
        }

        if (len % 8 == 1) {
            charac = new char[]{tex.texte.charAt(nb_de_block_de_8 * 8)};

            String block1 = new String(charac);
            Hexa[] he = new Hexa[16];
            temp = new Text(block1);
            blockbit blo1 = temp.convertascii();

            // A single leftover character gives 8 bits and gets 56 filler bits. Every started
            // group of 8 characters thus yields 16 hex digits; for example, 9 characters give 32
            // digits.
            blockbit blo2 = new blockbit("00001101000010100000101000001010000010100000101000001010");

            blockbit blo3 = blo1.concatenation(blo2);
            blockbit blo = blo3.MessageDesEnciphering(KEY);
            blockbit[][] prov = new blockbit[16][];
            prov[0] = blo.hachage(4);
            for (j = 1; j <= 15; j++) {
                prov[j] = prov[j - 1][1].hachage(4);
            }
            for (k = 0; k <= 15; k++) {
                he[k] = prov[k][0].blockbittohexa();
                temp1 = temp1 + he[k].valeur;
            }
        }

        tex1 = new Text(temp1);

        return tex1;
    }


    public Text TextDeciphering(DesKey KEY) {
        Text tex = this;
        int len = tex.texte.length();
        // Mirrors TextEnciphering: only complete 8-character groups are read, and any shorter tail
        // is left out of the result.
        int nb_de_block_de_8 = len / 8;
        int i;
        Text temp, tex1;
        String temp1 = new String("");
        String block = new String("");
        char[] charac = null;
        for (i = 0; i < nb_de_block_de_8; i++) {
            charac = new char[]{tex.texte.charAt(i * 8),
                    tex.texte.charAt((i * 8) + 1),
                    tex.texte.charAt((i * 8) + 2),
                    tex.texte.charAt((i * 8) + 3),
                    tex.texte.charAt((i * 8) + 4),
                    tex.texte.charAt((i * 8) + 5),
                    tex.texte.charAt((i * 8) + 6),
                    tex.texte.charAt((i * 8) + 7)};
            block = new String(charac);
            temp = new Text(block);
            // Each group is deciphered with the DesKey object and turned back into characters,
            // independently of the other groups.
            temp = temp.convertascii().DesDeciphering(KEY).convertText();
            temp1 = temp1 + temp.texte;
        }

        tex1 = new Text(temp1);
        return tex1;
    }


    /**
     * DesTextDecipheringHexa
     * dechiffrement par des d'un Text hexadecimal (blocs de 16 chiffres)
     */
    public Text DesTextDecipheringHexa(DesKey K) {
        Text tex = this;
        Text TEX = new Text("");

        int len = tex.texte.length();
        // Only complete groups of 16 hex digits are read; a 40-digit input gives 2 blocks and its
        // last 8 digits are ignored.
        int nb_de_block_de_16 = len / 16;
        int i;
        int j;
        int k;
        int m;

        String TRES = new String("");
        // Subkeys are prepared once and reused for every block, as on the enciphering side.
        blockbit[] KEY = K.KEYS();
        for (i = 0; i < nb_de_block_de_16; i++) {
            Text NTex = new Text("");
            Hexa[] chiffres = new Hexa[16];
            blockbit[] blo = new blockbit[16];
            blockbit blo1 = new blockbit("");
            blockbit res = new blockbit();
            for (j = 0; j <= 15; j++) {
                // Digit j of block i sits at position 16i + j of the input.
                chiffres[j] = new Hexa(tex.texte.charAt((i * 16) + j));
            }

            for (k = 0; k <= 15; k++) {
                blo[k] = chiffres[k].hexatoblockbit();
            }

            for (m = 0; m <= 15; m++) {
                // Starting from an empty blockbit, the sixteen digit blocks are joined in reading
                // order to rebuild the enciphered block.
                blo1 = blo1.concatenation(blo[m]);
            }
            // The deciphered block is converted to characters and appended as is; nothing here
            // removes the filler bits that DesTextEncipheringHexa added to a short last group.
            res = blo1.MessageDesDeciphering(KEY);
            NTex = res.convertText();
            TRES = TRES + NTex.texte;
        }
        TEX.texte = TRES;
        return TEX;
    }

    public Text Texttohexa() {
        blockbit[] octets = null;
        blockbit[] quartets = null;
        blockbit b = new blockbit();
        b = convertascii();
        int i;
        int l;
        Text res = new Text("");
        // b holds 8 bits per character, so dividing its length by 8 gives one pass per character.
        int nb_de_block_de_8 = b.longueur / 8;
        for (i = 0; i < nb_de_block_de_8; i++) {
            octets = new blockbit[2];
            quartets = new blockbit[2];
            Hexa[] hex = new Hexa[2];
            for (l = 0; l <= 1; l++) {
                hex[l] = new Hexa();
            }

            // b is cut by hachage(8), and element 0 is cut again into two pieces that become the
            // two hex digits. Element 1 then replaces b, so the next pass works on the following
            // character.
            octets = b.hachage(8);
            quartets = octets[0].hachage(4);
            hex[0] = quartets[0].blockbittohexa();
            hex[1] = quartets[1].blockbittohexa();
            b = octets[1];
            // Two digits are appended per character, so the result is twice as long as the input;
            // quartet 0's digit comes first.
            res.texte = res.texte + hex[0].valeur + hex[1].valeur;
        }
        return res;
    }

    public Text Hexatotext() {
        Text tex = this;
        Text TEX = new Text("");

        int len = tex.texte.length();
        // Digits are read in pairs; with an odd length the last digit is ignored.
        int nb_de_block_de_2 = len / 2;
        int i;
        int j;
        int k;
        int m;

        String TRES = new String("");

        for (i = 0; i < nb_de_block_de_2; i++) {
            Text NTex = new Text("");
            Hexa[] chiffres = new Hexa[2];
            blockbit[] blo = new blockbit[2];
            blockbit blo1 = new blockbit("");
            for (j = 0; j <= 1; j++) {
                chiffres[j] = new Hexa(tex.texte.charAt((i * 2) + j));
            }

            for (k = 0; k <= 1; k++) {
                blo[k] = chiffres[k].hexatoblockbit();
            }

            for (m = 0; m <= 1; m++) {
                // The two digit blocks are joined in order so that each pair rebuilds one
                // character's 8 bits.
                blo1 = blo1.concatenation(blo[m]);
            }

            // Each 8-bit block is converted back to characters and appended in input order.
            NTex = blo1.convertText();
            TRES = TRES + NTex.texte;
        }
        TEX.texte = TRES;

        return TEX;
    }

    public Text TDESTextEncipheringHexa(TDesKey KEY) {
        Text TEX = new Text("");

        DesKey[] key = new DesKey[3];

        // The triple key is split into three DesKey values, used by index 0, 1 and 2.
        key = KEY.divise_en_cle_des();
        // First pass: encipher this text with key[0], giving hex digits.
        TEX = DesTextEncipheringHexa(key[0]);

        // The hex from the first pass is deciphered with key[1], giving text again. The third pass
        // enciphers that text with key[2] back to hex, and each pass reads the whole string
        // produced by the one before.
        TEX = TEX.DesTextDecipheringHexa(key[1]);
        TEX = TEX.DesTextEncipheringHexa(key[2]);
        return TEX;
    }

    public Text TDESTextDecipheringHexa(TDesKey KEY) {
        Text TEX = new Text("");

        DesKey[] key = new DesKey[3];

        key = KEY.divise_en_cle_des();

        // Undoes TDESTextEncipheringHexa by applying the inverse steps in reverse order: decipher
        // with key[2], encipher with key[1], then decipher with key[0].
        TEX = this.DesTextDecipheringHexa(key[2])
                .DesTextEncipheringHexa(key[1])
                .DesTextDecipheringHexa(key[0]);


        return TEX;
    }

    public Hexa[] Hexa() {
        // One Hexa per character, built from that character in the same position.
        Hexa[] hex = new Hexa[this.texte.length()];
        for (int l = 0; l < this.texte.length(); l++) {
            hex[l] = new Hexa(this.texte.charAt(l));
        }
        return hex;
    }

    public blockbit Hexatoblockbit() {
        String b = new String("");
        for (int i = 0; i < this.texte.length(); i++) {
            char c = this.texte.charAt(i);
            Hexa h = new Hexa(c);
            blockbit blo = h.hexatoblockbit();
            // The string forms of all digit blocks are concatenated and parsed once by the
            // blockbit(String) constructor at the end.
            b += blo.toString();
        }
        blockbit bloc = new blockbit(b);
        return bloc;
    }


    /**
     * Chiffrement IDEA d'un Text, resultat en hexadecimal
     * le dernier bloc incomplet est complete avant chiffrement
     */
    public Text IdeaTextEncipheringHexa(IdeaKey K) {

        Text tex = this;
        int len = tex.texte.length();
        // Same block layout as DesTextEncipheringHexa: complete 8-character groups first, then at
        // most one padded remainder group, each producing 16 hex digits.
        int nb_de_block_de_8 = len / 8;
        int i;
        int j;
        int k;

        String temp1 = new String("");
        String block = new String("");
        char[] charac = null;
        Text temp;
        Text tex1;
        for (i = 0; i < nb_de_block_de_8; i++) {
            charac = new char[]{tex.texte.charAt(i * 8),
                    tex.texte.charAt((i * 8) + 1),
                    tex.texte.charAt((i * 8) + 2),
                    tex.texte.charAt((i * 8) + 3),
                    tex.texte.charAt((i * 8) + 4),
                    tex.texte.charAt((i * 8) + 5),
                    tex.texte.charAt((i * 8) + 6),
                    tex.texte.charAt((i * 8) + 7)};

            block = new String(charac);
            Hexa[] he = new Hexa[16];
            temp = new Text(block);
            // IdeaEnciphering receives the IdeaKey itself for every block; no subkey array is
            // prepared beforehand here.
            blockbit blo = temp.convertascii().IdeaEnciphering(K);
            blockbit[][] prov = new blockbit[16][];
            prov[0] = blo.hachage(4);
            for (j = 1; j <= 15; j++) {
                prov[j] = prov[j - 1][1].hachage(4);
            }
            for (k = 0; k <= 15; k++) {
                he[k] = prov[k][0].blockbittohexa();
                temp1 = temp1 + he[k].valeur;
            }
        }

        // As in the DES version, len % 8 selects at most one branch, and each branch adds filler
        // bits up to 64; a multiple of 8 needs none.
        if (len % 8 == 7) {
            charac = new char[]{tex.texte.charAt(nb_de_block_de_8 * 8),
                    tex.texte.charAt((nb_de_block_de_8 * 8) + 1),
                    tex.texte.charAt((nb_de_block_de_8 * 8) + 2),
                    tex.texte.charAt((nb_de_block_de_8 * 8) + 3),
                    tex.texte.charAt((nb_de_block_de_8 * 8) + 4),
                    tex.texte.charAt((nb_de_block_de_8 * 8) + 5),
                    tex.texte.charAt((nb_de_block_de_8 * 8) + 6)};

            String block1 = new String(charac);
            Hexa[] he = new Hexa[16];
            temp = new Text(block1);
            blockbit blo1 = temp.convertascii();

            // Seven characters (56 bits) plus 8 filler bits make 64.
            blockbit blo2 = new blockbit("00001010");

            blockbit blo3 = blo1.concatenation(blo2);
            blockbit blo = blo3.IdeaEnciphering(K);
            blockbit[][] prov = new blockbit[16][];
            prov[0] = blo.hachage(4);
            for (j = 1; j <= 15; j++) {
                prov[j] = prov[j - 1][1].hachage(4);
            }
            for (k = 0; k <= 15; k++) {
                he[k] = prov[k][0].blockbittohexa();
                temp1 = temp1 + he[k].valeur;
            }
        }

        if (len % 8 == 6) {
            charac = new char[]{tex.texte.charAt(nb_de_block_de_8 * 8),
                    tex.texte.charAt((nb_de_block_de_8 * 8) + 1),
                    tex.texte.charAt((nb_de_block_de_8 * 8) + 2),
                    tex.texte.charAt((nb_de_block_de_8 * 8) + 3),
                    tex.texte.charAt((nb_de_block_de_8 * 8) + 4),
                    tex.texte.charAt((nb_de_block_de_8 * 8) + 5)};

            String block1 = new String(charac);
            Hexa[] he = new Hexa[16];
            temp = new Text(block1);
            blockbit blo1 = temp.convertascii();

            // Six characters (48 bits) plus 16 filler bits make 64.
            blockbit blo2 = new blockbit("0000110100001010");

            blockbit blo3 = blo1.concatenation(blo2);
            blockbit blo = blo3.IdeaEnciphering(K);
            blockbit[][] prov = new blockbit[16][];
            prov[0] = blo.hachage(4);
            for (j = 1; j <= 15; j++) {
                prov[j] = prov[j - 1][1].hachage(4);
            }
            for (k = 0; k <= 15; k++) {
                he[k] = prov[k][0].blockbittohexa();
                temp1 = temp1 + he[k].valeur;
            }
        }

        if (len % 8 == 5) {
            charac = new char[]{tex.texte.charAt(nb_de_block_de_8 * 8),
                    tex.texte.charAt((nb_de_block_de_8 * 8) + 1),
                    tex.texte.charAt((nb_de_block_de_8 * 8) + 2),
                    tex.texte.charAt((nb_de_block_de_8 * 8) + 3),
                    tex.texte.charAt((nb_de_block_de_8 * 8) + 4)};

            String block1 = new String(charac);
            Hexa[] he = new Hexa[16];
            temp = new Text(block1);
            blockbit blo1 = temp.convertascii();

            // Five characters (40 bits) plus 24 filler bits make 64.
            blockbit blo2 = new blockbit("000011010000101000001101");

            blockbit blo3 = blo1.concatenation(blo2);
            blockbit blo = blo3.IdeaEnciphering(K);
            blockbit[][] prov = new blockbit[16][];
            prov[0] = blo.hachage(4);
            for (j = 1; j <= 15; j++) {
                prov[j] = prov[j - 1][1].hachage(4);
            }
            for (k = 0; k <= 15; k++) {
                he[k] = prov[k][0].blockbittohexa();
                temp1 = temp1 + he[k].valeur;
            }
        }

        if (len % 8 == 4) {
            charac = new char[]{tex.texte.charAt(nb_de_block_de_8 * 8),
                    tex.texte.charAt((nb_de_block_de_8 * 8) + 1),
                    tex.texte.charAt((nb_de_block_de_8 * 8) + 2),
                    tex.texte.charAt((nb_de_block_de_8 * 8) + 3)};

            String block1 = new String(charac);
            Hexa[] he = new Hexa[16];
            temp = new Text(block1);
            blockbit blo1 = temp.convertascii();

            // Four characters (32 bits) plus 32 filler bits make 64.
            blockbit blo2 = new blockbit("00001101000010100000101000001010");

            blockbit blo3 = blo1.concatenation(blo2);
            blockbit blo = blo3.IdeaEnciphering(K);
            blockbit[][] prov = new blockbit[16][];
            prov[0] = blo.hachage(4);
            for (j = 1; j <= 15; j++) {
                prov[j] = prov[j - 1][1].hachage(4);
            }
            for (k = 0; k <= 15; k++) {
                he[k] = prov[k][0].blockbittohexa();
                temp1 = temp1 + he[k].valeur;
            }
        }

        if (len % 8 == 3) {
            charac = new char[]{tex.texte.charAt(nb_de_block_de_8 * 8),
                    tex.texte.charAt((nb_de_block_de_8 * 8) + 1),
                    tex.texte.charAt((nb_de_block_de_8 * 8) + 2)};

            String block1 = new String(charac);
            Hexa[] he = new Hexa[16];
            temp = new Text(block1);
            blockbit blo1 = temp.convertascii();

            // Three characters (24 bits) plus 40 filler bits make 64.
            blockbit blo2 = new blockbit("0000110100001010000010100000101000001010");

            blockbit blo3 = blo1.concatenation(blo2);
            blockbit blo = blo3.IdeaEnciphering(K);
            blockbit[][] prov = new blockbit[16][];
            prov[0] = blo.hachage(4);
            for (j = 1; j <= 15; j++) {
                prov[j] = prov[j - 1][1].hachage(4);
            }
            for (k = 0; k <= 15; k++) {
                he[k] = prov[k][0].blockbittohexa();
                temp1 = temp1 + he[k].valeur;
            }
        }

        if (len % 8 == 2) {
            charac = new char[]{tex.texte.charAt(nb_de_block_de_8 * 8),
                    tex.texte.charAt((nb_de_block_de_8 * 8) + 1)};

            String block1 = new String(charac);
            Hexa[] he = new Hexa[16];
            temp = new Text(block1);
            blockbit blo1 = temp.convertascii();

            // Two characters (16 bits) plus 48 filler bits make 64.
            blockbit blo2 = new blockbit("000011010000101000001010000010100000101000001010");

            blockbit blo3 = blo1.concatenation(blo2);
            blockbit blo = blo3.IdeaEnciphering(K);
            blockbit[][] prov = new blockbit[16][];
            prov[0] = blo.hachage(4);
            for (j = 1; j <= 15; j++) {
                prov[j] = prov[j - 1][1].hachage(4);
            }
            for (k = 0; k <= 15; k++) {
                he[k] = prov[k][0].blockbittohexa();
                temp1 = temp1 + he[k].valeur;
            }
        }

        if (len % 8 == 1) {
            charac = new char[]{tex.texte.charAt(nb_de_block_de_8 * 8)};

            String block1 = new String(charac);
            Hexa[] he = new Hexa[16];
            temp = new Text(block1);
            blockbit blo1 = temp.convertascii();

            // One character (8 bits) plus 56 filler bits make 64.
            blockbit blo2 = new blockbit("00001101000010100000101000001010000010100000101000001010");

            blockbit blo3 = blo1.concatenation(blo2);
            blockbit blo = blo3.IdeaEnciphering(K);
            blockbit[][] prov = new blockbit[16][];
            prov[0] = blo.hachage(4);
            for (j = 1; j <= 15; j++) {
                prov[j] = prov[j - 1][1].hachage(4);
            }
            for (k = 0; k <= 15; k++) {
                he[k] = prov[k][0].blockbittohexa();
                temp1 = temp1 + he[k].valeur;
            }
        }

        tex1 = new Text(temp1);

        return tex1;
    }

    /**
     * IdeaTextDecipheringHexa
     * dechiffrement par idea d'un Text hexadecimal (blocs de 16 chiffres)
     */
    public Text IdeaTextDecipheringHexa(IdeaKey K) {
        Text tex = this;
        Text TEX = new Text("");

        int len = tex.texte.length();
        // Only complete 16-digit groups are deciphered; any shorter tail is ignored.
        int nb_de_block_de_16 = len / 16;
        int i;
        int j;
        int k;
        int m;

        String TRES = new String("");

        for (i = 0; i < nb_de_block_de_16; i++) {
            Text NTex = new Text("");
            Hexa[] chiffres = new Hexa[16];
            blockbit[] blo = new blockbit[16];
            blockbit blo1 = new blockbit("");
            blockbit res = new blockbit();
            for (j = 0; j <= 15; j++) {
                // Digit j of block i is read from position 16i + j.
                chiffres[j] = new Hexa(tex.texte.charAt((i * 16) + j));
            }

            for (k = 0; k <= 15; k++) {
                blo[k] = chiffres[k].hexatoblockbit();
            }

            for (m = 0; m <= 15; m++) {
                blo1 = blo1.concatenation(blo[m]);
            }
            // The rebuilt 64-bit block is deciphered with the IdeaKey and converted back to
            // characters; filler bits from a padded last group stay in the output.
            res = blo1.IdeaDeciphering(K);
            NTex = res.convertText();
            TRES = TRES + NTex.texte;
        }
        TEX.texte = TRES;
        return TEX;
    }
}
