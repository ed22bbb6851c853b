package com.briberia.densite.card.IRD.ui;
import com.briberia.densite.card.IRD.interfaces.IRD3801_0089Interface;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.MTLabelStatus;
import com.briberia.icontrol.beans.MTOneImageStatus;
import com.briberia.icontrol.beans.view.TextField2;
import com.briberia.icontrol.common.gui.aspectratio.AFDInputRatioImageProvider;
import com.briberia.icontrol.common.gui.aspectratio.InputRatioImageProvider;
import com.briberia.icontrol.common.gui.table.CheckboxTableHeaderRenderer;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionListener;
import com.briberia.icontrol.tools.timer.MillisCountTimerClient;
import java.awt.event.ActionListener;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class IRD3811_90_2 extends MultiMenuCollapsablePanel

							implements IRD3801_0089Interface, OptionPanelListener,
									   TextField2.Listener, ActionListener, AFDSelectionListener,
									   MillisCountTimerClient,
									   CheckboxTableHeaderRenderer.CheckboxTableHeaderRendererInterface
{
	/**
	 * These labels are kept as fields, unlike the other labels, so they stay reachable after
	 * setup. The rest are held only by their panels.
	 */
	private PanelGenGrapth panelGenGraph;
	private JLabel lblGen1Source;
	private JLabel lblGen2Source;
	private JLabel lblProg1Metadata;
	private JLabel lblProg2Metadata;
	private JTextField lblMetaStatus;

    protected void setupDolbyStatusPanel(JTabbedPane parent) throws Exception
        {
            JPanel pnlDolbyStatus = createTab(parent,"Dolby Status",12,8);
            JPanel pnlDolby_MetaStatus = createGroupPane(pnlDolbyStatus, "Dolby Metadata Status",140, 10,0,0,9,8);

            JLabel lbl = createJLabel("Metadata Source");
            pnlDolby_MetaStatus.add(lbl,new MTGridLayoutConstraint(20,0,18,3));

            // A read-only text field shows the metadata source status. Setting it non-editable
            // keeps the user from typing a value that the card never reported.
            lblMetaStatus = new JTextField();
            lblMetaStatus.setFont(MTBeanConstants.fnt10);
            lblMetaStatus.setHorizontalAlignment(SwingConstants.CENTER);
            lblMetaStatus.setEditable(false);
            pnlDolby_MetaStatus.add(lblMetaStatus,new MTGridLayoutConstraint(20,3,18,7));

            lbl = createJLabel("Coding Type");
            pnlDolby_MetaStatus.add(lbl,new MTGridLayoutConstraint(60,0,18,3));

            lbl = createJLabel("LFE On");
            pnlDolby_MetaStatus.add(lbl,new MTGridLayoutConstraint(80,0,18,3));

            lbl = createJLabel("Dialnorm");
            pnlDolby_MetaStatus.add(lbl,new MTGridLayoutConstraint(100,0,18,3));


           MTLabelStatus lblStatus = createLabelStatus("dDolbyProgConfig","dDolbyProgConfig_INFO",2,3);
			pnlDolby_MetaStatus.add(lblStatus,new MTGridLayoutConstraint(0,2,18,6));


            lbl = createJLabel("Program 1");
            lbl.setHorizontalAlignment(SwingConstants.CENTER);
            pnlDolby_MetaStatus.add(lbl,new MTGridLayoutConstraint(40,3,18,3));

            lbl = createJLabel("Program 2");
            lbl.setHorizontalAlignment(SwingConstants.CENTER);
            pnlDolby_MetaStatus.add(lbl,new MTGridLayoutConstraint(40,7,18,3));


			// Index 0 goes in column 3 and index 1 in column 7, the same columns as the "Program
			// 1" and "Program 2" headings. Move heading and values together or the rows stop
			// lining up.
			lblStatus = createLabelStatus(DOLBY_PRG_CODING_MODE[0],DOLBY_PRG_CODING_MODE_INFO[0],0,1);
            pnlDolby_MetaStatus.add(lblStatus,new MTGridLayoutConstraint(60,3,18,3));

			lblStatus = createLabelStatus(DOLBY_PRG_CODING_MODE[1],DOLBY_PRG_CODING_MODE_INFO[1],0,1);
            pnlDolby_MetaStatus.add(lblStatus,new MTGridLayoutConstraint(60,7,18,3));


			// The cast depends on insertItem returning an MTOneImageStatus for this key. Any other
			// type throws ClassCastException and stops the whole tab setup.
			MTOneImageStatus st = (MTOneImageStatus)insertItem(pnlDolby_MetaStatus,DOLBY_PRG_LFE[0],DOLBY_PRG_LFE_INFO[0],80,4,19,1,0);
			st.setShowImageOnly(true);

			st = (MTOneImageStatus)insertItem(pnlDolby_MetaStatus,DOLBY_PRG_LFE[1],DOLBY_PRG_LFE_INFO[1],80,8,19,1,0);
			st.setShowImageOnly(true);


			lblStatus = createLabelStatus(DOLBY_PRG_DIALNORM[0],DOLBY_PRG_DIALNORM_INFO[0],0,1);
            pnlDolby_MetaStatus.add(lblStatus,new MTGridLayoutConstraint(100,3,18,3));

			lblStatus = createLabelStatus(DOLBY_PRG_DIALNORM[1],DOLBY_PRG_DIALNORM_INFO[1],0,1);
            pnlDolby_MetaStatus.add(lblStatus,new MTGridLayoutConstraint(100,7,18,3));
        }

    protected void setupDolbyConfigPanel(JTabbedPane parent) throws Exception
        {
          JPanel pnlDolby = createTab(parent,"Dolby",20,8);

             //DOLBY INSERTER CONFIG
            JPanel pnlDolby_InsertConfig = createGroupPane(pnlDolby,"Inserter Config",5,1,0,0,13,3);

			// Each cast here assumes insertItem builds a combo box for this key. A key bound to a
			// different component type fails at this cast.
			MTComboBox cmb = (MTComboBox)insertItem(pnlDolby_InsertConfig,"dMetaDataInsert","dMetaDataInsert_INFO",0,0,1,1,7);
            cmb.setFramed(false);

			cmb = (MTComboBox)insertItem(pnlDolby_InsertConfig,"dSDIDLine","dSDIDLine_INFO",1,0,1,1,7);
			cmb.setFramed(false);
			cmb.setCellsForComponents(3,2);

			cmb = (MTComboBox)insertItem(pnlDolby_InsertConfig,"dDolbyMdSource","dDolbyMdSource_INFO",2,0,1,1,7);
			cmb.setFramed(false);
			cmb.setCellsForComponents(2,3);

            JPanel pnlDolby_Dialnorm = createGroupPane(pnlDolby_InsertConfig,"Dialnorm Override",2,1,3,0,2,1);

			// DMIX_OU_CH entries 0 and 1 fill rows 0 and 1 of the two-row Dialnorm Override group,
			// which is nested inside Inserter Config rather than placed on the tab.
			MTCheckBox chk = (MTCheckBox)insertItem(pnlDolby_Dialnorm,DMIX_OU_CH[0],DMIX_OU_CH_INFO[0],0,0,1,1,2);
			chk.setFramed(false);

			chk = (MTCheckBox)insertItem(pnlDolby_Dialnorm,DMIX_OU_CH[1],DMIX_OU_CH_INFO[1],1,0,1,1,2);
			chk.setFramed(false);


            //DOLBY GENERATOR CONFIG
            JPanel pnlDolby_GenConfig = createGroupPane(pnlDolby,"Generator Config",5,10,13,0,7,8);

            JLabel lbl = createJLabel("Program 1");
            lbl.setHorizontalAlignment(SwingConstants.CENTER);

            pnlDolby_GenConfig.add(lbl,new MTGridLayoutConstraint(0,2,1,3));

            lbl = createJLabel("Program 2");
            lbl.setHorizontalAlignment(SwingConstants.CENTER);
            pnlDolby_GenConfig.add(lbl,new MTGridLayoutConstraint(0,6,1,3));


            lbl = createJLabel("Profile");
            pnlDolby_GenConfig.add(lbl,new MTGridLayoutConstraint(1,0,2,2));

            cmb = (MTComboBox)insertItem(pnlDolby_GenConfig,"dGen1Profile","dGen1Profile_INFO",1,2,2,3,7);
            cmb.setFramed(false);
            cmb.setCellsForComponents(0,1);

            cmb = (MTComboBox)insertItem(pnlDolby_GenConfig,"dGen2Profile","dGen2Profile_INFO",1,6,2,3,7);
            cmb.setFramed(false);
            cmb.setCellsForComponents(0,1);


            lbl = createJLabel("Dialnorm");
            pnlDolby_GenConfig.add(lbl,new MTGridLayoutConstraint(3,0,2,2));

            cmb = (MTComboBox)insertItem(pnlDolby_GenConfig,"dDialNorm","dDialNorm_INFO",3,2,2,3,7);
            cmb.setFramed(false);
            cmb.setCellsForComponents(0,1);

            cmb = (MTComboBox)insertItem(pnlDolby_GenConfig,"dDialNorm2","dDialNorm2_INFO",3,6,2,3,7);
            cmb.setFramed(false);
            cmb.setCellsForComponents(0,1);

            // The 14 by 10 grid is set before any child is added. The constraints below all fall
            // within it, for example the label at row 11 spanning 3 rows ends at row 14.
            panelGenGraph = new PanelGenGrapth();
			panelGenGraph.setLayout(new MTGridLayout(14,10));

			pnlDolby.add(panelGenGraph,new MTGridLayoutConstraint(0,3,13,5));


			lbl = createLabel(0,SwingConstants.CENTER);
			lbl.setText("Audio 1");
			panelGenGraph.add(lbl,new MTGridLayoutConstraint(1,0,2,3));

			// This starts with the same text as the fixed "Audio 1" label above it. As a field it
			// can be retitled later without touching the fixed label.
			lblGen1Source = createLabel(0,SwingConstants.CENTER);
			lblGen1Source.setText("Audio 1");
			panelGenGraph.add(lblGen1Source,new MTGridLayoutConstraint(4,0,3,3));



			lbl = createLabel(0,SwingConstants.CENTER);
			lbl.setText("Audio 2");
			panelGenGraph.add(lbl,new MTGridLayoutConstraint(8,0,2,3));

			lblGen2Source = createLabel(0,SwingConstants.CENTER);
			lblGen2Source.setText("Audio 2");
			panelGenGraph.add(lblGen2Source,new MTGridLayoutConstraint(11,0,3,3));



			lblProg1Metadata = createLabel(0,SwingConstants.CENTER);
			// The HTML markup makes the JLabel wrap onto two lines inside its three-row cell.
			lblProg1Metadata.setText("<HTML>Program1<br>Metadata</HTML>");
			panelGenGraph.add(lblProg1Metadata,new MTGridLayoutConstraint(2,5,3,3));

			lblProg2Metadata = createLabel(0,SwingConstants.CENTER);
			lblProg2Metadata.setText("<HTML>Program2<br>Metadata</HTML>");
			panelGenGraph.add(lblProg2Metadata,new MTGridLayoutConstraint(9,5,3,3));


        }

    /**
     * A new provider is created on every call. Nothing is cached here.
     */
    protected InputRatioImageProvider getImageProvider()
        {
            return new AFDInputRatioImageProvider();

        }

	/**
	 * This adds nothing to the given panel, so this card shows no teletext controls.
	 */
	protected void addTeletext(JPanel pnlMetadata1) throws Exception {

	}

}
