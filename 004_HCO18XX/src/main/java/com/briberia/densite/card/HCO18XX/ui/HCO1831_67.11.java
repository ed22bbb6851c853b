package com.briberia.densite.card.HCO18XX.ui;

import com.briberia.densite.card.HCO18XX.interfaces.HCO1821_0066Interface;
import com.briberia.densite.tools.streaming.ui.AlmPlayer;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.densite.tools.streaming.ui.ThumbnailPlayer;
import com.briberia.icontrol.beans.ChoiceProxyProcessor;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.color.YCbCrPaletteListener;
import com.briberia.icontrol.beans.view.CheckBox2;
import com.briberia.icontrol.beans.view.CustomizedRadio;
import com.briberia.icontrol.beans.view.CustomizedTextProvider;
import com.briberia.icontrol.beans.view.RangeControlledListener;
import com.briberia.icontrol.beans.view.RangeControlledObject;
import com.briberia.icontrol.beans.view.SelectableObject;
import com.briberia.icontrol.beans.view.SelectionListener;
import com.briberia.icontrol.beans.view.Slider2;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.SlateOverlayPanel;
import com.briberia.icontrol.tools.MTQueue;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.event.ActionListener;
import java.awt.geom.Line2D;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.PanelUI;

import org.apache.log4j.Logger;

public class HCO1831_67 extends MultiMenuCollapsablePanel
    implements HCO1821_0066Interface, OptionPanelListener, ActionListener,
    SelectionListener, AudioScaleControlParent, CustomizedTextProvider,
    ChangeListener, YCbCrPaletteListener, SlateOverlayPanel.Listener {

	// Player sizes, one row per format group, one column per thumbnail size
	static final int[][] WIDTH_PLAYER_1 = {
		{ 80, 160, 320 },
		{ 80, 160, 320 },
		{ 120, 120 * 2, MAX_W * 2 },
		{ 106, 213, MAX_W * 2 }
	};

	/**
	 * The last column keeps the row's aspect ratio at width MAX_W*2, multiplying before dividing
	 * so integer division loses less.
	 */
	static final int[][] HEIGHT_PLAYER_1 = {
		{ 60, 120, 240 },
		{ 60, 120, 240 },
		{ 67, 135, 270 * MAX_W * 2 / 480 },
		{ 60, 60 * 2, 240 * MAX_W * 2 / 426 }
	};

	static final int[][] WIDTH_PLAYER_2 = {
		{ 80, 80  * 2, MAX_W },
		{ 80, 80  * 2, MAX_W },
		{ 120, MAX_W, MAX_W },
		{ 106, MAX_W, MAX_W }
	};

	// Maps a working format index to its row in the player size tables
	static final int[] WORKING_FORMAT_TO_PLAYER_SIZE = {
		0,
		1,
		2,
		2,
		3,
		3,
		2,
		2,
		2,
		3,
		3,
		2,
		3,
	};

	static Logger log = Logger.getLogger(HCO1821_66.class);
	private static String[] ALM_PLAYER_TXT;
    int thumbSize = -1;
    ChoiceProxyProcessor chProxyProcessorTake;
    CheckBox2 chkTakeControl;
    AlmPlayer[] vuMeters;
    CustomizedRadio[] mmAlmRadio;
    JLabel[] mmAlmRadioLabels;
    int[] mmAlmDisplay;
    int[] meterStatus;
    /**
     * Information about the Working format the Input are receiving
     */
    private int[] workingFormat;
    /**
     * Information about the Input working format in case of the input is ASI
     */
    private int[] lastWorkingFormat;

    private boolean allDataInProgress;
    private JPanelSwitch pnlSwitch;
    private int inToOut;
    private String[] rtspStrings;
    private int[] almPairToGroups = new int[]{-1, -1};
    private JLabel[] lblPairs;
    private Slider2 spin1Interval;
    private int spin1IntervalValue;
    private ThumbnailPlayer[] thPlayer;
    private CheckBox2 [] thChk;
    private JPanel pnlPlayerContainer;
    /**
     * The number of active players in the card
     * The thumbnails are displayed only if their corresponding checkbox
     * is checked and thumbnail ready
     * it all depends on the number of players which are active
     */
    int activeThCount;
    /**
     * In case of only one thumbnail will play, this is to hold the
     * Index of the selected input, to enlarge the player.
     */
    int activeThIndex;

    private int[] thChkVal;
    private int[] thBusyState;
    private int []inputStatus;
    private MTQueue playerStateQueue;
    private boolean running;
    private int serviceVersion;
    private int singleModeInput;

	protected final int ASI_SIGNAL = getASISignalIndex();
	protected final int NO_SIGNAL = getNoSignalIndex();

	// Audio Scale Control Parent
	public void refreshScale() {
		for( int i = 0; i < 4; i++) vuMeters[i].refreshScale();
	}

	// Audio Scale Control Parent
	public void setAudioScaleIndex(int scaleIdx) {
		vuMeters[0].setAudioScaleIndex(scaleIdx);
		for( int i = 1; i < 4; i++) vuMeters[i].setAudioScaleIndex(scaleIdx);
	}

    private void processAlmMMClick(int i) {
        mmAlmRadio[i].updateValue(new int[]{ mmAlmDisplay[i]});
        // 0 stops the meter and 1 starts it; other values only update the radio.
        if (mmAlmDisplay[i] == 0) {
            vuMeters[i].stop();
        } else if (mmAlmDisplay[i] == 1) {
            vuMeters[i].start();
        }
    }

    private void refreshAlmMMRadio(int idx) {
        // The second choice is enabled only when the pair has a group and that group's meter is
        // active; the left radio reads meter 2g and the right one 2g+1.
        boolean[] b = new boolean[] {true,
            almPairToGroups[idx] != -1 &&
            meterStatus[almPairToGroups[idx] * 2] == 1};
        mmAlmRadio[2 * idx].updateGui(ALM_PLAYER_TXT, b, true);
        b = new boolean[] { true,
            almPairToGroups[idx] != -1 &&
            meterStatus[almPairToGroups[idx] * 2 + 1] == 1};
        mmAlmRadio[2 * idx + 1].updateGui(ALM_PLAYER_TXT, b, true);

    }

    /**
     * Assigns the first two alarm groups with an active meter to the two
     * alarm player pairs, stopping the pairs whose group is no longer active.
     */
    void processRTSPStrings() {
        // Nothing is assigned until every meter status has been received; any entry still at -1
        // leaves the current pairs unchanged.
        for (int i = 0; i < meterStatus.length; i++) {
            if (meterStatus[i] == -1) {
                return;
            }
        }
        if (rtspStrings == null) {
            return ;
        }
        int[] activated = new int[]{-1, -1};       // Max 2 players
        // Meter statuses come in pairs, two per alarm group, so entries 2g and 2g+1 belong to
        // group g; a group counts as active if either of its meters is 1.
        for (int i = 0; i < meterStatus.length; i += 2) {
            if (meterStatus[i] == 1 ||
                meterStatus[i + 1] == 1) {
                if (activated[0] == -1) {
                    activated[0] = i/2;
                } else if (activated[1] == -1) {
                    activated[1] = i/2;
                } else {
                    // A third active group is ignored; only the first two in index order can get a
                    // player pair.
                    break;
                }
            }
        }
        // A pair is released only when its group is no longer one of the first two active groups,
        // so a pair that still matches keeps running without a restart.
        if (almPairToGroups[0] != -1 &&
            activated[0] != almPairToGroups[0] &&
            activated[1] != almPairToGroups[0]) {
            almPairToGroups[0] = -1;
            stopRalms(0);
        }
        if (almPairToGroups[1] != -1 &&
            activated[0] != almPairToGroups[1] &&
            activated[1] != almPairToGroups[1]) {
            almPairToGroups[1] = -1;
            stopRalms(1);
        }
        if (activated[0] == -1) {
            return;
        }
        // Each free pair takes an active group the other pair does not already hold, so both pairs
        // never show the same group.
        if (almPairToGroups[0] == -1) {
            if (almPairToGroups[1] != activated[0]) {
                almPairToGroups[0] = activated[0];
                initRalms(0, almPairToGroups[0]);
            } else if (activated[1] != -1){
                almPairToGroups[0] = activated[1];
                initRalms(0, almPairToGroups[0]);
            }
        }
        if (almPairToGroups[1] == -1) {
            if (almPairToGroups[0] != activated[0]) {
                almPairToGroups[1] = activated[0];
                initRalms(1, almPairToGroups[1]);
            } else if (activated[1] != -1){
                almPairToGroups[1] = activated[1];
                initRalms(1, almPairToGroups[1]);
            }
        }
    }

    void stopRalms(int pair) {
        lblPairs[pair].setText("N/A");
        mmAlmDisplay[2*pair] = 0;
        mmAlmDisplay[2*pair + 1] = 0;
        refreshAlmMMRadio(pair);
        // The radios are refreshed first, then both display values, now 0, stop the pair's meters.
        processAlmMMClick(2*pair);
        processAlmMMClick(2*pair + 1);
    }

    void initRalms(int pair, int groupIndex) {
        // Groups 0 to 3 belong to Input 1 and groups 4 and up to Input 2; for example group 5
        // gives "Input 2 Group 2" with labels AES3 and AES4.
        String txt = groupIndex < 4 ?
            " Input 1 Group " +
            (groupIndex + 1) :
            "Input 2 Group " + (groupIndex - 3);
        lblPairs[pair].setText(txt);
        // Each group owns two stream URLs, at 2*groupIndex and 2*groupIndex+1.
        vuMeters[2*pair].setURL(rtspStrings[2*groupIndex]);
        vuMeters[2*pair + 1].setURL(rtspStrings[2*groupIndex + 1]);
        refreshAlmMMRadio(pair);
        int grp = groupIndex < 4 ? groupIndex + 1 : groupIndex - 3;
        String in = groupIndex < 4 ? "Input 1" : "Input 2";
        mmAlmRadioLabels[2*pair].setText(in + " AES" + (grp*2 -1));
        mmAlmRadioLabels[2*pair + 1].setText(in + " AES" + (grp*2));
   }

	class SelectionListenerImpl implements SelectionListener
	{
		public void select(SelectableObject source, int selectedIndex)
		{
			// Selections made while allDataInProgress is set are dropped and not sent on.
			if( allDataInProgress) return;
			// if source is take control
			if( source == chkTakeControl) {
				chProxyProcessorTake.setServiceParam(
				    "SET", new Integer(selectedIndex));
				return;
			}

			int idx = -1;
			for(int i = 0; i < 4; i++) {
				if( source == mmAlmRadio[i]) {
					idx = i;
					break;
				}
			}
			if (idx != -1) {
				mmAlmDisplay[idx] = selectedIndex;
				processAlmMMClick(idx);
				return;
			}

			for(int i = 0; i < 2; i++) {
				if( source == thChk[i]) {
					idx = i;
					break;
				}
			}
			if (idx != -1) {
				thChkVal[idx] = selectedIndex;
				layoutThumbnailWindows();
				refreshThChk(idx);
				return;					// Exit
			}
		}
	}

	class RangeListenerImpl implements RangeControlledListener {

    public void valueSelected(RangeControlledObject source, int value) {
        if (source == spin1Interval) {
            sendProxyMessage("dSwitchToRet_D", new Integer(value));
        }
    }

    public int getLastReceivedValue(RangeControlledObject source) {
        if (source == spin1Interval) {
            return spin1IntervalValue;
        }
        return -1;
    }
	}

    public String getCustomizedText(Object source, int valueToCustomize) {
        if (source == spin1Interval) {
            return getIntervalStr(valueToCustomize);
        }
        return "";
    }

    /**
     * Values up to 59 are seconds; from 60 on they count minutes from 1, so 60 gives "1mn" and 65
     * gives "6mn".
     */
    private static String getIntervalStr(int v) {
        if (v <= 59) {
            return v + "sec";
        }
        return (v - 59) + "mn";
    }


    public String getPanelVersion() {
        return "2.00";
    }

    private void updateThCheck(int idx, int val) {
        // Only a change from checked to unchecked is applied here; the player stops and the layout
        // is rebuilt.
        if (val == 0 && thChkVal[idx] == 1) {
            thChkVal[idx] = 0;
            layoutThumbnailWindows();
            refreshThChk(idx);
        }
    }

    private void refreshThChk(int idx) {
    	thChk[idx].updateIndex(thChkVal[idx]);
        if (thChkVal[idx] == 0) {
            thPlayer[idx].stop();
        } else {
            thPlayer[idx].start();
        }
    }

    private void layoutThumbnailWindows() {
        if (allDataInProgress) {
            return;
        }
        int tmp = 0;
        for (int i = 0; i < 2; i++) {
            if (thChkVal[i] == 1) {
                tmp++;
            }
        }
        // The container is rebuilt only when the layout changes between one player and several, or
        // when none is checked; otherwise only the count is updated.
        if ((tmp != 1 && activeThCount == 1) ||
            (tmp == 1 && activeThCount != 1) || (tmp == 0)) {
            activeThCount = tmp;
            pnlPlayerContainer.removeAll();
            if (tmp != 0) {
                if (tmp == 1) {
                    if (thChkVal[0] == 1) {
                        activeThIndex = 0;
                    } else {
                        activeThIndex = 1;
                    }
                    // One player gets the full 400 by 308 area; the 12-pixel top offset leaves
                    // room for the title drawn at y=12.
                    thPlayer[activeThIndex].setBounds(0, 12, 400, 276 + 32);
                    pnlPlayerContainer.add(thPlayer[activeThIndex]);
                    thPlayer[activeThIndex].validate();
                } else {
                    final int _w = 200;
                    final int _h = 160;
                    thPlayer[0].setBounds(0, 12, _w, _h - 12);
                    pnlPlayerContainer.add(thPlayer[0]);
                    // Two players are stacked, each 200 by 148, the second starting at y=172 so
                    // its title at _h + 12 sits above it.
                    thPlayer[1].setBounds(0, _h + 12, _w, _h - 12);
                    pnlPlayerContainer.add(thPlayer[1]);
                    thPlayer[0].validate();
                    thPlayer[1].validate();
                }
            }
            pnlPlayerContainer.validate();
            pnlPlayerContainer.invalidate();
        } else {
            activeThCount = tmp;
        }
        pnlPlayerContainer.repaint();
        refreshPlayerSize();
    }

	private void setPlayerSize(int idx, int input, int [][] w, int [][] h) {
		// A format of -1 is not known yet, so the size is left as is.
		if( workingFormat[input] == -1) return;

		int wFormat = -1;
		// For an ASI input the size follows the last working format seen on that input.
		if(workingFormat[input] == ASI_SIGNAL) {
			wFormat = lastWorkingFormat[input];
		} else {
			wFormat = workingFormat[input];
		}

		// Formats past the end of the table keep their current size; thumbSize picks the column, 0
		// to 2.
		if( wFormat >= WORKING_FORMAT_TO_PLAYER_SIZE.length) return;

		thPlayer[idx].setPlayerSize(
			w[WORKING_FORMAT_TO_PLAYER_SIZE[wFormat]][thumbSize],
			h[WORKING_FORMAT_TO_PLAYER_SIZE[wFormat]][thumbSize]);
	}
    private void refreshPlayerSize() {
        // Sizes are computed only once both inputs report a format no greater than ASI_SIGNAL.
        if (workingFormat[0] == -1 || workingFormat[1] == -1 ||
        	allDataInProgress || workingFormat[0] > ASI_SIGNAL || workingFormat[1] > ASI_SIGNAL) {
            return;
        }

        if (activeThCount > 1) {
            if (thChkVal[0] == 1 && thBusyState[0] == 1) {
                setPlayerSize(0, 0, WIDTH_PLAYER_2, HEIGHT_PLAYER_2);
            }
            if (thChkVal[1] == 1 && thBusyState[1] == 1) {
                setPlayerSize(1, 1, WIDTH_PLAYER_2, HEIGHT_PLAYER_2);
            }
        } else if (activeThCount == 1) {
            int input;
            if (thChkVal[0] == 1) {
                input = 0;
            } else if (thChkVal[1] == 1) {
                input = 1;
            } else {
                // If one player is counted but neither box is checked, the input follows inToOut.
                input = inToOut;
            }
			if( thBusyState[0] == 1) {
				setPlayerSize( activeThIndex,
					input, WIDTH_PLAYER_1, HEIGHT_PLAYER_1);
			}
        }
    }


  private void checkPlayerState(int idx, int val) {
        // Only checked thumbnails react, and only when the new state differs from the stored one.
        if (thChkVal[idx] == 1) {
            if (val == 0 && thBusyState[idx] != 0) {
                thPlayer[idx].stop();
            } else if (val == 1 && thBusyState[idx] != 1) {
                thPlayer[idx].start();
            }
        }
    }

    class BackgroundPlayerPanelUI extends PanelUI {
        public void paint(Graphics g, JComponent c) {
            super.paint(g, c);
            if (activeThCount != -1 &&
                activeThCount != 0) {
                if (activeThCount == 1) {
                    // The single-player title starts at x=170 (400/2 - 30), near the centre of the
                    // 400-wide player.
                    drawPlayerTitle(TH_GRP[activeThIndex], g, 400/2 - 30, 12);
                } else {
                    final int _w = 200;
                    final int _h = 160;
                    if (thChkVal[0] == 1) {
                        drawPlayerTitle(TH_GRP[0], g, _w / 2 - 30, 12);
                    }
                    if (thChkVal[1] == 1) {
                        drawPlayerTitle(TH_GRP[1], g, _w / 2 - 30, _h + 12);
                    }
                    if (thChkVal[2] == 1) {
                        drawPlayerTitle(TH_GRP[2], g, _w + _w / 2 - 30, 12);
                    }
                    if (thChkVal[3] == 1) {
                        drawPlayerTitle(TH_GRP[3], g, _w + _w / 2 - 30, _h + 12);
                    }
                }
            }
        }

		void drawPlayerTitle(String title, Graphics g, int x, int y) {
			g.setColor(MTBeanConstants.TEXTFIELD_FORECOLOR);
			g.drawString(title, x, y);
		}
    }

    static class _BevelBorder extends BevelBorder {
        _BevelBorder(Color c1, Color c2) {
            super(0, c1, c2, null, null);
        }

        protected void paintRaisedBevel(Component c, Graphics g, int x, int y,
            int width, int height) {
            Color oldColor = g.getColor();
            Graphics2D g2D = (Graphics2D) g;
            g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
            int h = height;
            int w = width;
            g.translate(x, y);

            g.setColor(getHighlightOuterColor(c));
            // Half-pixel coordinates with antialiasing on give the bevel lines soft one-pixel
            // edges.
            Line2D.Double l1 = new Line2D.Double(0, 0, 0.5, h - 1);
            Line2D.Double l2 = new Line2D.Double(0.5, 0, w, 0.5);

            g2D.draw(l1);
            g2D.draw(l2);

            g.setColor(getHighlightInnerColor(c));
            l1 = new Line2D.Double(0.5, 0.5, 0.5, h - 1);
            g2D.draw(l1);

            g.setColor(getShadowOuterColor(c));
            l1 = new Line2D.Double(0, h - 0.5, w - 0.5, h - 0.5);
            l2 = new Line2D.Double(w - 0.5, 0.5, w - 0.5, h - 1);
            g2D.draw(l1);
            g2D.draw(l2);

            g.setColor(getShadowInnerColor(c));
            l1 = new Line2D.Double(0.5, h - 1, w - 0.5, h - 1);
            l2 = new Line2D.Double(w - 1, 0.5, w - 0.5, h - 2);
            g2D.draw(l1);
            g2D.draw(l2);

            g.translate(-x, -y);
            g.setColor(oldColor);
            // Antialiasing is set back to the default value, not to whatever hint was in effect
            // before.
            g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_DEFAULT);

        }

        public Insets getBorderInsets(Component c) {
            // The border takes 2 pixels at the top, 1 at each side and none at the bottom.
            return new Insets(2, 1, 0, 1);
        }
    }

	private void updateStatusLabel( int in) {
		if( allDataInProgress) return;
		// From service version 200 on, in single-input mode every input except input 0 shows as
		// Disabled.
		if( serviceVersion >= 200 && singleModeInput != 0 && in != 0) {
			pnlSwitch.setFormat( in, "Disabled", false);
		} else {
			pnlSwitch.setFormat( in,
				getInputTextStatus(inputStatus[in], workingFormat[in]),
			inputStatus[in] >= NO_SIGNAL);
		}
	}
	/**
	 * value must hold at least four entries; each checked player is started or stopped when its
	 * state changes.
	 */
	private void processThumbnailBusyState(int[] value) {
		for(int i = 0; i < 4; i++) {
			checkPlayerState( i, value[i]);
		}
	    if (thBusyState[0] != value[0] || thBusyState[1] != value[1]) {
    		// The queued array itself is kept, and sizes are recomputed only when the first two
    		// states change.
    		thBusyState = value;		// Update
    		refreshPlayerSize();
		}
	}
    class PlayerStateUpdaterThread extends Thread {
        public void run() {
            // Failures while handling one queue item are logged and the loop goes on until running
            // is cleared.
            while (running) {
                try {
                    int[] v = (int[]) playerStateQueue.get();
					processThumbnailBusyState(v);
                } catch (Exception e) {
                    log.debug("PlayerStateUpdaterThread.run ", e);
                }
            }
        }
    }
}
