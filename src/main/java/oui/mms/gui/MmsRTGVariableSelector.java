/*
 * Lets the user choose which model variables, and which element of each, are drawn on one run-time
 * plot, then writes that choice back into the control values. The constructor fills the left list
 * with every variable name and the right list with name[index] entries whose plot value matches
 * this window's plot number. Picking an available variable either adds it at once (single-element
 * variables) or fills the index combo box, whose choice then adds the entry; picking a selected
 * entry removes it. OK rebuilds the three parallel name, index and plot control lists and closes
 * the window.
 */
package oui.mms.gui;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import oui.mms.variables.MmsVariable;
import oui.util.OuiHelp;

/**
 * Allows user to select variables for run time graphing
 */
public class MmsRTGVariableSelector extends javax.swing.JFrame {

  /**
   * Backing model of the selected list; its entries have the form name[index], which the OK
   * handler splits back apart at the brackets.
   */
  private DefaultListModel selListModel = null;
  /**
   * False while availListValueChanged clears and refills the combo box, so the action events those
   * changes fire do not add entries to the selected list.
   */
  private boolean comboBoxModelFinished = true;
  /**
   * Control keys for three parallel lists with one element per plotted series (variable name,
   * element index, plot number); ndispGraphs holds how many plots there are.
   */
  public final static String nameControlString = "dispVar_names";
  public final static String indexControlString = "dispVar_element";
  public final static String plotControlString = "dispVar_plot";
  public final static String numPlotControlString = "ndispGraphs";
  /**
   * Plot number this window edits; only control entries whose plot value equals it are shown here
   * and replaced on OK.
   */
  private int plotSelection;
  private Mms mms;


  public MmsRTGVariableSelector( Mms mms, int plotSelection ) {

    // initComponents has to run first because the list and model fields used below are created
    // there.
    initComponents();
    this.mms = mms;
    this.plotSelection = plotSelection;
    this.setTitle( "MMS - Select Variables for Run Time Plot " + plotSelection );

    // Fill the available list
    DefaultListModel lm = new DefaultListModel();

    // Available names are the keys of the variable set's map, listed in that map's iteration
    // order.
    Iterator it = mms.getVariableSet().getVariables().keySet().iterator();

    while ( it.hasNext() )
      lm.addElement( it.next() );

    availList.setModel( lm );

    // Fill the selected list from the values in the control file
    selListModel = new DefaultListModel();

    // The three lists are read as parallel, so element i of each describes one series, and every
    // plot value has to parse as an integer.
    ArrayList<String> varNames = mms.getControlValues( nameControlString );
    ArrayList<String> varIndex = mms.getControlValues( indexControlString );
    ArrayList<String> varPlot = mms.getControlValues( plotControlString );
    
    // Example: names [tmax, swrad], indexes [1, 3], plots [1, 2] and plotSelection 2 give the
    // single entry swrad[3].
    for ( int i=0; i < varNames.size(); i++ )
      if ( plotSelection == Integer.parseInt( varPlot.get( i ) ) )
        selListModel.addElement( varNames.get( i ) + "[" +
                varIndex.get( i ) + "]" );
    
    selList.setModel( selListModel );
  }


  /**
   * This method is called from within the constructor to initialize the form.
   */
  private void initComponents() {
    listPanel = new JPanel();
    availPanel = new JPanel();
    jLabel1 = new JLabel();
    jScrollPane1 = new JScrollPane();
    availList = new JList();
    describeButton = new JButton();
    selPanel = new JPanel();
    jLabel3 = new JLabel();
    jLabel4 = new JLabel();
    jScrollPane2 = new JScrollPane();
    selList = new JList();
    bottomPanel = new JPanel();
    indexPanel = new JPanel();
    jLabel5 = new JLabel();
    indexComboBox = new JComboBox();
    buttonPanel = new JPanel();
    okButton = new JButton();
    cancelButton = new JButton();
    helpButton = new JButton();

    setTitle( "MMS Variable Selector" );
    addWindowListener( new WindowAdapter() {
      @Override
      public void windowClosing( WindowEvent evt ) {
        exitForm( evt );
      }
    } );
    listPanel.setLayout( new GridLayout( 1, 0 ) );

    availPanel.setLayout( new BorderLayout() );

    availPanel.setBorder( new EtchedBorder() );
    jLabel1.setText( "Available Variables" );
    availPanel.add( jLabel1, BorderLayout.NORTH );

    availList.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
    availList.setVisibleRowCount( 10 );
    availList.setOpaque( false );
    availList.addListSelectionListener( new ListSelectionListener() {
      @Override
      public void valueChanged( ListSelectionEvent evt ) {
        availListValueChanged( evt );
      }
    } );

    jScrollPane1.setViewportView( availList );

    availPanel.add( jScrollPane1, BorderLayout.CENTER );

    describeButton.setText( "Describe" );
    describeButton.addActionListener( new ActionListener() {
      @Override
      public void actionPerformed( ActionEvent evt ) {
        describeButtonActionPerformed( evt );
      }
    } );

    availPanel.add( describeButton, BorderLayout.SOUTH );

    listPanel.add( availPanel );

    selPanel.setLayout( new BorderLayout() );

    selPanel.setBorder( new EtchedBorder() );
    jLabel3.setText( "Selected Variables" );
    selPanel.add( jLabel3, BorderLayout.NORTH );

    jLabel4.setText( "Select To Delete" );
    selPanel.add( jLabel4, BorderLayout.SOUTH );

    selList.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
    selList.setVisibleRowCount( 10 );
    selList.setOpaque( false );
    selList.addListSelectionListener( new ListSelectionListener() {
      @Override
      public void valueChanged( ListSelectionEvent evt ) {
        selListValueChanged( evt );
      }
    } );

    jScrollPane2.setViewportView( selList );

    selPanel.add( jScrollPane2, BorderLayout.CENTER );

    listPanel.add( selPanel );

    getContentPane().add( listPanel, BorderLayout.CENTER );

    bottomPanel.setLayout( new BorderLayout() );

    jLabel5.setText( "Index" );
    indexPanel.add( jLabel5 );

    indexComboBox.addActionListener( new ActionListener() {
      @Override
      public void actionPerformed( ActionEvent evt ) {
        indexComboBoxActionPerformed( evt );
      }
    } );

    indexPanel.add( indexComboBox );

    bottomPanel.add( indexPanel, BorderLayout.NORTH );

    okButton.setText( "OK" );
    okButton.addActionListener( new ActionListener() {
      @Override
      public void actionPerformed( ActionEvent evt ) {
        okButtonActionPerformed( evt );
      }
    } );

    buttonPanel.add( okButton );

    cancelButton.setText( "Cancel" );
    cancelButton.addActionListener( new ActionListener() {
      @Override
      public void actionPerformed( ActionEvent evt ) {
        cancelButtonActionPerformed( evt );
      }
    } );

    buttonPanel.add( cancelButton );

    helpButton.setText( "Help" );
    helpButton.addActionListener( new ActionListener() {
      @Override
      public void actionPerformed( ActionEvent evt ) {
        helpButtonActionPerformed( evt );
      }
    } );

    buttonPanel.add( helpButton );

    bottomPanel.add( buttonPanel, BorderLayout.SOUTH );

    getContentPane().add( bottomPanel, BorderLayout.SOUTH );

    pack();
  }


  /**
   * Selecting an entry deletes it at once, as the Select To Delete label says; the -1 check skips
   * events that arrive with nothing selected.
   */
  private void selListValueChanged( ListSelectionEvent evt ) {

    int index = selList.getSelectedIndex();

    if ( index != -1 )
      selListModel.remove( index );
  }


  private void indexComboBoxActionPerformed( ActionEvent evt ) {

    // Skips the events fired while the combo box is being rebuilt; without this, clearing and
    // refilling it would add entries the user never picked.
    if ( !comboBoxModelFinished )
      return;

    String sel = ( String ) availList.getSelectedValue();
    if ( sel == null )
      return;

    String index = ( String ) indexComboBox.getSelectedItem();

    if ( index == null )
      return;
    
    String entry;

    // Combo items are stored as [n], so appending one to the name gives the same name[n] form the
    // constructor builds and the OK handler parses.
    if ( indexControlString == null )
      entry = sel;
    else
      entry = sel + index;

    // An entry already in the selected list is not added a second time.
    if ( !selListModel.contains( entry ) )
      selListModel.addElement( entry );
  }


  /**
   * Shows the selected variable's name, module, description, first dimension, units and type in a
   * message dialog; does nothing when no available variable is selected.
   */
  private void describeButtonActionPerformed( ActionEvent evt ) {

    String sel = ( String ) availList.getSelectedValue();
        if ( sel == null )
            return;
        
        MmsVariable mv = mms.getVariableSet().getVariable( sel );

        String description = "Name: " + mv.getName() + "\n" + 
                    "Module: " + mv.getModule() + "\n" + 
                    "Description: " + mv.getDescription() + "\n" +
                    "Dimension(s): " + mv.getDimension( 0 ) + "\n" + 
                    "Units: " + mv.getUnits() + "\n" + 
                    "Type: " + mv.getType(); 
        
        JOptionPane.showMessageDialog( this, description );


  }


  /**
   * Rebuilds the index choices for the newly selected variable from the size of its first
   * dimension.
   */
  private void availListValueChanged( ListSelectionEvent evt ) {

    // Lowered before clearing the combo box, because removing and adding items fires action events
    // that indexComboBoxActionPerformed must ignore.
    comboBoxModelFinished = false;
    indexComboBox.removeAllItems();
    String sel = ( String ) availList.getSelectedValue();

    if ( sel == null )
      return;

    MmsVariable mv = mms.getVariableSet().getVariable( sel );

    int size = mv.getDimension( 0 ).getSize();


    // A one-element variable needs no index choice, so it goes straight into the selected list as
    // name[1].
    if ( size == 1 ){
      String entry = sel + "[1]";
      if ( !selListModel.contains( entry ) )
        selListModel.addElement( entry );
    }
    else if ( indexControlString == null ) {
      indexComboBox.getModel();
      indexComboBox.addItem( "ALL" );
    }
    else {
      indexComboBox.getModel();
      // Indexes offered are one-based: a size of 3 gives [1], [2] and [3].
      for ( int i = 0; i < size; i++ )
        indexComboBox.addItem( "[" + ( i + 1 ) + "]" );
    }
    comboBoxModelFinished = true;
  }


  /**
   * Closes without writing anything, so the control values keep what they held when the window
   * opened.
   */
  private void cancelButtonActionPerformed( ActionEvent evt ) {

    exit();
  }


  private void helpButtonActionPerformed( ActionEvent evt ) {

    OuiHelp.OuiHelpFactory().showTopic( "" );
  }


  /**
   * Rebuilds the name, index and plot lists in plot order from 1 to ndispGraphs: entries of other
   * plots keep their relative order, and this plot's old entries are replaced by the selected list
   * in its display order. Entries whose plot value lies outside that range are not carried over.
   */
  private void okButtonActionPerformed( ActionEvent evt ) {
  // Need to put the selected items into the current model.

    // Get the current value so we can replace only new items for the selected plot
    ArrayList<String> varNames = mms.getControlValues( nameControlString );
    ArrayList<String> varIndex = mms.getControlValues( indexControlString );
    ArrayList<String> varPlot = mms.getControlValues( plotControlString );
    // The plot count is taken from the first value stored under ndispGraphs.
    int numPlots = Integer.parseInt( mms.getControlValues( numPlotControlString ).get( 0 ) );

    // Find out how many items we're going to end up with
    int newSize = selListModel.getSize();
    // newSize only presizes the new lists: the selected entries plus every entry belonging to
    // another plot.
    for ( int i=0; i < varPlot.size(); i++ )
      if ( Integer.parseInt( varPlot.get( i ) ) != plotSelection )
        newSize++;
    
    ArrayList<String> newVarNames = new ArrayList( newSize );
    ArrayList<String> newVarIndex = new ArrayList( newSize );
    ArrayList<String> newVarPlot = new ArrayList( newSize );
    
    // ind is the next write position shared by all three lists, which keeps them aligned element
    // by element.
    int ind = 0;

    // Get the names, indexes, and plots into the correct order. Requires nested for loops.
    for ( int plot_index = 1; plot_index <= numPlots; plot_index++ ) {
      // Keep the non-selected plot values
      if ( plot_index != plotSelection ) {
        // Each other plot rescans the whole old list, so entries end up grouped by plot number.
        for ( int i=0; i < varPlot.size(); i++ ) {
          if ( Integer.parseInt( varPlot.get( i ) ) == plot_index ) {
            newVarNames.add( ind, varNames.get( i ) );
            newVarIndex.add( ind, varIndex.get( i ) );
            newVarPlot.add( ind++, varPlot.get( i ) );
          }
        }
      }
      else {
        // Now add the plot values as selected
        for ( int j=0; j < selListModel.getSize(); j++ ) {
          String entry = ( String ) selListModel.getElementAt( j );
          // Example: swrad[3] splits into name swrad and index 3, and its plot value becomes this
          // window's plot number.
          newVarNames.add( ind, entry.substring( 0, entry.indexOf( '[' ) ) );
          newVarIndex.add( ind, entry.substring( entry.indexOf( '[' ) + 1, entry.indexOf( ']' ) ) );
          newVarPlot.add( ind++, plotSelection + "" );
        }
      } 
    }
      
    // All three lists are replaced together so that element i still describes one series.
    mms.setControlValues( nameControlString, newVarNames );
    mms.setControlValues( indexControlString, newVarIndex );
    mms.setControlValues( plotControlString, newVarPlot );

    exit();
  }


  /**
   * Closes the window
   */
  private void exitForm( WindowEvent evt ) {

    exit();
  }

  /**
   * Cancel, OK after writing, and the window close button all end here.
   */
  private void exit() {
    
    dispose();
  }

  private JList availList;
  private JPanel availPanel;
  private JPanel bottomPanel;
  private JPanel buttonPanel;
  private JButton cancelButton;
  private JButton describeButton;
  private JButton helpButton;
  private JComboBox indexComboBox;
  private JPanel indexPanel;
  private JLabel jLabel1;
  private JLabel jLabel3;
  private JLabel jLabel4;
  private JLabel jLabel5;
  private JScrollPane jScrollPane1;
  private JScrollPane jScrollPane2;
  private JPanel listPanel;
  private JButton okButton;
  private JList selList;
  private JPanel selPanel;
}
