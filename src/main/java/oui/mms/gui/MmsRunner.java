package oui.mms.gui;

public class MmsRunner {
  
  /**
   * Starts the application on one fixed control file. Command-line arguments are ignored.
   */
  public static void main( String[] args ) {
    
    String controlFile = "C:/jdoe/demos/drbPrms/oui/mms_work/control/trenton.control";
    
    new Mms( controlFile );
    
  }
}
