/*
 * Prints the header of a streamflow routing (SFR2) file to standard output: a comment line, then
 * one line holding the twelve settings kept in the fields, in the order they are declared and
 * separated by runs of spaces. main writes an instance built with the field defaults.
 */
package oui.paramtool.dmi;

public class sfr
{
	private int NSTRM = -193;
	private int NSS = 17;
	private int NSFRPAR = 0;
	private int NPARSEG = 0;
	/**
	 * CONST and DLEAK are doubles, so they print in Java's double format: 86400 appears as 86400.0
	 * and 0.0001 as 1.0E-4.
	 */
	private double CONST = 86400;
	private double DLEAK = 0.0001;
	private int ISTCB1 = -1;
	private int ISTCB2 = 0;
	private int ISFROPT = 5;
	private int NSTRAIL = 10;
	private int ISUZN = 1;
	private int NSFRSETS = 75;

    public void write()
    {
        System.out.println("#STREAMFLOW ROUTING (SFR2) FILE FOR ESPERSTEDTER RIED");
        System.out.println("    " + NSTRM + "      " + NSS + "       " + NSFRPAR + "       " + NPARSEG + "       " + CONST + "    " + DLEAK + "      " + ISTCB1 + "       " + ISTCB2 + "       " + ISFROPT + "      " + NSTRAIL + "      " + ISUZN + "    " + NSFRSETS);
        for(int i = 0; i < NSTRM; i++)
        {
            
        }
    }


    public static void main(String[] args)
    {
        new sfr().write();
    }

}
