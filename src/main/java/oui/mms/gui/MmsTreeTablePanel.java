/*
 * Builds a tree of the model for display in a tree table: a root named after the model, with a
 * Dimensions branch and a Modules branch that holds each module's parameters and output variables.
 * Dimension and parameter details come from the default parameter set, while the current parameter
 * set decides which dimensions appear and what size they show; variables come from the variable
 * set. The finished root is wrapped in a PrmsModel, shown in a JTreeTable and placed in the scroll
 * pane that initComponents creates, which is why initComponents runs first.
 */
package oui.mms.gui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import oui.datatypes.Dimension;
import oui.datatypes.Parameter;
import oui.mms.gui.treetable.JTreeTable;
import oui.mms.gui.treetable.PrmsModel;
import oui.mms.gui.treetable.PrmsNode;
import oui.mms.parameters.MmsParameterSet;
import oui.mms.variables.MmsVariable;
import oui.mms.variables.MmsVariableSet;

/**
 * The panel we dock to render our tree table.
 */
public class MmsTreeTablePanel extends JPanel {

  private JTreeTable treeTable;
  private JScrollPane scrollPane;


  public MmsTreeTablePanel( Mms mms ) {

    initComponents();

    // Create the parent node.
    MmsSchematic schematic = mms.getSchematic();


    // Nodes take six values by position; parameter nodes fill them with name, description, type,
    // size, min-max range and units, and slots a node does not use are null.
    PrmsNode prmsRoot = new PrmsNode( schematic.getModelName(), null,
            "executable", null, null, null );


    // For each parameter, get the size from the current parameter set
    MmsParameterSet defaultPs = mms.getDefaultParamSet();
    MmsParameterSet valuePs = mms.getParamSet();

    //---set up the dimension branch, include only those that are used
    PrmsNode dimensions = new PrmsNode( "Dimensions", null, null, null, null, null );
    Dimension defDim;
    Dimension valDim;
    // Walks the default set's dimensions but keeps one only when the current set has a dimension
    // of that name with size above zero, so a dimension missing from the current set or of size 0
    // is left out.
    for ( Iterator<Dimension> it = defaultPs.getDims().values().iterator(); it.hasNext(); ) {
      defDim = it.next();
      valDim = valuePs.getDimension( defDim.getName() );

      //---create the label value for a fixed dimension
      if ( valDim != null && valDim.getSize() > 0 ) {
        String dimType;
        if ( defDim.isFixed() )
          dimType = "Fixed Dimension";
        else
          dimType = "Dimension";

        // The size shown comes from the current set, while the name, description and fixed flag
        // come from the default set.
        PrmsNode dimNode = new PrmsNode( defDim.getName(), defDim.getDesc(), dimType, null, valDim.getSize() + "", null );
        dimensions.addChild( dimNode );
      }
    }

    prmsRoot.addChild( dimensions );


    //---add in each module as a branch
    PrmsNode modulesNode = new PrmsNode( "Modules", null, null, null, null, null );
    ArrayList<MmsSchematic.MmsModule> modules = schematic.getModules();
    for ( Iterator<MmsSchematic.MmsModule> it = modules.iterator(); it.hasNext(); ) {

      MmsSchematic.MmsModule mod = it.next();
      PrmsNode modNode = new PrmsNode( mod.getName(), mod.getShortName(), "module", null, null, null );

      //---add parameter branch
      PrmsNode paramNode = new PrmsNode( "Paramters", null, null, null, null, null );
      // Parameters for each module come from the default set, so their size and min-max range show
      // default values rather than those in the current set.
      Set paramsForModule = defaultPs.getParamsForModule( mod.getName() );
      for ( Iterator<Parameter> it2 = paramsForModule.iterator(); it2.hasNext(); ) {
        Parameter next = it2.next();
        PrmsNode pNode = new PrmsNode( next.getName(), next.getDesc(), "Parameter", 
                next.getSize() + "", next.getMin() + "-" + next.getMax(), next.getUnits() );
        paramNode.addChild( pNode );
      }
      modNode.addChild( paramNode );

      //---add branch for output variables
      MmsVariableSet variableSet = mms.getVariableSet();
      PrmsNode varNode = new PrmsNode( "Variables", null, null, null, null, null );
      // Output variables are listed per module from the variable set, with their size placed in
      // the fourth slot and units in the sixth.
      Set varsForModule = variableSet.getVariablesForModule( mod.getName() );
      for ( Iterator<MmsVariable> it2 = varsForModule.iterator(); it2.hasNext(); ) {
        MmsVariable next = it2.next();
        PrmsNode vNode = new PrmsNode( next.getName(), next.getDescription(), "Variable", next.getSize() + "", 
                null, next.getUnits() );
        varNode.addChild( vNode );
      }
      modNode.addChild( varNode );

      //---add this module
      modulesNode.addChild( modNode );

    }

    prmsRoot.addChild( modulesNode );

    // Create a new TreeTableModel
    treeTable = new JTreeTable( new PrmsModel( prmsRoot ) );

    // Add the tree table to the scroll pane so the table header is displayed.
    scrollPane.getViewport().add( treeTable, null );

  }


  private void initComponents() {

    scrollPane = new JScrollPane();

    // Both scroll bars are always shown; the pane fills the panel at a preferred 400 by 300 and
    // may grow up to Short.MAX_VALUE.
    scrollPane.setHorizontalScrollBarPolicy( JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS );
    scrollPane.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_ALWAYS );
    GroupLayout layout = new GroupLayout( this );
    this.setLayout( layout );
    layout.setHorizontalGroup(
            layout.createParallelGroup( GroupLayout.Alignment.LEADING )
            .addComponent( scrollPane, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE )
            );
    layout.setVerticalGroup(
            layout.createParallelGroup( GroupLayout.Alignment.LEADING )
            .addComponent( scrollPane, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE )
            );
  }

}
