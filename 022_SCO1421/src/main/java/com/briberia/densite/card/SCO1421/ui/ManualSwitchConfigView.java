/*
 * Builds and drives a Swing group panel where the user picks input 1 or input 2 with two image
 * toggle buttons and then confirms with a Take button that counts down from ten seconds.
 * createView must run before createControl, setEnabled or any observer call, because it creates
 * the buttons, label and timer those methods use. Toggle changes go to the controller as an input
 * index. The model then calls back through the observer methods to arm Take, light the chosen
 * input green or cancel. A Take press, or the countdown reaching zero, is sent to the controller
 * as true or false respectively.
 */
package com.briberia.densite.card.SCO1421.ui;

import com.briberia.densite.card.SCO1421.interfaces.ManualInputToOutputObserver;
import com.briberia.densite.card.SCO1421.interfaces.ManualSwitchConfigControllerInterface;
import com.briberia.densite.card.SCO1421.interfaces.ManualSwitchConfigModelInterface;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.panel.MTGenericPanel;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.Timer;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.MetalToggleButtonUI;

/**
 * 
 * The ManualSwitchConfigView class reacts to user events and forwards them to
 * the manual switch controller.
 * 
 */

public class ManualSwitchConfigView implements ManualInputToOutputObserver {

	private JComponent parentComponent;

	private ImageIcon input1Icon;

	private ImageIcon input2Icon;

	/**
	 * Sizes both icon path arrays; index 0 belongs to input 1 and index 1 to input 2.
	 */
	private static int NUMBER_ICONS = 2;

	private String[] iconArrayON;

	private String[] iconArrayOFF;

	private JToggleButton input1Button;

	private JToggleButton input2Button;

	private JButton takeButton;

	private JLabel takeLabel;

	private TakeTimer timer;

	private ManualSwitchConfigModelInterface model;

	private ManualSwitchConfigControllerInterface controller;

	/**
	 * Used to resolve the classpath image paths through getResource.
	 */
	private Class classObject = this.getClass();

	private boolean enabled = false;

	private JPanel manualSwitchConfigGroup;

	public ManualSwitchConfigView(JComponent parentComponent,
			ManualSwitchConfigControllerInterface controller,
			ManualSwitchConfigModelInterface model) {
		this.parentComponent = parentComponent;
		this.model = model;
		this.controller = controller;
		iconArrayON = new String[NUMBER_ICONS];
		iconArrayOFF = new String[NUMBER_ICONS];
		iconArrayON[0] = "/com/briberia/icontrol/images/label_1_green.gif";
		iconArrayOFF[0] = "/com/briberia/icontrol/images/label_1_gray.gif";
		iconArrayON[1] = "/com/briberia/icontrol/images/label_2_green.gif";
		iconArrayOFF[1] = "/com/briberia/icontrol/images/label_2_gray.gif";
	}

	/**
	 * this method creates the view of ManualSwitchConfig.
	 * 
	 */
	public void createView() {
		this.manualSwitchConfigGroup = MTGenericPanel.createGroupPane(
				parentComponent, "Manual Switch Config", 4, 12, 8, 0, 2, 12);

		input1Icon = new ImageIcon(classObject.getResource(iconArrayOFF[0]));
		input2Icon = new ImageIcon(classObject.getResource(iconArrayOFF[1]));

		input1Button = new JToggleButton();
		input2Button = new JToggleButton();
		// The icon is painted by a custom UI rather than set as the button icon, so it is scaled
		// to the button's size.
		input1Button.setUI(new InputButtonUI(input1Icon));
		input2Button.setUI(new InputButtonUI(input2Icon));

		manualSwitchConfigGroup.add(input1Button, new MTGridLayoutConstraint(
				0, 0, 2, 2));

		manualSwitchConfigGroup.add(input2Button, new MTGridLayoutConstraint(
				2, 0, 2, 2));

		takeButton = new JButton("Take");
		takeLabel = new JLabel();
		// Take starts disabled and is only turned on by validateInputToOutput.
		takeButton.setEnabled(false);
		takeButton.setBackground(MetalLookAndFeel.getPrimaryControl());
		// Horizontal margins are set to zero while the vertical ones are kept, so the "Take" text
		// fits the narrow seven-unit grid cell.
		takeButton.setMargin(new Insets(takeButton.getMargin().top, 0,
				takeButton.getMargin().bottom, 0));

		manualSwitchConfigGroup.add(takeButton, new MTGridLayoutConstraint(1,
				4, 2, 7));

		manualSwitchConfigGroup.add(takeLabel, new MTGridLayoutConstraint(3, 3,
				1, 9));

		// The timer is created here, so validate and cancel calls need createView to have run
		// first.
		timer = new TakeTimer();
	}

	/**
	 * this method creates the control, defining the events to be reacted to.
	 * 
	 */
	public void createControl() {
		model.registerInputToOutputObserver(this);

		// itemStateChanged fires on both selection and deselection, so the controller receives
		// this index on every state change of the button.
		input1Button.addItemListener(new ItemListener() {

			public void itemStateChanged(ItemEvent evt) {
				controller.setInputSelected(0);
			}
		});

		input2Button.addItemListener(new ItemListener() {

			public void itemStateChanged(ItemEvent evt) {
				controller.setInputSelected(1);
			}
		});

		takeButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				controller.setInputToOutputActive(true);
			}
		});
	}

	/**
	 * "this" object can either be enabled for interaction either it can be
	 * disabled.
	 * 
	 * @param value
	 *            is the desired state of this object.
	 * 
	 * 
	 *            State TRUE enables the input buttons, otherwise the input
	 *            buttons and the take button are disabled.
	 */
	public void setEnabled(boolean value) {

		// Enabling never re-enables Take; only validateInputToOutput does, while disabling also
		// turns Take off.
		if (value) {
			enabled = true;
			input1Button.setEnabled(true);
			input2Button.setEnabled(true);

		} else {
			enabled = false;
			input1Button.setEnabled(false);
			input2Button.setEnabled(false);
			takeButton.setEnabled(false);
		}
	}

	/**
	 * Arms the take: Take becomes clickable and red, and the ten-second countdown starts.
	 */
	public void validateInputToOutput() {
		takeButton.setEnabled(true);
		takeButton.setBackground(Color.RED);
		timer.start();
	}

	public void updateInputToOutput() {
		controller.setInputToOutputActive(false);
	}

	/**
	 * State 0 lights input 1 green, state 1 lights input 2, and any other value grays both; new UI
	 * instances are installed because InputButtonUI holds its image fixed.
	 */
	public void toggleInputToOutput(int state) {
		if (state == 0) {
			input1Icon = new ImageIcon(classObject.getResource(iconArrayON[0]));
			input2Icon = new ImageIcon(classObject
					.getResource(iconArrayOFF[1]));
		} else if (state == 1) {
			input1Icon = new ImageIcon(classObject
					.getResource(iconArrayOFF[0]));
			input2Icon = new ImageIcon(classObject.getResource(iconArrayON[1]));
		} else {
			input1Icon = new ImageIcon(classObject
					.getResource(iconArrayOFF[0]));
			input2Icon = new ImageIcon(classObject
					.getResource(iconArrayOFF[1]));
		}
		input1Button.setUI(new InputButtonUI(input1Icon));
		input2Button.setUI(new InputButtonUI(input2Icon));
	}

	public class InputButtonUI extends MetalToggleButtonUI {

		private ImageIcon icon;
		
		public InputButtonUI(ImageIcon icon) {
			this.icon = icon;
		}
		
		@Override
		public void paint(Graphics g, JComponent c) {
			super.paint(g, c);
			Graphics2D g2D = (Graphics2D) g;
			g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			// The image is inset two pixels on each side, so a 40x30 button draws it at 36x26.
			g.drawImage(icon.getImage(), 2, 2, c.getWidth() - 4 ,c.getHeight() - 4, null);
			g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
		}
	}

	/**
	 * Swing Timer ticking every second on the event thread; each tick lowers the counter and
	 * refreshes the label.
	 */
	public class TakeTimer implements ActionListener {

		private static final int COUNTER_MAX_DELAY = 10;

		private Timer takeTimer;

		private int counter;

		public TakeTimer() {
			counter = COUNTER_MAX_DELAY;
			takeTimer = new Timer(1000, this);
		}

		public void start() {
			takeTimer.start();
			// The label shows the full count at once, before the first tick arrives one second
			// later.
			setTakeText(counter);
		}

		public void stop() {
			takeTimer.stop();
			counter = COUNTER_MAX_DELAY;
		}

		public void actionPerformed(ActionEvent e) {
			// Example: start shows 10, after one second 9, and after ten seconds 0, when the
			// counter is reset to 10 and the controller is told the take is inactive.
			counter--;
			setTakeText(counter);
			if (counter == 0) {
				counter = COUNTER_MAX_DELAY;
				controller.setInputToOutputActive(false);
			}
		}
	}

	private void setTakeText(int counter) {
		takeLabel.setText("Take will cancel in " + counter + " seconds");
	}

	public void cancelInputToOutput() {
		// Stopping also resets the counter, so the next validate counts from ten again.
		timer.stop();
		takeButton.setEnabled(false);
		takeButton.setBackground(MetalLookAndFeel.getPrimaryControl());
		takeLabel.setText("");
		// Passing -1 selects the branch that grays both inputs.
		this.toggleInputToOutput(-1);
	}

	/**
	 * Removes the components and the model registration, then drops the references, so this view
	 * can't be used again afterwards.
	 */
	public void cleanup() {
		manualSwitchConfigGroup.removeAll();
		model.removeInputToOutputObserver(this);
		model = null;
		controller = null;
		parentComponent = null;
		if(timer != null) {
			timer.stop();
			timer = null;
		}
	}
}
