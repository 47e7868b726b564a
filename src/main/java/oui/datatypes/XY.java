/*
 * Plain holder for a described pair of x and y value arrays, each axis with its own name, source
 * and units; every getter and setter reads or writes one field directly, with no validation or
 * copying.
 */
package oui.datatypes;

public class XY implements XYCookie
{
    private String description;
    private double[] x;
    private double[] y; 
    private String xName;
    private String yName;
    private String xSource;
    private String ySource;
    private String xUnits;
    private String yUnits;  
    
    /**
     * Stores both arrays by reference, so later changes the caller makes to x or y show through
     * getX and getY; the lengths of the two arrays are not compared.
     */
    public XY(String description, double[] x, double[] y, String xName, String yName, String xSource, String ySource, String xUnits, String yUnits)
    {
	this.description = description;
	this.x = x;
	this.y = y;
	this.xName = xName;
	this.yName = yName;
	this.xSource = xSource;
	this.ySource = ySource;
	this.xUnits = xUnits;
	this.yUnits = yUnits;
    }
    
    // Sources and units default to "unknown"
    public XY(String description, double[] x, double[] y, String xName, String yName)
    {
    	// Same as the full constructor except that the four source and unit strings all get the
    	// literal "unknown", so they are non-null until a setter stores null.
    	this.description = description;
    	this.x = x;
    	this.y = y;
    	this.xName = xName;
    	this.yName = yName;
    	xSource = "unknown";
    	ySource = "unknown";
    	xUnits = "unknown";	    
    	yUnits = "unknown";
        }
    
    public String getDescription()
    {
    return description;
    }
    
    /**
     * Returns the stored array itself, so edits made through the result change this object.
     */
    public double[] getX()
    {
    return x;
    }
    
    public String getXName()
    {
	return xName;
    }
    
    public String getXSource()
    {
	return xSource;
    }
    
    public String getXUnits()
    {
	return xUnits;
    }
    
    public double[] getY()
    {
    return y;
    }
    
    public String getYName()
    {
	return yName;
    }

    public String getYSource()
    {
	return ySource;
    } 

    public String getYUnits()
    {
	return yUnits;
    }     
    
    public void setDescription(String description)
    {
    this.description = description;
    }
    
    public void setX(double[] x)
    {
    this.x = x;
    }
    
    public void setXName(String xName)
    {
	this.xName = xName;
    }
    
    public void setXSource(String xSource)
    {
	this.xSource = xSource;
    }

    public void setXUnits(String xUnits)
    {
	this.xUnits = xUnits;
    }

    public void setY(double[] y)
    {
    this.y = y;
    }
    
    public void setYName(String yName)
    {
	this.yName = yName;
    }

    public void setYSource(String ySource)
    {
	this.ySource = ySource;
    } 
    
    public void setYUnits(String yUnits)
    {
	this.yUnits = yUnits;
    }
}
