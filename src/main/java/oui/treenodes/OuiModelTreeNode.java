package oui.treenodes;

/**
 * A tree node that stands for a model. Each step returns a status, 0 when it went well.
 */
public interface OuiModelTreeNode {

    public int declare();

    public int initialize();

    public int run();

    public int cleanup();
}
