package des;

public class Main {

    /**
     * Prints a 64-bit random block as a manual check.
     */
    public static void main(String[] args) {
        blockbit b = new blockbit();
        System.out.println(b.random(64));
    }

}
