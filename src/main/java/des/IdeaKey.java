/*
 * Holds a 128-bit key and derives from it a 9-by-6 table of 16-bit subkeys for encryption, plus a
 * reordered and inverted table for decryption. Keys builds seven rotated copies of the key and
 * cuts each one into eight 16-bit pieces. DecIdeaKeys calls Keys and rebuilds the rows in reverse
 * order.
 */
package des;

public class IdeaKey extends blockbit{
     public IdeaKey(String s){
       super(s);
     }
     
     public IdeaKey(blockbit s){
       super(s.block,s.longueur);
     }
     
     /**
      * Row r of the result holds entries 6r to 6r+5 of the 56 pieces, so only the first 54 are
      * used; for example, row 1 starts at piece 6.
      */
     public blockbit[][] Keys(){
     blockbit res[][]=new blockbit[9][6];
     blockbit temp[][]=new blockbit [56][2];
     blockbit K[]=new blockbit[7];
       K[0]=new blockbit(this); int k=0;
       for(int i=1;i<=6;){
         // Each copy is the previous one shifted by 25, so K[i] depends on K[0] through i
         // successive shifts.
         K[i]=K[i-1].leftshift(25);
         i++;
       }
       for(int i=0;i<=6;){
         // Pieces of K[i] fill temp rows i*8 to i*8+7, and each later piece is cut from the
         // remainder [1] of the one before it.
         temp[i*8]=K[i].hachage(16);
         for(int j=1;j<=7;){
           temp[i*8+j]=temp[i*8+j-1][1].hachage(16);
           j++;
         }
         i++;
       }
       for(int i=0;i<=8;){
         for(int j=0;j<=5;){
           // k runs from 0 to 53 across all rows, taking the first element of each temp row.
           res[i][j]=temp[k][0];
           k++;
           j++;
         }
         i++;
       }
     return res;  
     }
     
     public blockbit[][] DecIdeaKeys(){
      blockbit zero=new blockbit ("0000000000000000");
      blockbit keys[][]=new blockbit[9][6];
      keys=this.Keys();

      blockbit Nkeys[][]=new blockbit[9][6];
      
      //premier round
      Nkeys[0][0]=keys[8][0].mulinv();
      // The first decryption row takes inverses from the last encryption row, and its last two
      // keys come from row 7.
      Nkeys[0][1]=keys[8][1].addinv();
      Nkeys[0][2]=keys[8][2].addinv();
      Nkeys[0][3]=keys[8][3].mulinv();
      Nkeys[0][4]=keys[7][4];
      Nkeys[0][5]=keys[7][5];
      
      //7 suivants
      for(int i=1;i<=7;){
        Nkeys[i][0]=keys[8-i][0].mulinv();
        // Positions 1 and 2 are swapped in the middle rows but not in the first or last row.
        Nkeys[i][1]=keys[8-i][2].addinv();
        Nkeys[i][2]=keys[8-i][1].addinv();
        Nkeys[i][3]=keys[8-i][3].mulinv();
        Nkeys[i][4]=keys[7-i][4];
        Nkeys[i][5]=keys[7-i][5];
        i++;
      }
      
      //output
      Nkeys[8][0]=keys[0][0].mulinv();
      Nkeys[8][1]=keys[0][1].addinv();
      Nkeys[8][2]=keys[0][2].addinv();
      Nkeys[8][3]=keys[0][3].mulinv();
      // Both trailing slots share the same all-zero block object.
      Nkeys[8][5]=Nkeys[8][4]=zero;
      
      return Nkeys;      
     }
     
     public IdeaKey Forcebrute(int i){
      // Bit j of i goes to n[j], and the string is written from n[127] down, so i=5 gives 125
      // zeros followed by "101".
      int n[]=new int[128];
      String c=new String("");
      for(int j=0;j<=127;){
        n[j]=i%2;
        i=i/2;
        j++;
      }
      for(int k=0;k<=127;){
        c=c+n[127-k];
        k=k+1;
      }
      IdeaKey key=new IdeaKey(c);
      return key;
      }
}
