/*
 * Shows console output in a Swing text area. The constructor replaces System.out with a pipe and
 * starts a daemon thread, which ends with the program, that polls the reading end about once a
 * second. Any characters waiting are appended to the area and its visible region is repainted.
 */
package des;

import java.awt.Rectangle;

public class TextOut implements Runnable {
   private javax.swing.JTextArea text;
   private java.io.Reader in;
   private Thread t;

   public TextOut(javax.swing.JTextArea text) throws Exception {

      this.text = text;
      java.io.PipedOutputStream pout = new java.io.PipedOutputStream();
      // Output is redirected before the thread starts, so nothing printed after construction
      // bypasses the area.
      System.setOut(new java.io.PrintStream(pout));
      in = new java.io.InputStreamReader(new java.io.PipedInputStream(pout));

      t = new Thread(this);
      t.setDaemon(true);
      t.start();
   }

   public void run() {
      StringBuffer buffer;
      Rectangle r;

      while(true) {
         try {
            while(true) {
               buffer = null;

               // Only characters already buffered are read, so the loop never blocks on the pipe.
               while(in.ready()) {
                  if(buffer == null)
                     buffer = new StringBuffer();
                  buffer.append((char)in.read());
               }

               if(buffer != null) {
                  text.append(buffer.toString());
                  r = new Rectangle();
                  text.computeVisibleRect(r);
                  text.repaint(r);
               }
               t.sleep(1000);
            }
         }
         catch(java.io.IOException ioe) {
            // Errors are shown in the area, and the outer loop resumes polling.
            text.append(""+ioe);
         }
         catch(InterruptedException ie) {
            text.append(""+ie);
         }
      }
   }
}
