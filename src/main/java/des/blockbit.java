/*
 * Holds a row of bits, block[0] first and most significant, and works on it bit by bit: cutting,
 * joining, turning, converting to text and hexadecimal, DES and IDEA of one 64-bit block, and the
 * inverses modulo 65537 and 65536 that the IDEA key schedule needs. Every operation gives a new
 * block and leaves this one as it is.
 */
package des;

public class blockbit {
    bit block[];
    int longueur;

    /** Permutation initiale de DES (positions comptees a partir de 1). */
    static final int IP[] = {58, 50, 42, 34, 26, 18, 10, 2, 60, 52, 44, 36, 28, 20, 12, 4,
            62, 54, 46, 38, 30, 22, 14, 6, 64, 56, 48, 40, 32, 24, 16, 8,
            57, 49, 41, 33, 25, 17, 9, 1, 59, 51, 43, 35, 27, 19, 11, 3,
            61, 53, 45, 37, 29, 21, 13, 5, 63, 55, 47, 39, 31, 23, 15, 7};
    /** Permutation finale, inverse de IP. */
    static final int FP[] = {40, 8, 48, 16, 56, 24, 64, 32, 39, 7, 47, 15, 55, 23, 63, 31,
            38, 6, 46, 14, 54, 22, 62, 30, 37, 5, 45, 13, 53, 21, 61, 29,
            36, 4, 44, 12, 52, 20, 60, 28, 35, 3, 43, 11, 51, 19, 59, 27,
            34, 2, 42, 10, 50, 18, 58, 26, 33, 1, 41, 9, 49, 17, 57, 25};
    /** Expansion de 32 a 48 bits. */
    static final int E[] = {32, 1, 2, 3, 4, 5, 4, 5, 6, 7, 8, 9, 8, 9, 10, 11, 12, 13,
            12, 13, 14, 15, 16, 17, 16, 17, 18, 19, 20, 21, 20, 21, 22, 23, 24, 25,
            24, 25, 26, 27, 28, 29, 28, 29, 30, 31, 32, 1};
    /** Permutation P apres les S-boxes. */
    static final int P[] = {16, 7, 20, 21, 29, 12, 28, 17, 1, 15, 23, 26, 5, 18, 31, 10,
            2, 8, 24, 14, 32, 27, 3, 9, 19, 13, 30, 6, 22, 11, 4, 25};
    /** Les 8 S-boxes, ligne par ligne (16 valeurs par ligne). */
    static final int S[][] = {
            {14, 4, 13, 1, 2, 15, 11, 8, 3, 10, 6, 12, 5, 9, 0, 7,
                    0, 15, 7, 4, 14, 2, 13, 1, 10, 6, 12, 11, 9, 5, 3, 8,
                    4, 1, 14, 8, 13, 6, 2, 11, 15, 12, 9, 7, 3, 10, 5, 0,
                    15, 12, 8, 2, 4, 9, 1, 7, 5, 11, 3, 14, 10, 0, 6, 13},
            {15, 1, 8, 14, 6, 11, 3, 4, 9, 7, 2, 13, 12, 0, 5, 10,
                    3, 13, 4, 7, 15, 2, 8, 14, 12, 0, 1, 10, 6, 9, 11, 5,
                    0, 14, 7, 11, 10, 4, 13, 1, 5, 8, 12, 6, 9, 3, 2, 15,
                    13, 8, 10, 1, 3, 15, 4, 2, 11, 6, 7, 12, 0, 5, 14, 9},
            {10, 0, 9, 14, 6, 3, 15, 5, 1, 13, 12, 7, 11, 4, 2, 8,
                    13, 7, 0, 9, 3, 4, 6, 10, 2, 8, 5, 14, 12, 11, 15, 1,
                    13, 6, 4, 9, 8, 15, 3, 0, 11, 1, 2, 12, 5, 10, 14, 7,
                    1, 10, 13, 0, 6, 9, 8, 7, 4, 15, 14, 3, 11, 5, 2, 12},
            {7, 13, 14, 3, 0, 6, 9, 10, 1, 2, 8, 5, 11, 12, 4, 15,
                    13, 8, 11, 5, 6, 15, 0, 3, 4, 7, 2, 12, 1, 10, 14, 9,
                    10, 6, 9, 0, 12, 11, 7, 13, 15, 1, 3, 14, 5, 2, 8, 4,
                    3, 15, 0, 6, 10, 1, 13, 8, 9, 4, 5, 11, 12, 7, 2, 14},
            {2, 12, 4, 1, 7, 10, 11, 6, 8, 5, 3, 15, 13, 0, 14, 9,
                    14, 11, 2, 12, 4, 7, 13, 1, 5, 0, 15, 10, 3, 9, 8, 6,
                    4, 2, 1, 11, 10, 13, 7, 8, 15, 9, 12, 5, 6, 3, 0, 14,
                    11, 8, 12, 7, 1, 14, 2, 13, 6, 15, 0, 9, 10, 4, 5, 3},
            {12, 1, 10, 15, 9, 2, 6, 8, 0, 13, 3, 4, 14, 7, 5, 11,
                    10, 15, 4, 2, 7, 12, 9, 5, 6, 1, 13, 14, 0, 11, 3, 8,
                    9, 14, 15, 5, 2, 8, 12, 3, 7, 0, 4, 10, 1, 13, 11, 6,
                    4, 3, 2, 12, 9, 5, 15, 10, 11, 14, 1, 7, 6, 0, 8, 13},
            {4, 11, 2, 14, 15, 0, 8, 13, 3, 12, 9, 7, 5, 10, 6, 1,
                    13, 0, 11, 7, 4, 9, 1, 10, 14, 3, 5, 12, 2, 15, 8, 6,
                    1, 4, 11, 13, 12, 3, 7, 14, 10, 15, 6, 8, 0, 5, 9, 2,
                    6, 11, 13, 8, 1, 4, 10, 7, 9, 5, 0, 15, 14, 2, 3, 12},
            {13, 2, 8, 4, 6, 15, 11, 1, 10, 9, 3, 14, 5, 0, 12, 7,
                    1, 15, 13, 8, 10, 3, 7, 4, 12, 5, 6, 11, 0, 14, 9, 2,
                    7, 11, 4, 1, 9, 12, 14, 2, 0, 6, 10, 13, 15, 3, 5, 8,
                    2, 1, 14, 7, 4, 10, 8, 13, 15, 12, 9, 0, 3, 5, 6, 11}};

    public blockbit() {
        this.block = new bit[0];
        this.longueur = 0;
    }

    public blockbit(int n) {
        this.block = new bit[n];
        this.longueur = n;
        for (int i = 0; i < n; i++) {
            this.block[i] = new bit(0);
        }
    }

    public blockbit(String s) {
        this.block = new bit[s.length()];
        this.longueur = s.length();
        for (int i = 0; i < s.length(); i++) {
            this.block[i] = new bit(s.charAt(i) - '0');
        }
    }

    public blockbit(blockbit b) {
        this(b.longueur);
        for (int i = 0; i < b.longueur; i++) {
            this.block[i].valeur = b.block[i].valeur;
        }
    }

    public blockbit(bit[] block, int longueur) {
        this.block = block;
        this.longueur = longueur;
    }

    public String toString() {
        String s = new String("");
        for (int i = 0; i < this.longueur; i++) {
            s = s + this.block[i];
        }
        return s;
    }

    /**
     * random
     * un nouveau blockbit de n bits aleatoires
     */
    public blockbit random(int n) {
        blockbit b = new blockbit(n);
        for (int i = 0; i < n; i++) {
            b.block[i].valeur = (int) (Math.random() * 2);
        }
        return b;
    }

    /**
     * hachage
     * coupe le blockbit en deux : [0] les n premiers bits, [1] le reste (qui peut etre vide)
     */
    public blockbit[] hachage(int n) {
        blockbit[] res = new blockbit[2];
        res[0] = new blockbit(n);
        res[1] = new blockbit(this.longueur - n);
        for (int i = 0; i < this.longueur; i++) {
            if (i < n) {
                res[0].block[i].valeur = this.block[i].valeur;
            } else {
                res[1].block[i - n].valeur = this.block[i].valeur;
            }
        }
        return res;
    }

    /**
     * concatenation
     * ce blockbit suivi de b
     */
    public blockbit concatenation(blockbit b) {
        blockbit res = new blockbit(this.longueur + b.longueur);
        for (int i = 0; i < res.longueur; i++) {
            if (i < this.longueur) {
                res.block[i].valeur = this.block[i].valeur;
            } else {
                res.block[i].valeur = b.block[i - this.longueur].valeur;
            }
        }
        return res;
    }

    /**
     * leftshift
     * rotation a gauche de n bits : les bits qui sortent devant reviennent a la fin
     */
    public blockbit leftshift(int n) {
        blockbit res = new blockbit(this.longueur);
        for (int i = 0; i < this.longueur; i++) {
            res.block[i].valeur = this.block[(i + n) % this.longueur].valeur;
        }
        return res;
    }

    /**
     * convertText
     * chaque groupe de 8 bits devient un caractere (inverse de Text.convertascii)
     */
    public Text convertText() {
        String s = new String("");
        blockbit[] prov = new blockbit[]{null, this};
        for (int i = 0; i < this.longueur / 8; i++) {
            prov = prov[1].hachage(8);
            s = s + (char) prov[0].entier();
        }
        return new Text(s);
    }

    /**
     * blockbittohexa
     * 4 bits deviennent le chiffre hexadecimal correspondant (inverse de Hexa.hexatoblockbit)
     */
    public Hexa blockbittohexa() {
        Hexa h = new Hexa();
        h.valeur = h.hex[this.entier()];
        return h;
    }

    /**
     * mulinv
     * inverse pour la multiplication modulo 65537 d'un blockbit de 16 bits (0 vaut 65536) :
     * 65537 etant premier, l'inverse de x est x^65535, calcule par 16 carres
     */
    public blockbit mulinv() {
        blockbit res = new blockbit("0000000000000001");
        for (int i = 0; i < 16; i++) {
            res = res.multiplication(res).multiplication(this);
        }
        return res;
    }

    /**
     * addinv
     * inverse pour l'addition modulo 65536 d'un blockbit de 16 bits
     */
    public blockbit addinv() {
        return binaire((65536 - this.entier()) % 65536, 16);
    }

    /**
     * MessageDesEnciphering
     * chiffrement DES de ce bloc de 64 bits avec les 16 sous-cles de 48 bits
     */
    public blockbit MessageDesEnciphering(blockbit[] keys) {
        blockbit[] prov = this.permutation(IP).hachage(32);
        blockbit gauche = prov[0];
        blockbit droite = prov[1];
        for (int r = 0; r < 16; r++) {
            blockbit x = droite.permutation(E).ou_exclusif(keys[r]);
            blockbit f = new blockbit();
            for (int i = 0; i < 8; i++) {
                int ligne = 2 * x.block[6 * i].valeur + x.block[6 * i + 5].valeur;
                int colonne = 8 * x.block[6 * i + 1].valeur + 4 * x.block[6 * i + 2].valeur
                        + 2 * x.block[6 * i + 3].valeur + x.block[6 * i + 4].valeur;
                f = f.concatenation(binaire(S[i][16 * ligne + colonne], 4));
            }
            blockbit temp = gauche.ou_exclusif(f.permutation(P));
            gauche = droite;
            droite = temp;
        }
        return droite.concatenation(gauche).permutation(FP);
    }

    /**
     * MessageDesDeciphering
     * dechiffrement DES : les memes tours avec les sous-cles dans l'ordre inverse
     */
    public blockbit MessageDesDeciphering(blockbit[] keys) {
        blockbit[] inverse = new blockbit[16];
        for (int r = 0; r < 16; r++) {
            inverse[r] = keys[15 - r];
        }
        return this.MessageDesEnciphering(inverse);
    }

    public blockbit DesEnciphering(DesKey k) {
        return this.MessageDesEnciphering(k.KEYS());
    }

    public blockbit DesDeciphering(DesKey k) {
        return this.MessageDesDeciphering(k.KEYS());
    }

    public blockbit IdeaEnciphering(IdeaKey K) {
        return this.idea(K.Keys());
    }

    public blockbit IdeaDeciphering(IdeaKey K) {
        return this.idea(K.DecIdeaKeys());
    }

    /**
     * IDEA d'un bloc de 64 bits (4 mots de 16 bits) : 8 tours avec les lignes 0 a 7 des cles,
     * puis la transformation de sortie avec les 4 premieres cles de la ligne 8
     */
    private blockbit idea(blockbit[][] cles) {
        blockbit[][] prov = new blockbit[4][];
        blockbit[] x = new blockbit[4];
        prov[0] = this.hachage(16);
        for (int j = 1; j <= 3; j++) {
            prov[j] = prov[j - 1][1].hachage(16);
        }
        for (int j = 0; j <= 3; j++) {
            x[j] = prov[j][0];
        }
        for (int r = 0; r < 8; r++) {
            blockbit a = x[0].multiplication(cles[r][0]);
            blockbit b = x[1].addition(cles[r][1]);
            blockbit c = x[2].addition(cles[r][2]);
            blockbit d = x[3].multiplication(cles[r][3]);
            blockbit e = a.ou_exclusif(c).multiplication(cles[r][4]);
            blockbit f = b.ou_exclusif(d).addition(e).multiplication(cles[r][5]);
            blockbit g = e.addition(f);
            // les deux mots du milieu sont echanges
            x[0] = a.ou_exclusif(f);
            x[1] = c.ou_exclusif(f);
            x[2] = b.ou_exclusif(g);
            x[3] = d.ou_exclusif(g);
        }
        // la sortie annule l'echange du dernier tour
        return x[0].multiplication(cles[8][0]).concatenation(x[2].addition(cles[8][1]))
                .concatenation(x[1].addition(cles[8][2])).concatenation(x[3].multiplication(cles[8][3]));
    }

    /** le bit i du resultat est le bit table[i] (compte a partir de 1) de ce blockbit */
    blockbit permutation(int[] table) {
        blockbit res = new blockbit(table.length);
        for (int i = 0; i < table.length; i++) {
            res.block[i].valeur = this.block[table[i] - 1].valeur;
        }
        return res;
    }

    private blockbit ou_exclusif(blockbit b) {
        blockbit res = new blockbit(this.longueur);
        for (int i = 0; i < this.longueur; i++) {
            res.block[i].valeur = (this.block[i].valeur + b.block[i].valeur) % 2;
        }
        return res;
    }

    /** addition modulo 65536 de deux blockbits de 16 bits */
    private blockbit addition(blockbit b) {
        return binaire((this.entier() + b.entier()) % 65536, 16);
    }

    /** multiplication modulo 65537 de deux blockbits de 16 bits, 0 valant 65536 */
    private blockbit multiplication(blockbit b) {
        long x = this.entier();
        long y = b.entier();
        if (x == 0) x = 65536;
        if (y == 0) y = 65536;
        return binaire((int) (x * y % 65537 % 65536), 16);
    }

    /** valeur entiere des bits, block[0] etant le poids fort */
    private int entier() {
        int valeur = 0;
        for (int i = 0; i < this.longueur; i++) {
            valeur = 2 * valeur + this.block[i].valeur;
        }
        return valeur;
    }

    /** blockbit de n bits de la valeur donnee */
    private static blockbit binaire(int valeur, int n) {
        blockbit b = new blockbit(n);
        while (n != 0) {
            n--;
            b.block[n].valeur = valeur % 2;
            valeur /= 2;
        }
        return b;
    }
}
