/*
 * Holds a single binary digit.
 */
package des;

public class bit {
    
    int valeur;
    
    public bit (int valeur){
        
        // A value other than 0 or 1 prints a warning and leaves valeur at its default of 0.
        if ((valeur!=1) && (valeur!=0)){System.out.println("FALSE VALUE OF BIT");}
        else{this.valeur=valeur;}
    }
    
    public String toString(){
        
        return("" + this.valeur);
	
    }
}
