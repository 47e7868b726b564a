package oui.paramtool;

import java.io.IOException;

import oui.datatypes.ParameterSet;

public class ParamToolRunner 
{// ParamToolGui, launches full Gui

    private ParamToolGui mpeg;

    /**
     * The window is made visible inside the constructor, so building a runner shows it at once.
     */
    public ParamToolRunner(ParameterSet mms_params) 
    {
        mpeg = new ParamToolGui(mms_params);
        mpeg.setVisible(true);
    }

    /**
     * Reads the parameter file named by args[0] (a fixed path when none is given), turns off
     * history writing, then opens the editor marked as top level.
     */
    public static void main(String[] args)
    {
        try
        {
            oui.mms.io.MmsParamsReader mp = new oui.mms.io.MmsParamsReader(
                    args.length > 0 ? args[0] : "C:/jdoe/development/paramtool/MF_feather.params");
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
