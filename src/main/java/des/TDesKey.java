/*
 * Holds a 192-bit key and splits it into three DES keys. The block is first cut at 64, and the
 * remainder is then cut again.
 */
package des;

public class TDesKey extends blockbit{
    public TDesKey(String s){
        super(s);
    }
    public TDesKey(blockbit s){
        super(s.block,s.longueur);
    }  
    
    public DesKey[] divise_en_cle_des ( ) {
        blockbit 	all = new blockbit (this);
        DesKey 		key[] = new DesKey[3];
        blockbit	prov[] = new blockbit[2];
 		
        prov=all.hachage(64);
        // The first key is the leading 64-bit part, and the remainder is split again to give the
        // second and third keys.
        key[0]=new DesKey(prov[0]);
        prov=prov[1].hachage(64);
        key[1]=new DesKey(prov[0]);
        key[2]=new DesKey(prov[1]);
        
        return key;
    }
}
