package gov.nasa.worldwind.awt;

import gov.nasa.worldwind.Model;
import gov.nasa.worldwind.SceneController;
import gov.nasa.worldwind.geom.Position;
import gov.nasa.worldwind.layers.Layer;
import gov.nasa.worldwind.view.BasicOrbitView;

import java.awt.Graphics;

import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * Stand-in for the globe renderer's panel. It draws no globe: it paints, as plain text, the model's
 * layers in list order with their opacity and pick flag, the view's centre and altitude, and the
 * vertical exaggeration. Like the renderer, which redraws when its layers or view change, it redraws
 * itself a few times a second while it is shown.
 */
public class WorldWindowGLJPanel extends JPanel {

    private Model model;
    private final SceneController sceneController = new SceneController();
    private final BasicOrbitView view = new BasicOrbitView();
    private final Timer redraw = new Timer(200, e -> repaint());

    public Model getModel() {
        return model;
    }

    public void setModel(Model model) {
        this.model = model;
        repaint();
    }

    public SceneController getSceneController() {
        return sceneController;
    }

    public BasicOrbitView getView() {
        return view;
    }

    @Override
    public void addNotify() {
        super.addNotify();
        redraw.start();
    }

    @Override
    public void removeNotify() {
        redraw.stop();
        super.removeNotify();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        int line = g.getFontMetrics().getHeight();
        int y = line;
        Position c = view.getCenterPosition();
        g.drawString(String.format("View centre %.4f, %.4f  altitude %.0f m  vertical exaggeration %s",
                c.getLatitude().getDegrees(), c.getLongitude().getDegrees(), view.getAltitude(),
                sceneController.getVerticalExaggeration()), 5, y);
        if (model == null) {
            return;
        }
        for (Layer layer : model.getLayers()) {
            y += line;
            g.drawString(String.format("%s  opacity %.2f  pick %s", layer.getName(), layer.getOpacity(),
                    layer.isPickEnabled() ? "on" : "off"), 5, y);
        }
    }
}
