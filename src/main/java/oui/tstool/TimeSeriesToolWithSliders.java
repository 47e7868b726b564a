/*
 * Provides a desktop window that loads time-series traces from data files into a selectable list,
 * then plots the selected traces in several ways or reports their basic statistics. Traces enter
 * through addTrace or addTraces, and each Plots menu handler reads the selection through
 * getSelectedTraces or the list directly. Each handler calls setPlotType before it feeds the
 * traces to the current plotter, so every plot starts from a cleared or freshly built plotter. The
 * plotter is shared state: setPlotter installs its panel as the content of the plot internal
 * frame. Changing the list selection shows one named slider panel per selected trace, up to six,
 * and one static instance is handed out by createTimeSereiesTool until the window closes.
 */
package oui.tstool;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.DoubleSummaryStatistics;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSplitPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import oui.datatypes.TimeSeries;
import oui.datatypes.TimeSeriesCookie;
import oui.datatypes.XY;
import oui.mms.io.MmsDataFileReader;
import oui.util.OuiHelp;
import oui.util.Plotter;
import oui.util.ReportFrame;
import oui.util.TimeSeriesPlotter;
import oui.util.XYPlotter;

/**
 * The frame is split into a trace list on the left and, on the right, a desktop holding a slider
 * frame and a plot frame above a date slider row.
 */
public class TimeSeriesToolWithSliders extends JFrame
{

    /**
     * Plotter currently shown in the plot frame; set in the constructor, so it is never null after
     * construction, and replaced only through setPlotter.
     */
    private Plotter plotter = null;
    private DefaultListModel traceListModel = new DefaultListModel(); // list of traces being manipulated

    /**
     * Starts at 0, which matches none of the constants, so the first menu plot always builds a new
     * plotter instead of reusing the one from the constructor.
     */
    private int plotType = 0; // 1=timeseries, 2=xy points, 3=xy line, 4=timeseries log
    /**
     * Plot kinds accepted by setPlotType; any other value is rejected there and leaves the current
     * plot untouched.
     */
    static int TIMESERIES_PLOT = 1;
    static int XY_POINT_PLOT = 2;
    static int XY_LINE_PLOT = 3;
    static int TIMESERIES_LOG_PLOT = 4;

    /**
     * Holds at most one tool at a time; exit sets it back to null so a later request builds a
     * fresh window.
     */
    private static TimeSeriesToolWithSliders timeSeriesTool = null; // shared instance of the tool
    /**
     * The six slider panels from the layout in display order; index i serves the i-th selected
     * trace in traceListValueChanged.
     */
    SliderPanel[] sliderPanels;


    public TimeSeriesToolWithSliders ()
    {
        // Must run first, because every component used below, including the list and the six
        // slider panels, is created there.
        initComponents();

        // The model is attached after the components are built, so traces added later through
        // addTrace appear in the list.
        traceListList.setModel(traceListModel);
        // A plotter must exist before any menu is used, because setPlotType clears the current
        // plotter and setPlotter reads its panel.
        setPlotter ( new TimeSeriesPlotter ( "", "", "" ) );

        // collect the slider panels, all hidden until traces are selected
        sliderPanels = new SliderPanel[6];
        // The array order follows the left-to-right order of the panels in the slider frame
        // layout.
        sliderPanels[0] = sliderPanel1;
        sliderPanels[1] = sliderPanel2;
        sliderPanels[2] = sliderPanel3;
        sliderPanels[3] = sliderPanel4;
        sliderPanels[4] = sliderPanel5;
        sliderPanels[5] = sliderPanel6;
        // Hiding them here keeps the slider frame empty until traceListListValueChanged shows one
        // panel per selected trace.
        for ( int i=0; i<6; i++)
        {
            sliderPanels[i].setVisible(false);
        }
    }

    /**
     * Returns the shared instance of this tool, creating and showing it if needed.
     */
    public static TimeSeriesToolWithSliders createTimeSereiesTool()
    {
        // Only the first call, or the first after exit, constructs the window; later calls return
        // the same window without resizing or showing it again.
        if ( timeSeriesTool == null )
        {
            timeSeriesTool = new TimeSeriesToolWithSliders();
            timeSeriesTool.setSize ( timeSeriesTool.getPreferredSize() );
            timeSeriesTool.setVisible ( true );
        }

        return timeSeriesTool;
    }



    /**
     * Appends the trace to the end of the list model and always returns 0, whatever the trace
     * holds.
     */
    public int addTrace ( TimeSeriesCookie tsc )
    {
        traceListModel.addElement ( tsc );
        return 0;
    }

    /**
     * Adds one trace per column of the data file, named after its variable and the column's index
     * within it.
     */
    public void addTraces ( String fileName )
    {
        // The reader opens and parses the named file; errors it raises as runtime exceptions reach
        // the caller unhandled here.
        MmsDataFileReader reader = new MmsDataFileReader ( fileName );
        double[][] data = reader.getAllData();
        String[] names = reader.getColumnNames();
        // Column i of the file gives the trace name names[i] and the values data[i], so the name
        // array and the first index of the data must line up by column.
        for ( int i = 0; i < reader.getNumberOfColumns(); i++ )
        {
            // Every trace built here takes its dates from reader.getDates(), so all traces from
            // one file are indexed by the same dates.
            addTrace ( new TimeSeries ( names[i], reader.getDates(), data[i], "", "", fileName ) );
        }
    }

    /**
     * Returns the selected traces in list order. When the selection does not fit (a pair: exactly
     * two traces of the same length; otherwise at least one trace) it warns and returns null.
     */
    private TimeSeriesCookie[] getSelectedTraces ( boolean pair, String use )
    {
        // Values come back in list index order, not click order, so "first" and "second" in the
        // pair plots mean the upper and the lower selected item in the list.
        Object[] selected = getTraceListList().getSelectedValues();
        // Copies into a typed array; this throws ArrayStoreException if the list holds anything
        // other than TimeSeriesCookie objects.
        TimeSeriesCookie[] traces = Arrays.copyOf ( selected, selected.length, TimeSeriesCookie[].class );
        // The length test on the two value arrays runs only when exactly two traces are selected,
        // because the || short-circuits first, so traces[0] and traces[1] always exist when they
        // are read.
        if ( pair ? traces.length != 2 || traces[0].getVals().length != traces[1].getVals().length
                  : traces.length < 1 )
        {
            JOptionPane.showMessageDialog(this, ( pair ? "Exactly two data sets of the same length" :
                                "At least one data set" ) + " must be selected for " + use + ".",
                                "Warning", JOptionPane.WARNING_MESSAGE);
            return null;
        }
        return traces;
    }

    /**
     * The second trace minus the first at each date of the first; with sum, the running total of
     * that difference from the first date on.
     */
    private TimeSeriesCookie difference ( TimeSeriesCookie[] traces, boolean sum )
    {
        // The caller has already checked that both arrays are the same length, so second[i] is in
        // range for every i of first.
        double[] first = traces[0].getVals();
        double[] second = traces[1].getVals();
        double[] diff = new double[first.length];
        for ( int i = 0; i < first.length; i++ )
        {
            // With sum, each entry adds the previous running total; for first [1, 2, 3] and second
            // [2, 2, 5] the differences 1, 0, 2 become 1, 1, 3.
            diff[i] = second[i] - first[i] + ( sum && i > 0 ? diff[i - 1] : 0 );
        }
        // The result takes its dates and units from the first trace and is named second minus
        // first, with " (sum)" appended for the running total.
        return new TimeSeries ( traces[1].getName() + " - " + traces[0].getName() + ( sum ? " (sum)" : "" ),
                                traces[0].getDates(), diff, "", traces[0].getUnits(), "" );
    }

    /**
     * Builds a named slider panel, adds it to the slider frame and returns it still hidden, so the
     * caller chooses when it appears.
     */
    private SliderPanel addSlider ( String name, double d )
    {
        SliderPanel sp = new SliderPanel ( name, d );
        sliderInternalFrame.add( sp );
        sp.setVisible( false );
        return sp;
    }


    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        // Form code that builds every child component first, then wires listeners, sets up the
        // layouts and finally packs the frame.
        jSplitPane = new JSplitPane();
        leftPanel = new JPanel();
        jScrollPane1 = new JScrollPane();
        traceListList = new JList();
        rightPanel = new JPanel();
        jDesktopPane1 = new JDesktopPane();
        sliderInternalFrame = new JInternalFrame();
        sliderPanel1 = new SliderPanel();
        sliderPanel2 = new SliderPanel();
        sliderPanel3 = new SliderPanel();
        sliderPanel4 = new SliderPanel();
        sliderPanel5 = new SliderPanel();
        sliderPanel6 = new SliderPanel();
        plotInternalFrame = new JInternalFrame();
        plotMenuBar = new JMenuBar();
        plotsMenu = new JMenu();
        timeSeriesMenuItem = new JMenuItem();
        timeSeriesLogMenuItem = new JMenuItem();
        XYMenuItem = new JMenuItem();
        errorMenuItem = new JMenuItem();
        errorSumMenuItem = new JMenuItem();
        flowDurationMenuItem = new JMenuItem();
        helpMenu = new JMenu();
        helpMenuItem = new JMenuItem();
        dateSliderPanel = new JPanel();
        jLabel1 = new JLabel();
        jSlider1 = new JSlider();
        jMenuBar3 = new JMenuBar();
        fileMenu1 = new JMenu();
        traceFromFileMenuItem1 = new JMenuItem();
        quitMenuItem1 = new JMenuItem();
        statisticsMenu1 = new JMenu();
        standardStatsReportMenuItem1 = new JMenuItem();
        helpMenu1 = new JMenu();
        helpMenuItem1 = new JMenuItem();

        // Closing disposes only this window and leaves the rest of the application running; the
        // window listener below also runs exit to release the shared instance.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle("Time Series Tool");
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent evt)
            {
                exitForm(evt);
            }
        });

        // The list side starts 200 pixels wide, and a resize weight of 0.5 splits any later extra
        // width evenly between the two sides.
        jSplitPane.setDividerLocation(200);
        jSplitPane.setResizeWeight(0.5);
        leftPanel.setBorder(BorderFactory.createTitledBorder("Trace List"));
        leftPanel.setLayout(new BorderLayout());

        traceListList.addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent evt)
            {
                traceListListValueChanged(evt);
            }
        });

        jScrollPane1.setViewportView(traceListList);

        leftPanel.add(jScrollPane1, BorderLayout.CENTER);

        jSplitPane.setLeftComponent(leftPanel);

        rightPanel.setBorder(BorderFactory.createEtchedBorder());
        jDesktopPane1.setBorder(BorderFactory.createEtchedBorder());
        sliderInternalFrame.setDefaultCloseOperation(JInternalFrame.HIDE_ON_CLOSE);
        sliderInternalFrame.setIconifiable(true);
        sliderInternalFrame.setMaximizable(true);
        sliderInternalFrame.setResizable(true);
        sliderInternalFrame.setTitle("Slider Window");
        sliderInternalFrame.setVisible(true);
        // Places the six slider panels in one row at their preferred widths with 18-pixel gaps,
        // all stretching to the same height, 433 pixels by default.
        GroupLayout sliderInternalFrameLayout = new GroupLayout(sliderInternalFrame.getContentPane());
        sliderInternalFrame.getContentPane().setLayout(sliderInternalFrameLayout);
        sliderInternalFrameLayout.setHorizontalGroup(
            sliderInternalFrameLayout.createParallelGroup(GroupLayout.LEADING)
            .add(sliderInternalFrameLayout.createSequentialGroup()
            .addContainerGap()
            .add(sliderPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(18, 18, 18)
            .add(sliderPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(18, 18, 18)
            .add(sliderPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(18, 18, 18)
            .add(sliderPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(18, 18, 18)
            .add(sliderPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(18, 18, 18)
            .add(sliderPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        sliderInternalFrameLayout.setVerticalGroup(
            sliderInternalFrameLayout.createParallelGroup(GroupLayout.LEADING)
            .add(sliderInternalFrameLayout.createSequentialGroup()
            .addContainerGap()
            .add(sliderInternalFrameLayout.createParallelGroup(GroupLayout.LEADING)
            .add(sliderPanel2, GroupLayout.DEFAULT_SIZE, 433, Short.MAX_VALUE)
            .add(sliderPanel1, GroupLayout.DEFAULT_SIZE, 433, Short.MAX_VALUE)
            .add(sliderPanel3, GroupLayout.DEFAULT_SIZE, 433, Short.MAX_VALUE)
            .add(sliderPanel4, GroupLayout.DEFAULT_SIZE, 433, Short.MAX_VALUE)
            .add(sliderPanel5, GroupLayout.DEFAULT_SIZE, 433, Short.MAX_VALUE)
            .add(sliderPanel6, GroupLayout.DEFAULT_SIZE, 433, Short.MAX_VALUE))
            .addContainerGap())
        );
        // Fixed starting position and size inside the desktop; the user can move, resize, maximize
        // or iconify it afterwards.
        sliderInternalFrame.setBounds(0, 30, 610, 490);
        jDesktopPane1.add(sliderInternalFrame, JLayeredPane.DEFAULT_LAYER);

        plotInternalFrame.setDefaultCloseOperation(JInternalFrame.HIDE_ON_CLOSE);
        plotInternalFrame.setIconifiable(true);
        plotInternalFrame.setMaximizable(true);
        plotInternalFrame.setResizable(true);
        plotInternalFrame.setTitle("Plot WIndow");
        plotInternalFrame.setVisible(true);
        plotsMenu.setText("Plots");
        // A listener on a JMenu itself is not run when one of its items is chosen; the item
        // listeners below do the plotting work.
        plotsMenu.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                plotsMenuActionPerformed(evt);
            }
        });

        timeSeriesMenuItem.setText("Time Series");
        timeSeriesMenuItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                timeSeriesMenuItemActionPerformed(evt);
            }
        });

        plotsMenu.add(timeSeriesMenuItem);

        timeSeriesLogMenuItem.setText("Time Series (Log Y-axis)");
        timeSeriesLogMenuItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                timeSeriesLogMenuItemActionPerformed(evt);
            }
        });

        plotsMenu.add(timeSeriesLogMenuItem);

        XYMenuItem.setText("XY");
        XYMenuItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                XYMenuItemActionPerformed(evt);
            }
        });

        plotsMenu.add(XYMenuItem);

        errorMenuItem.setText("Difference");
        errorMenuItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                errorMenuItemActionPerformed(evt);
            }
        });

        plotsMenu.add(errorMenuItem);

        errorSumMenuItem.setText("Difference Sum");
        errorSumMenuItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                errorSumMenuItemActionPerformed(evt);
            }
        });

        plotsMenu.add(errorSumMenuItem);

        flowDurationMenuItem.setText("Flow Duration");
        flowDurationMenuItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                flowDurationMenuItemActionPerformed(evt);
            }
        });

        plotsMenu.add(flowDurationMenuItem);

        plotMenuBar.add(plotsMenu);

        helpMenu.setText("Help");
        helpMenuItem.setText("OUI Users Manual");
        helpMenuItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                helpMenuItemActionPerformed(evt);
            }
        });

        helpMenu.add(helpMenuItem);

        plotMenuBar.add(helpMenu);

        plotInternalFrame.setJMenuBar(plotMenuBar);

        // The plot frame starts short and overlaps the slider frame; its content pane is replaced
        // by each new plotter's panel through setPlotter.
        plotInternalFrame.setBounds(60, 250, 510, 140);
        jDesktopPane1.add(plotInternalFrame, JLayeredPane.DEFAULT_LAYER);
        // Added after the slider frame, which puts it behind; bring it up so its Plots menu shows.
        plotInternalFrame.toFront();

        jLabel1.setText("Date: 2008-06-23 12:00:00");
        // The slider keeps the JSlider default range of 0 to 100, so the ticks fall every 10 with
        // labelled major ticks at 0, 25, 50, 75 and 100.
        jSlider1.setMajorTickSpacing(25);
        jSlider1.setMinorTickSpacing(10);
        jSlider1.setPaintLabels(true);
        jSlider1.setPaintTicks(true);
        GroupLayout dateSliderPanelLayout = new GroupLayout(dateSliderPanel);
        dateSliderPanel.setLayout(dateSliderPanelLayout);
        dateSliderPanelLayout.setHorizontalGroup(
            dateSliderPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(dateSliderPanelLayout.createSequentialGroup()
            .addContainerGap()
            .add(jLabel1, GroupLayout.PREFERRED_SIZE, 133, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(jSlider1, GroupLayout.DEFAULT_SIZE, 459, Short.MAX_VALUE)
            .addContainerGap())
        );
        dateSliderPanelLayout.setVerticalGroup(
            dateSliderPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jSlider1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(dateSliderPanelLayout.createSequentialGroup()
            .add(11, 11, 11)
            .add(jLabel1, GroupLayout.DEFAULT_SIZE, 36, Short.MAX_VALUE))
        );
        GroupLayout rightPanelLayout = new GroupLayout(rightPanel);
        rightPanel.setLayout(rightPanelLayout);
        rightPanelLayout.setHorizontalGroup(
            rightPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(dateSliderPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(jDesktopPane1, GroupLayout.DEFAULT_SIZE, 616, Short.MAX_VALUE)
        );
        rightPanelLayout.setVerticalGroup(
            rightPanelLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, rightPanelLayout.createSequentialGroup()
            .add(jDesktopPane1, GroupLayout.DEFAULT_SIZE, 553, Short.MAX_VALUE)
            .add(18, 18, 18)
            .add(dateSliderPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addContainerGap())
        );
        jSplitPane.setRightComponent(rightPanel);
        // The split pane fills the frame; the menu bar set below sits above it.
        getContentPane().add(jSplitPane, BorderLayout.CENTER);
        fileMenu1.setText("File");
        traceFromFileMenuItem1.setText("Get Trace From File");
        traceFromFileMenuItem1.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                traceFromFileMenuItem1ActionPerformed(evt);
            }
        });

        fileMenu1.add(traceFromFileMenuItem1);
        quitMenuItem1.setText("Quit");
        quitMenuItem1.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                quitMenuItem1ActionPerformed(evt);
            }
        });

        fileMenu1.add(quitMenuItem1);

        jMenuBar3.add(fileMenu1);
        statisticsMenu1.setText("Statistics");
        statisticsMenu1.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                statisticsMenu1ActionPerformed(evt);
            }
        });

        standardStatsReportMenuItem1.setText("Standard Statistics Report");
        standardStatsReportMenuItem1.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                standardStatsReportMenuItem1ActionPerformed(evt);
            }
        });

        statisticsMenu1.add(standardStatsReportMenuItem1);

        jMenuBar3.add(statisticsMenu1);

        helpMenu1.setText("Help");
        helpMenuItem1.setText("OUI Users Manual");
        helpMenuItem1.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                helpMenuItem1ActionPerformed(evt);
            }
        });

        helpMenu1.add(helpMenuItem1);

        jMenuBar3.add(helpMenu1);

        setJMenuBar(jMenuBar3);

        // Sizes the frame to the preferred sizes of its parts, which createTimeSereiesTool then
        // applies again through setSize.
        pack();
    }//GEN-END:initComponents

    private void helpMenuItemActionPerformed(ActionEvent evt)//GEN-FIRST:event_helpMenuItemActionPerformed
    {
        OuiHelp.OuiHelpFactory().showTopic ( "" );
    }//GEN-LAST:event_helpMenuItemActionPerformed

    private void plotsMenuActionPerformed(ActionEvent evt)//GEN-FIRST:event_plotsMenuActionPerformed
    {
    }//GEN-LAST:event_plotsMenuActionPerformed

    /**
     * Log-axis time series; each valid selected trace is added to the log-scaled plotter without
     * changing its values.
     */
    private void timeSeriesLogMenuItemActionPerformed(ActionEvent evt)//GEN-FIRST:event_timeSeriesLogMenuItemActionPerformed
    {
        // The plot type is set before the selection is checked, so an empty selection still leaves
        // a cleared or freshly built plot.
        setPlotType ( TIMESERIES_LOG_PLOT );
        TimeSeriesCookie[] traces = getSelectedTraces ( false, "a time series plot" );
        // The null test ends the loop at once when getSelectedTraces has already shown its
        // warning.
        for ( int i = 0; traces != null && i < traces.length; i++ )
        {
            ((TimeSeriesPlotter) getPlotter()).addTrace ( traces[i] );
        }
    }//GEN-LAST:event_timeSeriesLogMenuItemActionPerformed

    private void flowDurationMenuItemActionPerformed(ActionEvent evt)//GEN-FIRST:event_flowDurationMenuItemActionPerformed
    {
        // Each trace's values from largest to smallest, against the percent of time that each is
        // equalled or exceeded: rank / (n + 1) x 100.
        setPlotType ( XY_LINE_PLOT );
        // Any number of traces is allowed; each becomes its own curve on the same XY plot.
        TimeSeriesCookie[] traces = getSelectedTraces ( false, "a flow duration plot" );
        for ( int t = 0; traces != null && t < traces.length; t++ )
        {
            // The clone keeps the in-place sort from reordering the trace's own values array.
            double[] sorted = traces[t].getVals().clone();
            Arrays.sort ( sorted );
            int n = sorted.length;
            double[] percent = new double[n];
            double[] values = new double[n];
            for ( int rank = 1; rank <= n; rank++ )
            {
                // Sorted ascending, so sorted[n - rank] walks from the largest down; for values
                // [5, 1, 3], n = 3 gives (25, 5), (50, 3) and (75, 1).
                percent[rank - 1] = rank * 100.0 / ( n + 1 );
                values[rank - 1] = sorted[n - rank];
            }
            ((XYPlotter) getPlotter()).addTrace ( new XY ( traces[t].getName(), percent, values,
                                                 "Percent equalled or exceeded", traces[t].getName() ) );
        }
    }//GEN-LAST:event_flowDurationMenuItemActionPerformed

    private void errorSumMenuItemActionPerformed(ActionEvent evt)//GEN-FIRST:event_errorSumMenuItemActionPerformed
    {
        // Plots the running total of the second selected trace minus the first, over the dates of
        // the first trace.
        setPlotType ( TIMESERIES_PLOT );
        TimeSeriesCookie[] traces = getSelectedTraces ( true, "a difference sum plot" );
        if ( traces != null )
        {
            ((TimeSeriesPlotter) getPlotter()).addTrace ( difference ( traces, true ) );
        }
    }//GEN-LAST:event_errorSumMenuItemActionPerformed

    private void errorMenuItemActionPerformed(ActionEvent evt)//GEN-FIRST:event_errorMenuItemActionPerformed
    {
        // Plots the second selected trace minus the first at each date, without a running total.
        setPlotType ( TIMESERIES_PLOT );
        TimeSeriesCookie[] traces = getSelectedTraces ( true, "a difference plot" );
        if ( traces != null )
        {
            ((TimeSeriesPlotter) getPlotter()).addTrace ( difference ( traces, false ) );
        }
    }//GEN-LAST:event_errorMenuItemActionPerformed

    private void XYMenuItemActionPerformed(ActionEvent evt)//GEN-FIRST:event_XYMenuItemActionPerformed
    {
        // the first trace's values along X, the second's along Y
        setPlotType ( XY_POINT_PLOT );
        // Both traces must have the same number of values, so each point pairs the two traces'
        // values at the same index.
        TimeSeriesCookie[] traces = getSelectedTraces ( true, "an XY plot" );
        if ( traces != null )
        {
            ((XYPlotter) getPlotter()).addTrace ( new XY ( traces[1].getName() + " vs " + traces[0].getName(),
                    traces[0].getVals(), traces[1].getVals(), traces[0].getName(), traces[1].getName() ) );
        }
    }//GEN-LAST:event_XYMenuItemActionPerformed

    private void timeSeriesMenuItemActionPerformed(ActionEvent evt)//GEN-FIRST:event_timeSeriesMenuItemActionPerformed
    {
        // Handles the selection itself instead of calling getSelectedTraces, and casts each
        // selected item to TimeSeriesCookie when adding it.
        setPlotType ( TIMESERIES_PLOT );
        Object[] selected = getTraceListList().getSelectedValues();
        // Returns after the warning with the plot already reset by setPlotType above.
        if ( selected.length < 1 )
        {
            JOptionPane.showMessageDialog(this, "At least one data set must be " +
                                "selected for a time sereis plot.", "Warning",
                                JOptionPane.WARNING_MESSAGE);
            return;
        }

        for ( int i = 0; i < selected.length; i++ )
        {
            ((TimeSeriesPlotter) getPlotter()).addTrace((TimeSeriesCookie) selected[i]);
        }
    }//GEN-LAST:event_timeSeriesMenuItemActionPerformed

    /** Closes the tool window */
    private void exitForm(WindowEvent evt)//GEN-FIRST:event_exitForm
    {
        // Runs on windowClosing, before the default close operation disposes the frame.
        exit();
    }//GEN-LAST:event_exitForm

    private void traceFromFileMenuItem1ActionPerformed(ActionEvent evt)//GEN-FIRST:event_traceFromFileMenuItem1ActionPerformed
    {
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle("Get Trace From File");
        // The chooser opens in the program's working directory.
        chooser.setCurrentDirectory(new File("./"));
        // Cancel or a dialog error ends the handler without loading anything.
        if ( chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION )
        {
            return;
        }
        try
        {
            // Every column of the chosen file is appended to the trace list as its own trace.
            addTraces ( chooser.getSelectedFile().getPath() );
        }
        catch ( RuntimeException e )
        {
            // Read failures that surface as runtime exceptions are reported in a dialog, so the
            // tool stays open; traces added before the failure stay in the list.
            JOptionPane.showMessageDialog(this, e.getMessage(), "Warning", JOptionPane.WARNING_MESSAGE);
        }
    }//GEN-LAST:event_traceFromFileMenuItem1ActionPerformed

    private void quitMenuItem1ActionPerformed(ActionEvent evt)//GEN-FIRST:event_quitMenuItem1ActionPerformed
    {
        exit();
    }//GEN-LAST:event_quitMenuItem1ActionPerformed

    private void standardStatsReportMenuItem1ActionPerformed(ActionEvent evt)//GEN-FIRST:event_standardStatsReportMenuItem1ActionPerformed
    {
        // Any number of selected traces is allowed; each one gets its own row in the report.
        TimeSeriesCookie[] traces = getSelectedTraces ( false, "a statistics report" );
        if ( traces == null )
        {
            return;
        }
        // not top level, so closing the report leaves the tool open
        ReportFrame report = new ReportFrame();
        report.setTitle("Standard Statistics Report");
        // Text written here goes to the report frame's writer and is pushed through only by the
        // flush below.
        PrintWriter out = new PrintWriter ( report.getWriter() );
        out.printf ( "%-20s %8s %12s %12s %12s %12s%n", "Trace", "Count", "Mean", "Minimum", "Maximum", "Std Dev" );
        for ( int i = 0; i < traces.length; i++ )
        {
            // Count, mean, minimum and maximum come from one pass; an empty trace gives a count of
            // 0, a mean of 0, a minimum of +Infinity and a maximum of -Infinity.
            DoubleSummaryStatistics stats = Arrays.stream ( traces[i].getVals() ).summaryStatistics();
            // Second pass summing squared deviations from the mean, for example 2 for values [1,
            // 2, 3] with mean 2.
            double squares = Arrays.stream ( traces[i].getVals() ).map ( v -> ( v - stats.getAverage() ) * ( v - stats.getAverage() ) ).sum();
            // sample standard deviation
            out.printf ( "%-20s %8d %12.4f %12.4f %12.4f %12.4f%n", traces[i].getName(), stats.getCount(),
                         stats.getAverage(), stats.getMin(), stats.getMax(), Math.sqrt ( squares / ( stats.getCount() - 1 ) ) );
        }
        // Flushes before the frame is shown, so the text is written when the report first appears.
        out.flush();
        report.setVisible(true);
    }//GEN-LAST:event_standardStatsReportMenuItem1ActionPerformed

    private void statisticsMenu1ActionPerformed(ActionEvent evt)//GEN-FIRST:event_statisticsMenu1ActionPerformed
    {
    }//GEN-LAST:event_statisticsMenu1ActionPerformed

    private void helpMenuItem1ActionPerformed(ActionEvent evt)//GEN-FIRST:event_helpMenuItem1ActionPerformed
    {
        OuiHelp.OuiHelpFactory().showTopic ( "" );
    }//GEN-LAST:event_helpMenuItem1ActionPerformed

    private void traceListListValueChanged(ListSelectionEvent evt)//GEN-FIRST:event_traceListListValueChanged
    {
        // Skips the interim events fired while the user is still dragging the selection, so the
        // panels update once per finished change.
        if ( evt.getValueIsAdjusting() )
        return;

        // examine the list of selected elements. Only show as many sliders as
        // there are traces selected, up to 6.

        System.out.println ( "TimeSeriesToolWithSLiders: list selection changed" );
        // All panels are hidden first, so panels left over from a larger earlier selection
        // disappear.
        for ( int i=0; i<sliderPanels.length; i++)
        {
            sliderPanels[i].setVisible( false );
        }

        Object[] sel = traceListList.getSelectedValues();

        int count = sel.length;

        // Selections of more than six traces show sliders only for the first six in list order.
        if ( count > sliderPanels.length )
        count = sliderPanels.length;

        for ( int i=0; i<count; i++)
        {
            sliderPanels[i].setVisible( true );
            // Each panel is labelled with the selected trace's toString text, which also gives its
            // name in the list.
            sliderPanels[i].setNameString( sel[i].toString() );
        }
    }//GEN-LAST:event_traceListListValueChanged

    /**
     * Shared by the Quit item and the window-closing listener.
     */
    private void exit()
    {
        // closes the window and releases the shared instance
        timeSeriesTool = null;
        this.dispose();
    }

    /**
     * Choosing the same kind again only clears the current plotter; a different kind builds a new
     * one through setPlotter, which clears the old one first.
     */
    public void setPlotType ( int plotType )
    {
        // With the same kind the plotter is reused, so each plot rebuilds on an empty plotter
        // either way.
        if ( this.plotType == plotType )
        {
            plotter.clearAll();
            return;
        }

        // XY_POINT_PLOT and XY_LINE_PLOT build the same plotter; switching between them still
        // replaces it because the type value differs.
        if ( plotType == TIMESERIES_PLOT )
        setPlotter ( new TimeSeriesPlotter ( "", "Date", "Values" ) );
        else
            if ( plotType == XY_POINT_PLOT )
                setPlotter ( new XYPlotter ( "", "X", "Y" ) );
            else
                if ( plotType == XY_LINE_PLOT )
                    setPlotter ( new XYPlotter ( "", "X", "Y" ) );
                else
                    if ( plotType == TIMESERIES_LOG_PLOT )
                        setPlotter ( new TimeSeriesPlotter ( "", "Date", "Log Values", true ) );
        else
                    {
                        // Returns before plotType is stored, so an unknown value leaves both the
                        // plot type and the plotter as they were.
                        System.out.println ( "TimeSeriesTool::setPlotType type not known" );
                        return;
                    }
        // Stored only after a plotter has been installed, so plotType always names the kind of the
        // current plotter.
        this.plotType = plotType;
    }


    /**
     * @return the plotter
     */
    public Plotter getPlotter() {
        return plotter;
    }

    /**
     * @param plotter the plotter to set
     */
    public void setPlotter(Plotter plotter) {
        // Old traces are cleared from the previous plotter before it is dropped.
        if ( this.plotter != null )
        {
            this.plotter.clearAll();
            this.plotter=null;
        }
        this.plotter = plotter;
        // The new plotter must not be null, because its panel becomes the plot frame's content.
        plotInternalFrame.setContentPane ( plotter.getPanel() );
    }

    /**
     * @return the traceListList
     */
    public JList getTraceListList() {
        // Handlers read the current selection through this getter rather than from the field
        // directly.
        return traceListList;
    }

    /**
     * @param traceListList the traceListList to set
     */
    public void setTraceListList(JList traceListList) {
        // Only replaces the field; the list model and selection listener attached during
        // construction stay on the old list.
        this.traceListList = traceListList;
    }




// Variables declaration//GEN-BEGIN:variables
private JMenuItem XYMenuItem;
private JPanel dateSliderPanel;
private JMenuItem errorMenuItem;
private JMenuItem errorSumMenuItem;
private JMenu fileMenu1;
private JMenuItem flowDurationMenuItem;
private JMenu helpMenu;
private JMenu helpMenu1;
private JMenuItem helpMenuItem;
private JMenuItem helpMenuItem1;
private JDesktopPane jDesktopPane1;
private JLabel jLabel1;
private JMenuBar jMenuBar3;
private JScrollPane jScrollPane1;
private JSlider jSlider1;
private JSplitPane jSplitPane;
private JPanel leftPanel;
/**
 * Its content pane is replaced each time setPlotter installs a plotter.
 */
private JInternalFrame plotInternalFrame;
private JMenuBar plotMenuBar;
private JMenu plotsMenu;
private JMenuItem quitMenuItem1;
private JPanel rightPanel;
/**
 * Hidden on close rather than disposed, so the slider panels inside it stay in place.
 */
private JInternalFrame sliderInternalFrame;
private SliderPanel sliderPanel1;
private SliderPanel sliderPanel2;
private SliderPanel sliderPanel3;
private SliderPanel sliderPanel4;
private SliderPanel sliderPanel5;
private SliderPanel sliderPanel6;
private JMenuItem standardStatsReportMenuItem1;
private JMenu statisticsMenu1;
private JMenuItem timeSeriesLogMenuItem;
private JMenuItem timeSeriesMenuItem;
private JMenuItem traceFromFileMenuItem1;
private JList traceListList;
// End of variables declaration//GEN-END:variables

}
