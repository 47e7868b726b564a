/*
 * Shows a properties window for one tree node, with its tabs chosen by the node's type and an OK
 * button that asks whether to save. setNode must run before OK is pressed, because the prompt
 * reads the node's name. setNode always shows the node tab, and it adds or removes the shape and
 * raster tabs depending on whether the node's class is a shape node or a grid node. Each panel is
 * created on first use and kept, so each tab reuses one panel across calls.
 */
package oui.property;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;

import oui.treenodes.OuiGridTreeNode;
import oui.treenodes.OuiShapeTreeNode;
import oui.treenodes.OuiTreeNode;

public class OuiPropertyEditor extends JFrame
{
    private NodePropertyPanel nodePropertyPanel;
    private ShapePropertyPanel shapePropertyPanel;
    private RasterPropertyPanel rasterPropertyPanel;

    /**
     * Node from the latest setNode call, read by the save prompt.
     */
    private OuiTreeNode otn;
    private JButton okButton;
    private JTabbedPane tabbedPane;

    public OuiPropertyEditor()
    {
        initComponents();
    }

    /**
     * The tabbed pane sits above the OK button, and both stretch to the frame width. They start
     * 380 wide, the pane 249 high, and Short.MAX_VALUE lets them grow.
     */
    private void initComponents()
    {
        okButton = new JButton();
        tabbedPane = new JTabbedPane();

        setTitle("Properties");

        okButton.setText("OK");
        okButton.addActionListener(new ActionListener()
        {

            @Override
            public void actionPerformed(ActionEvent evt)
            {
                OuiPropertyEditor.this.okButtonPushed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(okButton, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE).addComponent(tabbedPane, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)).addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap().addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 249, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(okButton).addContainerGap()));

        pack();
    }


    /**
     * Both answers only print a line. The frame is then hidden rather than disposed, so it can be
     * shown again for another node.
     */
    private void okButtonPushed(ActionEvent evt)
    {
        // With a null parent the dialog uses a default frame. Closing it without choosing returns
        // CLOSED_OPTION, which takes the "No" branch.
        int selectedValue = JOptionPane.showConfirmDialog(null, "Save Edits to "
                + otn.getName() + "?", "Save", JOptionPane.YES_NO_OPTION);

        if (selectedValue == JOptionPane.YES_OPTION)
        {
            System.out.println("Yes");
        }

        else
        {
            System.out.println("No");
        }

        setVisible(false);


    }

    /**
     * Builds the panel on first call and returns the same one afterwards.
     */
    private NodePropertyPanel getNodePropertyPanel()
    {
        if (nodePropertyPanel == null)
        {
            nodePropertyPanel = new NodePropertyPanel();
        }

        return nodePropertyPanel;
    }

    public void setNode(OuiTreeNode otn)
    {

        this.otn = otn;

        
        getNodePropertyPanel().setNode(otn);
        // JTabbedPane.add removes a component that is already in the pane before appending it
        // again. A repeat call therefore moves the tab rather than duplicating it. For example,
        // tabs [node, shape] become [shape, node] here, then [node, shape] again below.
        tabbedPane.add("Node Properties", getNodePropertyPanel());
        
        // isAssignableFrom on the runtime class also accepts subclasses, so it matches the same
        // nodes as instanceof.
        if(OuiShapeTreeNode.class.isAssignableFrom(otn.getClass()))
        {
            getShapePropertyPanel().setNode(otn);
            tabbedPane.add("Shapefile Properties", getShapePropertyPanel());
            
        }
        else
        {
            // indexOfComponent gives -1 when the panel is not a tab, so removal happens only when
            // a previous shape node had added it.
            if(tabbedPane.indexOfComponent(getShapePropertyPanel()) != -1)
            {
                tabbedPane.remove(getShapePropertyPanel());
            }
        }

        
        if(OuiGridTreeNode.class.isAssignableFrom(otn.getClass()))
        {
            getRasterPropertyPanel().setNode(otn);
            tabbedPane.add("Raster Properties", getRasterPropertyPanel());
        }
        else
        {
            // Same check for the raster tab, left over from an earlier grid node.
            if(tabbedPane.indexOfComponent(getRasterPropertyPanel()) != -1)
            {
                tabbedPane.remove(getRasterPropertyPanel());
            }
        }
        

    }

    private ShapePropertyPanel getShapePropertyPanel()
    {
        if (shapePropertyPanel == null)
        {
            shapePropertyPanel = new ShapePropertyPanel();
        }

        return shapePropertyPanel;
    }
    
    private RasterPropertyPanel getRasterPropertyPanel()
    {
        if (rasterPropertyPanel == null)
        {
            rasterPropertyPanel = new RasterPropertyPanel();
        }

        return rasterPropertyPanel;
    }
}
