/*
 * Shows a two-part color key built from ExpressionPlot's static gradient, beside a label column
 * that reads 1.0 at the top and the saturation value at the bottom. initComponents builds the
 * panels with placeholder colors. updateLegend then reads the shared gradient, picks three of its
 * colors and hands them to the two DecoratedPanels, so it must run again whenever the gradient or
 * its saturation changes. Visibility follows MainGUI's Toggle_heatmap button at each update.
 */
package obdezo;

import obdezo.swing.ExpressionPlot;

import java.awt.Color;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

public class GradientLegend extends JPanel {

    int row = 0,
            col = 0;
    /**
     * Default colors, used only to create the gradient when ExpressionPlot has none; updateLegend
     * then overwrites them with the colors it picks.
     */
    Color low = Color.BLACK,
            middle = Color.BLUE,
            high = Color.WHITE;
    float saturation;

    public GradientLegend() {
        initComponents();
        updateLegend();
    }

    /**
     * Colors come from the part of the gradient at and above the saturation index. With
     * GRADIENT_SIZE 100 and saturation 0.4, the index is 40, the middle color is gradient[40 + 60
     * / 2] = gradient[70], and the top color is gradient[99].
     */
    public void updateLegend() {
        if (ExpressionPlot.GRADIENT == null) {
            ExpressionPlot.setGradient(low, middle, high);
        }

        Color[] gradient = ExpressionPlot.GRADIENT;
        saturation = ExpressionPlot.GRADIENT_SATURATION;
        int size = ExpressionPlot.GRADIENT_SIZE;
        int saturationIndex = (int) (saturation * size);

        low = gradient[saturationIndex];
        // Integer division picks the entry halfway between the saturation index and the end,
        // rounding down.
        middle = gradient[saturationIndex + (size - saturationIndex) / 2];
        high = gradient[size - 1];

        // The upper panel gets the top and middle colors and the lower panel the middle and
        // saturation colors, so both halves share the middle color.
        Panel_upperGradient.setColorA(high);
        Panel_upperGradient.setColorB(middle);
        Panel_lowerGradient.setColorA(middle);
        Panel_lowerGradient.setColorB(low);
        Label_saturationPoint.setText("" + saturation);

        // Reads the toggle through MainGUI.instanceHandle, so the main window must exist before
        // this runs, including when it is called from the constructor.
        setVisible(MainGUI.instanceHandle.Toggle_heatmap.isSelected());

        setToolTipText(
                "<html><p align='center'><b><font face='arial' point-size='10'>"
                + "1.0<br>:<br>:<br>"
                + saturation
                + "</b></font></p></html>");

    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {
        // Layout: a 1 by 2 grid with the gradient column on the left and the labels on the right;
        // each column is a 2 by 1 grid, so each label sits beside one half.
        Panel_gradient = new javax.swing.JPanel();
        Panel_upperGradient = new obdezo.swing.DecoratedPanel();
        Panel_lowerGradient = new obdezo.swing.DecoratedPanel();
        Panel_labels = new javax.swing.JPanel();
        Label_perfectCorrelation = new javax.swing.JLabel();
        Label_saturationPoint = new javax.swing.JLabel();

        setBackground(new java.awt.Color(255, 255, 255));
        setLayout(new java.awt.GridLayout(1, 2));

        Panel_gradient.setBackground(new java.awt.Color(255, 255, 255));
        Panel_gradient.setLayout(new java.awt.GridLayout(2, 1));

        Panel_upperGradient.setColorA(new java.awt.Color(255, 255, 255));
        Panel_upperGradient.setColorB(new java.awt.Color(0, 0, 255));

        GroupLayout Panel_upperGradientLayout = new GroupLayout(Panel_upperGradient);
        Panel_upperGradient.setLayout(Panel_upperGradientLayout);
        Panel_upperGradientLayout.setHorizontalGroup(
                Panel_upperGradientLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 74, Short.MAX_VALUE));
        Panel_upperGradientLayout.setVerticalGroup(
                Panel_upperGradientLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 71, Short.MAX_VALUE));

        Panel_gradient.add(Panel_upperGradient);

        Panel_lowerGradient.setColorA(new java.awt.Color(0, 0, 255));
        Panel_lowerGradient.setColorB(new java.awt.Color(0, 0, 0));

        GroupLayout Panel_lowerGradientLayout = new GroupLayout(Panel_lowerGradient);
        Panel_lowerGradient.setLayout(Panel_lowerGradientLayout);
        Panel_lowerGradientLayout.setHorizontalGroup(
                Panel_lowerGradientLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 74, Short.MAX_VALUE));
        Panel_lowerGradientLayout.setVerticalGroup(
                Panel_lowerGradientLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 71, Short.MAX_VALUE));

        Panel_gradient.add(Panel_lowerGradient);

        add(Panel_gradient);

        Panel_labels.setBackground(new java.awt.Color(255, 255, 255));
        Panel_labels.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 4, 1, 1));
        Panel_labels.setLayout(new java.awt.GridLayout(2, 1));

        Label_perfectCorrelation.setFont(new java.awt.Font("Arial", 1, 9)); // NOI18N
        Label_perfectCorrelation.setForeground(new java.awt.Color(51, 51, 51));
        Label_perfectCorrelation.setText("1.0");
        Label_perfectCorrelation.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        Panel_labels.add(Label_perfectCorrelation);

        Label_saturationPoint.setFont(new java.awt.Font("Arial", 1, 9)); // NOI18N
        Label_saturationPoint.setForeground(new java.awt.Color(51, 51, 51));
        Label_saturationPoint.setText("0.0");
        Label_saturationPoint.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        Panel_labels.add(Label_saturationPoint);

        add(Panel_labels);
    }
    // </editor-fold>
    // Variables declaration - do not modify
    private javax.swing.JLabel Label_perfectCorrelation;
    private javax.swing.JLabel Label_saturationPoint;
    private javax.swing.JPanel Panel_gradient;
    private javax.swing.JPanel Panel_labels;
    private obdezo.swing.DecoratedPanel Panel_lowerGradient;
    private obdezo.swing.DecoratedPanel Panel_upperGradient;
    // End of variables declaration
}
