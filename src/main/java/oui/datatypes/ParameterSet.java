package oui.datatypes;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Dimensions and the parameters dimensioned by them, both in file order, with the description line
 * and further header lines of the file they were read from.
 */
public interface ParameterSet {
	public String getFileName();
	public void setFileName(String fileName);
	public String getDirectory();
	public String getDescription();
	public void setDescription(String description);
	public List<String> getHeader();
	public boolean isWriteHistory();
	public void writeHistory(boolean history);
	public Map<String, Dimension> getDims();
	public Dimension getDimension(String name);
	public Map<String, Parameter> getParams();
	public Parameter getParameter(String name);
	public Set<Parameter> getParamsForModule(String module);
}
