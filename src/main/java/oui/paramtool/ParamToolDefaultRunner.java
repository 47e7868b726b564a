package oui.paramtool;

import java.io.IOException;

import oui.datatypes.ParameterSet;

/**
 * Holds the ParamToolGui window for one parameter set and passes the top-level flag straight
 * through to it.
 */
public class ParamToolDefaultRunner 
{// ParamToolGui, launches full Gui

    private ParamToolGui mpeg;

    public ParamToolDefaultRunner(ParameterSet mms_params) 
    {
        mpeg = new ParamToolGui(mms_params);
        mpeg.setVisible(true);
    }

    /**
     * Reads the parameter declarations named by args[0] (a fixed path when none is given), turns
     * off history writing, then opens the editor marked as top level.
     */
    public static void main(String[] args)
    {
        try
        {
            oui.mms.io.MmsDefaultParamsReader mp = new oui.mms.io.MmsDefaultParamsReader(
                    args.length > 0 ? args[0] : "d:/gsflow_projects/bin/gsflow.par_name");
            ParameterSet ps = mp.read();
        
            ps.writeHistory(false);
            ParamToolRunner mpe = new ParamToolRunner(ps);
            mpe.setTopLevel(true);
        }
        catch (IOException e)
        {
            System.out.println(e.getMessage() + " io exception");
        }
    }

    public boolean isTopLevel() {
        return mpeg.isTopLevel();
    }

    public void setTopLevel(boolean topLevel) {
        mpeg.setTopLevel(topLevel);
    }
}
