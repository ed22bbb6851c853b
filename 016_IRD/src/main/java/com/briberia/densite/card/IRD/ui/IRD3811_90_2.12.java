package com.briberia.densite.card.IRD.ui;

import com.briberia.densite.card.IRD.interfaces.IRD3801_0089Interface;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.view.ComboBox2;
import com.briberia.icontrol.beans.view.TextField2;
import com.briberia.icontrol.common.gui.table.CheckboxTableHeaderRenderer;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionListener;
import com.briberia.icontrol.tools.timer.MillisCountTimerClient;
import java.awt.Color;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/** this class is used to manage the IRD decoder function. */
public class IRD3811_90_2 extends MultiMenuCollapsablePanel 
	implements IRD3801_0089Interface, OptionPanelListener, TextField2.Listener, ActionListener,
	AFDSelectionListener, MillisCountTimerClient, CheckboxTableHeaderRenderer.CheckboxTableHeaderRendererInterface{

    /** label for the second decoded audio */
    private JLabel lblAudio2Dec;

    /** PID label for the second decoded audio */
    private JLabel lblAudio2PID;
	
	/**
	 * Choices for audio 1 (no "None", no stream taken by audio 2) and for audio 2 (with "None", no
	 * stream taken by audio 1), rebuilt by processDecoded_Audio.
	 */
	protected String audioPrograms1[];
	protected String audioPrograms2[];	
	protected JLabel lblDecodeAud2;
	
    /** UI component that display the selected program */
    protected ComboBox2 cmbDec_Program;
    
    /** UI component to select the first audio program */
    protected ComboBox2 cmbDec_ProgramAudio1;

    /** UI component to select the second audio program */
    protected ComboBox2 cmbDec_ProgramAudio2;

    /** an object that will be notified when the selection changes */
    protected SelectionListenerImpl selListener;
    
    /** an array of strings containing the available audio programs */
    protected String audioPrograms[]; //the last index contains "None"
    
    /** an array of strings containing the serivces that are decoded */
    protected String programs[];
    
    /**
     * need to keep here the information received regarding the PMT info.
     * pmt is a list of lists, one per program:
     * the first element of each list: programID (:) PCR_PID
     * the other elements: streamType (:) elementary PID
     */
    protected List pmtList;

    /** program actually decoded */
    private int decodedProgram;
    
    /** the video PID of the decoded program */
    private int decodedVideo;
    
    /** the audio 1 ES PID actually decoded */
    protected int decodedAudio;
    
    /** the audio 2 ES PID actually decoded */
    protected int decodedAudio2;
    
    /** the component that contains the PCR pid for the current program */ 
    private JTextField txtCurrentServicePCR_PID;
    
    /** label used for the CA program label */
    protected JLabel lblCurrentServiceProgram;
    
    /** the component that contains the CA programs list*/
    protected JTextField txtCurrentServiceProgram;
    
    /** the component that holds the advisory code*/
    protected JLabel lblCurrentServiceAdvisory;
    
    /** the component hat shows the advisory code*/
    protected JTextField txtCurrentServiceAdvisory;
    
    /** txt to hold the PCR PID for the video in the decoder group panel */
    private JTextField txtCurrentServicePCR_PID_V;
    
    /** text field with video format (1080i etc.)*/
    private JTextField txtCurrentServiceFormat;
    
    /** text field with video aspect ratio */
    private JTextField txtCurrentServiceAspectRatio;
    
    /** text field with video type (MPEG2, H264 etc.) */
    private JTextField txtCurrentServiceVideoType;
    
    /** text field with channel name */
    private JTextField txtVCTChannel;
    
    /** text field that shows hte major number of the program (ATSC) */
    private JTextField txtVCTChannelMajor;
    
    /** text field that shows hte minor number of the program (ATSC) */
    private JTextField txtVCTChannelMinor;
       
    /** text field with the modulation type. */
    private JTextField txtVCTModulationMode;

    /** text field that shows the VCT type */
    private JTextField txtVCTServiceMode;

    /** text field with source ID for this service */
    private JTextField txtPSIP_SourceID;
    
    /** text field with PCR PID for this service */
    private JTextField txtPSIP_PCR_PID;
    
    /** text with stream type of the audio stream*/
    private JTextField txtPSIP_StreamType2;

    /** text with ES PID of the audio stream*/
    private JTextField txtPSIP_StreamType22;
    
    /** label that informs us that we are waiting for data from the decoder... */
    protected JLabel lblWaitingMsg;
    
    /** a flag used to verify if decoded data is null */
    protected boolean tsNull;
    
    /** define a TextField for Audio 1, audio type */
    protected JTextField txtCurrentAUD1PID;
    
    /** define a TextField for Audio 2 for PSIP parsing*/
    protected JTextField txtCurrentAUD2PID;
    
    /**
     * Placeholder item list given to every combo when there is nothing to choose.
     */
    static final String[] NULL_LABEL;

    /** the decoder tab */
    protected JPanel pnlDecoder;

    /** the group panel for the currently selected service */
    protected JPanel pnlSelected;
	    
	/**
	 * update the PSIP info based on the current program selected
	 */
	private void processDecodedSelection() {
		// With no PMT or no decoded program, every combo shows the placeholder and the dependent
		// fields are cleared. The second audio combo is touched only when it exists.
		if ((pmtList==null) || (decodedProgram==-1)) {
			cmbDec_Program.updateGui(NULL_LABEL, null, true);
			cmbDec_ProgramAudio1.updateGui(NULL_LABEL, null, true);
			txtCurrentAUD1PID.setText(null);
            processAud1Prog(null);
            if (cmbDec_ProgramAudio2!=null) {
	            cmbDec_ProgramAudio2.updateGui(NULL_LABEL, null, true);
	            txtCurrentAUD2PID.setText(null);
	            processAud2Prog(null);
			}
            // Set before processTS_Dependents runs, so that it sees the no-data state.
            tsNull = true;  // no decoded data
            processTS_Dependents();
            processCAList();
		} else {
			int idxProg = -1;
            //update program selection
            if (programs !=  null) {
                for(int i = 0; i < programs.length; i++) {
                    // Entries are "id:name". One that does not split into exactly two parts is
                    // skipped, including a name that itself holds ':'. A non-numeric id throws
                    // NumberFormatException.
                    final String id_name[] = programs[i].split(":");
                    if ((id_name != null) && (id_name.length == 2)) {
                        final int id = Integer.parseInt(id_name[0]);
                        if (decodedProgram == id) {
                            idxProg = i;
                            break;
                        }                                    
                	}
            	} // for 
            } 
            // PSIP fields and audio lists are refreshed only when the program is listed; the
            // 0xffff case and an unlisted program leave them as they were. showServiceInfo runs in
            // every case.
            if (idxProg != -1) {
                cmbDec_Program.updateIndex(idxProg);
                updateTxtPsip(idxProg);
                processDecoded_Audio_Info();
            } else if (decodedProgram == 0xffff) { // extra entry after the listed programs
            	cmbDec_Program.updateIndex(programs.length);
           	}
            showServiceInfo();
        }
	}

	/**
	 * update the audio stream list.
	 */
	private void processDecoded_Audio_Info() {
		// Finds the PMT list whose first element, "programID:PCR_PID", carries the decoded program
		// ID. If none matches, the audio combos and fields are left untouched.
		List l = null;
		Iterator it = pmtList.iterator();
		while (it.hasNext()) {
			final List tmp = (List) it.next();
			final String firstPMTElt = (String) tmp.get(0);
				
			final String split[] = firstPMTElt.split(":");
			final int id = Integer.parseInt(split[0]);
			if(id == decodedProgram) {
				l = tmp; // list that corresponds to the decoded program...
				break;
			}
		}

		if ((l != null)) {
			// extract the audio streams
			final List values = new ArrayList(); // will hold the audio streams
			
			it = l.iterator();
			String prog = null;
			// The first element is the program header, not a stream, so it must be skipped before
			// reading the streamType:esPID entries.
			if (it.hasNext()) {
				it.next(); /* skips the programID:PCR_PID element */				
			}

			while (it.hasNext()) {
				// streamType:esPID
				prog = (String) it.next();
				final String streamType_esPID[] = prog.split(":");
				// Entries that do not split into two parts, or whose stream type is not audio, are
				// left out. A non-numeric type throws NumberFormatException.
				if ((streamType_esPID != null) && (streamType_esPID.length == 2)) {
					final int streamType = Integer.parseInt(streamType_esPID[0]);
					if (isStreamTypeAudio(streamType)) {
						values.add(prog);
					}
				}
			} //while

			if (values.size()>0) {
				// One slot more than the streams, for "None", which must stay last because
				// processDecoded_Audio relies on that position. Each "streamType:esPID" entry is
				// turned into "PID - audio type" for display.
				audioPrograms = new String[values.size() + 1]; //add none
				final Iterator itAudio = values.iterator();
				int idx = 0;
				while(itAudio.hasNext()) {
	                prog = (String) itAudio.next();
	                final String streamType_esPID[] = prog.split(":");
                    // format is ES PID - AudioType
    				audioPrograms[idx] = decAndHex(Integer.parseInt(streamType_esPID[1]), true) + " - " + getAudioType(Integer.parseInt(streamType_esPID[0]));
                    idx++;
				}
				audioPrograms[values.size()] = "None";
				processDecoded_Audio();
			} else {
				// no PMT audio streams
				cmbDec_ProgramAudio1.updateGui(NULL_LABEL, null, true);
				txtCurrentAUD1PID.setText(null);
	            processAud1Prog(null);
	            if (cmbDec_ProgramAudio2!=null) {
		            cmbDec_ProgramAudio2.updateGui(NULL_LABEL, null, true);
		            txtCurrentAUD2PID.setText(null);
		            processAud2Prog(null);
				}
           }
  		}
	}

	/**
	 * Update audio number by decoded
	 */
	protected void processDecoded_Audio() {
        // -10 is the value this class treats as an unknown audio PID. Until both PIDs and the
        // stream list are known, the combos keep their previous content.
        if ((decodedAudio == -10) || (audioPrograms == null) || (decodedAudio2 == -10)) {
                return;
		}

        int idxAud1 = -10;
        int idxAud2 = -10;
        
        for(int i = 0; i < audioPrograms.length; i++) {
            int intVal = -1;
            if (!audioPrograms[i].equals("None")) {
            	// Each non-"None" entry must start with the decimal PID followed by "[", and only
            	// the text before the first "[" is parsed. The "None" entry keeps intVal at -1, so
            	// a decoded PID of -1 matches it.
            	String s = audioPrograms[i].substring(0, audioPrograms[i].indexOf("["));
            	intVal = Integer.parseInt(s.trim());
            } 
            // The else-if gives audio 1 priority: if both decoded PIDs are equal, only idxAud1 is
            // set. The loop stops early once both indexes are found.
            if (decodedAudio == intVal) {
            	idxAud1 = i;
            }
            else if (decodedAudio2 == intVal) {
            	idxAud2 = i;
           	}
        	if ((idxAud1 != -10) && (idxAud2 != -10)) {
        		break;
        	}
		}

		// audio streams1 shouldn't contain the audio selected for audio 2 stream...
		// audio streams2 shouldn't contain the audio selected for audio 1 stream...
		// the None element is only in audio streams2...
		final ArrayList al1 = new ArrayList();
		// List 1 holds every stream except the one audio 2 uses, and never holds "None", which is
		// always the last element of audioPrograms. List 2 holds everything except audio 1's
		// stream, "None" included, so one stream cannot be offered for both selections.
		for (int i=0; i<(audioPrograms.length-1); i++) {
			if (idxAud2 != i) {
				al1.add(audioPrograms[i]);
			}
		}
		final ArrayList al2 = new ArrayList();
		for (int i=0; i<(audioPrograms.length); i++) {
			if (idxAud1 != i) {
				al2.add(audioPrograms[i]);
			}
		}
		audioPrograms1 = new String[al1.size()];
		audioPrograms2 = new String[al2.size()];
		al1.toArray(audioPrograms1);
		al2.toArray(audioPrograms2);
		// Removing the other stream's entry shifts every later position down by one, so the index
		// that sat after the removed entry is decremented. Example: streams [A, B, C, None] with
		// audio 1 at 2 and audio 2 at 0 give list 1 [B, C] and list 2 [A, B, None]. Audio 1 moves
		// to 1 (C) and audio 2 stays at 0 (A).
		if (idxAud2 != -10) {
			if (idxAud1 > idxAud2) {
				idxAud1--;
			}
			else {
				idxAud2--;
			}
		}
		if ((idxAud1<0) || (idxAud1>= audioPrograms1.length)) {
			idxAud1 = 0;
		}		
		// An unmatched audio 2 falls back to the last entry, which is "None" unless audio 1
		// matched it. An unmatched audio 1 falls back to the first stream.
		if ((idxAud2<0) || (idxAud2>= audioPrograms2.length)) {
			idxAud2 = audioPrograms2.length-1;
		}		
		
		cmbDec_ProgramAudio1.updateGui(audioPrograms1, null, true);
		cmbDec_ProgramAudio2.updateGui(audioPrograms2, null, true);
		cmbDec_ProgramAudio1.updateIndex(idxAud1);
		cmbDec_ProgramAudio2.updateIndex(idxAud2);
		txtCurrentAUD1PID.setText(audioPrograms1[idxAud1]);
		txtCurrentAUD2PID.setText(audioPrograms2[idxAud2]);
        processAud1Prog(audioPrograms1[idxAud1]);
        processAud2Prog(audioPrograms2[idxAud2]);
        updateTxtPsipAud(idxAud1);
      
	}

	
	protected void updateTxtPsipAud(int idxAud1) {
		if ((audioPrograms1!=null) && (audioPrograms1.length>0) && (idxAud1>=0) && (idxAud1<audioPrograms1.length)) {
			String x = audioPrograms1[idxAud1];
			// Expects "PID - type": the stream type field gets the part after '-', and the ES PID
			// field gets the part before it. A type text containing '-' gives more than two parts
			// and leaves both fields unchanged. They are cleared only when the index is out of
			// range.
			if (x.indexOf("-")!= -1) {
				String[] xx = x.split("-");
				if (xx.length==2) {
					txtPSIP_StreamType2.setText(xx[1]==null ? null : xx[1].trim());
					txtPSIP_StreamType22.setText(xx[0]==null ? null : "ESPID=" + xx[0].trim());
				}	
			}
		} else {
			txtPSIP_StreamType2.setText(null);				
			txtPSIP_StreamType22.setText(null);			
		}
	}

	/**
	 * shows the source ID of the program at the given index
	 */
	private void updateTxtPsip(int idx) {
		// Shows the id part of an "id:name" entry as the source ID. A malformed entry leaves the
		// previous value in place.
		if ((programs!=null) && (programs.length>0) && (idx>=0) && (idx<programs.length)) {
			String x = programs[idx];
			if (x.indexOf(":")!= -1) {
				String[] xx = x.split(":");
				if (xx.length==2) {
					txtPSIP_SourceID.setText(xx[0]);
				}	
			}
		} else {
			txtPSIP_SourceID.setText(null);				
		}
	}

	/**
	 * this method is used to display service info about the program selected
	 */
	private void showServiceInfo() {
		// Program, video and both audio values must all be known before a PCR PID is shown;
		// otherwise both PCR fields are cleared.
		if ((pmtList==null) || (decodedProgram==-1) || (decodedVideo==-1) || (decodedAudio == -10) || (decodedAudio2 == -10)) {
			txtCurrentServicePCR_PID.setText(null);
			txtPSIP_PCR_PID.setText(null);
			return;
		}
		// the first element of the list holds the pcr pid. Get it and display in textfield.		
		final Iterator it = pmtList.iterator();
		while(it.hasNext()) {
			final List l = (List) it.next();
			final String firstPMTElt = (String) l.get(0);
			
			// programID:PCR_PID
			final String split[] = firstPMTElt.split(":");
			if (decodedProgram == Integer.parseInt(split[0])) {
				// A transport stream PID is 13 bits, so only the low 13 bits are shown; for
				// example 0xE100 gives 0x0100. The loop does not stop at the first match, so if
				// two lists share a program ID the last one wins.
				final String t = decAndHex(Integer.parseInt(split[1])&0x1fff, true);
				txtCurrentServicePCR_PID.setText(t);
				txtPSIP_PCR_PID.setText(t);
			}
		}
        	
	}

	/**
	 * pnlSelected must be created before the service, video and audio panels are added to it.
	 */
	protected void setupDecoder() throws Exception {

    	pnlDecoder = insertTab(4,"Decoder",17,10);
		setupDecoderConfigPanel(pnlDecoder, 0, 0, 5, 10);
        pnlSelected = createGroupPane(pnlDecoder,"Currently Selected Service",30,10,5,0,12,10);
        setupDecoderServicePanel(pnlSelected, 0, 0, 17, 10);
        setupDecoderVideoPanel(pnlSelected, 17, 0, 13, 5);
        setupDecoderAudioPanel(pnlSelected, 17, 5, 9, 5);
	}

	
	/** this method adds the panel with all selection parameters */
	protected void setupDecoderConfigPanel(JPanel parent,int line,int col,int nrLines, int nrCols) {

		JPanel pnlConfig = createGroupPane(parent,"Config",11,10,line,col,nrLines,nrCols);
    	
    	// insert message about long buffering from the decoder...
    	lblWaitingMsg = new JLabel("<HTML><Font size = 4>Getting TS data.. Please wait!</HTML>");
    	lblWaitingMsg.setForeground(Color.BLUE);
    	lblWaitingMsg.setHorizontalAlignment(JLabel.CENTER);
    	pnlConfig.add(lblWaitingMsg,new MTGridLayoutConstraint(0,0,2,10));
    	
		cmbDec_Program = new ComboBox2(false,1,3,null," Service Select");
        // selListener is read here while the combos are built, so it must be assigned before
        // setupDecoder runs.
        cmbDec_Program.addSelectionListener(selListener);
        pnlConfig.add(cmbDec_Program,new MTGridLayoutConstraint(2,0,2,8));
        JLabel lbl = new JLabel("Audio 1");
        lbl.setFont(MTBeanConstants.fnt10);
        lbl.setHorizontalAlignment(JLabel.CENTER);
        pnlConfig.add(lbl, new MTGridLayoutConstraint(5,2,1,4));

        lblDecodeAud2 = new JLabel("Audio 2");
        lblDecodeAud2.setFont(MTBeanConstants.fnt10);
        lblDecodeAud2.setHorizontalAlignment(JLabel.CENTER);
        pnlConfig.add(lblDecodeAud2, new MTGridLayoutConstraint(5,6,1,4));

        lbl = new JLabel(" Audio Select");
        lbl.setFont(MTBeanConstants.fnt10);
        pnlConfig.add(lbl, new MTGridLayoutConstraint(6,0,2,2));
        
		cmbDec_ProgramAudio1 = new ComboBox2(false,0,1,null,null);
        cmbDec_ProgramAudio1.addSelectionListener(selListener);
        pnlConfig.add(cmbDec_ProgramAudio1,new MTGridLayoutConstraint(6,2,2,4));

        cmbDec_ProgramAudio2 = new ComboBox2(false,0,1,null,null);
        cmbDec_ProgramAudio2.addSelectionListener(selListener);
        pnlConfig.add(cmbDec_ProgramAudio2,new MTGridLayoutConstraint(6,6,2,4));
        
        // Subclass hook, placed from row 9 so that extra parameters appear below the audio
        // selectors.
        addDecoderParameters(pnlConfig, 9,2);
  	}

	/** this method adds the components for service display */
	protected void setupDecoderServicePanel(JPanel parent,int line, int col, int nrLines,int nrCols) {
		JPanel pnlSelectedS = createGroupPane(parent,"Service",44,48,line,col,nrLines,nrCols);
		        
		JLabel lbl = createJLabel("Current PCR PID:");
		pnlSelectedS.add(lbl,	  	new MTGridLayoutConstraint( 0, 0, 6,11));
		
		// 0a Current PCR PID
		txtCurrentServicePCR_PID = createJTextField();
		pnlSelectedS.add(txtCurrentServicePCR_PID,	new MTGridLayoutConstraint( 0, 11,6, 10));

		// 1 Program
		lblCurrentServiceProgram = createJLabel("Program:");
		pnlSelectedS.add(lblCurrentServiceProgram, 	new MTGridLayoutConstraint( 6, 0, 6, 6));
		
		txtCurrentServiceProgram = createJTextField();
		pnlSelectedS.add(txtCurrentServiceProgram,	new MTGridLayoutConstraint( 6, 6,6,42));
		
		// 2 Avisory
		lblCurrentServiceAdvisory = createJLabel("Advisory:");
		pnlSelectedS.add(lblCurrentServiceAdvisory, new MTGridLayoutConstraint( 12, 0,6, 6));
		
		txtCurrentServiceAdvisory = createJTextField();
		pnlSelectedS.add(txtCurrentServiceAdvisory,	new MTGridLayoutConstraint( 12, 6,6,18));
		
		insertDecoderServiceStatuses(pnlSelectedS);
		
		lbl = createJLabel(" Service Name:");
		pnlSelectedS.add(lbl, 	  	new MTGridLayoutConstraint( 0, 21, 6, 10));
		
		txtVCTChannel = createJTextField();
		pnlSelectedS.add(txtVCTChannel,	  			new MTGridLayoutConstraint( 0, 31, 6, 17));
		
      	lbl = createJLabel(" Modulation Type:");
        pnlSelectedS.add(lbl, 	  		new MTGridLayoutConstraint( 12, 24, 6, 12));
		
		txtVCTModulationMode = createJTextField();
		pnlSelectedS.add(txtVCTModulationMode,	  			new MTGridLayoutConstraint( 12, 36, 6, 12));

		JPanel pnlVCT = createGroupPane(pnlSelectedS,"ATSC VCT",18,8,18,24,22,24);
		
		lbl = createJLabel(" VCT Type:");
		pnlVCT.add(lbl, 	  	new MTGridLayoutConstraint( 0, 0, 6, 3));
		
		txtVCTServiceMode = createJTextField();
		pnlVCT.add(txtVCTServiceMode,	  	new MTGridLayoutConstraint( 0, 3, 6, 5));
		
		lbl = createJLabel(" VCT Major Number:");
		pnlVCT.add(lbl, 	  	new MTGridLayoutConstraint( 6, 0, 6, 5));
		
		txtVCTChannelMajor = createJTextField();
		pnlVCT.add(txtVCTChannelMajor,	  new MTGridLayoutConstraint( 6, 5, 6, 3));
		
		lbl = createJLabel(" VCT Minor Number:");
		pnlVCT.add(lbl, 	  	new MTGridLayoutConstraint( 12, 0, 6, 5));
		
		txtVCTChannelMinor = createJTextField();
		pnlVCT.add(txtVCTChannelMinor,	  	new MTGridLayoutConstraint( 12, 5, 6, 3));
	}

	/** this method adds the components for audio display */
	protected void setupDecoderAudioPanel(JPanel parent,int line, int col, int nrLines,int nrCols) {
		JPanel pnlSelectedA = createGroupPane(parent,"Audio",3,7,line,col,nrLines,nrCols);
	
        insertItem(pnlSelectedA,"aSyncStatus","aSyncStatus_INFO",0,0,1,7,0);
		
        JLabel lbl = createJLabel("Aud1");
        pnlSelectedA.add(lbl,new MTGridLayoutConstraint(1,0,1,1));

        lbl = createJLabel("PID:");
        pnlSelectedA.add(lbl,new MTGridLayoutConstraint(1,1,1,1));
		
		txtCurrentAUD1PID = createJTextField();
		pnlSelectedA.add(txtCurrentAUD1PID,	  new MTGridLayoutConstraint(1,2,1,5));

        lblAudio2Dec = createJLabel("Aud2");
        pnlSelectedA.add(lblAudio2Dec,	  new MTGridLayoutConstraint(2,0,1,1));

        lblAudio2PID = createJLabel("PID:");
        pnlSelectedA.add(lblAudio2PID,	  	new MTGridLayoutConstraint(2,1,1,1));
				
		txtCurrentAUD2PID = createJTextField();
		pnlSelectedA.add(txtCurrentAUD2PID,	  new MTGridLayoutConstraint(2,2,1,5));
	}
	
	/** this method adds the components for video display */
	protected void setupDecoderVideoPanel(JPanel parent,int line, int col, int nrLines,int nrCols) {
		JPanel pnlSelectedV = createGroupPane(parent,"Video",5,6,line,col,nrLines,nrCols);
		
		JLabel lbl = createJLabel("Current Video PID:"      );
        pnlSelectedV.add(lbl, 	  	new MTGridLayoutConstraint(0, 0, 1,3));
		
		// 0b Current Video PCR PID
		txtCurrentServicePCR_PID_V = createJTextField();
		pnlSelectedV.add(txtCurrentServicePCR_PID_V,	new MTGridLayoutConstraint(0, 3, 1, 3));
        
        insertItem(pnlSelectedV,"vSyncStatus","vSyncStatus_INFO",1,0,1,6,0);

		// 1 Format
        lbl = createJLabel("Format:" );
        pnlSelectedV.add(lbl, 	  		new MTGridLayoutConstraint(2, 0, 1, 2));
		
		txtCurrentServiceFormat = createJTextField();
		pnlSelectedV.add(txtCurrentServiceFormat,	  	new MTGridLayoutConstraint(2, 2, 1, 4));
		
		// 2 Aspectratio
        lbl = createJLabel("Aspect:");
        pnlSelectedV.add(lbl, 	  	new MTGridLayoutConstraint(3, 0, 1, 2));
		
		txtCurrentServiceAspectRatio = createJTextField();
		pnlSelectedV.add(txtCurrentServiceAspectRatio,	  	new MTGridLayoutConstraint(3, 2, 1, 4));
		
		// 3 Video type 
        lbl = createJLabel("Video Type:");
        pnlSelectedV.add(lbl, 	  	new MTGridLayoutConstraint(4, 0, 1, 2));
		
		txtCurrentServiceVideoType = createJTextField();
		pnlSelectedV.add(txtCurrentServiceVideoType,	  	new MTGridLayoutConstraint(4, 2, 1, 4));		
	}

	/**
	 * Override to add config parameters into Decoder config panel.
	 * @param pnl
	 * @param row
	 * @param nrRows
	 */
	protected void addDecoderParameters(JPanel pnl, int row, int nrRows) {
		// nothing to do in base calss.
	}

	protected void insertDecoderServiceStatuses(JPanel pnlSelectedS) {
         // 3 display the TS encryption state
		insertItem(pnlSelectedS,"dTSEncryption","dTSEncryption_INFO",18,0,6,24,0);
        
		// 4 display the PCR recovery problem
		insertItem(pnlSelectedS,"dPCRRecoveryProblem","dPCRRecoveryProblem_INFO",24,0,6,24,0);
        
		// 5 display the CC presence
		insertItem(pnlSelectedS,"dCCPresence","dCCPresence_INFO",30,0,6,24,0);
	}
	protected static JLabel createJLabel(String txt) {
		JLabel lbl = new JLabel(txt);
		lbl.setFont(MTBeanConstants.fnt10);
		return lbl;
	}

	protected static JTextField createJTextField() {
		JTextField lbl = new JTextField();
		lbl.setFont(MTBeanConstants.fnt10);
		// Read-only, because these fields only display values set by this class.
		lbl.setEditable(false);
		return lbl;
	}

}
