package oui.treenodes;

/**
 * A tree node that holds data which can be looked up by a feature's tag.
 */
public interface OuiDataTreeNode {

    public void addVariable(String statVariableName);

    public void query(String lookUpTag);

    public void setQuery(boolean b);

    public boolean getQuery();
}
