/*
 * Puts a name label above a vertical slider in a BorderLayout; the no-argument constructor gives
 * an empty name and value 0.
 */
package oui.tstool;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;

/**
 * A trace's name above a vertical slider.
 */
public class SliderPanel extends JPanel
{
    private JLabel nameLabel = new JLabel();
    private JSlider slider = new JSlider(JSlider.VERTICAL);

    public SliderPanel ()
    {
        this ( "", 0 );
    }

    public SliderPanel ( String name, double value )
    {
        setLayout ( new BorderLayout() );
        setNameString ( name );
        // The value is rounded to the nearest int, so 2.5 becomes 3, and the slider's default 0 to
        // 100 range clamps anything outside it.
        slider.setValue ( (int) Math.round ( value ) );
        add ( nameLabel, BorderLayout.NORTH );
        add ( slider, BorderLayout.CENTER );
    }

    public void setNameString ( String name )
    {
        nameLabel.setText ( name );
    }
}
