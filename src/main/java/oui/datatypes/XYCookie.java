/*
 * Contract for an x–y data pair with a description and, per axis, a name, units and source; XY
 * implements it by keeping each of these values in a plain field.
 */
package oui.datatypes;

public interface XYCookie 
{
    public double[] getX();
    public double[] getY();
    public String getXName();
    public String getYName();
    public String getDescription();
    public String getXUnits();
    public String getYUnits();
    public String getXSource();
    public String getYSource();
    
    public void setX(double[] x);
    public void setY(double[] y);
    public void setXName(String xName);
    public void setYName(String yName);
    public void setDescription(String description);
    public void setXUnits(String xUnits);
    public void setYUnits(String yUnits);
    public void setXSource(String xSource);
    public void setYSource(String ySource);
}
