// A caller of the library: a DES and an IDEA round trip of a text, keys given in hexadecimal.
import des.*;

public class RoundTrip {
    public static void main(String[] args) {
        Text message = new Text("Rendez-vous midi");

        DesKey des = new DesKey(new Text("133457799BBCDFF1").Hexatoblockbit());
        Text hexa = message.DesTextEncipheringHexa(des);
        System.out.println("DES:  " + hexa + " -> " + hexa.DesTextDecipheringHexa(des));

        IdeaKey idea = new IdeaKey(new Text("00010002000300040005000600070008").Hexatoblockbit());
        hexa = message.IdeaTextEncipheringHexa(idea);
        System.out.println("IDEA: " + hexa + " -> " + hexa.IdeaTextDecipheringHexa(idea));
    }
}
