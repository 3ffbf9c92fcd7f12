/*
 * Represents one hexadecimal digit as an uppercase character and converts it to a four-character
 * blockbit of binary digits. The constructor checks the digit against the table, and
 * hexatoblockbit maps it to its bit pattern.
 */
package des;

public class Hexa{
    /**
     * Lookup table scanned by the constructor; only the digits and uppercase A to F are accepted.
     */
    char hex[] = {'0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'};
    char valeur;
    
    public Hexa(char valeur){
        int i,k;
        k=0;
        // k counts mismatches, and setting i to 16 ends the scan on a match, so k reaches 16 only
        // when no entry matched; for 'a', all 16 comparisons fail.
        for(i=0;i<=15;){
            if(valeur==hex[i]){
                i=16;
            }
            else{
                i++;
                k++;
            } 
        }
        if(k==16){System.out.println("FALSE VALUE OF HEXADECIMAL");throw new IllegalArgumentException("FALSE VALUE OF HEXADECIMAL: "+valeur);}
        // Only a digit of the table gets this far, so an invalid digit is never stored.
        this.valeur=valeur;
    }
    
    public Hexa(){
        this.valeur='0';
    }
    
    public String toString(){
        return(""+valeur);
    }
    
    public blockbit hexatoblockbit(){
        // Starting from "0000" means any character outside the table converts to "0000"; the
        // constructor lets none in.
        blockbit result = new blockbit("0000");
        if(this.valeur=='0'){result = new blockbit("0000");}
        if(this.valeur=='1'){result = new blockbit("0001");}
        if(this.valeur=='2'){result = new blockbit("0010");}
        if(this.valeur=='3'){result = new blockbit("0011");}
        if(this.valeur=='4'){result = new blockbit("0100");}
        if(this.valeur=='5'){result = new blockbit("0101");}
        if(this.valeur=='6'){result = new blockbit("0110");}
        if(this.valeur=='7'){result = new blockbit("0111");}
        if(this.valeur=='8'){result = new blockbit("1000");}
        if(this.valeur=='9'){result = new blockbit("1001");}
        if(this.valeur=='A'){result = new blockbit("1010");}
        if(this.valeur=='B'){result = new blockbit("1011");}
        if(this.valeur=='C'){result = new blockbit("1100");}
        if(this.valeur=='D'){result = new blockbit("1101");}
        if(this.valeur=='E'){result = new blockbit("1110");}
        if(this.valeur=='F'){result = new blockbit("1111");}
        return(result);
    }
}
