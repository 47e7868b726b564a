package oui.mms.gui;

public class MmsRunner {
  
  /**
   * Starts the application on the control file given as the first argument, or else on one fixed
   * control file.
   */
  public static void main( String[] args ) {
    
    String controlFile = "C:/jdoe/demos/drbPrms/oui/mms_work/control/trenton.control";
    if ( args.length > 0 )
      controlFile = args[0];
    
    new Mms( controlFile );
    
  }
}
