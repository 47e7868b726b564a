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
     * Reads a parameter file from a fixed path, turns off history writing, then opens a ParamTool
     * marked as top level.
     */
    public static void main(String[] args)
    {
        try
        {
            oui.mms.io.MmsParamsReader mp = new oui.mms.io.MmsParamsReader(
                    "C:/jdoe/development/paramtool/MF_feather.params");
            oui.mms.parameters.MmsParameterSet ps 
                    = (oui.mms.parameters.MmsParameterSet) mp.read();
        
            ps.writeHistory(false);
            ParamTool mpe = new ParamTool(ps);
            mpe.setTopLevel(true);
        }
        catch (IOException e)
        {
            System.out.println(args[0] + " io exception");
        }
    }

    public boolean isTopLevel() {
        return mpeg.isTopLevel();
    }

    public void setTopLevel(boolean topLevel) {
        mpeg.setTopLevel(topLevel);
    }
}
